/*
 * Declares the calls a view makes on its presenter: photo picking and upload reported through a
 * Handler, clickable text setup, and order fetch, give-up, link check and commit.
 */
package com.xg.smalldog.ui.activity.doubleeleven.presenter;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.widget.TextView;

public interface IDoubleElevenTypeOnePresenter {
    void initPhoto(Activity mActivity, int requestCode);

    void setImageBitmap(Uri mCameraUri, int what, Handler handler);

    void setMovementMethod(TextView score_record_infotitle_txt, int keywordTip);

    void getOrderInfo(String orderSn);

    void giveUpOrder(String order_id, String[] rea);

    void checkLink(String orderTkl, String url);

    /**
     * Unlike the other two presenter contracts, commit takes an extra leading string before the
     * image array.
     */
    void commitOrder(String s, String[] images, String ddh, String je, String orderSn);
}
