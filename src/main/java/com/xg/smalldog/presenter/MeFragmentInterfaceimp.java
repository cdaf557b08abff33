/*
 * Loads the signed-in user's profile for MeFragment. getUserInfo resets the params it inherits
 * from BasePresenter and puts the current user id in them. It then posts one encrypted "data"
 * field to the user-info endpoint. Each of the three adapter callbacks passes its outcome to the
 * matching fragment method.
 */
package com.xg.smalldog.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.bean.UserInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.inter.MeFragmentInterface;
import com.xg.smalldog.ui.fragment.MeFragment;
import com.xg.smalldog.utils.AesParamesUtils;
import com.xg.smalldog.utils.JsonUtil;

import org.json.JSONObject;

public class MeFragmentInterfaceimp extends BasePresenter implements MeFragmentInterface {
    private MeFragment meFragment;

    public MeFragmentInterfaceimp(MeFragment meFragment) {
        this.meFragment = meFragment;
    }

    @Override
    public void getUserInfo() {
        // params is inherited and reused by every request from this presenter, so clearing it
        // keeps keys from an earlier call out of this body.
        params.clear();
        // MyApplication must already hold a user, because its id is read on every call.
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        OkGo.<String>post(Api.USERINFO)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        meFragment.getFaildNet();
                    }

                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String msg) {
                        JSONObject object = jsonObject.optJSONObject("resData");
                        // Success expects "resData" to be a JSON object. Its text is mapped onto
                        // UserInfo, logged as JSON under tag "test", and then handed to the
                        // fragment.
                        UserInfo userInfo = JsonUtil.parseJsonToBean(object.toString(), UserInfo.class);
                        Log.d("test", new Gson().toJson(userInfo));
                        meFragment.getSuccessfulData(userInfo);
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        meFragment.getErrorCode(msg);
                    }
                });
    }
}
