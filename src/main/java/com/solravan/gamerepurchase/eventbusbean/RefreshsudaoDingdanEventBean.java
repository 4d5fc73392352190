/*
 * Refresh event holding one message string given at construction time.
 */
package com.solravan.gamerepurchase.eventbusbean;

public class RefreshsudaoDingdanEventBean {
    public String msg;

    public RefreshsudaoDingdanEventBean(String msg) {
        this.msg = msg;
    }
}
