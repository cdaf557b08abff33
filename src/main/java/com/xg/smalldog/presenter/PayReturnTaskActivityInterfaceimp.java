/*
 * Drives the first-day pay-return task screen: loading the task, cancelling the order, checking a
 * submitted link and submitting up to three screenshot addresses. Each public method clears and
 * refills the inherited params map with the order and the current user. It posts that map to its
 * own endpoint as an encrypted "data" field and routes the three adapter outcomes to matching
 * callbacks on the PayReturnTaskActivity given at construction. Picture submission is split in
 * two: setPicToQiniuAndServer builds the params, then setKeyToOurServer posts them without
 * touching params again.
 */
package com.xg.smalldog.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.sina.weibo.sdk.utils.LogUtil;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.bean.LoginInfo;
import com.xg.smalldog.bean.taskbean.CommonTskInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.inter.PayReturnTaskActivityInterface;
import com.xg.smalldog.ui.activity.PayReturnTaskActivity;
import com.xg.smalldog.utils.AesParamesUtils;
import com.xg.smalldog.utils.JsonUtil;

import org.json.JSONObject;

public class PayReturnTaskActivityInterfaceimp extends BasePresenter implements PayReturnTaskActivityInterface {
    private PayReturnTaskActivity payReturnTaskActivity;

    public PayReturnTaskActivityInterfaceimp(PayReturnTaskActivity payReturnTaskActivity) {
        this.payReturnTaskActivity = payReturnTaskActivity;
    }
    private int index = 0;
    /**
     * Upload field names, matched by position to the entries of picturesSave: index 0 to kwd_img,
     * 1 to talk_img and 2 to shop_cart_img.
     */
    private String keys[] = new String[]{"kwd_img", "talk_img", "shop_cart_img"};
    @Override
    public void getReturnTaskInfo(final String order_id) {
        final LoginInfo userInfo = MyApplication.getUserInfo();
        params.clear();
        params.put("order_id", order_id);
        params.put("user_id", userInfo.getUser_id());
        OkGo.<String>post(Api.TASKFISTDAY).tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        LogUtil.d("test", "getFaildNet");
                        payReturnTaskActivity.getFaildNet();
                    }

                    @Override
                    public void getSucessfulData(JSONObject response, String desc) {
                        LogUtil.d("test", "getSucessfulData");
                        JSONObject resData = response.optJSONObject("resData");
                        LogUtil.d("test", new Gson().toJson(resData));
                        // resData is turned into a CommonTskInfo by JsonUtil; the Gson calls
                        // around it only log the raw object and the parsed bean under the tag
                        // "test".
                        CommonTskInfo commonTskInfo = JsonUtil.parseJsonToBean(resData.toString(), CommonTskInfo.class);
                        LogUtil.d("test", new Gson().toJson(commonTskInfo));
                        payReturnTaskActivity.getSucessfulData(commonTskInfo);
                    }

                    @Override
                    protected void getErrorCode(String errorCode) {
                        payReturnTaskActivity.getErrorCode(errorCode);
                    }
                });

    }

    @Override
    public void getupTask(String[] cancel_content, String order_id) {
        LoginInfo userInfo = MyApplication.getUserInfo();
        params.clear();
        params.put("order_id", order_id);
        params.put("user_id", userInfo.getUser_id());
        // The cancel reasons go in as a String array value, not joined into one string.
        params.put("reason", cancel_content);
        OkGo.<String>post(Api.ORDERCANCEL).tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        payReturnTaskActivity.getFaildNetForGiveUp();
                    }

                    @Override
                    public void getSucessfulData(JSONObject response, String desc) {
                        // On success only the server's desc message is used; the response body is
                        // not read.
                        payReturnTaskActivity.getSucessfulDataforGiveUp(desc);
                    }

                    @Override
                    protected void getErrorCode(String errorCode) {
                        payReturnTaskActivity.getErrorCodeForGiveUp(errorCode);

                    }
                });
    }


    @Override
    public void setShopNameIsOk(String kword, String order_id) {
        params.clear();
        // The kword argument is sent as trade_id and order_id as tkl_url, so callers must pass
        // them in that order; user_id and type "order" are added alongside.
        params.put("trade_id", kword);
        params.put("tkl_url", order_id);
        params.put("user_id",MyApplication.getUserInfo().getUser_id());
        params.put("type","order");
        OkGo.<String>post(Api.CHECKTKLURL).tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        // A network failure reuses the give-up failure callback, while success and
                        // error codes go to the shop-name callbacks.
                        payReturnTaskActivity.getFaildNetForGiveUp();
                    }

                    @Override
                    public void getSucessfulData(JSONObject response, String desc) {
                        payReturnTaskActivity.getSucessfulDataForShaoName(desc);
                    }

                    @Override
                    protected void getErrorCode(String errorCode) {
                        payReturnTaskActivity.getErrorCodeForShopName(errorCode);

                    }
                });
    }

    @Override
    public void setPicToQiniuAndServer(String[] picturesSave, String order_id) {
        index=0;
        params.clear();
        params.put("order_id",order_id);
        params.put("user_id",MyApplication.getUserInfo().getUser_id());

        // picturesSave may hold at most three entries, since each index i is looked up in keys. A
        // null slot is sent as an empty string so the field is still present. For {"a.jpg", null},
        // kwd_img is "a.jpg", talk_img is "" and shop_cart_img is not sent.
        for (int i = 0; i < picturesSave.length; i++) {
            if (picturesSave[i]==null){
                params.put(keys[i],"");
            }else {
                params.put(keys[i],picturesSave[i]);
            }
        }
        // setKeyToOurServer adds nothing to params, so every field has to be in place before it is
        // called.
        setKeyToOurServer();
    }
    private void setKeyToOurServer() {

        OkGo.<String>post(Api.FIRSTPAYRETURN).tag(this)
                .params("data",AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        payReturnTaskActivity.getFaildNetForGiveUp();
                    }

                    @Override
                    public void getSucessfulData(JSONObject response, String desc) {
                        // Success hands the server's desc to setPicSuccessful; both kinds of
                        // failure reuse the give-up callbacks.
                        payReturnTaskActivity.setPicSuccessful(desc);
                    }

                    @Override
                    protected void getErrorCode(String errorCode) {
                        payReturnTaskActivity.getErrorCodeForGiveUp(errorCode);
                    }
                });
    }

}
