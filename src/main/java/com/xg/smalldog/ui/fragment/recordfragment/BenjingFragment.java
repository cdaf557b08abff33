/*
 * Shows a paged list of "deposit" records inside a pull-to-refresh layout, loading through
 * BenjingFragmentInterfaceimp and receiving results on its public handler methods. start_p is a
 * page index. The initial load, a pull refresh and a successful cancel reset it to 0, and each
 * load-more adds 1. A result either replaces the list or, after a load-more, is appended to it.
 * Tapping cancel on a row shows a progress dialog and asks the presenter to cancel that task.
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
import com.xg.smalldog.adapter.BenjingRecordAdapter;
import com.xg.smalldog.base.BaseFragment;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.bean.BenjinInfo;
import com.xg.smalldog.presenter.recordfragmentpersenter.BenjingFragmentInterfaceimp;
import com.xg.smalldog.presenter.recordfragmentpersenter.ineter.BenjingFragmentInterface;

import java.util.ArrayList;
import java.util.List;

public class BenjingFragment extends BaseFragment {
    private ListView mListViewBj;
    private SmartRefreshLayout mSmartRefreshLayoutBj;

    /**
     * Page index sent with every load; after two load-mores it is 2.
     */
    private int start_p = 0;
    private String type = "deposit";

    private BenjingFragmentInterface presenter;
    private BenjingRecordAdapter adapter;
    /**
     * Holds every row shown since the last reset, so a load-more can pass the full list to the
     * adapter.
     */
    private List<BenjinInfo.DataBean> list = new ArrayList<>();

    @Override
    protected int getSuccessView() {
        return R.layout.fragment_record_benjing;
    }

    @Override
    protected void initFragmentOnCreate() {
        presenter = new BenjingFragmentInterfaceimp(this);
    }

    @Override
    protected void onLoading() {
        start_p = 0;
        presenter.loadBenjing(type, start_p);

    }

    /**
     * Order matters: initView finds the views that the adapter and refresh setup then use.
     */
    @Override
    protected void onSuccessViewInflated() {
        //初始化布局
        initView();
        //初始化布局适配器
        initAdapter();
        //刷新控件
        initSmartRefreshLayout();


    }

    private void initSmartRefreshLayout() {
        mSmartRefreshLayoutBj.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                start_p = 0;
                presenter.loadBenjing(type, start_p);

            }
        });
        mSmartRefreshLayoutBj.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                start_p++;
                presenter.loadBenjing(type, start_p);
            }
        });
    }

    private void initView() {
        mListViewBj = (ListView) view.findViewById(R.id.mListView_bj);
        mSmartRefreshLayoutBj = (SmartRefreshLayout) view.findViewById(R.id.mSmartRefreshLayout_bj);
    }

    private void initAdapter() {

        adapter = new BenjingRecordAdapter(mActivity);
        mListViewBj.setAdapter(adapter);

        adapter.setMyAdapterClickLisener(new BenjingRecordAdapter.MyAdapterClickLisener() {
            @Override
            public void cancel(String task_id) {
                // The dialog stays up until a cancel handler or a reload result closes it.
                showProgressDialog("撤销中。。。");
                presenter.cancelTask(task_id);
            }
        });
    }

    /**
     * Only an active load-more is finished here; the pager switches to its error state and any
     * progress dialog is closed.
     */
    public void onNetFaild() {
        if (mSmartRefreshLayoutBj != null && mSmartRefreshLayoutBj.isLoading()) {
            mSmartRefreshLayoutBj.finishLoadmore();
        }
        setState(LoadingPager.LoadResult.error);

        hideProgressDialog();
        Toast.makeText(getActivity(), getString(R.string.Error_net), Toast.LENGTH_SHORT).show();
    }

    public void getErrorCode(String msg) {
        if (mSmartRefreshLayoutBj != null && mSmartRefreshLayoutBj.isLoading()) {
            mSmartRefreshLayoutBj.finishLoadmore();
        }
        setState(LoadingPager.LoadResult.error);

        hideProgressDialog();
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The layout's state picks the merge. A refresh or first load replaces the rows; a load-more
     * appends them, so with 10 rows shown and 10 returned the adapter gets 20.
     */
    public void getSuccessfulData(List<BenjinInfo.DataBean> datas) {
        hideProgressDialog();
        setState(LoadingPager.LoadResult.success);
        if (mSmartRefreshLayoutBj != null && mSmartRefreshLayoutBj.isRefreshing()) {//刷新
            mSmartRefreshLayoutBj.finishRefresh();
            list.clear();
            list.addAll(datas);
            adapter.initData(datas);
        } else if (mSmartRefreshLayoutBj != null && mSmartRefreshLayoutBj.isLoading()) {//加载
            mSmartRefreshLayoutBj.finishLoadmore();
            list.addAll(datas);
            adapter.initData(list);
        } else {//初始化
            list.clear();
            list.addAll(datas);
            adapter.initData(datas);
        }

    }

    /**
     * Cancel failures only close the dialog and toast; the list and pager state stay as they are.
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
     * After a successful cancel the list reloads from page 0, so the changed record shows.
     */
    public void setSuccessfulData(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        start_p = 0;
        presenter.loadBenjing(type, start_p);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page and session tracking; onPause ends the same page name.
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
