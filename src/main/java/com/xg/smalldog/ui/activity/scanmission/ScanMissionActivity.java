/*
 * Browse-task screen: on start it asks the presenter for the traffic index. The index result fills
 * the platform, Taobao-account and JD-account lists. It then takes the first platform and the
 * first Taobao account as the current platId and accoutId and requests the task list for that
 * pair. That result becomes a ScanMissionAdapter. Tapping the platform or account label opens a
 * popup built from these lists, this activity's current ids and the presenter. With type and an
 * empty account list, tapping the account label instead opens a binding screen. platId, accoutId
 * and type are shared state, exposed through public getters and setters.
 */
package com.xg.smalldog.ui.activity.scanmission;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xg.smalldog.R;
import com.xg.smalldog.adapter.ScanMissionAdapter;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.bean.homebean.HomeInfo;
import com.xg.smalldog.ui.activity.BoundJingDongListActivity;
import com.xg.smalldog.ui.activity.BoundTaoBaoListActivity;
import com.xg.smalldog.ui.activity.scanmission.bean.TrafficIndexBean;
import com.xg.smalldog.ui.activity.scanmission.bean.TrafficListBean;
import com.xg.smalldog.ui.activity.scanmission.presenter.IScanMissionPresenter;
import com.xg.smalldog.ui.activity.scanmission.presenter.ScanMissionCompl;
import com.xg.smalldog.ui.activity.scanmission.view.IScanMissionView;
import com.xg.smalldog.ui.weigit.AccoutIdPopWindow;
import com.xg.smalldog.ui.weigit.PlatIdPopWindow;
import com.xg.smalldog.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ScanMissionActivity extends BaseActivity implements IScanMissionView, View.OnClickListener {
    private RecyclerView recyclerView;
    private IScanMissionPresenter iScanMissionPresenter;
    private ScanMissionAdapter scanMissionAdapter;
    /**
     * Replaced wholesale by the index response; the initial empty lists only matter for taps made
     * before that response arrives.
     */
    private List<TrafficIndexBean.AccountTaobaoBean> list_account_taobao = new ArrayList<>();
    private List<TrafficIndexBean.AccountJdBean> list_account_jd  = new ArrayList<>();;
    private List<TrafficIndexBean.PlatListBean> list_plat  = new ArrayList<>();;
    private TextView scan_mission_active;
    private TextView scan_mission_account;
    private ImageView mImageView_title;
    private TextView mTextView_title;
    /**
     * Rebuilt on every platform tap; the field keeps only the latest instance.
     */
    PlatIdPopWindow platIdPopWindow=null;
    /**
     * Holds the most recent account popup; it is null until the account label has been tapped with
     * a non-empty list, and that value is what a platform popup receives.
     */
    AccoutIdPopWindow accoutIdPopWindow=null;
    private LinearLayout scan_mission_ll;
    /**
     * Selects which account list the account label uses: 1 means the Taobao list and bind screen,
     * 2 the JD ones. Nothing in this class changes it from 1; only setType does.
     */
    int type=1;
    /**
     * Empty until the index result arrives; both ids are passed to every new adapter and account
     * popup.
     */
    String platId="";
    String accoutId="";
    private RelativeLayout mRelativeLayoutTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_mission);
        mRelativeLayoutTitle= (RelativeLayout) findViewById(R.id.rl_base_txtbg);
        mRelativeLayoutTitle.setPadding(0, AppUtils.getStatusBarHeight(this),0,0);
        init();
    }

    private List<HomeInfo.AccountBean> getJson(String taobao){
        Gson gson=new Gson();
        return gson.fromJson(taobao, new TypeToken<List<HomeInfo.AccountBean>>() {}.getType());
    }

    private void init() {
        mImageView_title = (ImageView) findViewById(R.id.id_back_btn);
        mImageView_title.setOnClickListener(this);
        mTextView_title = (TextView) findViewById(R.id.txt_main_title);
        mTextView_title.setText("浏览任务");
        scan_mission_ll = (LinearLayout) findViewById(R.id.scan_mission_ll);
        iScanMissionPresenter = new ScanMissionCompl(this, this);
        recyclerView = (RecyclerView) findViewById(R.id.scan_mission_recycleview);
        scan_mission_active= (TextView) findViewById(R.id.scan_mission_active);
        scan_mission_account= (TextView) findViewById(R.id.scan_mission_account);
        scan_mission_active.setOnClickListener(this);
        scan_mission_account.setOnClickListener(this);
        iScanMissionPresenter.getTrafficIndex();
    }

    @Override
    public void getTrafficIndexResult(String string) {
        // A null or empty response changes nothing, leaving platId and accoutId at their previous
        // values.
        if (!TextUtils.isEmpty(string)) {
            TrafficIndexBean trafficIndexBean=TrafficIndexBean.getData(string);
            list_account_taobao=trafficIndexBean.getAccount_taobao();
            list_account_jd=trafficIndexBean.getAccount_jd();
            list_plat=trafficIndexBean.getPlat_list();
            // Expects plat_list to have at least one entry; the first platform is the default
            // selection.
            scan_mission_active.setText(list_plat.get(0).getPlat_title());
            // Only the Taobao list decides the default account, matching the initial type of 1.
            if (list_account_taobao.size()>0) {
                scan_mission_account.setText(list_account_taobao.get(0).getAccount_name());
                // The ids are stored before the list request so that getTrafficListsResult builds
                // its adapter with this pair.
                setPlatId(list_plat.get(0).getPlat_id());
                setAccoutId(list_account_taobao.get(0).getAccount_id());
                iScanMissionPresenter.getTrafficLists(list_plat.get(0).getPlat_id(), list_account_taobao.get(0).getAccount_id());
            }else {
                // With no Taobao account, no task list is requested; tapping the label then leads
                // to the binding screen.
                scan_mission_account.setText("+ 新增账号");
            }
        }
    }

    @Override
    public void getTrafficAddOrderResult(String string) {

    }

    @Override
    public void getTrafficListsResult(String string) {
        if (!TextUtils.isEmpty(string)) {
            TrafficListBean trafficListBean=TrafficListBean.getData(string);
            List<TrafficListBean.DataBean> list=trafficListBean.getData();
            // A new adapter is made for each response and reads platId and accoutId as they are
            // when the response arrives.
            scanMissionAdapter = new ScanMissionAdapter(this, list,platId,accoutId);
            recyclerView.setAdapter(scanMissionAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.id_back_btn:
                finish();
                break;
            case R.id.scan_mission_active:
                // A new popup is created on every tap, like the account popup, so it gets the
                // lists of the index result and the current accoutIdPopWindow.
                platIdPopWindow=new PlatIdPopWindow(this,list_plat,scan_mission_active,scan_mission_account,list_account_taobao,list_account_jd,accoutIdPopWindow,iScanMissionPresenter);
                platIdPopWindow.showAsDropDown(scan_mission_ll);
                break;
            case R.id.scan_mission_account:
                switch (type){
                    case 1:
                        // An empty account list means nothing to pick, so the user is sent to bind
                        // one, and this screen closes.
                        if (list_account_taobao.size()==0){
                            Intent intent=new Intent(this,BoundTaoBaoListActivity.class);
                            // The extra "is_order" is set to "2" by both binding branches.
                            intent.putExtra("is_order", "2");
                            startActivity(intent);
                            finish();
                        }else{
                            accoutIdPopWindow=new AccoutIdPopWindow(this,list_account_taobao,list_account_jd,type,scan_mission_account,platId,iScanMissionPresenter,accoutId);
                            accoutIdPopWindow.showAsDropDown(scan_mission_ll);
                        }

                        break;
                    case 2:
                        if (list_account_jd.size()==0){
                            Intent intent=new Intent(this,BoundJingDongListActivity.class);
                            // Only the JD binding screen also gets the current platId.
                            intent.putExtra("plat_id", platId);
                            intent.putExtra("is_order", "2");
                            startActivity(intent);
                            finish();
                        }else{
                            // Same popup arguments as the Taobao branch; the type value passed in
                            // tells the popup which of the two lists applies.
                            accoutIdPopWindow=new AccoutIdPopWindow(this,list_account_taobao,list_account_jd,type,scan_mission_account,platId,iScanMissionPresenter,accoutId);
                            accoutIdPopWindow.showAsDropDown(scan_mission_ll);
                        }

                        break;
                }

                break;
        }
    }

    @Override
    protected void onPageLoading() {

    }

    @Override
    protected int getSuccessView() {
        return 0;
    }

    public String getAccoutId() {
        return accoutId;
    }

    public void setAccoutId(String accoutId) {
        this.accoutId = accoutId;
    }

    public String getPlatId() {
        return platId;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }

    public int getType() {
        return type;
    }

    /**
     * Stores the type; it takes effect on the next tap of the account label.
     */
    public void setType(int type) {
        this.type = type;
    }
}
