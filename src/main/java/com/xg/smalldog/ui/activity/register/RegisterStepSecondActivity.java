/*
 * Shows a fixed status page that needs no request. onPageLoading marks the loading page a success
 * at once. onSuccessViewInflated then fills the status from the stored login info and wires the
 * button that goes to login. The text depends only on reg_auth_status, mapped by statusText.
 */
package com.xg.smalldog.ui.activity.register;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.R;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.bean.LoginInfo;
import com.xg.smalldog.ui.activity.LoginActivity;
import com.xg.smalldog.ui.activity.register.view.IRegisterStepSecondView;

/**
 * Second registration step, reached after registering and when a user_type "9" account logs in
 * before its registration authentication is done: shows where the registration stands
 * (LoginInfo.reg_auth_status) and leads back to the login screen.
 */
public class RegisterStepSecondActivity extends BaseActivity implements IRegisterStepSecondView {

    @Override
    protected int getSuccessView() {
        return R.layout.activity_register_step_second;
    }

    @Override
    protected void initActivity() {
        show();
    }

    @Override
    protected void onPageLoading() {
        // There is nothing to fetch, so success is set at once and the view gets inflated.
        setState(LoadingPager.LoadResult.success);
    }

    @Override
    protected void onSuccessViewInflated() {
        TextView status = (TextView) findViewById(R.id.register_step_second_status);
        LoginInfo info = MyApplication.getUserInfo();
        // Missing login info counts as 0 and so shows the default text.
        status.setText(statusText(info == null ? 0 : info.getReg_auth_status()));
        findViewById(R.id.register_step_second_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RegisterStepSecondActivity.this, LoginActivity.class));
                // finish() removes this screen, so Back from the login screen does not lead here.
                finish();
            }
        });
    }

    /** The meanings LoginInfo gives reg_auth_status. */
    private static String statusText(int regAuthStatus) {
        // Values outside 1–3, including 0, fall to default; 2 gives the passed text, while 5 gives
        // the default.
        switch (regAuthStatus) {
            case 1:
                return "注册认证失败，请联系客服";
            case 2:
                return "注册认证已通过";
            case 3:
                return "注册认证正在审核中，请耐心等待";
            default:
                return "注册成功，尚未进行注册认证";
        }
    }
}
