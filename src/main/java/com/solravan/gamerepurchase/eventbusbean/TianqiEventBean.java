/*
 * Empty event with no fields; only its type is meaningful.
 */
package com.solravan.gamerepurchase.eventbusbean;

public class TianqiEventBean {
    public TianqiEventBean() {
    }
}
