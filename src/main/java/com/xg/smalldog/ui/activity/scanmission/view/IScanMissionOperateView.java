/*
 * Five callbacks, one per request of the task screen. Only checkLinkResult carries a status, so
 * the other four tell success from failure solely by whether the result string is empty.
 */
package com.xg.smalldog.ui.activity.scanmission.view;

/**
 * View of ScanMissionOperateCompl (doing one browse task). Results are resData JSON text, or ""
 * on failure; checkLinkResult gets the server message with status 0 (ok), 1 (error code) or -1
 * (network failure, empty message).
 */
public interface IScanMissionOperateView {
    void getTrafficTaskOrderToDoResult(String result);

    void getTrafficCompleteResult(String result);

    void getTrafficChangeOrderImageResult(String result);

    void checkLinkResult(String message, int status);

    void getTrafficCancelResult(String result);
}
