/*
 * getTixianInfo loads the summary. setDataToSerVer takes the picked orders as a list of
 * OrderIdInfo beans rather than bare ids.
 */
package com.xg.smalldog.presenter.inter;

import com.xg.smalldog.bean.OrderIdInfo;

import java.util.ArrayList;

/**
 * Presenter contract of the principal withdrawal page: load the summary, then withdraw the chosen
 * orders with the withdrawal password.
 */
public interface TiXianMoneyFragmentInterface {
    void getTixianInfo();

    void setDataToSerVer(ArrayList<OrderIdInfo> ids, String psw);
}
