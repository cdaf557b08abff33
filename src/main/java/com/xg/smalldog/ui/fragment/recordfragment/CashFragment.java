/*
 * Shows withdrawal records under two segment tabs, principal and commission, which differ only in
 * the type string sent to CashFragmentInterfaceimp. start_p is an offset: it starts at 0 and each
 * load-more adds 10, so the third page asks for offset 20. Switching tabs, pulling to refresh and
 * a successful cancel each reset the offset to 0. A result replaces or extends list, and the
 * adapter is always given the full list with the current type. Tapping cancel on a row shows a
 * progress dialog and sends that row's id to the presenter.
 */
package com.xg.smalldog.ui.fragment.recordfragment;

import android.widget.ListView;
import android.widget.Toast;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.xg.smalldog.R;
import com.xg.smalldog.adapter.CashAdapter;
import com.xg.smalldog.base.BaseFragment;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.bean.record.RecordInfo;
import com.xg.smalldog.presenter.recordfragmentpersenter.CashFragmentInterfaceimp;
import com.xg.smalldog.presenter.recordfragmentpersenter.ineter.CashFragmentInterface;

import java.util.ArrayList;
import java.util.List;

public class CashFragment extends BaseFragment {

    SegmentTabLayout mTabLayoutGlod;
    SmartRefreshLayout mSmartRefreshLayoutGlod;
    ListView mListViewGlod;


    /**
     * Tab order matters: index 0 maps to withdrawal_deposit and index 1 to withdrawal_points in
     * initTab.
     */
    private String[] mTitles = {"本金提现记录", "佣金提现记录"};


    private CashFragmentInterface presenter;
    /**
     * Record type sent with every request; only a tab selection changes it.
     */
    private String type = "withdrawal_deposit";
    /**
     * Row offset, not a page number; it moves in steps of 10.
     */
    private int start_p = 0;
    private CashAdapter adapter;
    private List<RecordInfo> list = new ArrayList<>();


    @Override
    protected int getSuccessView() {
        return R.layout.fragment_record_glod;
    }

    @Override
    protected void initFragmentOnCreate() {
        presenter = new CashFragmentInterfaceimp(this);
    }

    @Override
    protected void onLoading() {
        start_p = 0;
        presenter.loadGlodRecord(type, start_p);

    }

    /**
     * Order matters: initView must find the views before the tabs, adapter and refresh listeners
     * use them.
     */
    @Override
    protected void onSuccessViewInflated() {
        //初始化布局
        initView();
        //初始化Tab适配器
        initTab();
        //初始化列表适配器
        initAdapter();
        //刷新控件
        initSmartRefreshLayout();


    }

    private void initSmartRefreshLayout() {
        mSmartRefreshLayoutGlod.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                start_p = 0;
                presenter.loadGlodRecord(type, start_p);

            }
        });
        mSmartRefreshLayoutGlod.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Offsets run 0, 10, 20, one step per load-more.
                start_p = start_p + 10;

                presenter.loadGlodRecord(type, start_p);
            }
        });
    }

    private void initView() {
        mListViewGlod = (ListView) view.findViewById(R.id.mListView_glod);
        mSmartRefreshLayoutGlod = (SmartRefreshLayout) view.findViewById(R.id.mSmartRefreshLayout_glod);
        mTabLayoutGlod = (SegmentTabLayout) view.findViewById(R.id.mTabLayout_glod);
    }

    private void initAdapter() {

        adapter = new CashAdapter(mActivity);
        mListViewGlod.setAdapter(adapter);

        adapter.setMyAdapterClickLisener(new CashAdapter.MyAdapterClickLisener() {
            @Override
            public void cancel(String id) {
                showProgressDialog("撤销中。。。");
                presenter.cancel(id);
            }
        });
    }

    private void initTab() {
        mTabLayoutGlod.setTabData(mTitles);
        mTabLayoutGlod.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab switches type and reloads from offset 0 behind a dialog that the
                // result handlers close; positions other than 0 and 1 do nothing.
                switch (position) {
                    case 0://本金提现
                        type = "withdrawal_deposit";
                        start_p = 0;
                        showProgressDialog("加载中。。。");
                        presenter.loadGlodRecord(type, start_p);
                        break;
                    case 1://佣金提现
                        type = "withdrawal_points";
                        start_p = 0;
                        showProgressDialog("加载中。。。");
                        presenter.loadGlodRecord(type, start_p);
                        break;
                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Only an active load-more is finished; the pager shows its error state and the dialog closes.
     */
    public void onNetFaild() {
        if (mSmartRefreshLayoutGlod != null && mSmartRefreshLayoutGlod.isLoading()) {
            mSmartRefreshLayoutGlod.finishLoadmore();
        }
        setState(LoadingPager.LoadResult.error);

        hideProgressDialog();
        Toast.makeText(getActivity(), getString(R.string.Error_net), Toast.LENGTH_SHORT).show();
    }

    public void getErrorCode(String msg) {
        if (mSmartRefreshLayoutGlod != null && mSmartRefreshLayoutGlod.isLoading()) {
            mSmartRefreshLayoutGlod.finishLoadmore();
        }
        setState(LoadingPager.LoadResult.error);
        hideProgressDialog();
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Every branch gives the adapter the whole list plus the current type, so rows render for the
     * active tab. A refresh or first load replaces the rows, while a load-more appends them: 10
     * shown plus 10 returned gives 20.
     */
    public void getSuccessfulData(List<RecordInfo> datas) {
        hideProgressDialog();
        setState(LoadingPager.LoadResult.success);
        if (mSmartRefreshLayoutGlod != null && mSmartRefreshLayoutGlod.isRefreshing()) {//刷新
            mSmartRefreshLayoutGlod.finishRefresh();
            list.clear();
            list.addAll(datas);
            adapter.initData(list, type);
        } else if (mSmartRefreshLayoutGlod != null && mSmartRefreshLayoutGlod.isLoading()) {//加载
            mSmartRefreshLayoutGlod.finishLoadmore();
            list.addAll(datas);
            adapter.initData(list, type);
        } else {//初始化
            list.clear();
            list.addAll(datas);
            adapter.initData(list, type);
        }

    }

    /**
     * Cancel failures only close the dialog and toast, and the list is left unchanged.
     */
    public void onNetFaildcancel() {

        hideProgressDialog();
        Toast.makeText(getActivity(), getString(R.string.Error_net), Toast.LENGTH_SHORT).show();
    }

    public void getErrorCodeCancel(String msg) {

        hideProgressDialog();
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A successful cancel reloads the current tab from offset 0.
     */
    public void setSuccessfulData(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        start_p = 0;
        presenter.loadGlodRecord(type, start_p);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page and session tracking, ended under the same name in onPause.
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
