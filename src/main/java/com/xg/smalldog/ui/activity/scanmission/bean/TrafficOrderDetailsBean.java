/*
 * Holds one screenshot row as two independent strings, describe and imgUrl, both null until their
 * setters run; it does no parsing or checking, so whoever builds it must fill both.
 */
package com.xg.smalldog.ui.activity.scanmission.bean;

/**
 * One screenshot row of a browse order's details: what the screenshot shows and its address.
 * Built by hand in ScanMissionDetailctivity, not parsed from JSON.
 */
public class TrafficOrderDetailsBean {

    private String describe;
    private String imgUrl;

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
