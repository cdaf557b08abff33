/*
 * Declares presenter calls for photo picking and upload through a Handler, clickable text setup,
 * and order fetch, give-up and commit, with no link check.
 */
package com.xg.smalldog.ui.activity.doubleeleven.presenter;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.widget.TextView;

public interface IDoubleElevenTypeThreePresenter {
    void initPhoto(Activity mActivity, int requestCode);

    void setImageBitmap(Uri mCameraUri, int what, Handler handler);

    void setMovementMethod(TextView score_record_infotitle_txt, int keywordTip);

    void getOrderInfo(String orderSn);

    void giveUpOrder(String order_id, String[] rea);

    void commitOrder(String[] images, String ddh, String je, String orderSn);
}
