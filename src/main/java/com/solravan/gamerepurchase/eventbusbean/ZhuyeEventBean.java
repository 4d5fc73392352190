/*
 * Event with a single public message string set on construction.
 */
package com.solravan.gamerepurchase.eventbusbean;

public class ZhuyeEventBean {
    public String msg;

    public ZhuyeEventBean(String msg) {
        this.msg = msg;
    }
}
