package com.xg.smalldog.presenter.inter;

/**
 * Presenter contract of the Taobao/Tmall order task: load the task, give it up, check the shop
 * link, and submit the paid amount, the order number and the screenshots.
 */
public interface CommonTaskActivityInterface {
    void getTaskInfo(String orderId);

    void getupTask(String[] reason, String orderId);

    void setShopNameIsOk(String orderId, String tkl_url);

    void setPicToQiniuAndServer(String[] pictures, String pay_sn, String money, String orderId);

    void setPicToQiniuAndServerDeletePicture(String[] pictures, String pay_sn, String money, String orderId);
}
