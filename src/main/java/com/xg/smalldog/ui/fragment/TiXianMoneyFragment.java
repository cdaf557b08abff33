/*
 * Loads a withdrawal summary through the presenter, fills the labels with amounts, counts and
 * account details, and submits a set of order ids with a password. initFragmentOnCreate creates
 * the presenter and onLoading asks it for data. The presenter answers through getSucessfulData,
 * getNetFaild, getErrorCode or setSucessfulData. onSuccessViewInflated then renders the stored
 * info. The index field chooses which id list is submitted: the default list built from the loaded
 * info (1), or the list returned by the picker screen through onActivityResult (2).
 */
package com.xg.smalldog.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.xg.smalldog.R;
import com.xg.smalldog.base.BaseFragment;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.bean.OrderIdInfo;
import com.xg.smalldog.bean.TixianInfo;
import com.xg.smalldog.presenter.TiXianMoneyFragmentInterfaceimp;
import com.xg.smalldog.presenter.inter.TiXianMoneyFragmentInterface;
import com.xg.smalldog.ui.activity.AlertActivity;
import com.xg.smalldog.ui.activity.TixianDesCriptionActivity;
import com.xg.smalldog.ui.activity.TxRecordActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

public class TiXianMoneyFragment extends BaseFragment {
    @BindView(R.id.mTv_fragment_benjing_tixian_money)
    TextView mTvFragmentBenjingTixianMoney;
    @BindView(R.id.mTv_fragment_benjing_tixian_number)
    TextView mTvFragmentBenjingTixianNumber;
    @BindView(R.id.mTv_fragment_benjing_tixian_money_dai)
    TextView mTvFragmentBenjingTixianMoneyDai;
    @BindView(R.id.mTv_fragment_benjing_tixian_number_dai)
    TextView mTvFragmentBenjingTixianNumberDai;
    @BindView(R.id.mTv_fragment_benjing_tixian_banknumber)
    TextView mTvFragmentBenjingTixianBanknumber;
    @BindView(R.id.mTv_fragment_benjing_tixian_name)
    TextView mTvFragmentBenjingTixianName;
    @BindView(R.id.mTv_fragment_benjing_tixian_bankname)
    TextView mTvFragmentBenjingTixianBankname;
    @BindView(R.id.mTv_fragment_benjing_tixian_danshu)
    TextView mTvFragmentBenjingTixianDanshu;
    @BindView(R.id.mRl_fragment_tixian_alldanshu)
    RelativeLayout mRlFragmentTixianAlldanshu;
    @BindView(R.id.mTv_fragment_benjing_tixian_allmoney)
    TextView mTvFragmentBenjingTixianAllmoney;
    @BindView(R.id.mTv_fragment_benjing_tixian_1)
    TextView mTvFragmentBenjingTixian1;
    @BindView(R.id.mTv_fragment_benjing_tixian_2)
    TextView mTvFragmentBenjingTixian2;
    @BindView(R.id.mTv_fragment_benjing_tixian_3)
    TextView mTvFragmentBenjingTixian3;
    @BindView(R.id.mTv_fragment_benjing_tixian_4)
    TextView mTvFragmentBenjingTixian4;
    @BindView(R.id.mTv_fragment_benjing_tixian_ok)
    Button mTvFragmentBenjingTixianOk;
    @BindView(R.id.mTv_fragment_benjing_tixian_forgetpwd)
    TextView mTvFragmentBenjingTixianForgetpwd;
    @BindView(R.id.mTv_fragment_benjing_tixian_pwd)
    EditText mTvFragmentBenjingTixianPwd;
    /**
     * Created once in initFragmentOnCreate; it must exist before onLoading calls getTixianInfo.
     */
    private TiXianMoneyFragmentInterface presenter;
    /**
     * Last summary delivered by the presenter; null until the first successful load.
     */
    private TixianInfo info;
    /**
     * Order ids returned by the picker screen; it is set only when the result code is 3, and it is
     * submitted while index is 2.
     */
    private ArrayList<OrderIdInfo> selecterList;
    /**
     * Default id list built from info's order list while index is 1; it is appended to and never
     * cleared.
     */
    private ArrayList<OrderIdInfo> selecterListed=new ArrayList<>();
    /**
     * 1 until the picker returns a selection, then 2 for the rest of the fragment's life.
     */
    private int index=1;
    /**
     * Waiting-order count from the last inflation; the picker opens only when it is above zero.
     */
    private int num=0;

    @Override
    protected void initFragmentOnCreate() {
        presenter=new TiXianMoneyFragmentInterfaceimp(TiXianMoneyFragment.this);
    }

    @Override
    protected void onLoading() {
         presenter.getTixianInfo();
    }

    @Override
    protected void onSuccessViewInflated() {
        // Nothing is rendered while info is missing or its wait amount is empty; parseDouble and
        // parseInt below throw NumberFormatException on text that is not numeric.
        if (info!=null&& !TextUtils.isEmpty(info.getOrder_money_wait())) {
            mTvFragmentBenjingTixianMoney.setText(info.getOrder_money_wait());
            Double dai=0.00;
            // The other amount is total minus wait, e.g. all "120.50" and wait "100.00" gives
            // 20.5.
            Double d = Double.parseDouble(info.getOrder_money_all()) - Double.parseDouble(info.getOrder_money_wait());
            if(d!=null)
            {
                // new BigDecimal(double) keeps the exact binary value, so rounding to two places
                // HALF_UP removes float noise: 0.3 - 0.1 = 0.19999999999999998 becomes 0.20, and
                // the label shows "0.2".
                BigDecimal b=new BigDecimal(d);
                double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                mTvFragmentBenjingTixianMoneyDai.setText(String.valueOf(f1));
            }else {
                mTvFragmentBenjingTixianMoneyDai.setText(String.valueOf(Double.parseDouble(info.getOrder_money_all()) - Double.parseDouble(info.getOrder_money_wait())));
            }
            mTvFragmentBenjingTixianNumber.setText("/" + info.getOrder_nums_wait() + "笔");
            // Same subtraction for order counts, e.g. all "5" and wait "3" shows "/2".
            mTvFragmentBenjingTixianNumberDai.setText("/" + String.valueOf(Integer.parseInt(info.getOrder_nums_all())-Integer.parseInt(info.getOrder_nums_wait())) + "笔");
            if (info.getAccount()!=null) {
                mTvFragmentBenjingTixianBanknumber.setText(info.getAccount().getAccount_card());
                mTvFragmentBenjingTixianName.setText(info.getAccount().getTrue_name());
                mTvFragmentBenjingTixianBankname.setText(info.getAccount().getSub_branch());
            }
            // Stored for the click handler, which refuses to open the picker when the count is 0.
            num = Integer.parseInt(info.getOrder_nums_wait());
            mTvFragmentBenjingTixianDanshu.setText(info.getOrder_nums_wait() + "单");
            // Runs only before any picker selection, wrapping each raw id in an OrderIdInfo so
            // submission has a list without opening the picker.
            if(info.getOrder_list()!=null&&info.getOrder_list().size()>0&&index==1) {
                for (int i = 0; i <info.getOrder_list().size() ; i++) {
                    OrderIdInfo idInfo=new OrderIdInfo();
                    idInfo.setOrderid(info.getOrder_list().get(i));
                    selecterListed.add(idInfo);
                }
            }
            // The default summary assumes every waiting order is withdrawn, so the whole wait
            // amount is shown as the total.
            if(info.getOrder_list()!=null&&info.getOrder_list().size()>0&&index==1) {
                mTvFragmentBenjingTixianAllmoney.setText(info.getOrder_money_wait() +"元");
                mTvFragmentBenjingTixian2.setText("提现本金:" + info.getOrder_money_wait() + "元");
                mTvFragmentBenjingTixian1.setText("已选择任务:" + info.getOrder_list().size() + "笔");
                // Fee rule: 500 or more has no fee; below 500 one unit is subtracted. For example,
                // wait "200" shows an arrival amount of "199.0", because the double is
                // concatenated.
                if (Double.parseDouble(info.getOrder_money_wait())>=500) {
                    mTvFragmentBenjingTixian3.setText("手续费：0元");
                    mTvFragmentBenjingTixian4.setText("实际到账：" +info.getOrder_money_wait()+ "元");
                }else {
                    mTvFragmentBenjingTixian3.setText("手续费：1元");
                    mTvFragmentBenjingTixian4.setText("实际到账："+(Double.parseDouble(info.getOrder_money_wait())-1)+"元");
                }
            }

        }
    }

    @Override
    protected int getSuccessView() {
        return R.layout.fragment_tixianmonry;
    }

    @OnClick({R.id.mRl_fragment_tixian_alldanshu, R.id.mTv_fragment_benjing_tixian_ok, R.id.mTv_fragment_benjing_tixian_forgetpwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mRl_fragment_tixian_alldanshu:
                // Request code 7 starts the picker, but onActivityResult only checks the result
                // code.
                if(num>0) {
                    startActivityForResult(new Intent(mActivity, TixianDesCriptionActivity.class), 7);
                }else {
                    Toast.makeText(getActivity(),"当前没有能提现的订单",Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.mTv_fragment_benjing_tixian_ok:
                // A non-empty total label is taken as proof that a selection exists; only the
                // default fill and the picker result set it.
                if(TextUtils.isEmpty(mTvFragmentBenjingTixianAllmoney.getText().toString().trim())) {
                    Toast.makeText(getActivity(),"请先选择提现单数",Toast.LENGTH_LONG).show();
                    return;
                }
                String pwd = mTvFragmentBenjingTixianPwd.getText().toString().trim();
                if(TextUtils.isEmpty(pwd)) {
                    Toast.makeText(getActivity(),"请输入提现密码",Toast.LENGTH_LONG).show();
                    return;
                }
                // The dialog is hidden by setSucessfulData, getErrorCode or getNetFaild, whichever
                // the presenter calls.
                showProgressDialog("提交中。。。");
                // index picks the list: the default list before any picker result, the picker's
                // list after.
                if (index==1)
                presenter.setDataToSerVer(selecterListed,pwd);
                else
                    presenter.setDataToSerVer(selecterList,pwd);
                break;
            case R.id.mTv_fragment_benjing_tixian_forgetpwd:
                AlertActivity.gotoChangeCashPassword(getContext());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 3 carries the extras "allMoney" (amount text) and "orderid" (a serializable
        // list of OrderIdInfo).
        switch (resultCode) {
            case 3:
                // Switching to 2 stops later inflations from appending the default ids and makes
                // submission send selecterList.
                index=2;
                String allMoney = data.getStringExtra("allMoney");
                selecterList = (ArrayList<OrderIdInfo>) data.getSerializableExtra("orderid");
                mTvFragmentBenjingTixianAllmoney.setText(allMoney+"元");
                mTvFragmentBenjingTixian2.setText("提现本金:" + allMoney + "元");
                mTvFragmentBenjingTixian1.setText("已选择任务:" + selecterList.size() + "笔");
                // The order-count label is overwritten with the picked count, while num keeps the
                // waiting count.
                mTvFragmentBenjingTixianDanshu.setText(selecterList.size() + "单");
                // Same fee rule as the default summary, e.g. "800" gives a fee of 0 and an arrival
                // of "800".
                if (Double.parseDouble(allMoney)>=500) {
                    mTvFragmentBenjingTixian3.setText("手续费：0元");
                    mTvFragmentBenjingTixian4.setText("实际到账：" + allMoney + "元");
                }else {
                    mTvFragmentBenjingTixian3.setText("手续费：1元");
                    mTvFragmentBenjingTixian4.setText("实际到账：" + (Double.parseDouble(allMoney)-1) + "元");
                }
                break;
        }
    }

    /**
     * Network failure moves the page to its error state and also closes any submit dialog.
     */
    public void getNetFaild() {
        hideProgressDialog();
        setState(LoadingPager.LoadResult.error);
        Toast.makeText(getActivity(), getString(R.string.Error_net), Toast.LENGTH_LONG).show();

    }

    /**
     * A server-side error keeps the success page so the form stays usable, and shows the server's
     * message.
     */
    public void getErrorCode(String result) {
        hideProgressDialog();
        setState(LoadingPager.LoadResult.success);
        Toast.makeText(getActivity(),result,Toast.LENGTH_LONG).show();
    }

    /**
     * Stores the info that onSuccessViewInflated reads, then switches the page to its success
     * state.
     */
    public void getSucessfulData(TixianInfo result) {
        info=result;
       setState(LoadingPager.LoadResult.success);
    }

    /**
     * After a successful submission, shows the server message, opens the record screen and
     * finishes the host activity, so the user cannot return here with stale data.
     */
    public void setSucessfulData(String result) {
        hideProgressDialog();
        Toast.makeText(getActivity(),result,Toast.LENGTH_LONG).show();
        startActivity(new Intent(mActivity, TxRecordActivity.class));
        getActivity().finish();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking; the page start here is paired with the page end in onPause under
        // the same name.
        MobclickAgent.onPageStart("SplashScreen"); //统计页面
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent. onPageEnd ("SplashScreen");
        MobclickAgent. onPause (getContext());
    }
}
