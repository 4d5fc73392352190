/*
 * Empty event marker; only its type carries meaning, no data.
 */
package com.solravan.gamerepurchase.eventbusbean;

public class EditItemBean {
    public EditItemBean() {
    }
}
