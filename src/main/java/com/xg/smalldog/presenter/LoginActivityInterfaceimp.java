/*
 * Each method clears the params map inherited from BasePresenter and fills it, then posts the
 * encrypted data tagged with this presenter and maps the adapter's outcomes onto LoginActivity.
 * Both login paths go through storeLogin, which puts the returned resData into MyApplication.
 * Other presenters read user_id from there. checkRegister reports success only; its error and
 * network outcomes are dropped.
 */
package com.xg.smalldog.presenter;

import com.lzy.okgo.OkGo;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.bean.LoginInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.inter.LoginActivityInterface;
import com.xg.smalldog.ui.activity.LoginActivity;
import com.xg.smalldog.utils.AesParamesUtils;
import com.xg.smalldog.utils.JsonUtil;

import org.json.JSONObject;

/**
 * Login presenter. A successful login stores the returned LoginInfo before the screen is told,
 * as the screen routes by the stored login.
 */
public class LoginActivityInterfaceimp extends BasePresenter implements LoginActivityInterface {
    /** SMS code type for logging in with a code. */
    private static final String SMS_TYPE_LOGIN = "2";

    /**
     * Receives every reply from the four requests.
     */
    private LoginActivity loginActivity;

    public LoginActivityInterfaceimp(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void checkRegister() {
        // No fields are added afterwards, so this request goes out with an emptied params map.
        params.clear();
        OkGo.<String>post(Api.Verify_Open_Reg_Remark).tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String msg) {
                        // optJSONObject returns null when resData is missing or is not an object,
                        // and that null is passed to the activity as it is.
                        loginActivity.checkRegisterResult(jsonObject.optJSONObject("resData"));
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                    }

                    @Override
                    protected void getFaildNet() {
                    }
                });
    }

    @Override
    public void sendMsm(String phone) {
        params.clear();
        params.put("mobile", phone);
        // The type is fixed to SMS_TYPE_LOGIN, whatever screen state led to the call.
        params.put("type", SMS_TYPE_LOGIN);
        OkGo.<String>post(Api.SENDMSM).tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String msg) {
                        loginActivity.getMsmSuccessful(msg);
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        loginActivity.getErrorCode(msg);
                    }

                    @Override
                    protected void getFaildNet() {
                        loginActivity.getNetFaild();
                    }
                });
    }

    @Override
    public void Login(String phone, String pwd) {
        params.clear();
        params.put("mobile", phone);
        params.put("password", pwd);
        OkGo.<String>post(Api.LOGIN).tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String msg) {
                        // Storing first means the activity's success handler already finds the new
                        // user in MyApplication when it runs.
                        storeLogin(jsonObject);
                        loginActivity.getSucessfulData(msg);
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        loginActivity.getErrorCode(msg);
                    }

                    @Override
                    protected void getFaildNet() {
                        loginActivity.getNetFaild();
                    }
                });
    }

    @Override
    public void LoginSms(String phone, String code) {
        params.clear();
        params.put("mobile", phone);
        params.put("verify_code", code);
        OkGo.<String>post(Api.LOGINFORMSM).tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String msg) {
                        // Same order as Login, but the screen is told through its separate
                        // SMS-login callback, so it can tell the two paths apart.
                        storeLogin(jsonObject);
                        loginActivity.getMsmPhoneSucessfulData(msg);
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        loginActivity.getErrorCode(msg);
                    }

                    @Override
                    protected void getFaildNet() {
                        loginActivity.getNetFaild();
                    }
                });
    }

    /**
     * Parses the reply's resData into LoginInfo and replaces the app-wide user info.
     * HomeFragmentInterfaceimp and MainInterfaceimp later read user_id through
     * MyApplication.getUserInfo().
     */
    private static void storeLogin(JSONObject envelope) {
        LoginInfo info = JsonUtil.parseJsonToBean(envelope.optJSONObject("resData").toString(), LoginInfo.class);
        MyApplication.setUserInfo(info);
    }
}
