package com.xg.smalldog.presenter.inter;

/**
 * Presenter contract of the juhuasuan / taoqianggou order task (task_type "4" / "5"): load the
 * task, give it up, check the shop link, and submit the payment with its screenshots.
 */
public interface OtherTaskActivityInterface {
    void getTaskInfo(String order_id, String task_type);

    void getupTask(String[] reason, String order_id);

    void setShopNameIsOk(String trade_id, String tkl_url);

    void setPicToQiniuAndServer(String[] images, String pay_sn, String pay_money, String order_id);

    void setPicToQiniuAndServerDeletePicture(String[] images, String pay_sn, String pay_money, String order_id);
}
