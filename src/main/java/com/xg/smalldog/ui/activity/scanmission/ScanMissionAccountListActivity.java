/*
 * Lists the user's accounts for one platform, whose id comes from the "plat_id" intent extra, and
 * lets the user add another. The presenter is asked for the accounts when the screen opens and
 * again after the bind screen returns. It replies through getAccountListResult with a JSON string,
 * which is parsed, filtered and handed to the RecyclerView adapter with the traffic_add value from
 * the same response.
 */
package com.xg.smalldog.ui.activity.scanmission;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xg.smalldog.R;
import com.xg.smalldog.adapter.ScanMissionAccoutAdapter;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.ui.activity.ScanMissionAccountBindActivity;
import com.xg.smalldog.ui.activity.scanmission.bean.ScanMissionAccountBean;
import com.xg.smalldog.ui.activity.scanmission.presenter.IScanMissionAccountListPresenter;
import com.xg.smalldog.ui.activity.scanmission.presenter.ScanMissionAccountListCompl;
import com.xg.smalldog.ui.activity.scanmission.view.IScanMissionAccountListView;
import com.xg.smalldog.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ScanMissionAccountListActivity extends BaseActivity implements IScanMissionAccountListView {
    /**
     * Created in init and used both for the first load and for the reload in onActivityResult.
     */
    private IScanMissionAccountListPresenter iScanMissionAccountListPresenter;
    /**
     * Read once in init; every account-list request sends this value.
     */
    private String plat_id;
    private RecyclerView scan_mission_account_list_recycleview;
    private ImageView mImageView_title;
    private TextView mTextView_title;
    private TextView mTv_addAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_mission_account_list);

        RelativeLayout mRelativeLayout_title= (RelativeLayout) findViewById(R.id.rl_base_txtbg);
        // Top padding equal to the status bar height keeps the title bar content below the system
        // status bar.
        mRelativeLayout_title.setPadding(0, AppUtils.getStatusBarHeight(this),0,0);
        init();
    }

    private void init() {
        // getExtras() is dereferenced directly, so the launching Intent needs a "plat_id" extra.
        plat_id = getIntent().getExtras().getString("plat_id");
        Log.d("test", plat_id);
        iScanMissionAccountListPresenter = new ScanMissionAccountListCompl(this, this);
        scan_mission_account_list_recycleview = (RecyclerView) findViewById(R.id.scan_mission_account_list_recycleview);
        mImageView_title = (ImageView) findViewById(R.id.id_back_btn);
        mImageView_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTextView_title = (TextView) findViewById(R.id.txt_main_title);
        mTextView_title.setText("账号列表");
        mTv_addAccount = (TextView) findViewById(R.id.mTv_addAccount);
        mTv_addAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ScanMissionAccountListActivity.this, ScanMissionAccountBindActivity.class);
                // Request code 0 is the value onActivityResult checks to trigger a reload.
                startActivityForResult(intent,0);
            }
        });
        // Initial load; the result arrives later through getAccountListResult.
        iScanMissionAccountListPresenter.getAccountList(plat_id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any resultCode, so returning from the bind screen without binding also
        // refetches the list.
        if (requestCode == 0) {
            iScanMissionAccountListPresenter.getAccountList(plat_id);
        }
    }

    @Override
    public void getAccountListResult(String string) {
        // A null or empty response leaves the current list on screen unchanged.
        if (!TextUtils.isEmpty(string)) {
            ScanMissionAccountBean scanMissionAccountListBean=ScanMissionAccountBean.getData(string);
            int traffic_add=scanMissionAccountListBean.getTraffic_add();
            List<ScanMissionAccountBean.ListBean> list =scanMissionAccountListBean.getList();
            // Only entries whose is_order is exactly "0" are shown. An entry with a null is_order
            // throws here.
            List<ScanMissionAccountBean.ListBean> shown_list=new ArrayList<>();
            for (int i=0;i<list.size();i++){
                ScanMissionAccountBean.ListBean  listBean=list.get(i);
                if (listBean.getIs_order().equals("0")){
                    shown_list.add(listBean);
                }
            }
            // When no entry passes the filter, no adapter is set, so whatever adapter was set
            // before stays in place.
            if (shown_list.size()>0) {
                // traffic_add is a single value from the response, shared by every row of the
                // adapter.
                ScanMissionAccoutAdapter scanMissionAccoutAdapter = new ScanMissionAccoutAdapter(this, shown_list, traffic_add);
                scan_mission_account_list_recycleview.setAdapter(scanMissionAccoutAdapter);
                scan_mission_account_list_recycleview.setLayoutManager(new LinearLayoutManager(this));
            }
        }
    }

    @Override
    protected void onPageLoading() {

    }

    @Override
    protected int getSuccessView() {
        return 0;
    }
}
