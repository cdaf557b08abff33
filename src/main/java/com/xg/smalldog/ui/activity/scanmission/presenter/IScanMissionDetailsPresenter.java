package com.xg.smalldog.ui.activity.scanmission.presenter;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;

/**
 * getTrafficCancel takes an array of order ids, so one call can cancel several orders under one
 * reason.
 */
public interface IScanMissionDetailsPresenter {
    /**
     * 流量接单订单详情(获取操作页面信息)
     *
     * @param order_id
     */
    void getTrafficOrderInfo(String order_id);

    /**
     * 提交流量截图
     *
     * @param order_id
     * @param trade_id
     * @param goods_eval_img
     */
    void getTrafficChangeOrderImage(String order_id, String trade_id, String goods_eval_img);

    /**
     * 取消订单
     *
     * @param order_id
     * @param reason
     */
    void getTrafficCancel(String[] order_id, String reason);

    /**
     * 相机，图库初始化
     */
    void initPhoto(Activity activity, int requestCode);

    /**
     * 图库获取到图片之后回调处理的方法
     */
    void setImageBitmap(Uri uri, int requestCode, Handler mHandler);
}
