/*
 * Contract for requesting the bound account list of one platform.
 */
package com.xg.smalldog.ui.activity.scanmission.presenter;

public interface IScanMissionAccountListPresenter {
    /**
     * 绑定账号列表数据
     * @param plat_id
     */
    void getAccountList(String plat_id );
}
