/*
 * isSelect starts at "0", which FuwuxihaoHolder draws unselected; any other value draws selected.
 */
package com.solravan.gamerepurchase.rv.bean;

public class FuwuxihaoBean {
    public String text;
    public String isSelect = "0";
    public String param;
}
