/*
 * Lists the Taobao accounts bound for one task type and opens the Taobao binding screen to add an
 * account or complete one. initActivity reads "is_order" and creates the presenter. onPageLoading,
 * and each successful return from request 99, calls initSerVerData. The presenter replies through
 * getSucessfulDataTaoBao, getSucessfulData, getErrorCode or getFaildNet. getSucessfulDataTaoBao
 * also stores province, city, region and alipay_name, and every binding intent carries those
 * values. Leaving by the back key sends a local "jerry" broadcast before finishing.
 */
package com.xg.smalldog.ui.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.xg.smalldog.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class BoundTaoBaoListActivity extends BaseActivity {


    /**
     * False on the first load. It becomes true after a binding screen returns OK, so later
     * responses re-feed the adapter, which initAdapter created once.
     */
    private boolean isRefresh = false;
    /**
     * Platform id sent with every list request made by this screen.
     */
    private String plat_id = "1";
    private List<AccountInfo.TaobaoAccountInfo> accountInfoList = new ArrayList<>();
    private AccountNumberActivityInterface persenter;
    private int traffic_add;
    @BindView(R.id.mListView_accountNumber)
    ListView mListViewAccountNumber;
    @BindView(R.id.mTv_addAccount)
    TextView mTvAddAccount;
    @BindView(R.id.mTv_addAccount_scan)
    TextView mTv_addAccount_scan;
    /**
     * Last can_add value from the server. While it is 0, new order accounts cannot be added.
     */
    private int canAdd;
    @BindView(R.id.mImageView_Title)
    ImageView mImageViewTitle;
    @BindView(R.id.mTextView_Title)
    TextView mTextViewTitle;
    @BindView(R.id.mRelativeLayout_Title)
    RelativeLayout mRelativeLayoutTitle;

    @Override
    protected void onPageLoading() {
        // Loads this platform's accounts for the current task type; the answer comes back through
        // the callbacks below.
        persenter.initSerVerData(plat_id, is_order);
    }

    private BoundTaobaoAccountViewAdapter adapter;
    /**
     * These four values stay empty until getSucessfulDataTaoBao runs. They are then copied into
     * every binding intent.
     */
    private String province = "";
    private String city = "";
    private String region = "";
    private String alipay_name = "";
    private String is_order = "";

    @Override
    protected void initActivity() {
        // Must be read before show(), because onPageLoading and initView both use it.
        is_order = getIntent().getExtras().getString("is_order");
        persenter = new AccountNumberActivityInterfaceimp(this);
        show();
    }

    @Override
    protected void onSuccessViewInflated() {
        initView();
        initAdapter();
    }

    private void initAdapter() {
        adapter = new BoundTaobaoAccountViewAdapter(this);
        mListViewAccountNumber.setAdapter(adapter);
        // The adapter starts with whatever the list holds, possibly nothing.
        adapter.initData(accountInfoList);
        mListViewAccountNumber.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Separate ifs: an unfrozen row that failed verification opens the binding screen
                // for that account. The modify_account_name extra is concatenated with "", so a
                // null getter value arrives as the text "null".
                if (accountInfoList.get(position).getFrozen_status().equals("0")) {
                    if (accountInfoList.get(position).verifyFailed()) {
                        Intent intent = new Intent(BoundTaoBaoListActivity.this, BindTaoBaoAccountActivity.class);
                        intent.putExtra("binding_id", accountInfoList.get(position).getAccount_id());
                        intent.putExtra("province", province);
                        intent.putExtra("city", city);
                        intent.putExtra("region", region);
                        intent.putExtra("alipay_name", alipay_name);
                        intent.putExtra("modify_account_name", "" + accountInfoList.get(position).getModify_account_name());
                        intent.putExtra("order_id", accountInfoList.get(position).getIs_order());
                        startActivityForResult(intent, 99);
                    }
                }
                // An active row ("1") with any empty address field opens in address-completion
                // mode, carrying the same location and alipay extras.
                if (accountInfoList.get(position).getAccount_status().equals("1")) {
                    if (accountInfoList.get(position).getCity().length() == 0 ||
                            accountInfoList.get(position).getProvince().length() == 0
                            || accountInfoList.get(position).getAddress().length() == 0
                            || accountInfoList.get(position).getReceive_name().length() == 0
                            || accountInfoList.get(position).getReceive_mobile().length() == 0
                            || accountInfoList.get(position).getRegion().length() == 0) {
                        Intent intent = new Intent(BoundTaoBaoListActivity.this, BindTaoBaoAccountActivity.class);
                        intent.putExtra("binding_id", accountInfoList.get(position).getAccount_id());
                        intent.putExtra("binding_perfect_address", "yes");
                        intent.putExtra("province", province);
                        intent.putExtra("city", city);
                        intent.putExtra("region", region);
                        intent.putExtra("alipay_name", alipay_name);
                        intent.putExtra("modify_account_name", "" + accountInfoList.get(position).getModify_account_name());
                        intent.putExtra("order_id", accountInfoList.get(position).getIs_order());
                        startActivityForResult(intent, 99);
                    }
                }
            }
        });
    }

    private void initView() {
        // Raises the add button above a navigation bar when the device has one.
        if (AppUtils.checkDeviceHasNavigationBar(this)) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvAddAccount.getLayoutParams();
            layoutParams.bottomMargin = AppUtils.getNavigationBarHeight(this);
            mTvAddAccount.setLayoutParams(layoutParams);
        }
        mRelativeLayoutTitle.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
        // Only "1" and "2" change the title; any other value keeps the layout's text.
        switch (is_order) {
            case "1":
                //订单
                mTextViewTitle.setText("绑定淘宝订单账号");
                break;
            case "2":
                //浏览
                mTextViewTitle.setText("绑定淘宝浏览账号");
                break;
        }
    }

    @OnClick({R.id.mImageView_Title, R.id.mTv_addAccount, R.id.mTv_addAccount_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // This case sends the "jerry" broadcast and then finishes, the same steps as the back
            // key.
            case R.id.btn_imageView_title:
                // LocalBroadcastManager delivers only inside this app, to receivers registered for
                // the action "jerry".
                Intent intent_change = new Intent("jerry");
                intent_change.putExtra("change", "yes");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent_change);
                finish();
                break;
            case R.id.mTv_addAccount:
                // Order accounts need canAdd to be non-zero. For example, canAdd 0 shows the toast
                // and canAdd 2 opens the screen. Other task types always open it with order_id
                // "0".
                if (is_order.equals("1")) {
                    if (canAdd != 0) {
                        //可添加
                        Intent intent = new Intent(this, BindTaoBaoAccountActivity.class);
                        intent.putExtra("binding_id", "0");
                        intent.putExtra("province", province);
                        intent.putExtra("city", city);
                        intent.putExtra("region", region);
                        intent.putExtra("alipay_name", alipay_name);
                        intent.putExtra("order_id", "1");
                        startActivityForResult(intent, 99);
                    } else {
                        Toast.makeText(this, "不能添加新的垫付账号", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent intent_add = new Intent(this, BindTaoBaoAccountActivity.class);
                    intent_add.putExtra("binding_id", "0");
                    intent_add.putExtra("province", province);
                    intent_add.putExtra("city", city);
                    intent_add.putExtra("region", region);
                    intent_add.putExtra("alipay_name", alipay_name);
                    intent_add.putExtra("order_id", "0");
                    startActivityForResult(intent_add, 99);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from request 99 triggers a reload, marked as a refresh.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            {
                isRefresh = true;
                persenter.initSerVerData(plat_id, is_order);
            }
        }
    }

    /***
     * 返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back broadcasts "change"="yes" and finishes. True is returned for every key, so all key
        // presses are consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent("jerry");
            intent.putExtra("change", "yes");
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            finish();
            System.out.println("===========================发送完毕");
        }
        return true;
    }

    @Override
    protected int getSuccessView() {
        return R.layout.activity_accountnumber;
    }


    public void getFaildNet() {
        // A network failure switches the page to its error state and shows the network error text.
        setState(LoadingPager.LoadResult.error);
        Toast.makeText(this, UIUtils.getResources().getString(R.string.Error_net), Toast.LENGTH_SHORT).show();
    }

    public void getErrorCode(String error) {
        // A server error keeps the success page, so existing rows remain visible under the toast.
        setState(LoadingPager.LoadResult.success);
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }


    /**
     * Stores the location and alipay values first, so any binding screen opened after this
     * response receives them.
     */
    public void getSucessfulDataTaoBao(AccountInfo accountInfo_bean1, String province, String city, String region, String alipay_name) {
        this.province = province;
        this.city = city;
        this.region = region;
        this.alipay_name = alipay_name;
        canAdd = accountInfo_bean1.getCan_add();
        traffic_add = accountInfo_bean1.getTraffic_add();
        List<AccountInfo.TaobaoAccountInfo> list = accountInfo_bean1.getList();
        // A null or empty list keeps the earlier rows instead of clearing them.
        if (list != null && list.size() > 0) {
            accountInfoList.clear();
            accountInfoList.addAll(list);
        }
        if (isRefresh) {
            adapter.initData(accountInfoList);
        }
        setState(LoadingPager.LoadResult.success);
    }

    /**
     * Updates only canAdd and the list. The stored location fields and traffic_add keep their last
     * values.
     */
    public void getSucessfulData(AccountInfo accountInfo_bean1) {
        canAdd = accountInfo_bean1.getCan_add();
        List<AccountInfo.TaobaoAccountInfo> list = accountInfo_bean1.getList();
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
