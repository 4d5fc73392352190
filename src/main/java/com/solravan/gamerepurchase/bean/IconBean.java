/*
 * Empty type with no fields or methods; it holds no data.
 */
package com.solravan.gamerepurchase.bean;

public class IconBean {
}
