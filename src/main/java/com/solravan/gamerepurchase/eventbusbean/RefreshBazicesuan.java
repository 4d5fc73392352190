/*
 * Event with one message string; subscribers match on this class.
 */
package com.solravan.gamerepurchase.eventbusbean;

public class RefreshBazicesuan {
    public String msg;

    public RefreshBazicesuan(String msg) {
        this.msg = msg;
    }
}
