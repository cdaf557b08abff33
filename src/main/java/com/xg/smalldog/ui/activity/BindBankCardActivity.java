/*
 * Shows the user's bank card binding form with its review status, and lets them pick a bank, a
 * province and city, and a sub-branch from pop-up lists. onPageLoading asks the presenter for the
 * saved binding. getInitSueecssful stores the reply in info, and once the success view is
 * inflated, initView fills the fields and initIsD locks or relabels them by status. The bank
 * picker and getBankName set bankNum from the bundled mybank.json list. The sub-branch query sends
 * bankNum, province and city to the presenter, which answers through getSucessfulData,
 * getErrorCode or getFaildNet. Tapping the submit view opens BindBankNewActivity, and returning
 * from it reloads the binding.
 */
package com.xg.smalldog.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.xg.smalldog.R;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.bean.BankCardInfo;
import com.xg.smalldog.bean.BankInfo;
import com.xg.smalldog.bean.ZhangInfo;
import com.xg.smalldog.presenter.BindBankCardActivityinterfaceimp;
import com.xg.smalldog.presenter.inter.BindBankCardActivityinterface;
import com.xg.smalldog.ui.activity.info.BindBankNewActivity;
import com.xg.smalldog.ui.weigit.ChoicePopWindow;
import com.xg.smalldog.ui.weigit.CityPopWindow;
import com.xg.smalldog.utils.AppUtils;
import com.xg.smalldog.utils.Assetsutils;
import com.xg.smalldog.utils.JsonUtil;
import com.xg.smalldog.utils.UIUtils;

import java.util.List;

/**
 * 绑定银行卡
 */
public class BindBankCardActivity extends BaseActivity {


    @BindView(R.id.mImageViewTitle)
    ImageView mImageViewTitle;
    @BindView(R.id.mTextViewTitle)
    TextView mTextViewTitle;
    @BindView(R.id.mRelativeLayoutTitle)
    RelativeLayout mRelativeLayoutTitle;
    @BindView(R.id.mEt_bind_bankname)
    EditText mEtBindBankname;
    @BindView(R.id.mEt_bind_banknumber)
    EditText mEtBindBanknumber;
    @BindView(R.id.mTv_bind_bank)
    TextView mTvBindBank;
    @BindView(R.id.mRl_bind_bank)
    RelativeLayout mRlBindBank;
    @BindView(R.id.mTv_bind_city)
    TextView mTvBindCity;
    @BindView(R.id.mRl_bind_city)
    RelativeLayout mRlBindCity;
    @BindView(R.id.mEt_bind_tj)
    TextView mEtBindTj;
    @BindView(R.id.mTv_bind_reason)
    TextView mTvBindReason;
    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.mTv_bind_zh)
    TextView mTvBindZh;
    @BindView(R.id.mRl_bind_zh)
    RelativeLayout mRlBindZh;
    @BindView(R.id.activity_bind_bank_tv_wtg)
    TextView activity_bind_bank_tv_wtg;
    /**
     * Created in initActivity; every network request goes through it, and its replies come back
     * through the public get* and setDataToSerVerSuccessful methods.
     */
    private BindBankCardActivityinterface presenter;
    private String[] bankNames;
    private ChoicePopWindow popWindow;
    /**
     * Parsed bank list, in asset order; a picker position indexes into it, so it must be the same
     * list the pop-up names were built from.
     */
    private List<BankInfo> list;
    /**
     * Province and city sent with bankNum to getZhinfo; set from info in initView or from the city
     * pop-up.
     */
    private String CurrentProviceName;
    private String CurrentCityName;

    /**
     * Null until getInitSueecssful runs; initView and initIsD do nothing while it is null, as
     * after getInitErrorCode on a first load.
     */
    private BankCardInfo info;
    private String mTvBindZhName;
    /**
     * Bank code for the sub-branch query: bank_short_name from info, bank_num from the picker or
     * getBankName, or "" when getBankName gets an empty name.
     */
    private String bankNum;
    /**
     * Starts as "1" and changes only in the status "3" case of initIsD, where it takes the status
     * value.
     */
    private String type = "1";
    private String[] zHbankNames;

    /**
     * The reply arrives in getInitSueecssful, getInitErrorCode or getInitFaildNet.
     */
    @Override
    protected void onPageLoading() {
        presenter.getBindInfo();
    }

    @Override
    protected void initActivity() {
        // Assigned first, because onPageLoading dereferences presenter.
        presenter = new BindBankCardActivityinterfaceimp(this);
        show();
    }

    @Override
    protected int getSuccessView() {
        return R.layout.activity_bind_bank_card;
    }

    @Override
    protected void onSuccessViewInflated() {
        // initView writes the saved text first; initIsD then applies status-based locking and
        // labels on top of it.
        initView();
        initIsD();
    }

    /**
     * Statuses "1" and "2" lock the form in the same way and differ only in the button label. The
     * edit texts stop taking focus, the bank, city, sub-branch and submit views lose their click
     * listeners so onViewClicked no longer fires for them, and the reason line is hidden; the back
     * image keeps its listener. Any other or empty status leaves the form editable.
     */
    private void initIsD() {
        if (info != null) {
            if (!TextUtils.isEmpty(info.getBinding_status())) {
                switch (info.getBinding_status()) {
                    case "1":
                        //审核中
                        mEtBindTj.setText("待审核");
                        mEtBindTj.setEnabled(false);
                        mEtBindBankname.setFocusable(false);
                        mEtBindBankname.setFocusableInTouchMode(false);
                        mEtBindBanknumber.setFocusableInTouchMode(false);
                        mEtBindBanknumber.setFocusable(false);
                        mRlBindBank.setOnClickListener(null);
                        mRlBindCity.setOnClickListener(null);
                        mRlBindZh.setOnClickListener(null);
                        mEtBindTj.setOnClickListener(null);
                        mTvBindReason.setVisibility(View.GONE);
                        break;
                    case "2":
                        //审核成功
                        mEtBindTj.setText("通过");
                        mEtBindTj.setEnabled(false);
                        mEtBindBankname.setFocusable(false);
                        mEtBindBankname.setFocusableInTouchMode(false);
                        mEtBindBanknumber.setFocusableInTouchMode(false);
                        mEtBindBanknumber.setFocusable(false);
                        mRlBindBank.setOnClickListener(null);
                        mRlBindCity.setOnClickListener(null);
                        mRlBindZh.setOnClickListener(null);
                        mEtBindTj.setOnClickListener(null);
                        mTvBindReason.setVisibility(View.GONE);
                        break;
                    case "3":
                        //审核失败
                        activity_bind_bank_tv_wtg.setVisibility(View.VISIBLE);
                        // The banner shows the check reason as given, while mTvBindReason falls
                        // back to a generic prompt when the reason is empty.
                        activity_bind_bank_tv_wtg.setText("审核不通过:" + info.getCheck_reason());
                        type = info.getBinding_status();
                        mEtBindTj.setText("重新提交");
                        if (TextUtils.isEmpty(info.getCheck_reason())) {
                            mTvBindReason.setText("请重新提交信息");
                        } else {
                            mTvBindReason.setText(info.getCheck_reason());
                        }
                        break;
                }

            }

        }
    }

    private void initView() {

        // Top padding equal to the status bar height moves the title bar content below the status
        // bar.
        mRelativeLayoutTitle.setPadding(0, AppUtils.getStatusBarHeight(BindBankCardActivity.this), 0, 0);
        mTextViewTitle.setText("银行卡信息");
        if (info != null) {
            // Fields are filled only when a card number is present; initIsD still applies the
            // status afterwards.
            if (!TextUtils.isEmpty(info.getAccount_card())) {

                mEtBindBankname.setText(info.getAccount_name());
                mEtBindBanknumber.setText(info.getAccount_card());
                mTvBindBank.setText(info.getBank_name());
                // Province and city are joined with no separator, e.g. "A" + "B" shows "AB".
                mTvBindCity.setText(info.getProvince() + info.getCity());
                mTvBindZh.setText(info.getSub_branch());


                CurrentProviceName = info.getProvince();
                CurrentCityName = info.getCity();


                // Each branch leaves the same values that were just assigned. When city equals
                // province, CurrentProviceName gets an equal string, and when province is null,
                // CurrentCityName is set to the city again.
                if (info.getProvince() != null) {
                    if (info.getCity().equals(info.getProvince())) {
                        CurrentProviceName = info.getCity();

                    } else {
                        CurrentProviceName = info.getProvince();
                    }
                } else {
                    CurrentCityName = info.getCity();
                }
                mTvBindZhName = info.getSub_branch();
                // bankNum takes bank_short_name here, whereas the picker and getBankName store
                // bank_num.
                bankNum = info.getBank_short_name();
            }
        }
    }


    @OnClick({R.id.mImageViewTitle, R.id.mRl_bind_bank, R.id.mRl_bind_city, R.id.mEt_bind_tj, R.id.mRl_bind_zh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mRl_bind_bank:
                initBankName();// 加载银行卡
                break;
            case R.id.mRl_bind_city:
                initCity();//加载城市
                break;
            case R.id.mRl_bind_zh:
                // bankNum and the location names are whatever was last loaded or picked, and may
                // be null if neither happened.
                presenter.getZhinfo(bankNum, CurrentProviceName, CurrentCityName);
                break;
            case R.id.mEt_bind_tj:
                Intent intent = new Intent(BindBankCardActivity.this, BindBankNewActivity.class);
                // Request code 0 is what onActivityResult checks for before reloading.
                startActivityForResult(intent, 0);
                break;
            case R.id.mImageViewTitle:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload happens for any resultCode, so returning without submitting also refetches
        // the binding.
        if (requestCode == 0) {
            presenter.getBindInfo();
        }
    }

    private void initCity() {
        // A new pop-up is created on every tap.
        CityPopWindow mCityPopWindow = new CityPopWindow(this);
        mCityPopWindow.showAtLocation(mLinearLayout, Gravity.BOTTOM, 0, 0);
        mCityPopWindow.setmMyCityPopWindowInterface(new CityPopWindow.MyCityPopWindowInterface() {
            @Override
            public void onpopChoiceClickListener(String CurrentProviceName, String CurrentCityName) {
                // Stores the choice for the next sub-branch query. Both branches set the same
                // text, so a city equal to its province shows twice, e.g. "X" + "X" gives "XX".
                BindBankCardActivity.this.CurrentProviceName = CurrentProviceName;
                BindBankCardActivity.this.CurrentCityName = CurrentCityName;
                if (CurrentProviceName.equals(CurrentCityName)) {
                    mTvBindCity.setText(CurrentProviceName + CurrentCityName);

                } else {
                    mTvBindCity.setText(CurrentProviceName + CurrentCityName);

                }
            }
        });
    }

    //加载银行名字
    private void initBankName() {
        // The asset is read and parsed again on every tap. bankNames is filled in list order, so
        // pop-up position i maps to list.get(i).
        String jsonSting = Assetsutils.getJson("mybank.json");
        list = (List<BankInfo>) JsonUtil.parseJsonToList(jsonSting, new TypeToken<List<BankInfo>>() {
        }.getType());
        bankNames = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            bankNames[i] = list.get(i).getBank_name();
        }

        popWindow = new ChoicePopWindow(BindBankCardActivity.this, bankNames);
        popWindow.showAtLocation(mLinearLayout, Gravity.BOTTOM, 0, 0);
        popWindow.setmMyChoicePopWindowInterface(new ChoicePopWindow.MyChoicePopWindowInterface() {
            @Override
            public void onpopChoiceClickListener(String Name, int position) {
                mTvBindBank.setText(Name);
                // position indexes the list that was parsed just before the pop-up was shown.
                bankNum = list.get(position).getBank_num();

            }
        });
    }

    /**
     * Hides the progress dialog and shows the shared network-error string.
     */
    public void getFaildNet() {
        hideProgressDialog();
        Toast.makeText(this, UIUtils.getResources().getString(R.string.Error_net), Toast.LENGTH_SHORT).show();

    }

    public void getErrorCode(String errorMessage) {
        hideProgressDialog();
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the sub-branch names in reply order; for example, a reply of 3 items gives an array
     * of length 3. An empty reply shows a toast but still opens a pop-up with no entries.
     */
    public void getSucessfulData(List<ZhangInfo> zListInfo) {
        hideProgressDialog();
        zHbankNames = new String[zListInfo.size()];
        if (zListInfo != null && zListInfo.size() > 0) {
            for (int i = 0; i < zListInfo.size(); i++) {
                zHbankNames[i] = zListInfo.get(i).getSub_branch();
            }

        } else {
            Toast.makeText(BindBankCardActivity.this, "没有相关的支行", Toast.LENGTH_SHORT).show();
        }
        popWindow = new ChoicePopWindow(BindBankCardActivity.this, zHbankNames);
        popWindow.showAtLocation(mLinearLayout, Gravity.BOTTOM, 0, 0);
        popWindow.setmMyChoicePopWindowInterface(new ChoicePopWindow.MyChoicePopWindowInterface() {
            @Override
            public void onpopChoiceClickListener(String Name, int position) {
                // Keeps the chosen name alongside the label text.
                mTvBindZhName = Name;
                mTvBindZh.setText(Name);

            }
        });


    }

    /**
     * Shows the server message, returns RESULT_OK with an empty Intent to the caller, and closes.
     */
    public void setDataToSerVerSuccessful(String data) {
        Toast.makeText(this, data, Toast.LENGTH_SHORT).show();
        hideProgressDialog();
        setResult(RESULT_OK, new Intent());
        finish();
    }


    /**
     * A network failure during loading puts the page in the error state.
     */
    public void getInitFaildNet() {
        Toast.makeText(this, UIUtils.getResources().getString(R.string.Error_net), Toast.LENGTH_SHORT).show();
        setState(LoadingPager.LoadResult.error);
    }

    /**
     * Unlike a network failure, a server error still shows the form, left empty when info is null.
     */
    public void getInitErrorCode(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
        setState(LoadingPager.LoadResult.success);
    }

    public void getInitSueecssful(BankCardInfo bankCardInfo) {
        // info is set before the state change so that the view setup reads the new data.
        info = bankCardInfo;
        setState(LoadingPager.LoadResult.success);
    }

    //按银行名字查找匹配的银行
    public void getBankName(String bankName) {
        // Exact name match against the asset list; a match sets the label and bankNum, and with
        // duplicate names the last match wins. If nothing matches, the previous values stay. An
        // empty name shows a toast and clears both.
        if (!(TextUtils.isEmpty(bankName))) {
            String jsonSting = Assetsutils.getJson("mybank.json");
            list = (List<BankInfo>) JsonUtil.parseJsonToList(jsonSting, new TypeToken<List<BankInfo>>() {
            }.getType());
            for (int i = 0; i < list.size(); i++) {
                if (bankName.equals(list.get(i).getBank_name())) {
                    mTvBindBank.setText(list.get(i).getBank_name());
                    bankNum=list.get(i).getBank_num();

                }
            }

        } else {
            Toast.makeText(this, "卡号输入有误", Toast.LENGTH_SHORT).show();
            mTvBindBank.setText("");
            bankNum="";
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call so the analytics library can track this page's visible
        // time.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
