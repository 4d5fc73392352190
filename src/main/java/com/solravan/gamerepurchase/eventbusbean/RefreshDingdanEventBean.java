/*
 * Refresh event with one message string passed in at construction.
 */
package com.solravan.gamerepurchase.eventbusbean;

public class RefreshDingdanEventBean {
    public String msg;

    public RefreshDingdanEventBean(String msg) {
        this.msg = msg;
    }
}
