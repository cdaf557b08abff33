/*
 * Presenter for the scan-mission screen that sends three POST requests: the index data, the
 * traffic list for a platform and account, and adding an order. Each rebuilds the inherited params
 * map, sends a single encrypted data field and reports back to IScanMissionView through its own
 * result method. Each of the three callbacks calls that method once, passing the resData JSON text
 * on success, or an empty string after a toast on network failure or an error code. Because all
 * three methods share the one params map, each clears it before filling it.
 */
package com.xg.smalldog.ui.activity.scanmission.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.bean.LoginInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.BasePresenter;
import com.xg.smalldog.ui.activity.scanmission.view.IScanMissionView;
import com.xg.smalldog.utils.AesParamesUtils;

import org.json.JSONObject;

public class ScanMissionCompl extends BasePresenter implements IScanMissionPresenter {
    private Context context;
    private IScanMissionView iScanMissionView;

    public ScanMissionCompl(Context context, IScanMissionView iScanMissionView) {
        this.context = context;
        this.iScanMissionView = iScanMissionView;
    }

    @Override
    public void getTrafficIndex() {
        LoginInfo userInfo = MyApplication.getUserInfo();
        // Only user_id is sent for the index; clearing drops plat_id, account_id and any other
        // keys left by getTrafficLists or trafficAddOrder.
        params.clear();
        params.put("user_id", userInfo.getUser_id());
        // Tagged with this presenter so OkGo can cancel all of its requests by one tag.
        OkGo.<String>post(Api.Traffic_Index)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        Toast.makeText(context, "请求失败,请检查网络", Toast.LENGTH_LONG).show();
                        iScanMissionView.getTrafficIndexResult("");
                    }

                    @Override
                    public void getSucessfulData(JSONObject resDataObj, String desc) {
                        // Only the nested resData object is extracted; the rest of the response is
                        // not passed to the view.
                        JSONObject jsonObject = resDataObj.optJSONObject("resData");
                        Log.d("test", jsonObject.toString());
                        iScanMissionView.getTrafficIndexResult(jsonObject.toString());
                    }

                    @Override
                    protected void getErrorCode(String data) {
                        Toast.makeText(context, data, Toast.LENGTH_LONG).show();
                        iScanMissionView.getTrafficIndexResult("");
                    }
                });
    }

    @Override
    public void getTrafficLists(String plat_id,String account_id) {

        LoginInfo userInfo = MyApplication.getUserInfo();
        params.clear();
        // Same shape as getTrafficIndex plus plat_id and account_id; the view receives the list
        // JSON through getTrafficListsResult.
        params.put("plat_id",plat_id);
        params.put("user_id", userInfo.getUser_id());
        params.put("account_id", account_id);
        OkGo.<String>post(Api.Traffic_Lists)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        Toast.makeText(context, "请求失败,请检查网络", Toast.LENGTH_LONG).show();
                        iScanMissionView.getTrafficListsResult("");
                    }

                    @Override
                    public void getSucessfulData(JSONObject resDataObj, String desc) {
                        JSONObject jsonObject = resDataObj.optJSONObject("resData");
                        Log.d("test", jsonObject.toString());
                        iScanMissionView.getTrafficListsResult(jsonObject.toString());
                    }

                    @Override
                    protected void getErrorCode(String data) {
                        Toast.makeText(context, data, Toast.LENGTH_LONG).show();
                        iScanMissionView.getTrafficListsResult("");
                    }
                });

    }

    @Override
    public void trafficAddOrder(String plat_id, String account_id,  String trade_id, String maps) {
        LoginInfo userInfo = MyApplication.getUserInfo();
        params.clear();
        params.put("plat_id",plat_id);
        params.put("user_id", userInfo.getUser_id());
        params.put("account_id", account_id);
        params.put("trade_id", trade_id);
        params.put("maps", maps);
        OkGo.<String>post(Api.Traffic_AddOrder)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        Toast.makeText(context, "请求失败,请检查网络", Toast.LENGTH_LONG).show();
                        iScanMissionView.getTrafficAddOrderResult("");
                    }

                    @Override
                    public void getSucessfulData(JSONObject resDataObj, String desc) {
                        // Unlike the other two requests, success here also toasts the server's
                        // desc text before handing resData to the view.
                        Toast.makeText(context, desc, Toast.LENGTH_LONG).show();
                        JSONObject jsonObject = resDataObj.optJSONObject("resData");
                        Log.d("test", jsonObject.toString());
                        iScanMissionView.getTrafficAddOrderResult(jsonObject.toString());
                    }

                    @Override
                    protected void getErrorCode(String data) {
                        // Error codes show their text and send an empty result, so the view gets
                        // the same "" for network and server failures.
                        Toast.makeText(context, data, Toast.LENGTH_LONG).show();
                        iScanMissionView.getTrafficAddOrderResult("");
                    }
                });
    }


}
