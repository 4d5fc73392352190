/*
 * Event carrying a single message string, set by the constructor.
 */
package com.solravan.gamerepurchase.eventbusbean;

public class FindBean {
    public String msg;

    public FindBean(String msg) {
        this.msg = msg;
    }
}
