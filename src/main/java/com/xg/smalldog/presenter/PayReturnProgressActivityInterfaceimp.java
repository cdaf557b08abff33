/*
 * Fetches progress timing data for a pay-return order and the current server time, and hands the
 * results back to the PayReturnProgressActivity it holds from construction. loadTime fills the
 * shared params map with the user and order, posts it encrypted under "data", and forwards the
 * resData object or the failure to the activity. queryServerTimeToCountDown posts to the time
 * endpoint and passes the resData string to startCountDownWithServerTime. It shows its failures as
 * toasts instead of calling the activity.
 */
package com.xg.smalldog.presenter;

import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.R;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.inter.PayReturnProgressActivityInterface;
import com.xg.smalldog.ui.activity.PayReturnProgressActivity;
import com.xg.smalldog.utils.AesParamesUtils;
import com.xg.smalldog.utils.UIUtils;

import org.json.JSONObject;

public class PayReturnProgressActivityInterfaceimp extends BasePresenter implements PayReturnProgressActivityInterface {
    private PayReturnProgressActivity payReturnProgressActivity;

    public PayReturnProgressActivityInterfaceimp(PayReturnProgressActivity payReturnProgressActivity) {
        this.payReturnProgressActivity = payReturnProgressActivity;
    }

    @Override
    public void loadTime(String orderId) {
        // params is inherited and reused by every request on this presenter; clearing it first
        // keeps keys from an earlier call out of this one.
        params.clear();
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        params.put("order_id", orderId);
        OkGo.<String>post(Api.GETPROGRESSTIME).tag(this)
                .params("data",AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        payReturnProgressActivity.getFaildNet();
                    }

                    @Override
                    public void getSucessfulData(JSONObject response, String desc) {
                        // optJSONObject returns null when resData is absent or not an object, and
                        // that null goes to the activity unchanged.
                        JSONObject resData = response.optJSONObject("resData");
                        payReturnProgressActivity.getSuccessFulData(resData);

                    }

                    @Override
                    protected void getErrorCode(String errorCode) {
                        payReturnProgressActivity.getErrorCode(errorCode);
                    }
                });
    }

    @Override
    public void queryServerTimeToCountDown() {



        // 获取服务器时间
        params.clear();
        params.put("pt", "android");
        // Unlike loadTime, this request sends no encrypted data field and has no tag, so
        // cancelling OkGo requests by this presenter's tag does not reach it.
        OkGo.<String>post(Api.GETNOWTIME)
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        Toast.makeText(payReturnProgressActivity, UIUtils.getResources().getString(R.string.Error_net), Toast.LENGTH_LONG).show();
                    }
                    @Override
                    public void getSucessfulData(JSONObject response, String desc) {
                        // The server time arrives as a string and is passed on without parsing;
                        // optString gives an empty string if resData is missing.
                        String serverTime =response.optString("resData");
                        //开始倒计时
                       payReturnProgressActivity.startCountDownWithServerTime(serverTime);
                    }
                    @Override
                    protected void getErrorCode(String errorCode) {
                        Toast.makeText(payReturnProgressActivity,errorCode,Toast.LENGTH_LONG).show();
                    }
                });
    }

}
