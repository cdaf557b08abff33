package com.xg.smalldog.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.inter.AlertActivityInterface;
import com.xg.smalldog.ui.activity.AlertActivity;
import com.xg.smalldog.utils.AesParamesUtils;

import org.json.JSONObject;

public class AlertActivityInterfaceimp extends BasePresenter implements AlertActivityInterface {
    private AlertActivity alertActivity;

    public AlertActivityInterfaceimp(AlertActivity alertActivity) {
        this.alertActivity = alertActivity;
    }

    @Override
    public void sendSms(String mobile, String type) {
        params.clear();
        params.put("mobile", mobile);
        params.put("type", type);
        ((PostRequest) OkGo.post(Api.SENDMSM).tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
        )
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {alertActivity.onNetFaild();}

                    @Override
                    public void getSucessfulData(JSONObject result, String tipToast) {
                        alertActivity.getsendMsmData(tipToast);
                    }

                    @Override
                    protected void getErrorCode(String errorCode) {alertActivity.getErrorCode(errorCode);}
                });
    }

    //找回密码
    @Override
    public void findPwd(String userName, String newPassWord, String smsCode, String type) {
        params.clear();
        params.put("mobile", userName);
        params.put("password", newPassWord);
        params.put("verify_code", smsCode);
        params.put("type", type);
        ((PostRequest) OkGo.post(Api.FINDPWD).tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
        )
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {alertActivity.onNetFaild();}

                    @Override
                    public void getSucessfulData(JSONObject result, String tipToast) {
                        alertActivity.findPwdSuccessful(tipToast);
                    }

                    @Override
                    protected void getErrorCode(String errorCode) {alertActivity.getErrorCode(errorCode);}
                });
    }
}
