/*
 * Presenter that posts the logged-in user id, a platform id and an is_order flag, encrypted, to
 * the BINDACCOUNT endpoint and hands the reply's resData JSON to the IDoubleElevenView as a
 * string. Only a successful reply that contains resData reaches the view. Network failures and
 * error codes end silently.
 */
package com.xg.smalldog.ui.fragment.doubleeleven.presenter;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.orhanobut.logger.Logger;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.bean.LoginInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.BasePresenter;
import com.xg.smalldog.ui.fragment.doubleeleven.view.IDoubleElevenView;
import com.xg.smalldog.utils.AesParamesUtils;

import org.json.JSONObject;

public class DoubleElevenCompl extends BasePresenter implements IDoubleElevenPresenter {

    private IDoubleElevenView iDoubleElevenView;
    private Context context;

    public DoubleElevenCompl(Context context, IDoubleElevenView iDoubleElevenView) {
        this.context = context;
        this.iDoubleElevenView = iDoubleElevenView;
    }

    @Override
    public void initSerVerData(String account_id, String is_order) {
        LoginInfo userInfo = MyApplication.getUserInfo();
        // The inherited params map is cleared first so earlier fields aren't sent; the account_id
        // argument goes out under the key plat_id.
        params.clear();
        params.put("user_id", userInfo.getUser_id());
        params.put("plat_id", account_id);
        params.put("is_order", is_order);
        OkGo.<String>post(Api.BINDACCOUNT)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {


                    }

                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String message) {

                        Logger.d(jsonObject);

                        JSONObject resData = jsonObject.optJSONObject("resData");
                        // A reply without resData produces no callback.
                        if (resData != null) {
                            iDoubleElevenView.initSerVerDataResult(resData.toString());
                        }

                    }

                    @Override
                    protected void getErrorCode(String errCode) {

                    }
                });

    }
}
