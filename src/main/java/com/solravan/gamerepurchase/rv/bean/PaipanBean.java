/*
 * The four strings fill the last four cells of a BiaogetestHolder data row, str1 first.
 */
package com.solravan.gamerepurchase.rv.bean;

public class PaipanBean {
    public String str1;
    public String str2;
    public String str3;
    public String str4;
}
