/*
 * Plain data holder with public String fields, read by EditplanHolder.
 */
package com.solravan.gamerepurchase.rv.bean;

public class EditplanBean {
    public String isShow;
    public String amount;
    public String comments;
    public String createon;
}
