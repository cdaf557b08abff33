/*
 * Contract implemented by DoubleElevenTypeTwoCompl: photo pick and upload with results sent
 * through a Handler, clickable text setup, and four order requests whose outcomes reach the view
 * from network callbacks.
 */
package com.xg.smalldog.ui.activity.doubleeleven.presenter;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.widget.TextView;

public interface IDoubleElevenTypeTwoPresenter {
    void initPhoto(Activity mActivity, int requestCode);

    void setImageBitmap(Uri mCameraUri, int what, Handler handler);

    void setMovementMethod(TextView score_record_infotitle_txt, int keywordTip);

    void getOrderInfo(String orderSn);

    void giveUpOrder(String order_id, String[] rea);

    void checkLink(String orderTkl, String url);

    void commitOrder(String[] images, String ddh, String je, String orderSn);
}
