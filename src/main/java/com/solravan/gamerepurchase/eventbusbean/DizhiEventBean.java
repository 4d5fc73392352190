/*
 * Event payload that pairs an address string with its id.
 */
package com.solravan.gamerepurchase.eventbusbean;

public class DizhiEventBean {
    public String address;
    public String id;

    public DizhiEventBean(String address, String id) {
        this.address = address;
        this.id = id;
    }
}
