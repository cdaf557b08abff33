/*
 * Contract for the task-list presenter: claiming one task, and loading a page of tasks with sort
 * and filter options.
 */
package com.xg.smalldog.ui.fragment.doubleeleven.presenter;

public interface IDoubleElevenChildPresenter {
    //领取任务
    public void getTask(String trade_id, String account_id, String plat_id, String type);

    //获取任务列表
    public void getOrderList(String account_id, String type, int sort_type3, int sort_type2, String request_id, int page, int is_plus, String plat_id);
}
