/*
 * Holds a message's full text, with every field a String.
 */
package com.xg.smalldog.bean;

/**
 * One message in full (Api.MESSAGEDETAIL resData): title, text and creation time (unix seconds).
 */
public class MessagedesInfo {
    private String title;
    private String contents;
    /**
     * Unix seconds as text; multiply the parsed value by 1000 before passing it to Date.
     */
    private String created_time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }
}
