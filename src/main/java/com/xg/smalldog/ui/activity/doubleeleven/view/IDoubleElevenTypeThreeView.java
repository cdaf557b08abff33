/*
 * Callbacks from the balance-payment presenter. Each receives the server reply, or "" when the
 * request failed.
 */
package com.xg.smalldog.ui.activity.doubleeleven.view;

/**
 * View of DoubleElevenTypeThreeCompl (paying the Double-11 balance). getOrderInfoResult gets the
 * order JSON (CommonTskInfo) or ""; the others get the server message or "" on failure.
 */
public interface IDoubleElevenTypeThreeView {
    void getOrderInfoResult(String result);

    void giveUpOrderResult(String result);

    void commitOrderResult(String result);
}
