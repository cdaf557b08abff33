package com.xg.smalldog.ui.activity.scanmission.presenter;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.widget.TextView;

/**
 * Shares the screenshot, cancel and photo methods with IScanMissionDetailsPresenter. It loads its
 * screen through getTrafficTaskOrderToDo instead of getTrafficOrderInfo, and adds completion and
 * link handling.
 */
public interface IScanMissionOperatePresenter {
    /**
     * 流量接单订单详情(获取操作页面信息)
     *
     * @param order_id
     */
    void getTrafficTaskOrderToDo(String order_id);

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
     * 流量接单 - 提交完成
     *
     * @param order_id
     * @param requirement
     * @param isAdd
     */
    void getTrafficComplete(String order_id, String[] requirement, boolean isAdd);

    /**
     * 链接初始化
     *
     * @param textView
     * @param type
     */
    void setMovementMethod(TextView textView, int type);

    /**
     * 链接检测
     * @param kwd
     */
    void checkLink(String kwd,String strMay);

    /**
     * 相机，图库初始化
     */
    void initPhoto(Activity activity, int requestCode);

    /**
     * 图库获取到图片之后回调处理的方法
     */
    void setImageBitmap(Uri uri, int requestCode, Handler mHandler);


}
