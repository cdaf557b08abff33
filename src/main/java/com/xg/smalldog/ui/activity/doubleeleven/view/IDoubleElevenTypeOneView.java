/*
 * Callbacks from DoubleElevenTypeOneCompl. Each result is the server's reply, or "" on failure;
 * checkLinkResult's flag tells which link check answered.
 */
package com.xg.smalldog.ui.activity.doubleeleven.view;

/**
 * View of DoubleElevenTypeOneCompl (Double-11 order, types 111/112/113). getOrderInfoResult gets
 * the order JSON (CommonTskInfo) or ""; the others get the server message or "" on failure;
 * checkLinkResult also gets 0 for a passed check.
 */
public interface IDoubleElevenTypeOneView {
    void getOrderInfoResult(String result);

    void giveUpOrderResult(String result);

    void checkLinkResult(String result, int flag);

    void commitOrderResult(String result);
}
