/*
 * Single callback; the fragment must test for "" before parsing the text.
 */
package com.xg.smalldog.ui.fragment.view;

/**
 * View side of FindTaskFragment for the browse-task orders: receives the resData JSON text, or ""
 * when the request failed.
 */
public interface FindTaskFragmentView {
    void getTrafficBatchResult(String message);
}
