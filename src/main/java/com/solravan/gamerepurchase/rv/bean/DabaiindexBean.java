/*
 * Public string fields with no defaults, so every field is null until assigned.
 */
package com.solravan.gamerepurchase.rv.bean;

public class DabaiindexBean {
    public String id;
    public String img;
    public String title;
    public String line2;
    public String line3;
    public String btn;
    public String tip;
    public String redirect;
    public String price;
}
