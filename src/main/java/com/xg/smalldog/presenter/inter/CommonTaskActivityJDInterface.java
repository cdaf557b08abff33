package com.xg.smalldog.presenter.inter;

/**
 * Presenter contract of the JD order task: load the task, give it up, check the shop link, and
 * submit the paid amount, the order number and the screenshots.
 */
public interface CommonTaskActivityJDInterface {
    void getTaskInfo(String orderId);

    void getupTask(String[] reason, String orderId);

    void setShopNameIsOk(String trade_id, String tkl_url);

    void setPicToQiniuAndServer(String[] bitmaps, String pay_sn, String pay_money, String orderId);

    void setPicToQiniuAndServerDeletePicture(String[] bitmaps, String pay_sn, String pay_money, String orderId);
}
