/*
 * Event with one message string, set only through the constructor.
 */
package com.solravan.gamerepurchase.eventbusbean;

public class RefreshhehunBean {
    public String msg;

    public RefreshhehunBean(String msg) {
        this.msg = msg;
    }
}
