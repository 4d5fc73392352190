/*
 * Public string fields for one record, each null until assigned.
 */
package com.solravan.gamerepurchase.rv.bean;

public class SuanmingdingdanBean {
    public String taskid;
    public String title;
    public String order;
    public String tasktype;
    public String time;
    public String price;
}
