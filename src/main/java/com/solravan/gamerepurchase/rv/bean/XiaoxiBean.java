/*
 * Holds a text and a time string, both null until set.
 */
package com.solravan.gamerepurchase.rv.bean;

public class XiaoxiBean {
    public String text;
    public String time;

}
