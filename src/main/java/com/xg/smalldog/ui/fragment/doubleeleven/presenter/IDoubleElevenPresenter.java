/*
 * Contract for the presenter that loads the screen's initial data.
 */
package com.xg.smalldog.ui.fragment.doubleeleven.presenter;

public interface IDoubleElevenPresenter {
    //初始化数据
    public void initSerVerData(String account_id, String is_order);

}
