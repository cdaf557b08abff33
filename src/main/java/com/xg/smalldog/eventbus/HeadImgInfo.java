/*
 * Event payload carrying the new avatar address from the screen that changed it to the
 * subscribers.
 */
package com.xg.smalldog.eventbus;

/**
 * EventBus event posted after the avatar was changed; carries the new avatar address.
 */
public class HeadImgInfo {
    /**
     * Mutable through its setter after the event is posted.
     */
    private String headimg;

    public HeadImgInfo(String headimg) {
        this.headimg = headimg;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }
}
