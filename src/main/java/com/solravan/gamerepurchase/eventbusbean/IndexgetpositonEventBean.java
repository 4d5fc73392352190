/*
 * Event carrying one int position; same shape as GettruepositionEventBean.
 */
package com.solravan.gamerepurchase.eventbusbean;

public class IndexgetpositonEventBean {
    public int position;

    public IndexgetpositonEventBean(int position) {
        this.position = position;
    }
}
