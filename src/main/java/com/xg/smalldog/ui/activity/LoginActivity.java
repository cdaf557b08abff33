/*
 * Drives the login screen, which has two modes: account and password, or phone number and SMS
 * code. The tabs swap between the modes and set isPhoneLogin. Tapping the login button only
 * requests READ_PHONE_STATE; the permission callback then validates the fields of the active mode
 * and calls the presenter. The presenter reports back through the public get and check methods. On
 * success the user is routed by user type, and a successful code request starts a 120-second
 * countdown on the get-code button.
 */
package com.xg.smalldog.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.xg.pickup.NewMainActivity;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.R;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.bean.LoginInfo;
import com.xg.smalldog.presenter.LoginActivityInterfaceimp;
import com.xg.smalldog.presenter.inter.LoginActivityInterface;
import com.xg.smalldog.ui.activity.register.RegisterStepSecondActivity;
import com.xg.smalldog.utils.Regexp;
import com.xg.smalldog.utils.UIUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    private Intent intent;
    @BindView(R.id.mEt_login_accout)
    EditText mEtLoginAccout;
    @BindView(R.id.mEt_login_scrite)
    EditText mEtLoginScrite;
    @BindView(R.id.mTv_login_register)
    TextView mTvLoginRegister;
    @BindView(R.id.mTv_login_forgetScrit)
    TextView mTvLoginForgetScrit;
    @BindView(R.id.mTv_login_denglu)
    TextView mTvLoginDenglu;
    @BindView(R.id.mTv_login_phoneLogin)
    TextView mTvLoginPhoneLogin;
    @BindView(R.id.mView_login_phoneLogin)
    View mViewLoginPhoneLogin;
    @BindView(R.id.mLl_login_phoneLogin)
    LinearLayout mLlLoginPhoneLogin;
    @BindView(R.id.mLl_login_login)
    LinearLayout mLlLoginLogin;
    @BindView(R.id.mTv_login_login)
    TextView mTvLoginLogin;
    @BindView(R.id.mView_login_login)
    View mViewLoginLogin;
    @BindView(R.id.mEt_login_msmPhone)
    EditText mEtLoginMsmPhone;
    @BindView(R.id.mEt_login_msmCode)
    EditText mEtLoginMsmCode;
    @BindView(R.id.mTv_loginPhone_getCode)
    TextView mTvLoginPhoneGetCode;
    @BindView(R.id.mLl_phoneLogin)
    LinearLayout mLlPhoneLogin;
    @BindView(R.id.mLl_Login)
    LinearLayout mlLogin;
    /**
     * Decides which login runs once the permission is granted; it is updated only by the two tab
     * clicks.
     */
    private boolean isPhoneLogin = false;
    /**
     * Stays empty until checkRegisterResult fills it, and is then forwarded to RegisterActivity.
     */
    private String invitation = "";


    @Override
    protected void onPageLoading() {

        // There is nothing to load first, so the page goes straight to its success state.
        setState(LoadingPager.LoadResult.success);
    }

    @Override
    protected void initActivity() {
        // The presenter must exist before checkRegister, whose answer arrives later in
        // checkRegisterResult.
        persenter = new LoginActivityInterfaceimp(this);
        persenter.checkRegister();
        show();
    }

    @Override
    protected void initLisener() {
        initView();
    }

    private void initContact() {//权限判断
        // Request code 0 is the value onRequestPermissionsResult matches on.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 0);

    }

    private void initView() {//对忘记密码和登录账号下的注册账号加下划线
        mTvLoginForgetScrit.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvLoginForgetScrit.getPaint().setAntiAlias(true);//抗锯齿
        mTvLoginRegister.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvLoginRegister.getPaint().setAntiAlias(true);//抗锯齿
    }

    @OnClick({R.id.mTv_login_register, R.id.mLl_login_login, R.id.mLl_login_phoneLogin, R.id.mTv_login_forgetScrit, R.id.mTv_login_denglu, R.id.mTv_loginPhone_getCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTv_login_register:
                //注册账号跳转
                intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("invitation", invitation);
                startActivity(intent);
                break;
            case R.id.mLl_login_login:
                // Switches to the password form: clears the SMS phone field, highlights the
                // password tab and hides the phone form.
                mLlLoginLogin.setVisibility(View.GONE);
                mLlLoginPhoneLogin.setVisibility(View.VISIBLE);
                isPhoneLogin = false;
                mEtLoginMsmPhone.setText("");
                mTvLoginLogin.setTextColor(getResources().getColor(R.color.color00a1fe));
                mViewLoginLogin.setBackgroundColor(getResources().getColor(R.color.color00a1fe));
                mViewLoginLogin.setVisibility(View.VISIBLE);
                mTvLoginPhoneLogin.setTextColor(getResources().getColor(R.color.color000000));
                mViewLoginPhoneLogin.setVisibility(View.GONE);
                mLlPhoneLogin.setVisibility(View.GONE);
                mlLogin.setVisibility(View.VISIBLE);
                break;
            case R.id.mLl_login_phoneLogin:
                mLlLoginLogin.setVisibility(View.VISIBLE);
                mLlLoginPhoneLogin.setVisibility(View.GONE);
                // Switches to SMS mode and clears both password-form fields, so stale credentials
                // are not left behind.
                isPhoneLogin = true;
                mEtLoginAccout.setText("");
                mEtLoginScrite.setText("");
                mTvLoginLogin.setTextColor(getResources().getColor(R.color.color000000));
                mViewLoginLogin.setVisibility(View.GONE);
                mTvLoginPhoneLogin.setTextColor(getResources().getColor(R.color.color00a1fe));
                mViewLoginPhoneLogin.setBackgroundColor(getResources().getColor(R.color.color00a1fe));
                mViewLoginPhoneLogin.setVisibility(View.VISIBLE);
                mLlPhoneLogin.setVisibility(View.VISIBLE);
                mlLogin.setVisibility(View.GONE);
                break;
            case R.id.mTv_loginPhone_getCode:
                // Stored in the field phone, which LoginforSms also overwrites.
                phone = mEtLoginMsmPhone.getText().toString().trim();
                // An invalid number only shows an error; no code is requested and no countdown
                // starts.
                if (!(phone.matches(Regexp.REGEX_PHONENUMBER))) {
                    mEtLoginMsmPhone.setError("账号输入错误");
                    return;
                } else {
                    // The countdown starts only when the presenter calls getMsmSuccessful, not
                    // here.
                    persenter.sendMsm(phone);
                }
                break;
            case R.id.mTv_login_forgetScrit:
                //忘记密码跳转
                AlertActivity.gotoChangePasswordWhenForgetPassword(this);
                break;
            case R.id.mTv_login_denglu:
                //登录跳转 权限判断
                initContact();//申请读取手机状态权限
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was interrupted, and it is ignored.
        if (requestCode == 0 && grantResults.length > 0) {//读取手机状态权限
            Log.d("test", new Gson().toJson(permissions));
            Log.d("test", new Gson().toJson(grantResults));
            // -1 is PERMISSION_DENIED and 0 is PERMISSION_GRANTED; a denial only shows a toast.
            if ((grantResults[0] == -1)) {
                Toast.makeText(this, "请开启获取手机信息权限", Toast.LENGTH_SHORT).show();
            } else if ((grantResults[0] == 0)) {
                if (isPhoneLogin) {
                    LoginforSms();
                } else {
                    initLogin();//登录跳转
                }
            }

        }
    }

    /**
     * Needs a phone number matching REGEX_PHONENUMBER and a non-empty code before the presenter is
     * called.
     */
    private void LoginforSms() {
        phone = mEtLoginMsmPhone.getText().toString().trim();
        String msmcode = mEtLoginMsmCode.getText().toString().trim();
        if (!(phone.matches(Regexp.REGEX_PHONENUMBER))) {
            mEtLoginMsmPhone.setError("账号输入错误");
            return;
        } else if (TextUtils.isEmpty(msmcode)) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else {
            showProgressDialog("登录中...");
            persenter.LoginSms(phone, msmcode);
        }
    }

    /**
     * This local phone hides the field of the same name; the field is left unchanged here.
     */
    private void initLogin() {//登录跳转
        String phone = mEtLoginAccout.getText().toString().trim();
        String password = mEtLoginScrite.getText().toString().trim();
        if (!(phone.matches(Regexp.REGEX_PHONENUMBER))) {
            mEtLoginAccout.setError("账号输入错误");
            return;
        } else if (TextUtils.isEmpty(password)) {
            mEtLoginScrite.setError("密码不能为空");
            return;
        } else {
            // The dialog is closed by whichever presenter callback runs: failure, error code or
            // success.
            showProgressDialog("登录中...");
            persenter.Login(phone, password);
        }
    }


    /**
     * Network failure: the dialog is closed and a generic error string is shown.
     */
    public void getNetFaild() {//错误
        hideProgressDialog();
        Toast.makeText(this, getString(R.string.Error_net), Toast.LENGTH_SHORT).show();
    }

    public void getErrorCode(String errorInfo) {//错误
        hideProgressDialog();
        Toast.makeText(this, errorInfo, Toast.LENGTH_SHORT).show();
    }

    /**
     * userVo is shown as a message. Routing then reads the user stored in MyApplication: type "2"
     * with a positive bind id opens MainActivity, type "9" with auth status 0 or 3 opens the
     * second registration step, and anything else opens NewMainActivity.
     */
    public void getSucessfulData(String userVo) {//获取数据成功
        hideProgressDialog();
        Toast.makeText(this, userVo, Toast.LENGTH_SHORT).show();
        LoginInfo userInfo = MyApplication.getUserInfo();
        Log.d("222", new Gson().toJson(userInfo));
        if (userInfo.getUser_type().equals("2") && Integer.valueOf(userInfo.getT_bind_id()) > 0) {
            intent = new Intent(this, MainActivity.class);
        } else if (userInfo.getUser_type().equals("9") &&
                (userInfo.getReg_auth_status() == 3 || userInfo.getReg_auth_status() == 0)) {
            intent = new Intent(this, RegisterStepSecondActivity.class);
        } else {
            intent = new Intent(this, NewMainActivity.class);
        }
        startActivity(intent);
        finish();//登录跳转
    }

    public void getMsmPhoneSucessfulData(String userVo) {
        // The login button is made unfocusable before leaving; routing follows the same rules as
        // getSucessfulData.
        mTvLoginDenglu.setFocusable(false);
        mTvLoginDenglu.setFocusableInTouchMode(false);
        hideProgressDialog();
        Toast.makeText(this, userVo, Toast.LENGTH_SHORT).show();
        LoginInfo userInfo = MyApplication.getUserInfo();
        if (userInfo.getUser_type().equals("2") && Integer.valueOf(userInfo.getT_bind_id()) > 0) {
            intent = new Intent(this, MainActivity.class);
        } else if (userInfo.getUser_type().equals("9") &&
                (userInfo.getReg_auth_status() == 3 || userInfo.getReg_auth_status() == 0)) {
            intent = new Intent(this, RegisterStepSecondActivity.class);
        } else {
            intent = new Intent(this, NewMainActivity.class);
        }
        startActivity(intent);
        finish();//登录跳转
    }

    /**
     * Called after a code has been sent; it starts the button countdown.
     */
    public void getMsmSuccessful(String msg) {
        Sendverification();//倒计时
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void checkRegisterResult(JSONObject object) {
        // Only "1" reveals the register link; a missing key reads as an empty string and leaves
        // the layout's visibility as it is.
        if (object.optString("registe").equals("1")) {//是否显示注册
            mTvLoginRegister.setVisibility(View.VISIBLE);
        }
        invitation = object.optString("invitation");
    }

    /**
     * Created in initActivity; all network work goes through this presenter.
     */
    private LoginActivityInterface persenter;
    private TimerTask task;
    private String phone;//手机号
    /**
     * A single timer serves every countdown; it is cancelled and nulled only in onDestroy.
     */
    private Timer timer = new Timer();
    /**
     * Seconds left on the get-code button; reset to 120 each time a countdown starts.
     */
    private int time = 120;//倒计时

    /**
     * Disables the button and cancels any earlier task, so only one countdown runs at a time.
     */
    protected void Sendverification() {//倒计时
        // The button stays disabled for the whole countdown, and any earlier task is cancelled so
        // only one runs at a time.
        mTvLoginPhoneGetCode.setEnabled(false);
        if (task != null) {
            task.cancel();
        }
        // run executes on the timer's own thread, so all view changes are posted to the UI thread.
        task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Trace: the first tick shows "120s后重新发送", and each second lowers the
                        // number. The tick with time 0 turns the button back on, so it unlocks
                        // about 120 seconds after the start. time still drops to -1 afterwards,
                        // which is harmless because a restart sets it back to 120.
                        if (time <= 0) {
                            mTvLoginPhoneGetCode.setEnabled(true);
                            mTvLoginPhoneGetCode.setText("重新发送");
                            mTvLoginPhoneGetCode.setTextColor(UIUtils.getColor(R.color.color00a1fe));
                            // task here reads the field, which at that point still refers to this
                            // running task.
                            task.cancel();
                        } else {
                            mTvLoginPhoneGetCode.setText(time + "s后重新发送");
                            mTvLoginPhoneGetCode.setTextColor(getResources().getColor(R.color.color999999));
                        }
                        time--;
                    }
                });
            }
        };
        // Reset before scheduling, because the first tick runs at once with delay 0.
        time = 120;
        timer.schedule(task, 0, 1000);//启动定时器
    }

    @Override
    protected int getSuccessView() {
        return R.layout.activity_login;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer ends its thread, so no tick can touch views after destruction.
        if (timer != null) {//退出定时器
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reports resume and pause to the Umeng analytics session tracking for this screen.
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);

    }

}
