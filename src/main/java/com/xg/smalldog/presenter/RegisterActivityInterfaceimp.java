/*
 * Sends the two registration requests for RegisterActivity: getCode asks for an SMS verification
 * code for a phone number, and setRegister submits the account details. Both clear and refill the
 * inherited params map, post it encrypted under "data" with this presenter as the OkGo tag, and
 * route the three adapter outcomes to the activity.
 */
package com.xg.smalldog.presenter;

import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.inter.RegisterActivityInterface;
import com.xg.smalldog.ui.activity.RegisterActivity;
import com.xg.smalldog.utils.AesParamesUtils;

import org.json.JSONObject;

public class RegisterActivityInterfaceimp extends BasePresenter implements RegisterActivityInterface {
    private RegisterActivity registerActivity;

    public RegisterActivityInterfaceimp(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void getCode(String telephone) {
        params.clear();
        params.put("mobile", telephone);
        params.put("type", "1");
        OkGo.<String>post(Api.SENDMSM).tag(this)
                .params("data",AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
            @Override
            protected void getFaildNet() {
                registerActivity.getNetFaild();
            }

            @Override
            public void getSucessfulData(JSONObject response, String desc) {
                // Only the server's desc message reaches the activity on success; the response
                // body is not read.
                registerActivity.getMsmSuccessful(desc);
            }

            @Override
            protected void getErrorCode(String errorCode) {
                registerActivity.getErrorCode(errorCode);
            }
        });
    }

    @Override
    public void setRegister(String mobile, String qq, String msmCode, String psw, String vialCode) {
        params.clear();
        params.put("mobile", mobile);
        params.put("qq", qq);
        params.put("phone_verify", msmCode);
        params.put("password", psw);
        // pid is always sent as 0, the vialCode argument goes out as judge, and msmCode, the code
        // obtained through getCode, goes out as phone_verify.
        params.put("pid",0);
        params.put("judge",vialCode);
        OkGo.<String>post(Api.REGISTER).tag(this)
                .params("data",AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
            @Override
            protected void getFaildNet() {
                registerActivity.getNetFaild();
            }

            @Override
            public void getSucessfulData(JSONObject response, String desc) {
                //提示用户注册成功
                Toast.makeText(registerActivity, desc, Toast.LENGTH_LONG).show();
                // The success message is shown as a toast here first, and resData is then handed
                // to the activity as a JSON string rather than as an object.
                JSONObject jsonObject = response.optJSONObject("resData");
                registerActivity.setSuccessful(jsonObject.toString());

            }

            @Override
            protected void getErrorCode(String errorCode) {
                registerActivity.getErrorCode(errorCode);
            }
        });
    }
}
