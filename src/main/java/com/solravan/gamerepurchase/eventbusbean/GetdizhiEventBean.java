/*
 * Event payload with an address record's id, user name, address and phone, all strings, assigned
 * in the constructor's argument order.
 */
package com.solravan.gamerepurchase.eventbusbean;

public class GetdizhiEventBean {
    public String id;
    public String username;
    public String address;
    public String phone;

    public GetdizhiEventBean(String id, String username, String address, String phone) {
        this.id = id;
        this.username = username;
        this.address = address;
        this.phone = phone;
    }
}
