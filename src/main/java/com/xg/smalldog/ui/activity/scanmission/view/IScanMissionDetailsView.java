/*
 * Three callbacks, one per request: order info, cancel and image change. Each must test for ""
 * before parsing the text.
 */
package com.xg.smalldog.ui.activity.scanmission.view;

/**
 * View of ScanMissionDetailsCompl (one browse order). Results are resData JSON text, or "" on
 * failure.
 */
public interface IScanMissionDetailsView {
    void getTrafficOrderInfoResult(String result);

    void getTrafficCancelResult(String result);

    void getTrafficChangeOrderImageResult(String result);
}
