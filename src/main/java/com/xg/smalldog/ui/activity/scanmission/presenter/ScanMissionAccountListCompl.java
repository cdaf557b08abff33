/*
 * Presenter that posts a bound-account request for a platform and reports the outcome to
 * IScanMissionAccountListView through a single callback. Success passes the text of the response's
 * resData object; both failure paths show a toast and pass an empty string, so the view must treat
 * "" as no data.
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
import com.xg.smalldog.ui.activity.scanmission.view.IScanMissionAccountListView;
import com.xg.smalldog.utils.AesParamesUtils;

import org.json.JSONObject;

public class ScanMissionAccountListCompl extends BasePresenter implements IScanMissionAccountListPresenter {
    private Context context;
    private IScanMissionAccountListView iScanMissionAccountListView;

    public ScanMissionAccountListCompl(Context context, IScanMissionAccountListView iScanMissionAccountListView) {
        this.context = context;
        this.iScanMissionAccountListView = iScanMissionAccountListView;
    }

    @Override
    public void getAccountList(String plat_id) {
        LoginInfo userInfo = MyApplication.getUserInfo();

        // params is inherited shared state and is cleared first so keys from an earlier request on
        // this presenter do not carry into this one; only the data field below is attached to the
        // request itself.
        params.clear();
        params.put("user_id",userInfo.getUser_id());
        params.put("plat_id",plat_id);
        // Tagged with the presenter instance, so the request can be cancelled through OkGo by that
        // tag.
        OkGo.<String>post(Api.BINDACCOUNT)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        Toast.makeText(context, "请求失败,请检查网络", Toast.LENGTH_LONG).show();
                        iScanMissionAccountListView.getAccountListResult("");
                    }

                    @Override
                    public void getSucessfulData(JSONObject resDataObj, String desc) {
                        JSONObject jsonObject = resDataObj.optJSONObject("resData");
                        Log.d("test", jsonObject.toString());
                        iScanMissionAccountListView.getAccountListResult(jsonObject.toString());
                    }

                    @Override
                    protected void getErrorCode(String data) {
                        Toast.makeText(context, data, Toast.LENGTH_LONG).show();

                        iScanMissionAccountListView.getAccountListResult("");
                    }
                });
    }
}
