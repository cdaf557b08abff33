/*
 * Runs the sign-up screen: the phone field drives a verification-code request, and the full form
 * is checked field by field before a register call. The presenter created in initActivity reports
 * back through getNetFaild, getErrorCode, getMsmSuccessful and setSuccessful. The "invitation"
 * extra read at start decides whether the invite field is required, both for its hint and for
 * validation. A successful code request starts a 120-second countdown on a shared Timer that keeps
 * the code button disabled. After registration, a user_type of "9" stores the new uid in
 * MyApplication and opens the second step, and the screen finishes either way.
 */
package com.xg.smalldog.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.R;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.bean.LoginInfo;
import com.xg.smalldog.presenter.RegisterActivityInterfaceimp;
import com.xg.smalldog.presenter.inter.RegisterActivityInterface;
import com.xg.smalldog.ui.activity.register.RegisterStepSecondActivity;
import com.xg.smalldog.utils.UIUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {
    private RegisterActivityInterface presenter;
    @BindView(R.id.mEt_register_phone)
    EditText mEtRegisterPhone;
    @BindView(R.id.mTv_register_getCode)
    TextView mTvRegisterGetCode;
    @BindView(R.id.mEt_register_code)
    EditText mEtRegisterCode;
    @BindView(R.id.mEt_register_scrit)
    EditText mEtRegisterScrit;
    @BindView(R.id.mEt_register_qq)
    EditText mEtRegisterQq;
    @BindView(R.id.mTv_register_register)
    TextView mTvRegisterRegister;
    @BindView(R.id.mTv_register_login)
    TextView mTvRegisterLogin;
    private String phone;
    @BindView(R.id.mEt_register_invite)
    EditText mEt_register_invite;
    /**
     * Holds the "invitation" intent extra; the value "1" makes the invite code mandatory, and any
     * other value leaves it optional.
     */
    private String invitation = "";

    @Override
    protected void onPageLoading() {
        // Nothing is fetched before the form can be shown, so the page reports success at once.
        setState(LoadingPager.LoadResult.success);
    }

    @Override
    protected int getSuccessView() {
        return R.layout.activity_register;
    }

    @Override
    protected void initActivity() {
        presenter = new RegisterActivityInterfaceimp(this);
        // Precondition: the starting intent must carry extras with an "invitation" string, because
        // initLisener and the register branch both call equals on this value.
        invitation = getIntent().getExtras().getString("invitation");
        show();
    }

    @Override
    protected void initLisener() {
        // The hint tells the user whether the invite code is required (value "1") or optional.
        if (invitation.equals("1")) {
            mEt_register_invite.setHint("请输入邀请码（必填）");
        } else {
            mEt_register_invite.setHint("请输入邀请码（非必填）");
        }
    }

    @OnClick({R.id.mTv_register_getCode, R.id.mTv_register_login, R.id.mTv_register_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTv_register_getCode:
                // A code request needs only the phone; an empty value shows a toast and sends
                // nothing.
                phone = mEtRegisterPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                showProgressDialog("获取验证码。。。");
                presenter.getCode(phone);
                break;
            case R.id.mTv_register_login:
                finish();
                break;
            case R.id.mTv_register_register:
                // Fields are checked in the order phone, code, password, QQ, then invite. The
                // first empty one shows its toast and returns, so at most one message appears per
                // tap.
                phone = mEtRegisterPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                String code = mEtRegisterCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                String scrit = mEtRegisterScrit.getText().toString().trim();
                if (TextUtils.isEmpty(scrit)) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                String qq = mEtRegisterQq.getText().toString().trim();
                if (TextUtils.isEmpty(qq)) {
                    Toast.makeText(this, "qq不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // When the invite is optional, the empty string is passed whatever the field
                // holds.
                String invite = "";
                if (invitation.equals("1")) {
                    invite = mEt_register_invite.getText().toString().trim();
                    if (TextUtils.isEmpty(invite)) {
                        Toast.makeText(this, "邀请码不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                showProgressDialog("获取验证码。。。");
                presenter.setRegister(phone, qq, code, scrit, invite);
                break;
        }
    }

    /**
     * Presenter callback for a failed request: closes the progress dialog and shows the Error_net
     * string.
     */
    public void getNetFaild() {
        hideProgressDialog();
        Toast.makeText(this, getString(R.string.Error_net), Toast.LENGTH_SHORT).show();
    }


    /**
     * Presenter callback that shows the server's message after closing the dialog.
     */
    public void getErrorCode(String msg) {
        hideProgressDialog();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Presenter callback after the code is sent: starts the resend countdown, then shows the
     * message.
     */
    public void getMsmSuccessful(String msg) {
        hideProgressDialog();
        Sendverification();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Parses the register response. Only user_type "9" leads to the second step, and optInt turns
     * a missing uid into 0, which is stored as "0". A JSONException is only printed, and the
     * activity still finishes.
     */
    public void setSuccessful(String result) {
        hideProgressDialog();
        try {
            JSONObject jsonObject = new JSONObject(result);
            String user_type = jsonObject.optString("user_type");
            if (user_type.equals("9")) {
                int user_id = jsonObject.optInt("uid");
                LoginInfo info = new LoginInfo();
                info.setUser_id(String.valueOf(user_id));
                MyApplication.setUserInfo(info);
                startActivity(new Intent(this, RegisterStepSecondActivity.class));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * One Timer per activity; each call to Sendverification schedules a new task on it.
     */
    private Timer timer = new Timer();
    private TimerTask task;
    /**
     * Seconds left in the countdown, shared between the ticking task and Sendverification.
     */
    private int time = 120;

    /**
     * Disables the code button, then ticks once a second on the UI thread until time reaches 0.
     */
    protected void Sendverification() {
        mTvRegisterGetCode.setEnabled(false);
        task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Trace: time starts at 120, so the first tick shows "120s后重新发送" in grey.
                        // After 120 further ticks, time is 0; the button is re-enabled with "重新发送"
                        // in blue and the task cancels itself.
                        if (time <= 0) {
                            mTvRegisterGetCode.setEnabled(true);
                            mTvRegisterGetCode.setText("重新发送");
                            mTvRegisterGetCode.setTextColor(UIUtils.getColor(R.color.color00a1fe));
                            task.cancel();
                        } else {
                            mTvRegisterGetCode.setText(time + "s后重新发送");
                            mTvRegisterGetCode.setTextColor(getResources().getColor(R.color.color999999));
                        }
                        time--;
                    }
                });

            }
        };
        // Reset before scheduling, so the zero-delay first tick shows 120.
        time = 120;
        timer.schedule(task, 0, 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking, paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
