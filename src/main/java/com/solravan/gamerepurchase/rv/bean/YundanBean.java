/*
 * Plain data holder for one shipment row, read by YundanHolder.
 */
package com.solravan.gamerepurchase.rv.bean;

public class YundanBean {
    public String id;
    public String number;
    public String addrfrom;
    public String addrto;
    public String sendtime;
    public String status;
}
