/*
 * Contract for the scan-mission screen: loading index data, listing traffic and adding orders.
 */
package com.xg.smalldog.ui.activity.scanmission.presenter;

public interface IScanMissionPresenter {
    /**
     * 获取扫码页面数据
     */
    void getTrafficIndex();

    void getTrafficLists(String plat_id,String acctount_id);

    void trafficAddOrder(String plat_id, String account_id,  String trade_id, String maps);
}
