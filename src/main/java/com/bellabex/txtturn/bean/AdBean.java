/*
 * Mutable holder for one expandable entry: two text fields and a boxed open flag, each reached
 * through a getter and setter pair, with toString printing all three.
 */
package com.bellabex.txtturn.bean;

/**
 * One expandable text entry (title and content). isOpen is null until set; Kotlin reads it as
 * item.isOpen.
 */
public class AdBean {

    private String ad_title;
    private String ad_content;
    private Boolean isOpen;

    public String getAd_title() {
        return ad_title;
    }

    public void setAd_title(String ad_title) {
        this.ad_title = ad_title;
    }

    public String getAd_content() {
        return ad_content;
    }

    public void setAd_content(String ad_content) {
        this.ad_content = ad_content;
    }

    /**
     * Returns the boxed value as stored, so unboxing it before any setIsOpen call throws a
     * NullPointerException.
     */
    public Boolean getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(Boolean isOpen) {
        this.isOpen = isOpen;
    }

    @Override
    public String toString() {
        return "AdBean{" +
            "ad_title='" + ad_title + '\'' +
            ", ad_content='" + ad_content + '\'' +
            ", isOpen=" + isOpen +
            '}';
    }
}
