/*
 * Label and value pair; FuqiyuanfenHolder shows text1 with a colon appended.
 */
package com.solravan.gamerepurchase.rv.bean;

public class FuqiyuanfenBean {
    public String text1;
    public String text2;
}
