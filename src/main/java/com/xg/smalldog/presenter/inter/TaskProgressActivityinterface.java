/*
 * All five calls return void and take an order_id. setNewPic also takes a type string and the new
 * picture's Uri, and getNowTime also takes a TaskDescriptionInfo.
 */
package com.xg.smalldog.presenter.inter;

import android.net.Uri;

import com.xg.smalldog.bean.taskbean.TaskDescriptionInfo;

/**
 * Presenter contract of the order-progress screen: load the order, give it up, confirm it
 * complete, replace one of its screenshots, and pick the pay-return step by the server clock.
 */
public interface TaskProgressActivityinterface {
    void loadTaskInfo(String order_id);

    void getupTask(String[] cancel_content, String order_id);

    void orderComplete(String order_id);

    void setNewPic(String order_id, String type, Uri uri);

    void getNowTime(TaskDescriptionInfo taskDescriptionInfo, String order_id);
}
