/*
 * Lets the user reset a login or trade password with an SMS verification code. A static launcher
 * puts a "type" and a "typeSms" extra in the intent, and initActivity reads both and creates the
 * presenter. initLisener then fills in the phone number. Clicks on the code and OK buttons check
 * the input and pass it to the presenter's sendSms or findPwd, and the public result methods
 * update the screen. getsendMsmData starts a countdown that ticks once per second on a Timer, and
 * onDestroy cancels that Timer.
 */
package com.xg.smalldog.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.xg.smalldog.App.UserManager;
import com.xg.smalldog.R;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.presenter.AlertActivityInterfaceimp;
import com.xg.smalldog.presenter.inter.AlertActivityInterface;
import com.xg.smalldog.utils.AppUtils;
import com.xg.smalldog.utils.Regexp;
import com.xg.smalldog.utils.UIUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 电话号码找回密码
 */
public class AlertActivity extends BaseActivity {
    @BindView(R.id.mImageView_title)
    ImageView mImageViewTitle;
    @BindView(R.id.mTextView_title)
    TextView mTextViewTitle;
    @BindView(R.id.mTv_alert_phone)
    TextView mTvAlertPhone;
    @BindView(R.id.mEv_alert_phone)
    TextView mEtAlertPhone;
    @BindView(R.id.mTv_alert_getCode)
    TextView mTvAlertGetCode;
    @BindView(R.id.mEt_alert_code)
    EditText mEtAlertCode;
    @BindView(R.id.mTv_alert_newPwd)
    EditText mTvAlertNewPwd;
    @BindView(R.id.mEt_alert_newPwdAgin)
    EditText mEtAlertNewPwdAgin;
    @BindView(R.id.mTv_alert_ok)
    TextView mTvAlertOk;
    @BindView(R.id.mRelativeLayout_title)
    RelativeLayout mRelativeLayoutTitle;
    /**
     * Created in initActivity with this activity, and used for every request made from the click
     * handler.
     */
    private AlertActivityInterface presenter;
    /**
     * Shared by every countdown; onDestroy cancels it and sets it to null.
     */
    private Timer timer = new Timer();
    /**
     * Seconds left in the countdown. Sendverification resets it to 120 and each tick lowers it by
     * one.
     */
    private int time = 120;
    /**
     * The running countdown task, kept so the tick itself and onDestroy can cancel it.
     */
    private TimerTask task;
    /**
     * Either "login" or "trade" when opened through the static launchers; passed unchanged to
     * findPwd.
     */
    private String type;
    /**
     * SendMessage 验证码的类型
     */
    private String typeSms;

    @Override
    protected void onPageLoading() {
        // Nothing is loaded before the form appears, so the load result is set to success at once.
        setState(LoadingPager.LoadResult.success);
    }

    @Override
    protected void initActivity() {
        // Keys must match the launchers: "type" is written as a literal and "typeSms" through
        // KEY_SEND_MESSAGE_TYPE. Either extra is null if the activity is started some other way.
        type = getIntent().getStringExtra("type");
        typeSms = getIntent().getStringExtra("typeSms");
        presenter = new AlertActivityInterfaceimp(AlertActivity.this);
        // 设置页面初始状态
        show();
    }

    /**
     * Same text as the key read in initActivity; changing one without the other leaves typeSms
     * null.
     */
    private static final String KEY_SEND_MESSAGE_TYPE = "typeSms";

    /**
     * Opens the screen with type "login" and SMS type "5". The two launchers below differ only in
     * these values: "login" with "4", and "trade" with "3".
     */
    public static void gotoChangePasswordWhenForgetPassword(Context context) {
        Intent intent = new Intent(context, AlertActivity.class);
        intent.putExtra("type", "login");
        intent.putExtra(KEY_SEND_MESSAGE_TYPE, "5");
        context.startActivity(intent);
    }

    public static void gotoChangeLoginPassword(Context context) {
        Intent intent = new Intent(context, AlertActivity.class);
        intent.putExtra("type", "login");
        intent.putExtra(KEY_SEND_MESSAGE_TYPE, "4");
        context.startActivity(intent);
    }

    public static void gotoChangeCashPassword(Context context) {
        Intent intent = new Intent(context, AlertActivity.class);
        intent.putExtra("type", "trade");
        intent.putExtra(KEY_SEND_MESSAGE_TYPE, "3");
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void initLisener() {
        initView();
    }

    private void initView() {
        resetPhoneNumberView();
        // Pushes the title bar content down by the status bar height.
        mRelativeLayoutTitle.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
        mTextViewTitle.setText("修改密码");
        // With a logged-in user the number comes from the profile and stays read-only; otherwise
        // the editable field replaces it.
        if (UserManager.getInstance().getUserInfo() != null) {
            String mobile = UserManager.getInstance().getUserInfo().getMobile();
            mTvAlertPhone.setText(mobile);
        } else {
            showPhoneNumberEditText();
        }
    }

    private void resetPhoneNumberView() {
        mTvAlertPhone.setVisibility(View.VISIBLE);
        mEtAlertPhone.setVisibility(View.GONE);
    }

    private void showPhoneNumberEditText() {
        mTvAlertPhone.setVisibility(View.GONE);
        mEtAlertPhone.setVisibility(View.VISIBLE);
    }

    private String getPhoneNumber() {
        // Visibility is the switch: resetPhoneNumberView makes the read-only view visible first,
        // and only showPhoneNumberEditText hides it.
        if (mTvAlertPhone.getVisibility() == View.VISIBLE) {
            return mTvAlertPhone.getText().toString().trim();
        } else {
            return mEtAlertPhone.getText().toString().trim();
        }
    }

    @OnClick({R.id.mImageView_title, R.id.mTv_alert_getCode, R.id.mTv_alert_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImageView_title:
                finish();
                break;
            case R.id.mTv_alert_getCode:
                String phoneNumber = getPhoneNumber();
                // Only a number matching Regexp.REGEX_PHONENUMBER reaches sendSms; on a mismatch
                // the editable field is marked and nothing is sent.
                if (!phoneNumber.matches(Regexp.REGEX_PHONENUMBER)) {
                    mEtAlertPhone.setError("账号输入错误");
                    return;
                }
                // The countdown does not start here; it starts in getsendMsmData.
                presenter.sendSms(phoneNumber, typeSms);
                break;
            case R.id.mTv_alert_ok:
                String Verificationcode = mEtAlertCode.getText().toString().trim();
                String AlertPwd = mTvAlertNewPwd.getText().toString().trim();
                String AlertPwdAgain = mEtAlertNewPwdAgin.getText().toString().trim();
                // Checks run in this order and the first failing one stops with its own toast.
                // trim() makes input of only spaces count as empty, and the passwords are compared
                // after trimming, so "abc " and "abc" match.
                if (TextUtils.isEmpty(Verificationcode)) {
                    Toast.makeText(AlertActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(AlertPwd)) {
                    Toast.makeText(AlertActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(AlertPwdAgain)) {
                    Toast.makeText(AlertActivity.this, "再次输入密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!AlertPwd.equals(AlertPwdAgain)) {
                    Toast.makeText(AlertActivity.this, "两次密码不相同", Toast.LENGTH_SHORT).show();
                    return;
                }
                // onNetFaild, getErrorCode or findPwdSuccessful close this dialog.
                showProgressDialog("修改中...");
                presenter.findPwd(getPhoneNumber(), AlertPwd, Verificationcode, type);
                break;
        }
    }

    //发送验证码后的倒计时
    protected void Sendverification() {
        // Disabled so no new code can be requested until the countdown ends.
        mTvAlertGetCode.setEnabled(false);
        task = new TimerTask() {
            @Override
            public void run() {
                // Timer runs the task on its own thread, so the view updates are posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Trace: the ticks show 120s, 119s and so on down to 1s, one second apart.
                        // On the 121st tick time is 0, so the button is enabled again and the task
                        // cancels itself; time still drops to -1 after that.
                        if (time <= 0) {
                            mTvAlertGetCode.setEnabled(true);
                            mTvAlertGetCode.setText("重新发送");
                            mTvAlertGetCode.setTextColor(UIUtils.getColor(R.color.color00a1fe));
                            task.cancel();
                        } else {
                            mTvAlertGetCode.setText(time + "s后重新发送");
                            mTvAlertGetCode.setTextColor(getResources().getColor(R.color.color999999));
                        }
                        time--;
                    }
                });
            }
        };
        // Reset before scheduling so each new countdown starts from 120; a delay of 0 makes the
        // first tick immediate.
        time = 120;
        timer.schedule(task, 0, 1000);
    }

    /**
     * 网络错误
     */
    public void onNetFaild() {
        // Closes the dialog that the OK path shows; the code request path shows none.
        hideProgressDialog();
        Toast.makeText(AlertActivity.this, getString(R.string.Error_net), Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取验证码成功
     */
    public void getsendMsmData(String toast) {
        // Starts the countdown before the toast; unlike the other result methods it does not close
        // the progress dialog.
        Sendverification();
        Toast.makeText(AlertActivity.this, toast, Toast.LENGTH_SHORT).show();
    }

    public void getErrorCode(String toast) {
        hideProgressDialog();
        Toast.makeText(AlertActivity.this, toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * 找回密码成功了
     */
    public void findPwdSuccessful(String toast) {
        hideProgressDialog();
        Toast.makeText(AlertActivity.this, toast, Toast.LENGTH_SHORT).show();
        // Closes the screen after a successful change.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick touches the views of a destroyed activity.
        if (timer != null) {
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
        // Umeng session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected int getSuccessView() {
        // Layout shown once the load state is success.
        return R.layout.activity_alert;
    }
}
