/*
 * Two public strings, address and id, both null until assigned.
 */
package com.solravan.gamerepurchase.rv.bean;

public class SudaoaddressBean {
    public String address;
    public String id;
}
