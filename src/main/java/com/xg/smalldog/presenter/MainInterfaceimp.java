/*
 * Posts the stored user's id and turns the reply's resData into a UserInfo for MainActivity, or
 * passes the message or network failure on instead. Each call refills the params map inherited
 * from BasePresenter.
 */
package com.xg.smalldog.presenter;

import com.lzy.okgo.OkGo;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.bean.UserInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.inter.MainInterface;
import com.xg.smalldog.ui.activity.MainActivity;
import com.xg.smalldog.utils.AesParamesUtils;
import com.xg.smalldog.utils.JsonUtil;

import org.json.JSONObject;

/**
 * Presenter for MainActivity. It posts the user-info request and hands the UserInfo (whose order
 * counts feed the tab badges) or the failure to the activity.
 */
public class MainInterfaceimp extends BasePresenter implements MainInterface {
    /**
     * Receives the parsed user info or the failure from each request.
     */
    private MainActivity mainActivity;

    public MainInterfaceimp(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void getUserInfo() {
        params.clear();
        // Needs a login already stored in MyApplication, such as the one LoginActivityInterfaceimp
        // saves.
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        OkGo.<String>post(Api.USERINFO)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        mainActivity.getFaildNet();
                    }

                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String msg) {
                        JSONObject object = jsonObject.optJSONObject("resData");
                        // A reply without resData is reported through getErrorCode with msg, so
                        // getSuccessfulData is only reached when resData exists.
                        if (object == null) {
                            mainActivity.getErrorCode(msg);
                            return;
                        }
                        UserInfo userInfo = JsonUtil.parseJsonToBean(object.toString(), UserInfo.class);
                        mainActivity.getSuccessfulData(userInfo);
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        mainActivity.getErrorCode(msg);
                    }
                });
    }
}
