/*
 * Shows the VIP record list with pull-to-refresh and load-more, always requesting the type "vip"
 * with the offset held in start_p. onLoading, refresh and load-more each set start_p and then call
 * the presenter. The public callbacks finish the running gesture, set the loading page state, and
 * replace or extend the shared list before giving it to the adapter. The success callback receives
 * the whole response bean and handles an empty page itself.
 */
package com.xg.smalldog.ui.fragment.recordfragment;

import android.widget.ListView;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.xg.smalldog.R;
import com.xg.smalldog.adapter.VipRecordAdapter;
import com.xg.smalldog.base.BaseFragment;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.bean.record.VipRecordInfo;
import com.xg.smalldog.presenter.recordfragmentpersenter.VipFragmentinterfaceimp;
import com.xg.smalldog.presenter.recordfragmentpersenter.ineter.VipFragmentinterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：VIP记录的Fragment
 */
public class VipFragment extends BaseFragment {


    SmartRefreshLayout mSmartRefreshLayoutVip;
    ListView mListViewVip;

    private VipRecordAdapter adapter;
    /**
     * Rows shown so far. Cleared on refresh or a plain load, extended on load-more.
     */
    private List<VipRecordInfo.DataBean> list = new ArrayList<>();

    private VipFragmentinterface presenter;


    private String type = "vip";
    /**
     * Page offset: 0 for the first page and increased by 10 per load-more, so the third page is
     * requested with 20.
     */
    private int start_p = 0;

    @Override
    protected void initFragmentOnCreate() {
        presenter = new VipFragmentinterfaceimp(this);
    }

    @Override
    protected void onLoading() {
        // The initial load always begins at offset 0.
        start_p = 0;
        presenter.loadVipRecord(type, start_p);
    }

    @Override
    protected int getSuccessView() {
        return R.layout.fragment_record_vip;
    }

    @Override
    protected void onSuccessViewInflated() {
        // initView must come first, since initAdapter and initmSmartRefreshLayout use the views it
        // finds.
        initView();
        initAdapter();
        initmSmartRefreshLayout();
    }

    private void initmSmartRefreshLayout() {
        mSmartRefreshLayoutVip.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                start_p = 0;
                presenter.loadVipRecord(type, start_p);
            }
        });
        mSmartRefreshLayoutVip.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advances to the next page offset before asking for it, keeping type "vip".
                start_p = start_p + 10;
                presenter.loadVipRecord(type, start_p);
            }
        });
    }


    private void initView() {
        mListViewVip = (ListView) view.findViewById(R.id.mListView_vip);
        mSmartRefreshLayoutVip = (SmartRefreshLayout) view.findViewById(R.id.mSmartRefreshLayout_vip);
    }

    private void initAdapter() {
        adapter = new VipRecordAdapter(mActivity);
        mListViewVip.setAdapter(adapter);
    }

    public void onNetFaild() {
        // Stops the load-more footer if that gesture is running, then shows the error page state
        // with the network error text.
        if (mSmartRefreshLayoutVip != null && mSmartRefreshLayoutVip.isLoading()) {
            mSmartRefreshLayoutVip.finishLoadmore();
        }
        setState(LoadingPager.LoadResult.error);
        hideProgressDialog();
        Toast.makeText(getActivity(), getString(R.string.Error_net), Toast.LENGTH_LONG).show();
    }

    /**
     * Same handling as onNetFaild, but the toast shows the message supplied.
     */
    public void getErrorCode(String message) {
        if (mSmartRefreshLayoutVip != null && mSmartRefreshLayoutVip.isLoading()) {
            mSmartRefreshLayoutVip.finishLoadmore();
        }
        setState(LoadingPager.LoadResult.error);
        hideProgressDialog();
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    public void getSuccessfulData(VipRecordInfo bean) {
        hideProgressDialog();
        // bean itself is dereferenced without a check, so callers must pass a non-null response.
        List<VipRecordInfo.DataBean> data = bean.getData();
        // Null or empty data after a load-more keeps the loaded records; otherwise the list is
        // cleared and the page switches to its empty state.
        if (data != null && data.size() > 0) {
            setState(LoadingPager.LoadResult.success);
            if (mSmartRefreshLayoutVip != null && mSmartRefreshLayoutVip.isRefreshing()) {
                mSmartRefreshLayoutVip.finishRefresh();
                list.clear();
                list.addAll(data);
                adapter.initData(list);
            } else if (mSmartRefreshLayoutVip != null && mSmartRefreshLayoutVip.isLoading()) {
                // Load-more appends, e.g. 10 existing rows plus a page of 10 give 20.
                mSmartRefreshLayoutVip.finishLoadmore();
                list.addAll(data);
                adapter.initData(list);
            } else {
                list.clear();
                list.addAll(data);
                adapter.initData(list);
            }
        } else if (mSmartRefreshLayoutVip != null && mSmartRefreshLayoutVip.isLoading()) {
            mSmartRefreshLayoutVip.finishLoadmore();
        } else {
            // Rows are cleared only when a refresh is running. A first load with no rows just
            // switches to the empty state.
            if (mSmartRefreshLayoutVip != null && mSmartRefreshLayoutVip.isRefreshing()) {
                mSmartRefreshLayoutVip.finishRefresh();
                list.clear();
                adapter.initData(list);
            }
            setState(LoadingPager.LoadResult.empty);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here pairs with onPageEnd in onPause, so the analytics page session runs
        // from resume to pause.
        MobclickAgent.onPageStart("SplashScreen");
        MobclickAgent.onResume(getContext());
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SplashScreen");
        MobclickAgent.onPause(getContext());
    }

}
