/*
 * Plain data holder with public String fields; IndexGaotongguoHolder reads img and title.
 */
package com.solravan.gamerepurchase.rv.bean;

public class IndexBean {
    public String img;
    public String title;
    public String url;
    public String id;
}
