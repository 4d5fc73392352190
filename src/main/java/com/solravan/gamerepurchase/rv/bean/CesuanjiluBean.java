/*
 * Public string fields for one record; CesuanjiluHolder shows name, sex and yangli, and an ispay
 * of "0" hides its fukuan icon.
 */
package com.solravan.gamerepurchase.rv.bean;

public class CesuanjiluBean {
    public String sex;
    public String yangli;
    public String name;
    public String taskid;
    public String ispay;
    public String nv_name;
    public String nv_yangli;
}
