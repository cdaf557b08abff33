package com.xg.smalldog.presenter.inter;

/**
 * Presenter of MainActivity: loads the user's info (order counts for the tab badges).
 */
public interface MainInterface {
    void getUserInfo();
}
