/*
 * One callback per account-list request; the implementation must test for the empty string before
 * parsing.
 */
package com.xg.smalldog.ui.activity.scanmission.view;

/**
 * View of ScanMissionAccountListCompl: the account list as resData JSON text, or "" on failure.
 */
public interface IScanMissionAccountListView {
    void getAccountListResult(String result);
}
