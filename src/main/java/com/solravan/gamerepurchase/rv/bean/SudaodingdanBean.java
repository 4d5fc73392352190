/*
 * Eleven public string fields, none initialised, so each stays null until the code that fills the
 * object assigns it.
 */
package com.solravan.gamerepurchase.rv.bean;

public class SudaodingdanBean {
    public String option;
    public String status;
    public String call;
    public String createon;
    public String id;
    public String orderno;
    public String img;
    public String comments;
    public String address;
    public String phonetype;
    public String price;
}
