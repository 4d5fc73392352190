/*
 * Plain data holder of seven public string fields describing one banner entry.
 */
package com.solravan.gamerepurchase.fragment.huajianji;

public class BannerBean {
    public String id;
    public String type;
    public String img;
    public String title;
    public String location;
    public String redirect_url;
    public String img_url;
}
