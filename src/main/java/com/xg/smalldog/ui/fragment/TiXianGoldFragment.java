/*
 * Shows the user's gold-coin balance and payout account, converts a typed coin count into a money
 * amount as it is typed, and submits a cash-out request. Data moves through the presenter created
 * in initFragmentOnCreate. onLoading asks it for data, and the results come back through
 * getSucessfulData, getNetFaild or getErrorCode, which store info and switch the loading pager
 * state. onSuccessViewInflated then fills the views from info and attaches the amount watcher. A
 * valid submission shows a progress dialog and calls setDataToSerVer, and its outcome returns
 * through the set* methods, which hide that dialog.
 */
package com.xg.smalldog.ui.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.xg.smalldog.R;
import com.xg.smalldog.base.BaseFragment;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.bean.GoldInfo;
import com.xg.smalldog.presenter.TiXianGoldFragmentInterfaceimp;
import com.xg.smalldog.presenter.inter.TiXianGoldFragmentInterface;
import com.xg.smalldog.ui.activity.AlertActivity;
import com.xg.smalldog.ui.activity.TxRecordActivity;
import com.xg.smalldog.utils.MyLog;

import java.text.DecimalFormat;

public class TiXianGoldFragment extends BaseFragment {

    @BindView(R.id.mTv_fragment_yongjin_tixian_banknumber)
    TextView mTvFragmentYongjinTixianBanknumber;
    @BindView(R.id.mTv_fragment_yongjin_tixian_bankname)
    TextView mTvFragmentYongjinTixianBankname;
    @BindView(R.id.mTv_fragment_yongjin_tixian_name)
    TextView mTvFragmentYongjinTixianName;
    @BindView(R.id.mTv_tixian_gold_jb)
    TextView mTvTixianGoldJb;
    @BindView(R.id.mTv_fragment_yongjin_tixian_glod)
    TextView mTvFragmentYongjinTixianGlod;
    @BindView(R.id.mTv_tixian_gold_dj)
    TextView mTvTixianGoldDj;
    @BindView(R.id.mTv_fragment_yongjin_tixian_price)
    TextView mTvFragmentYongjinTixianPrice;
    @BindView(R.id.mTv_fragment_yongjin_tixian_getMoney)
    TextView mTvFragmentYongjinTixianGetMoney;
    @BindView(R.id.mTv_fragment_yongjin_tixian_pwd)
    EditText mTvFragmentYongjinTixianPwd;
    @BindView(R.id.mTv_tixian_gold_jb_set)
    EditText mTvTixianGoldJbSet;
    @BindView(R.id.mTv_fragment_yongjin_tixian_number)
    TextView mTvFragmentYongjinTixianNumber;
    @BindView(R.id.mTv_tixian_gold_jb_5)
    TextView mTvTixianGoldJb5;
    @BindView(R.id.mTv_fragment_yongjin_tixian_please)
    Button mTvFragmentYongjinTixianPlease;
    @BindView(R.id.tv_gold_1)
    TextView tvGold1;
    @BindView(R.id.tv_gold_2)
    TextView tvGold2;
    @BindView(R.id.tv_grade)
    TextView grade;

    /**
     * Holds the last data passed to getSucessfulData and is null until then; each reader either
     * tests it for null or uses it inside the watcher's try block.
     */
    private GoldInfo info;

    private TiXianGoldFragmentInterface presenter;

    @Override
    protected int getSuccessView() {
        return R.layout.fragment_tixiangold;
    }

    @Override
    protected void initFragmentOnCreate() {
        presenter = new TiXianGoldFragmentInterfaceimp(this);
    }

    @Override
    protected void onLoading() {
        presenter.initData();
    }

    /**
     * Runs once the success layout exists. When info is null, for example after getErrorCode, the
     * views keep their layout text and only the watcher is attached.
     */
    @Override
    protected void onSuccessViewInflated() {
        if (info != null) {
            // Account fields are set only when non-empty, so a missing card number, branch or name
            // leaves the layout's own text in place.
            if (info.getAccount() != null) {
                if (!TextUtils.isEmpty(info.getAccount().getAccount_card())) {
                    mTvFragmentYongjinTixianBanknumber.setText(info.getAccount().getAccount_card());
                }
                if (!TextUtils.isEmpty(info.getAccount().getSub_branch())) {
                    mTvFragmentYongjinTixianBankname.setText(info.getAccount().getSub_branch());
                }
                if (!TextUtils.isEmpty(info.getAccount().getTrue_name())) {
                    mTvFragmentYongjinTixianName.setText(info.getAccount().getTrue_name());
                }
            }
            mTvFragmentYongjinTixianGlod.setText(String.valueOf(info.getPoints().getUser_points()));
            mTvFragmentYongjinTixianPrice.setText(String.valueOf(info.getPoints().getPercent()));

            // the rate tells the membership level
            if (String.valueOf(info.getPoints().getPercent()).equals("0.9")) {
                grade.setText("年费会员");
            } else {
                grade.setText("VIP会员");
            }
            tvGold1.setText(String.valueOf(info.getPoints().getPercent()));
            tvGold2.setText(String.valueOf(info.getPoints().getLimit_lower()));

            mTvFragmentYongjinTixianGetMoney.setText(String.valueOf(info.getPoints().getUser_amount()));
            mTvFragmentYongjinTixianNumber.setText(String.valueOf(info.getPoints().getTimes()));

            // Clears the amount written above when the coin field is empty, so the money view
            // stays blank until the watcher computes a value.
            if (mTvTixianGoldJbSet.getText().toString().length() < 1 || mTvTixianGoldJbSet.getText() == null) {
                mTvFragmentYongjinTixianGetMoney.setText("");
            }
        }

        if (mTvTixianGoldJbSet != null) {
            mTvTixianGoldJbSet.addTextChangedListener(mOnGoldCoinChangeListener);
        }
    }

    /**
     * Handles both clickable views wired in the view binding: one opens the cash-password screen,
     * and the other validates the form and submits it.
     */
    @OnClick({R.id.mTv_tixian_gold_jb_5, R.id.mTv_fragment_yongjin_tixian_please})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTv_tixian_gold_jb_5:
                AlertActivity.gotoChangeCashPassword(getContext());
                break;
            case R.id.mTv_fragment_yongjin_tixian_please:
                String gold = mTvTixianGoldJbSet.getText().toString().trim();
                if (TextUtils.isEmpty(gold)) {
                    Toast.makeText(getActivity(), "金币不能为空", Toast.LENGTH_LONG).show();
                    return;
                }

                // Without loaded points data there is nothing to validate against, so the click is
                // ignored without any message.
                if (info == null || info.getPoints() == null) {
                    return;
                }
                // Checks run in this order: empty coins, missing data, multiple of is_whole, empty
                // password, then the lower bound. With is_whole 100, an input of 250 fails the
                // multiple test (250 % 100 = 50). An input of 0 passes that test but is stopped by
                // the lower bound (0 < 100), while 300 passes both.
                double i = Long.parseLong(gold);
                if (i % info.getPoints().getIs_whole() != 0) {
                    Toast.makeText(getActivity(), "提现金币数需要为" + info.getPoints().getIs_whole() + "的整数倍哦", Toast.LENGTH_LONG).show();
                    return;
                }

                String pwd = mTvFragmentYongjinTixianPwd.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(getActivity(), "提现密码不能为空", Toast.LENGTH_LONG).show();
                    return;
                }

                if (i < info.getPoints().getIs_whole()) {
                    Toast.makeText(getActivity(), "提现金币不能低于" + info.getPoints().getIs_whole() + "币不", Toast.LENGTH_LONG).show();
                    return;
                }

                // The dialog stays up until setNetFaild, setErrorCode or setSucessfulData hides
                // it.
                showProgressDialog("提交中。。。");
                presenter.setDataToSerVer(gold, pwd);
                break;
        }
    }

    /**
     * Recomputes the money view on every edit as the typed coin count times the points percent.
     */
    private TextWatcher mOnGoldCoinChangeListener = new TextWatcher() {

        private DecimalFormat mTwoFractionDigitsFormat;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The formatter is built on the first edit and then reused. Its pattern groups
            // thousands and always shows two decimals, so 2000 coins at 0.9 gives 1800, displayed
            // as 1,800.00.
            if (mTwoFractionDigitsFormat == null) {
                mTwoFractionDigitsFormat = new DecimalFormat("###,###,###,###.00");
            }

            if (mTvFragmentYongjinTixianGetMoney != null) {
                // Non-integer text, an empty field or missing info throws here. The exception is
                // logged, the money view keeps its previous text, and the check below blanks it
                // when the field is empty.
                try {
                    Integer integer = Integer.valueOf(editable.toString());
                    double v = info.getPoints().getPercent();
                    Double d = integer * v;
                    mTvFragmentYongjinTixianGetMoney.setText(mTwoFractionDigitsFormat.format(d));
                } catch (Exception e) {
                    MyLog.e("TAG", e.getMessage());
                }
            }

            if (mTvTixianGoldJbSet.getText().toString().length() < 1 || mTvTixianGoldJbSet.getText() == null) {
                mTvFragmentYongjinTixianGetMoney.setText("");
            }
        }
    };

    /**
     * On a load failure, switches the pager to its error state and shows the network error text.
     */
    public void getNetFaild() {

        setState(LoadingPager.LoadResult.error);
        Toast.makeText(getActivity(), getString(R.string.Error_net), Toast.LENGTH_LONG).show();
    }

    /**
     * On a server-side load error, still shows the success state so the form appears, leaves info
     * unchanged and toasts the message.
     */
    public void getErrorCode(String msg) {

        setState(LoadingPager.LoadResult.success);
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Stores info before switching to success, because onSuccessViewInflated fills the views only
     * when info is non-null.
     */
    public void getSucessfulData(GoldInfo data) {

        info = data;
        setState(LoadingPager.LoadResult.success);
    }

    /**
     * Submit failures only hide the dialog and show a toast, so the entered coins and password
     * stay in place for another try.
     */
    public void setNetFaild() {

        hideProgressDialog();
        Toast.makeText(getActivity(), getString(R.string.Error_net), Toast.LENGTH_LONG).show();
    }

    public void setErrorCode(String msg) {

        hideProgressDialog();
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * On a successful submit, opens the withdrawal record screen and finishes the host activity,
     * which closes this form.
     */
    public void setSucessfulData(String msg) {

        hideProgressDialog();

        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
        startActivity(new Intent(mActivity, TxRecordActivity.class));
        getActivity().finish();
    }

    /**
     * Reports page start and session time to Umeng analytics under the page name given here;
     * onPause ends the same page name, so the two calls stay paired.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SplashScreen"); //统计页面
        MobclickAgent.onResume(getContext());          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SplashScreen");
        MobclickAgent.onPause(getContext());
    }
}
