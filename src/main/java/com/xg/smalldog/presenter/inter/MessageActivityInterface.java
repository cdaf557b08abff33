package com.xg.smalldog.presenter.inter;

/**
 * Presenter contract of MessageActivity: loads one page of the user's messages.
 */
public interface MessageActivityInterface {
    void loadMessage(int page);
}
