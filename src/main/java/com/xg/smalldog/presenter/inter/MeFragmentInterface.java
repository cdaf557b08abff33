package com.xg.smalldog.presenter.inter;

/**
 * Presenter of MeFragment: loads the user's account info.
 */
public interface MeFragmentInterface {
    void getUserInfo();
}
