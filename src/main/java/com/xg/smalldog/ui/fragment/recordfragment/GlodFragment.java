/*
 * Shows a paged list of records in three categories chosen by a segment tab, with pull-to-refresh,
 * load-more and a cancel action on each row. Every load goes through the presenter with the
 * current type and offset start_p. Both are fields that the tab, refresh and load-more handlers
 * rewrite just before the call. The public callbacks finish whichever gesture is running, set the
 * loading page state, and replace or extend the shared list before passing it to the adapter. A
 * successful cancel reloads the first page of the current category.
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
import com.xg.smalldog.adapter.GlodRecordAdapter;
import com.xg.smalldog.base.BaseFragment;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.bean.record.RecordInfo;
import com.xg.smalldog.presenter.recordfragmentpersenter.GlodFragmentInterfaceimp;
import com.xg.smalldog.presenter.recordfragmentpersenter.ineter.GlodFragmentInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：金豆Fragment
 */

public class GlodFragment extends BaseFragment {


    SmartRefreshLayout mSmartRefreshLayoutGlod;
    SegmentTabLayout mTabLayoutGlod;
    ListView mListViewGlod;

    private GlodRecordAdapter adapter;
    /**
     * Rows shown so far across pages. It is replaced on refresh or a plain load and appended to on
     * load-more, then handed whole to the adapter together with type.
     */
    private List<RecordInfo> list = new ArrayList<>();
    private String[] mTitles = {"全部", "佣金记录", "奖励记录"};

    private GlodFragmentInterface presenter;

    /**
     * Category sent with each load. It starts as the first tab's value and only tab selection
     * changes it, so refresh and load-more stay within the selected category.
     */
    private String type = "point";
    /**
     * Offset of the requested page: 0 for the first page and raised by 10 per load-more, so after
     * two load-more gestures it is 20.
     */
    private int start_p = 0;

    @Override
    protected void initFragmentOnCreate() {
        // Created here because every load and cancel below goes through this presenter, which
        // receives this fragment.
        presenter = new GlodFragmentInterfaceimp(this);
    }

    @Override
    protected void onLoading() {
        // The first load always starts from offset 0.
        start_p = 0;
        presenter.loadGlodRecord(type, start_p);
    }

    @Override
    protected int getSuccessView() {
        return R.layout.fragment_record_glod;
    }

    @Override
    protected void onSuccessViewInflated() {
        // initView must run first, because the tab, adapter and refresh setup all use the views it
        // looks up.
        initView();
        initTab();
        initAdapter();
        initSmartRefreshLayout();
    }

    private void initSmartRefreshLayout() {
        mSmartRefreshLayoutGlod.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                start_p = 0;
                presenter.loadGlodRecord(type, start_p);
            }
        });
        mSmartRefreshLayoutGlod.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Asks for the next page, e.g. from 10 to 20, keeping the current type.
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
        adapter = new GlodRecordAdapter(mActivity);
        mListViewGlod.setAdapter(adapter);
        // The adapter reports a row's cancel with its transaction id. The dialog shown here stays
        // up until a cancel callback, or the reload after a successful cancel, hides it.
        adapter.setMyAdapterClickLisener(new GlodRecordAdapter.MyAdapterClickLisener() {
            @Override
            public void cancel(String tranId) {
                showProgressDialog("撤销中。。。");
                presenter.cancel(tranId);
            }
        });
    }


    private void initTab() {
        mTabLayoutGlod.setTabData(mTitles);
        mTabLayoutGlod.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each case sets the category and returns to offset 0, so the new tab's rows
                // replace the list through the plain-load branch of getSuccessfulData. Reselecting
                // a tab does nothing.
                switch (position) {
                    case 0:
                        type = "point";
                        start_p = 0;
                        showProgressDialog("加载中。。。");
                        presenter.loadGlodRecord(type, start_p);
                        break;
                    case 1:
                        type = "points_task";
                        start_p = 0;
                        showProgressDialog("加载中。。。");
                        presenter.loadGlodRecord(type, start_p);
                        break;
                    case 2:
                        type = "points_rewards";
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

    public void onNetFaild() {
        // Ends a running load-more gesture so its footer stops spinning, before switching to the
        // error state and hiding any dialog.
        if (mSmartRefreshLayoutGlod != null && mSmartRefreshLayoutGlod.isLoading()) {
            mSmartRefreshLayoutGlod.finishLoadmore();
        }
        setState(LoadingPager.LoadResult.error);
        hideProgressDialog();
        Toast.makeText(getActivity(), getString(R.string.Error_net), Toast.LENGTH_SHORT).show();
    }

    /**
     * Behaves like onNetFaild but shows the message supplied instead of the generic network error
     * text.
     */
    public void getErrorCode(String message) {
        if (mSmartRefreshLayoutGlod != null && mSmartRefreshLayoutGlod.isLoading()) {
            mSmartRefreshLayoutGlod.finishLoadmore();
        }
        setState(LoadingPager.LoadResult.error);
        hideProgressDialog();
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The branch depends on which gesture is running. A refresh or a plain load (initial, tab
     * switch or reload after cancel) replaces the list, while load-more appends: 10 loaded rows
     * plus a 10-row page give 20.
     */
    public void getSuccessfulData(List<RecordInfo> list) {
        hideProgressDialog();
        setState(LoadingPager.LoadResult.success);
        if (mSmartRefreshLayoutGlod != null && mSmartRefreshLayoutGlod.isRefreshing()) {
            mSmartRefreshLayoutGlod.finishRefresh();
            this.list.clear();
            this.list.addAll(list);
            adapter.initData(this.list, type);
        } else if (mSmartRefreshLayoutGlod != null && mSmartRefreshLayoutGlod.isLoading()) {
            mSmartRefreshLayoutGlod.finishLoadmore();
            this.list.addAll(list);
            adapter.initData(this.list, type);
        } else {
            this.list.clear();
            this.list.addAll(list);
            adapter.initData(this.list, type);
        }
    }


    /**
     * Cancel failures only hide the dialog and show a message. The list and page state are left as
     * they were.
     */
    public void onNetFaildcancel() {
        hideProgressDialog();
        Toast.makeText(getActivity(), getString(R.string.Error_net), Toast.LENGTH_SHORT).show();
    }

    public void getErrorCodeCancel(String message) {
        hideProgressDialog();
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * After a successful cancel, the first page of the current type is reloaded so the list
     * reflects it. getSuccessfulData then hides the cancel dialog.
     */
    public void setSuccessfulData(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        start_p = 0;
        presenter.loadGlodRecord(type, start_p);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause bracket the analytics page session between
        // resume and pause.
        MobclickAgent.onPageStart("SplashScreen");
        MobclickAgent.onResume(getContext());
    }


    @Override
    public void onPause() {
        // Ends the analytics page session opened in onResume.
        super.onPause();
        MobclickAgent.onPageEnd("SplashScreen");
        MobclickAgent.onPause(getContext());
    }


}
