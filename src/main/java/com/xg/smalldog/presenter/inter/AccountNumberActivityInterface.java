package com.xg.smalldog.presenter.inter;

/**
 * Presenter contract of the buyer-account lists: load the Taobao (BoundTaoBaoListActivity) or
 * the JD (BoundJingDongListActivity) accounts of one platform and mode (is_order "1" order,
 * "2" browse).
 */
public interface AccountNumberActivityInterface {
    void initSerVerData(String platId, String isOrder);

    void initJDSerVerData(String platId, String isOrder);
}
