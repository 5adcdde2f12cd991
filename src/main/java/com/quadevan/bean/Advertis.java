/*
 * Three strings with getters only; nothing here assigns them, so each stays null unless set from
 * outside.
 */
package com.quadevan.bean;

public class Advertis {

    private String skipWay;
    private String content;
    private String showContent;

    public String getSkipWay() {
        return skipWay;
    }

    public String getContent() {
        return content;
    }

    public String getShowContent() {
        return showContent;
    }
}
