/*
 * Public strings for one order; DingdanHolder shows them, status picks its action button, and no
 * is sent as order_no.
 */
package com.solravan.gamerepurchase.rv.bean;

public class DingdanBean {
    public String id;
    public String time;
    public String status;
    public String img;
    public String title;
    public String money1;
    public String money2;
    public String num;
    public String heji;
    public String no;
}
