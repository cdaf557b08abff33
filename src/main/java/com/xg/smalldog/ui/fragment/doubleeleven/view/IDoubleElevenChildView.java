/*
 * Callbacks that receive a claimed task's details and a task-list page as raw JSON text.
 */
package com.xg.smalldog.ui.fragment.doubleeleven.view;

public interface IDoubleElevenChildView {
    //领取任务结果
    public void getTaskResult(int order_id, String trade_type, String d11_source);

    //任务列表结果
    public void getOrderListResult(String data);

}
