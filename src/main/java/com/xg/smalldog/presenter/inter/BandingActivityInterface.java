package com.xg.smalldog.presenter.inter;

/**
 * Presenter contract of the binding overview (UserBindingStatusActivity): load the binding
 * status of every account kind (Taobao, JD, Pinduoduo, bank card, QQ, WeChat).
 */
public interface BandingActivityInterface {
    void initSerVerData();
}
