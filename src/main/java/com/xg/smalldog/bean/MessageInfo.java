/*
 * Holds one message-list row; every field, including the timestamp, is a String.
 */
package com.xg.smalldog.bean;

/**
 * One row of the message list (Api.MESSAGELIST resData array): title, text, creation time (unix
 * seconds) and the page opened when the row is tapped.
 */
public class MessageInfo {
    private String title;
    private String contents;
    /**
     * Seconds, not milliseconds: parse to long and multiply by 1000 for Date, so "1500000000"
     * becomes 1500000000000.
     */
    private String created_time;
    /**
     * The address a tapped row opens.
     */
    private String url;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
