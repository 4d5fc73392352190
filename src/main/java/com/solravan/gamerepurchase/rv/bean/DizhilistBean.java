/*
 * Address entry; DizhilistHolder splits address at its first "-" when editing.
 */
package com.solravan.gamerepurchase.rv.bean;

public class DizhilistBean {
    public String id;
    public String username;
    public String phone;
    public String address;
}
