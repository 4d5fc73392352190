/*
 * Public string fields for one product entry; none has a default, so every field, including img
 * and img_url, is null until set.
 */
package com.solravan.gamerepurchase.rv.bean;

public class SudaoProductBean {
    public String id;
    public String img;
    public String title;
    public String description;
    public String apply_condition;
    public String qixian;
    public String edu;
    public String isnew;
    public String tip;
    public String price;
    public String btn;
    public String img_url;
    public String redirect;
}
