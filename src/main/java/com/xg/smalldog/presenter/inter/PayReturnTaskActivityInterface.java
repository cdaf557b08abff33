/*
 * All four calls return void and take an order_id, so no result can come back as a return value.
 */
package com.xg.smalldog.presenter.inter;

/**
 * Presenter contract of day one of a pay-return task: load the task, give it up, check the shop
 * link, and submit the day-one screenshots.
 */
public interface PayReturnTaskActivityInterface {
    void getReturnTaskInfo(String order_id);

    void getupTask(String[] cancel_content, String order_id);

    void setShopNameIsOk(String kword, String order_id);

    void setPicToQiniuAndServer(String[] pictures, String order_id);
}
