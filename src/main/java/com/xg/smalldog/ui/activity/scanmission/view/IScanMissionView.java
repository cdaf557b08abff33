/*
 * Three callbacks: index, task list and add order. Parse a result only when it is non-empty, as ""
 * carries no data.
 */
package com.xg.smalldog.ui.activity.scanmission.view;

/**
 * View of ScanMissionCompl (browse-task screen and its task adapter). Each result is the resData
 * JSON text, or "" after a network failure or an error code.
 */
public interface IScanMissionView {
    void getTrafficIndexResult(String result);

    void getTrafficListsResult(String result);

    void getTrafficAddOrderResult(String result);
}
