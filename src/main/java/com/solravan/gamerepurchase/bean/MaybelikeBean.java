/*
 * Plain holder for one list item with all-string public fields; DabaiindexAdapter binds a list of
 * these, one per row.
 */
package com.solravan.gamerepurchase.bean;

public class MaybelikeBean {
    public String id;
    public String btn;
    public String img;
    public String price;
    public String redirect;
    public String tip;
    public String title;
    public String line2_1;
    public String line2_2;
    public String line3_1;
    public String line3_2;
    public String priceold;
    public String tip2;
}
