/*
 * Event wrapper holding a single message string from the constructor.
 */
package com.solravan.gamerepurchase.eventbusbean;

public class MyBean {
    public String msg;

    public MyBean(String msg) {
        this.msg = msg;
    }
}
