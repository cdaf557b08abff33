/*
 * Backs PayReturnNextActivity's next step: loading its task, giving up the order, checking a shop
 * link and submitting payment details with up to two image addresses. Each request clears and
 * refills the params inherited from BasePresenter, then posts them as one encrypted "data" field
 * tagged with this presenter. The adapter's network failure, server error or success goes to the
 * matching activity method. Give-up, link check and submit failures all share the give-up failure
 * handlers.
 */
package com.xg.smalldog.presenter;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.bean.LoginInfo;
import com.xg.smalldog.bean.taskbean.NextTaskInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.inter.PayReturnNextActivityInter;
import com.xg.smalldog.ui.activity.PayReturnNextActivity;
import com.xg.smalldog.utils.AesParamesUtils;
import com.xg.smalldog.utils.JsonUtil;

import org.json.JSONObject;

public class PayReturnNextActivityinterimp extends BasePresenter implements PayReturnNextActivityInter {

    private PayReturnNextActivity payReturnNextActivity;

    public PayReturnNextActivityinterimp(PayReturnNextActivity payReturnNextActivity) {
        this.payReturnNextActivity = payReturnNextActivity;
    }

    @Override
    public void loadPayReturnInfo(String order_id) {
        // Clearing first matters because params is shared by every method here. A leftover key
        // such as reason would otherwise travel with this request.
        params.clear();
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        params.put("order_id", order_id);
        OkGo.<String>post(Api.HUIFANGTASKNEXT)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        Log.d("test", "getFaildNet");
                        payReturnNextActivity.getFaildNet();
                    }

                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String msg) {
                        // The success path expects "resData" to be an object. It is mapped onto
                        // NextTaskInfo before the activity gets it.
                        JSONObject object = jsonObject.optJSONObject("resData");
                        NextTaskInfo nextTaskInfo = JsonUtil.parseJsonToBean(object.toString(), NextTaskInfo.class);
                        payReturnNextActivity.getSuccessfulData(nextTaskInfo);
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        payReturnNextActivity.getErrorCode(msg);
                    }
                });
    }

    @Override
    public void getupTask(String[] reason, String order_id) {
        LoginInfo user = MyApplication.getUserInfo();
        params.clear();
        params.put("order_id", order_id);
        params.put("user_id", user.getUser_id());
        // The reason array is put in as the String[] itself, as on the task screen.
        params.put("reason", reason);
        OkGo.<String>post(Api.ORDERCANCEL)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        // Network failure uses the give-up failure handler. Success and server
                        // errors have their own give-up methods.
                        payReturnNextActivity.getFaildNetForGiveUp();
                    }

                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String msg) {
                        payReturnNextActivity.getSucessfulDataforGiveUp(msg);
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        payReturnNextActivity.getErrorCodeForGiveUp(msg);
                    }
                });
    }

    @Override
    public void setShopNameIsOk(String trade_id, String tkl_url) {
        params.clear();
        params.put("trade_id", trade_id);
        params.put("tkl_url", tkl_url);
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        // type is fixed to "order". trade_id and tkl_url pass through from the caller unchanged.
        params.put("type", "order");
        OkGo.<String>post(Api.CHECKTKLURL)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        // A network failure here reuses the give-up failure handler. Only success
                        // and server errors have shop-name-specific methods.
                        payReturnNextActivity.getFaildNetForGiveUp();
                    }

                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String msg) {
                        payReturnNextActivity.getSucessfulDataForShaoName(msg);
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        payReturnNextActivity.getErrorCodeForShopName(msg);
                    }
                });
    }

    /**
     * Maps position to field: images[0] to order_img, images[1] to order_img2. Callers may pass at
     * most two images, or the lookup goes out of bounds.
     */
    private String[] keys = new String[]{"order_img", "order_img2"};
    private int index = 0;

    @Override
    public void setPicToQiniuAndServer(String[] images, String pay_sn, String pay_money, String order_id) {
        index = 0;
        params.clear();
        params.put("pay_sn", pay_sn);
        params.put("order_id", order_id);
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        params.put("pay_money", pay_money);
        // A null slot becomes an empty string. For example, images {a, null} sends order_img=a and
        // order_img2="".
        for (int i = 0; i < images.length; i++) {
            if (images[i] != null) {
                params.put(keys[i], images[i].toString());
            } else {
                params.put(keys[i], "");
            }
        }
        // The addresses are already final, so nothing is uploaded. The filled params go straight
        // to the next-pay-return endpoint.
        setKeyToOurServer();
    }

    /**
     * Posts whatever params holds at call time, so setPicToQiniuAndServer must finish filling it
     * first.
     */
    private void setKeyToOurServer() {
        OkGo.<String>post(Api.NEXTPAYRETURN)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        payReturnNextActivity.getFaildNetForGiveUp();
                    }

                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String msg) {
                        // The raw "resData" object and the server message go to the activity
                        // unparsed. optJSONObject yields null when the field is missing or not an
                        // object.
                        JSONObject object = jsonObject.optJSONObject("resData");
                        payReturnNextActivity.setPicSuccessful(object, msg);
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        payReturnNextActivity.getErrorCodeForGiveUp(msg);
                    }
                });
    }
}
