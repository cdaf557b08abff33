/*
 * Shows the JingDong accounts bound for one task type and opens the binding screen to add an
 * account or complete one. initActivity reads the "is_order" extra and creates the presenter.
 * onPageLoading starts the server request, and a successful return from request 99 starts it
 * again. The presenter answers through getSucessfulData, getErrorCode or getFaildNet.
 * getSucessfulData refills accountInfoList, the list the adapter is given. A refresh reaches the
 * adapter only after onSuccessViewInflated has created it.
 */
package com.xg.smalldog.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.xg.smalldog.R;
import com.xg.smalldog.adapter.BoundTaobaoAccountViewAdapter;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.bean.AccountInfo;
import com.xg.smalldog.presenter.AccountNumberActivityInterfaceimp;
import com.xg.smalldog.presenter.inter.AccountNumberActivityInterface;
import com.xg.smalldog.utils.AppUtils;
import com.xg.smalldog.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BoundJingDongListActivity extends BaseActivity {


    /**
     * False on the first load, where initAdapter hands the list to the adapter itself.
     * onActivityResult sets it to true, and from then on each successful response is pushed to the
     * adapter again.
     */
    private boolean isRefresh = false;
    /**
     * Platform id sent with every list request made by this screen.
     */
    private String plat_id = "4";
    /**
     * Filled in place (cleared, then refilled) rather than replaced. The click handler indexes it
     * by list position, so it must match what the adapter shows.
     */
    private List<AccountInfo.TaobaoAccountInfo> accountInfoList = new ArrayList<>();
    /**
     * Built with the "jingdong" tag, so the presenter reports back to this activity's callbacks.
     */
    private AccountNumberActivityInterface persenter;
    private int traffic_add;
    @BindView(R.id.mListView_accountNumber)
    ListView mListViewAccountNumber;
    @BindView(R.id.mTv_addAccount)
    TextView mTvAddAccount;
    @BindView(R.id.mTv_addAccount_scan)
    TextView mTv_addAccount_scan;
    private int canAdd;
    @BindView(R.id.mImageView_Title)
    ImageView mImageViewTitle;
    @BindView(R.id.mTextView_Title)
    TextView mTextViewTitle;
    @BindView(R.id.mRelativeLayout_Title)
    RelativeLayout mRelativeLayoutTitle;

    @Override
    protected void onPageLoading() {
        // Requests this platform's accounts for the current task type. The result arrives
        // asynchronously in one of the three public callbacks.
        persenter.initJDSerVerData(plat_id, is_order);
    }

    private BoundTaobaoAccountViewAdapter adapter;
    /**
     * Task type from the launching intent. "1" is the order list and "2" the browse list, as the
     * title switch shows.
     */
    private String is_order = "";

    @Override
    protected void initActivity() {
        // Read before the presenter is created and show() is called, so that onPageLoading and
        // initView already see the value.
        is_order = getIntent().getExtras().getString("is_order");
        persenter = new AccountNumberActivityInterfaceimp(this, "jingdong");
        show();
    }

    @Override
    protected void onSuccessViewInflated() {
        // Views are adjusted first, then the list is wired to the adapter.
        initView();
        initAdapter();
    }

    private void initAdapter() {
        adapter = new BoundTaobaoAccountViewAdapter(this);
        mListViewAccountNumber.setAdapter(adapter);
        // Passes the current contents, which may still be empty if no data has arrived yet.
        adapter.initData(accountInfoList);
        mListViewAccountNumber.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The two checks below are separate ifs, not else-if. An unfrozen account ("0")
                // whose verification failed reopens the binding screen with its account id and
                // order flag.
                if (accountInfoList.get(position).getFrozen_status().equals("0")) {
                    if (accountInfoList.get(position).verifyFailed()) {
                        Intent intent = new Intent(BoundJingDongListActivity.this, BindJingDongAccountActivity.class);
                        intent.putExtra("binding_id", accountInfoList.get(position).getAccount_id());
                        intent.putExtra("order_id", accountInfoList.get(position).getIs_order());
                        startActivityForResult(intent, 99);
                    }
                }
                // An active account ("1") with any empty address field opens in address-completion
                // mode. For example, a filled province with region "" still opens it. Each getter
                // must be non-null for length() to work.
                if (accountInfoList.get(position).getAccount_status().equals("1")) {
                    if (accountInfoList.get(position).getCity().length() == 0 ||
                            accountInfoList.get(position).getProvince().length() == 0
                            || accountInfoList.get(position).getAddress().length() == 0
                            || accountInfoList.get(position).getReceive_name().length() == 0
                            || accountInfoList.get(position).getReceive_mobile().length() == 0
                            || accountInfoList.get(position).getRegion().length() == 0) {
                        Intent intent = new Intent(BoundJingDongListActivity.this, BindJingDongAccountActivity.class);
                        intent.putExtra("binding_id", accountInfoList.get(position).getAccount_id());
                        intent.putExtra("binding_perfect_address", "yes");
                        intent.putExtra("order_id", accountInfoList.get(position).getIs_order());
                        startActivityForResult(intent, 99);
                    }
                }
            }
        });
    }

    private void initView() {
        // On devices with a navigation bar, the add button's bottom margin is raised by the bar's
        // height so the bar does not cover it.
        if (AppUtils.checkDeviceHasNavigationBar(this)) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvAddAccount.getLayoutParams();
            layoutParams.bottomMargin = AppUtils.getNavigationBarHeight(this);
            mTvAddAccount.setLayoutParams(layoutParams);
        }
        // Top padding equal to the status bar height keeps the title row below the status bar.
        mRelativeLayoutTitle.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
        // Any value other than "1" or "2" keeps the title from the layout.
        switch (is_order) {
            case "1":
                //订单
                mTextViewTitle.setText("绑定京东订单账号");
                break;
            case "2":
                //浏览
                mTextViewTitle.setText("绑定京东浏览账号");
                break;
        }
    }

    @OnClick({R.id.mImageView_Title, R.id.mTv_addAccount, R.id.mTv_addAccount_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImageView_Title:
                finish();
                break;
            case R.id.mTv_addAccount:
                // A new binding always sends binding_id "0". order_id is "1" only for the order
                // list; "2" or any other value sends "0".
                if (is_order.equals("1")) {
                    //订单
                    Intent intent = new Intent(this, BindJingDongAccountActivity.class);
                    intent.putExtra("binding_id", "0");
                    intent.putExtra("order_id", "1");
                    startActivityForResult(intent, 99);
                } else {
                    //其他
                    Intent intent = new Intent(this, BindJingDongAccountActivity.class);
                    intent.putExtra("binding_id", "0");
                    intent.putExtra("order_id", "0");
                    startActivityForResult(intent, 99);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when request 99 comes back with RESULT_OK. A cancelled binding leaves the
        // list unchanged.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            {
                // Set before the request so that getSucessfulData also refreshes the adapter.
                isRefresh = true;
                persenter.initJDSerVerData(plat_id, is_order);
            }
        }
    }

    /***
     * 返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen. The method returns true for every key, so every other key
        // press is consumed as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return true;
    }

    @Override
    protected int getSuccessView() {
        return R.layout.activity_accountnumber;
    }


    public void getFaildNet() {
        // A network failure switches the page to its error state.
        setState(LoadingPager.LoadResult.error);
        ToastUtil.showToast(R.string.Error_net);
    }

    public void getErrorCode(String error) {
        // A server error message still shows the success page, so any rows already loaded stay
        // visible.
        setState(LoadingPager.LoadResult.success);
        ToastUtil.showToast(error);
    }


    public void getSucessfulData(AccountInfo accountInfo_bean1) {
        // canAdd and traffic_add are overwritten with each response.
        canAdd = accountInfo_bean1.getCan_add();
        traffic_add = accountInfo_bean1.getTraffic_add();
        List<AccountInfo.TaobaoAccountInfo> list = accountInfo_bean1.getList();
        // A null or empty list leaves the previous rows in place. A response with zero accounts
        // therefore does not clear what is already shown.
        if (list != null && list.size() > 0) {
            accountInfoList.clear();
            accountInfoList.addAll(list);
        }
        if (isRefresh) {
            adapter.initData(accountInfoList);
        }
        setState(LoadingPager.LoadResult.success);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Umeng session timing, paired with the call in onPause.
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }
}
