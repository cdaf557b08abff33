package com.xg.smalldog.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.bean.BandingInfo;
import com.xg.smalldog.bean.LoginInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.inter.BandingActivityInterface;
import com.xg.smalldog.ui.activity.UserBindingStatusActivity;
import com.xg.smalldog.utils.AesParamesUtils;
import com.xg.smalldog.utils.JsonUtil;

import org.json.JSONObject;

public class BandingActivityInterfaceimp extends BasePresenter implements BandingActivityInterface {
    private UserBindingStatusActivity mUserBindingStatusActivity;

    public BandingActivityInterfaceimp(UserBindingStatusActivity userBindingStatusActivity) {
        mUserBindingStatusActivity = userBindingStatusActivity;
    }

    @Override
    public void initSerVerData() {
        LoginInfo userInfo = MyApplication.getUserInfo();
        params.clear();
        params.put("user_id", userInfo.getUser_id());
        ((PostRequest) OkGo.post(Api.USERACCOUNT).tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
        )
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {mUserBindingStatusActivity.getFaildNet();}

                    @Override
                    public void getSucessfulData(JSONObject result, String tipToast) {
                        JSONObject resData = result.optJSONObject("resData");
                        BandingInfo bandingInfo = JsonUtil.parseJsonToBean(resData.toString(), BandingInfo.class);
                        mUserBindingStatusActivity.getSucessfulData(bandingInfo);
                    }

                    @Override
                    protected void getErrorCode(String errorCode) {mUserBindingStatusActivity.getErrorCode(errorCode);}
                });
    }
}
