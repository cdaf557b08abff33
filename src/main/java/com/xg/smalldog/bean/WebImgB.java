/*
 * Holds one poster's image address and link, read by WebImgAdapter.
 */
package com.xg.smalldog.bean;

/**
 * One invite poster of the "免费领钱" page: image URL and the link it opens.
 */
public class WebImgB {
    /**
     * When this is empty the row shows the launcher icon; when url is empty, tapping the row does
     * nothing.
     */
    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
