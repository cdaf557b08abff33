/*
 * Shows the WithdrawInfo items that the presenter fetches and lets the user select them, with a
 * running total shown below the list. initActivity creates the presenter and then calls show().
 * onPageLoading asks the presenter for the list, and the presenter answers through
 * getSuccessfulData, getErrorCode or getNetFaild. Selection is kept in each item's captialstate
 * flag and changed by row taps and by the select-all box, both of which update allMoney. Leaving
 * by the title image or by back runs initCanshu, which returns the selected order ids and the
 * total to the caller.
 */
package com.xg.smalldog.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.xg.smalldog.R;
import com.xg.smalldog.adapter.TixianDesCriptionAdapter;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.bean.OrderIdInfo;
import com.xg.smalldog.bean.WithdrawInfo;
import com.xg.smalldog.presenter.TixianDesCriptionActivityInterfaceimp;
import com.xg.smalldog.presenter.inter.TixianDesCriptionActivityInterface;
import com.xg.smalldog.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TixianDesCriptionActivity extends BaseActivity {


    @BindView(R.id.mImageView_title)
    ImageView mImageViewTitle;
    @BindView(R.id.mTextView_title)
    TextView mTextViewTitle;
    @BindView(R.id.mRelativeLayout_title)
    RelativeLayout mRelativeLayoutTitle;
    @BindView(R.id.mListView_tianxidescription)
    ListView mListViewTianxidescription;
    @BindView(R.id.mCb_tianxian_all)
    CheckBox mCbTianxianAll;
    @BindView(R.id.mTv_tianxian_all_money)
    TextView mTvTianxianAllMoney;
    /**
     * The presenter is created in initActivity and then calls back into the public get* methods of
     * this class.
     */
    private TixianDesCriptionActivityInterface presenter;
    private TixianDesCriptionAdapter adapter;
    /**
     * list receives fetched items in getSuccessfulData and is handed to the adapter in
     * initAdapter; the selection flags live on its elements.
     */
    private List<WithdrawInfo> list = new ArrayList<>();
    /**
     * allMoney is the running total of selected order_money values, parsed from strings. It is set
     * by initView, by select-all and by row taps.
     */
    private double allMoney = 0;
    /**
     * selecterList is filled by initCanshu and sent back as a Serializable extra, which is why it
     * is declared as an ArrayList.
     */
    private ArrayList<OrderIdInfo> selecterList = new ArrayList<>();

    @Override
    protected int getSuccessView() {
        return R.layout.activity_tixiandescription;
    }

    @Override
    protected void onPageLoading() {
        // The presenter must already exist here; initActivity creates it before calling show().
        presenter.getListForTiXian();
    }

    @Override
    protected void initActivity() {
        presenter = new TixianDesCriptionActivityInterfaceimp(this);
        show();
    }

    @Override
    protected void onSuccessViewInflated() {
        initView();
        initAdapter();
        initChckBox();
    }

    private void initChckBox() {
        mCbTianxianAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Selecting all resets the total before summing, so checking the box again does
                // not count items twice. For example, items of 10.5 and 4 give 14.5.
                if (isChecked){
                    allMoney = 0;
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setCaptialstate(true);
                        allMoney = allMoney + Double.parseDouble(list.get(i).getOrder_money());
                        mTvTianxianAllMoney.setText("总金额："+allMoney+"元");
                    }
                }else {
                    // Clearing all selections zeroes the total, which shows as 0.0 because a
                    // double is concatenated into the text.
                    allMoney = 0;
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setCaptialstate(false);
                    }
                    mTvTianxianAllMoney.setText("总金额："+allMoney+"元");
                }
                // The adapter is refreshed so each row's check box redraws from the new flags.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initAdapter() {
        adapter = new TixianDesCriptionAdapter(this);
        mListViewTianxidescription.setAdapter(adapter);
        adapter.initData(list);

        mListViewTianxidescription.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition asks the adapter for the item, and a null result skips the
                // tap.
                Object item = mListViewTianxidescription.getItemAtPosition(position);
                if (item != null) {
                    WithdrawInfo bean = (WithdrawInfo) item;
                    // The tapped row's check box is set directly, so it changes without a full
                    // list refresh.
                    CheckBox mCbAdaperTixian = (CheckBox) view.findViewById(R.id.mCb_adaper_tixian);
                    // A tap toggles the item. A selected item of 12.5 takes 12.5 off the total,
                    // and an unselected one adds 12.5.
                    if (bean.isCaptialstate()) {
                        allMoney -=  Double.parseDouble(bean.getOrder_money());
                        mCbAdaperTixian.setChecked(false);
                        bean.setCaptialstate(false);
                        } else {
                        allMoney += Double.parseDouble(bean.getOrder_money());
                        mCbAdaperTixian.setChecked(true);
                        bean.setCaptialstate(true);
                        }
                    // Round the total to cents, then keep at most two decimal places
                    allMoney = Math.round(allMoney * 100) / 100.0;
                    // The regex dot is escaped to split on a literal point. For example, 12.5
                    // becomes "12" and "5", and 3.0 becomes "3" and "0".
                    String[] split = String.valueOf(allMoney).split("\\.");
                    String s1 = split[0];
                    String s2 = split[1];
                    // Rounding comes before the cut. 0.1 + 0.2 gives 0.30000000000000004, which
                    // displays as 0.3, and a value just below a cent such as 0.19999999999999998
                    // displays as 0.2, while a one-digit fraction such as 12.5 stays 12.5.
                    if (s2.length()>=2){
                        s2 = s2.substring(0,2);
                    }
                    // The whole part is joined back to at most two fraction digits; for example,
                    // "12" and "34" give 12.34.
                    allMoney = Double.valueOf(s1+"."+s2);
                    mTvTianxianAllMoney.setText("总金额："+allMoney+"元");
                    }
                }
        });
    }

    private void initView() {
        mRelativeLayoutTitle.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
        mTextViewTitle.setText("提现订单");
        // Sums the amounts of every item in list when the layout is inflated, whether or not the
        // item is selected.
        for (int i = 0; i < list.size(); i++) {
            WithdrawInfo withdrawInfo = list.get(i);
            String order_money = withdrawInfo.getOrder_money();
            allMoney =  allMoney+ Double.parseDouble(order_money);
        }
        mTvTianxianAllMoney.setText("总金额："+allMoney+"元");
    }

    @OnClick(R.id.mImageView_title)
    public void onViewClicked() {
        initCanshu();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so finishing comes only from initCanshu.
        initCanshu();
    }

    public void getNetFaild() {
        // A network failure switches to the error state as well as showing a toast.
        setState(LoadingPager.LoadResult.error);
        Toast.makeText(this,getString(R.string.Error_net),Toast.LENGTH_LONG).show();
    }

    public void getErrorCode(String message) {
        // A server message still leaves the page in the success view, with whatever list it
        // already holds.
        setState(LoadingPager.LoadResult.success);
        Toast.makeText(this,message,Toast.LENGTH_LONG).show();
    }

    public void getSuccessfulData(List<WithdrawInfo> successfulData) {
        // New items are appended, not substituted, before the success view is shown.
        list.addAll(successfulData);
        setState(LoadingPager.LoadResult.success);
    }

    private void initCanshu() {
        // Collects an OrderIdInfo for each item whose flag is set, in list order.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCaptialstate()){
                OrderIdInfo orderIdInfo = new OrderIdInfo();
                orderIdInfo.setOrderid(list.get(i).getOrder_id());
                selecterList.add(orderIdInfo);
            }
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The total is sent as text, for example "14.5", under the key allMoney.
        bundle.putString("allMoney",String.valueOf(allMoney));
        bundle.putSerializable("orderid",selecterList);
        intent.putExtras(bundle);
        // The caller receives result code 3 together with the bundle.
        setResult(3,intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
