/*
 * Declares a single call, loadVipRecord by tag and page, with no cancel method.
 */
package com.xg.smalldog.presenter.recordfragmentpersenter.ineter;

public interface VipFragmentinterface {
    void loadVipRecord(String tag, int page);

}
