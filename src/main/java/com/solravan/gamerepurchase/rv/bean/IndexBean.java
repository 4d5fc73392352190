package com.solravan.gamerepurchase.rv.bean;

public class IndexBean {
    public String shouru;
    public String zhichu;
    public String url;
    public String id;
}
