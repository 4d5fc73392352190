/*
 * Event carrying one message string supplied by the constructor.
 */
package com.solravan.gamerepurchase.eventbusbean;

public class RiqiEventBean {
    public String msg;

    public RiqiEventBean(String msg) {
        this.msg = msg;
    }
}
