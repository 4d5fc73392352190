/*
 * Public string fields with no defaults, so an unset field stays null, including redirect.
 */
package com.solravan.gamerepurchase.rv.bean;

public class RongshuindexBean {
    public String id;
    public String icon;
    public String title;
    public String t1;
    public String t2;
    public String t3;
    public String t4;
    public String btn;
    public String redirect;
}
