/*
 * Callbacks from the deposit-step presenter: order loading, giving up, link checks and submission.
 */
package com.xg.smalldog.ui.activity.doubleeleven.view;

/**
 * View of DoubleElevenTypeTwoCompl (Double-11 deposit task in steps). Same results as
 * IDoubleElevenTypeOneView.
 */
public interface IDoubleElevenTypeTwoView {
    void getOrderInfoResult(String result);

    void giveUpOrderResult(String result);

    void checkLinkResult(String result, int flag);

    void commitOrderResult(String result);
}
