package com.xg.smalldog.presenter.inter;

/**
 * Presenter contract of day two of a pay-return task: load it, give it up, check the shop link,
 * and submit the payment with its screenshots.
 */
public interface PayReturnNextActivityInter {
    void loadPayReturnInfo(String order_id);

    void getupTask(String[] reason, String order_id);

    void setShopNameIsOk(String trade_id, String tkl_url);

    void setPicToQiniuAndServer(String[] images, String pay_sn, String pay_money, String order_id);
}
