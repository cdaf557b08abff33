/*
 * Lets the user replace the shipping address tied to an order, with the phone number checked by an
 * SMS code. The extras read in initActivity (address, order id, platform id) drive the hint texts
 * set in onSuccessViewInflated. Clicks go through onViewClicked, which validates the input and
 * calls the presenter. The presenter reports back through getMsmSuccessful, setMsmSuccessful,
 * getErrorCode and getNetFaild, which start the resend countdown, return the new address to the
 * caller, or show an error. The countdown shares the timer, task and time fields with onDestroy,
 * which cancels them.
 */
package com.xg.smalldog.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.xg.smalldog.R;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.bean.TaskNewAddress;
import com.xg.smalldog.presenter.AlertAddressActivityInterfaceimp;
import com.xg.smalldog.presenter.inter.AlertAddressActivityInterface;
import com.xg.smalldog.ui.weigit.CityThreePopWindow;
import com.xg.smalldog.utils.AppUtils;
import com.xg.smalldog.utils.ToastUtil;
import com.xg.smalldog.utils.UIUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 修改地址页面
 */

public class AlertAddressActivity extends BaseActivity {

    @BindView(R.id.mImageView_title)
    ImageView mImageViewTitle;
    @BindView(R.id.mTextView_title)
    TextView mTextViewTitle;
    @BindView(R.id.mTextView_title_right)
    TextView mTextViewTitleRight;
    @BindView(R.id.mEt_address_name)
    EditText mEtAddressName;
    @BindView(R.id.mEt_address_phone)
    EditText mEtAddressPhone;
    @BindView(R.id.mTv_address_getCode)
    TextView mTvAddressGetCode;
    @BindView(R.id.mEt_address_getCity)
    TextView mEtAddressGetCity;
    @BindView(R.id.mRl_address_city)
    RelativeLayout mRlAddressCity;
    @BindView(R.id.mEt_address_address_des)
    EditText mEtAddressAddressDes;
    @BindView(R.id.mTv_address_ok)
    TextView mTvAddressOk;
    @BindView(R.id.mEt_address_code)
    EditText mEtAddressCode;
    @BindView(R.id.mRelativeLayout_title)
    RelativeLayout mRelativeLayoutTitle;
    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.mTv_Tishi)
    TextView mTvTishi;
    @BindView(R.id.tv_modaddress_tishi)
    TextView tv_modaddress_tishi;

    /**
     * Province, city and district chosen in the city popup; only the popup callback sets them, and
     * they are sent unchanged to the presenter on confirm.
     */
    private String CurrentProviceName;
    private String CurrentCityName;
    private String CurrentDistrictName;
    private String orderid;
    /**
     * Starts as "1" but initActivity overwrites it with the intent extra; "4" selects the JD
     * wording and any other value the Taobao wording.
     */
    private String plat_id="1";
    /**
     * Last phone number read from the input, refreshed on each code request and again on confirm.
     */
    private String phone;
    private String address;
    private AlertAddressActivityInterface presenter;
    /**
     * A single timer for the activity's lifetime; each code request schedules a new task on it,
     * and onDestroy cancels and clears it.
     */
    private Timer timer = new Timer();
    /**
     * Seconds left in the resend countdown; reset to 120 each time a countdown starts.
     */
    private int time = 120;
    private TimerTask task;

    @Override
    protected void onPageLoading() {
        setState(LoadingPager.LoadResult.success);
    }

    @Override
    protected void initActivity() {
        // address is placed into the hint text, and orderid is sent along with the new address.
        address = getIntent().getStringExtra("address");
        orderid = getIntent().getStringExtra("orderid");
        plat_id = getIntent().getStringExtra("plat_id");
        presenter = new AlertAddressActivityInterfaceimp(this);
        show();
    }

    @Override
    protected void onSuccessViewInflated() {
        System.out.println("====2222=11>>"+plat_id);
        if ((plat_id).equals("4")) {
            tv_modaddress_tishi.setText("请填写京东实际收货人信息,如不真实平台将扣除你10金币");

            StringBuilder builder = new StringBuilder();
            builder.append("强烈建议将x在京东设置为默认地址,每次任务时选择该地址下单即可，操作更加方便");
            // Every "x" in the template is replaced by the current address, which puts the address
            // into the sentence.
            mTvTishi.setText(builder.toString().replace("x",address));
        }else {
            tv_modaddress_tishi.setText("请填写淘宝/天猫实际收货人信息,如不真实平台将扣除你10金币");

            StringBuilder builder = new StringBuilder();
            builder.append("强烈建议将x在淘宝设置为默认地址,每次任务时选择该地址下单即可，操作更加方便");
            mTvTishi.setText(builder.toString().replace("x",address));
        }
        // Pads the top of the title bar by the status bar height so its contents sit below the
        // status bar.
        mRelativeLayoutTitle.setPadding(0,AppUtils.getStatusBarHeight(this),0,0);
        mTextViewTitle.setText("修改地址");
    }

    @OnClick({R.id.mImageView_title, R.id.mRl_address_city, R.id.mTv_address_getCode, R.id.mTv_address_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回上一个页面
            case R.id.mImageView_title:
                finish();
                break;
            //选择城市
            case R.id.mRl_address_city:
                CityThreePopWindow popWindow = new CityThreePopWindow(this);
                popWindow.showAtLocation(mLinearLayout, Gravity.BOTTOM, 0, 0);
                popWindow.setmMyCityPopWindowInterface(new CityThreePopWindow.MyCityPopWindowInterface() {
                    @Override
                    public void onpopChoiceClickListener(String provicename, String cityname, String districtname) {
                        CurrentProviceName = provicename;
                        CurrentCityName = cityname;
                        CurrentDistrictName = districtname;
                        // When the province and city match, the city is dropped so the name is not
                        // repeated; for example province "A", city "A", district "B" shows "AB",
                        // while "A", "C", "B" shows "ACB".
                        if (CurrentProviceName.equals(CurrentCityName)) {
                            mEtAddressGetCity.setText(CurrentProviceName + "" +
                                    "" + CurrentDistrictName);
                        } else {
                            mEtAddressGetCity.setText(CurrentProviceName + "" +
                                    "" + CurrentCityName + "" + CurrentDistrictName);

                        }
                    }
                });
                break;
            //获取验证码
            case R.id.mTv_address_getCode:
                // Kept in the field so it holds the number the code was requested for until
                // confirm reads it again.
                phone = mEtAddressPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请输入电话号码");
                    return;
                }
                // On success the presenter calls getMsmSuccessful, which starts the countdown.
                presenter.getCode(phone);
                break;
            //确认修改地址
            case R.id.mTv_address_ok:
                //获取姓名
                String nickName = mEtAddressName.getText().toString().trim();
                // Fields are checked in the order name, phone, code, city, detail; the first empty
                // one shows a toast and returns, so the presenter is never called with a blank
                // field.
                if (TextUtils.isEmpty(nickName)) {
                    ToastUtil.showToast("姓名不能为空");
                    return;
                }
                //获取电话
                phone = mEtAddressPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请输入电话号码");
                    return;
                }
                String code = mEtAddressCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast("请输入验证码");
                    return;
                }
                //获取地址
                String cityName = mEtAddressGetCity.getText().toString().trim();
                // This checks the displayed city text, which only the popup callback fills, so a
                // non-empty value means the Current* fields have been set.
                if (TextUtils.isEmpty(cityName)) {
                    ToastUtil.showToast("请选择城市");
                    return;
                }
                String detailAddress = mEtAddressAddressDes.getText().toString().trim();
                if (TextUtils.isEmpty(detailAddress)) {
                    ToastUtil.showToast("请输入详细地址");
                    return;
                }
                // The dialog stays up until one of the presenter callbacks hides it.
                showProgressDialog("修改中。。。");
                presenter.setCityToSerVer(orderid,CurrentProviceName, CurrentCityName, CurrentDistrictName, detailAddress, nickName,phone,code);
                break;
        }
    }

    @Override
    protected int getSuccessView() {
        return R.layout.activity_alert_address;
    }

    //发送验证码时间计数器
    protected void Sendverification() {
        // Disables the button so no second countdown can be started while one runs; it is enabled
        // again when time reaches zero.
        mTvAddressGetCode.setEnabled(false);
        // Each tick posts its work to the UI thread, because the TimerTask runs on the timer's own
        // background thread and views may only be changed on the UI thread.
        task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The first tick runs at once with time 120 and shows "120s…"; each tick
                        // then lowers time by one, so the 121st tick, about 120 seconds later,
                        // sees 0, enables the button again and cancels the task.
                        if (time <= 0) {
                            mTvAddressGetCode.setEnabled(true);
                            mTvAddressGetCode.setText("重新发送");
                            mTvAddressGetCode.setTextColor(UIUtils.getColor(R.color.color00a1fe));
                            task.cancel();
                        } else {
                            mTvAddressGetCode.setText(time + "s" + "后重新发送");
                            mTvAddressGetCode.setTextColor(getResources().getColor(R.color.color999999));
                        }
                        time--;
                    }
                });

            }
        };
        // Reset before scheduling so a repeated request counts down from 120 again rather than
        // from where the last countdown ended.
        time = 120;
        timer.schedule(task, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both are set to null after being cancelled, and the null checks let this block run
        // without error if they are already cleared.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * Called when either request fails on the network; hides the progress dialog shown on confirm
     * and shows a generic error.
     */
    public void getNetFaild() {
        hideProgressDialog();
        ToastUtil.showToast(R.string.Error_net);
    }

    public void getErrorCode(String msg) {
        hideProgressDialog();
        ToastUtil.showToast(msg);
    }

    /**
     * Called once the code has been sent; starts the countdown and then shows the server message.
     */
    public void getMsmSuccessful(String msg) {
        Sendverification();
        ToastUtil.showToast(msg);
    }

    /**
     * Called when the address change succeeds; copies the returned address into the result extras
     * under the keys province, city, region, address, phone and name, and closes with result code
     * 3 for the calling screen to read.
     */
    public void setMsmSuccessful(String msg,TaskNewAddress address) {
        hideProgressDialog();
        ToastUtil.showToast(msg);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("province",address.getProvince());
        bundle.putString("city",address.getCity());
        bundle.putString("region",address.getRegion());
        bundle.putString("address",address.getAddress());
        bundle.putString("phone",address.getReceive_mobile());
        bundle.putString("name",address.getReceive_name());
        intent.putExtras(bundle);
        setResult(3, intent);
        finish();
    }
    public void onResume(){
        super.onResume();
        // Forwards the lifecycle event to the Umeng analytics agent for session tracking.
        MobclickAgent.onResume(this);
    }
    public void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
