/*
 * Empty event posted after a successful address add, edit or delete.
 */
package com.solravan.gamerepurchase.eventbusbean;

public class RefreshaddresslistEventBean {
    public RefreshaddresslistEventBean() {
    }
}
