/*
 * Empty event; subscribers react to its type alone, no payload.
 */
package com.solravan.gamerepurchase.eventbusbean;

public class RefreshDizhiEventBean {
    public RefreshDizhiEventBean() {
    }
}
