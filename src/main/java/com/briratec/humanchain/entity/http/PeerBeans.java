package com.briratec.humanchain.entity.http;

/**
 * One peer group shown by PeerAdapter.
 */
public class PeerBeans {

    private String title;
    /**
     * Share of users who joined, shown as given.
     */
    private String rate;
    /**
     * Members who joined in the last 7 days.
     */
    private int week_num;
    private String image_url;

    public String getTitle() {
        return title;
    }

    public String getRate() {
        return rate;
    }

    /**
     * An int, so turn it into text before setText; passing the int itself is taken as a resource
     * id.
     */
    public int getWeek_num() {
        return week_num;
    }

    public String getImage_url() {
        return image_url;
    }
}
