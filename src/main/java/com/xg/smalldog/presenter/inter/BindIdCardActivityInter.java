package com.xg.smalldog.presenter.inter;

import android.graphics.Bitmap;

/**
 * Presenter contract of the ID-card (real-name) screen: load the stored ID card, then submit the
 * name, the number and the two photos (new bitmaps, or the URLs already on the server).
 */
public interface BindIdCardActivityInter {
    void getBindCardInfo();

    void initPicToSerVer(String account_name, String id_card_no, Bitmap idCardBitmap, Bitmap idcardbackimg, String idcardimgurl, String idcardofhgurl);
}
