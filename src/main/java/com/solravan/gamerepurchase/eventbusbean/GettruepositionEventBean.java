/*
 * Event carrying one int list position, set by the constructor.
 */
package com.solravan.gamerepurchase.eventbusbean;

public class GettruepositionEventBean {
    public int position;

    public GettruepositionEventBean(int position) {
        this.position = position;
    }
}
