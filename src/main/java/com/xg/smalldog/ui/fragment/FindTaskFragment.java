/*
 * Shows one category of the user's tasks, chosen by the "code" argument: a paged list of orders,
 * or, for code "-1", a RecyclerView of traffic batches. The presenter is created in
 * initFragmentOnCreate and asked for pages on resume, refresh, load-more and after a confirmation.
 * Its answers come back through the view callbacks. These stop whichever SmartRefreshLayout
 * spinner is running, update the shared list and set the LoadingPager state. Confirming an order
 * runs through a dialog, then presenter.orderComplete, then a reload in getSuccessfirrm.
 */
package com.xg.smalldog.ui.fragment;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.xg.smalldog.R;
import com.xg.smalldog.adapter.FindTaskFragmentAdapter;
import com.xg.smalldog.adapter.ScanMissionBatchAdapter;
import com.xg.smalldog.base.BaseFragment;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.bean.taskbean.OrderTaskInfo;
import com.xg.smalldog.bean.taskbean.OrderTaskListdes;
import com.xg.smalldog.presenter.FindTaskFragmentInterfaceimp;
import com.xg.smalldog.presenter.inter.FindTaskFragmentInterface;
import com.xg.smalldog.ui.activity.TaskProgressActivity;
import com.xg.smalldog.ui.activity.scanmission.bean.TrafficBatchBean;
import com.xg.smalldog.ui.fragment.view.FindTaskFragmentView;
import com.xg.smalldog.ui.weigit.BoHuiDialog;
import com.xg.smalldog.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现任务Fragment
 */
public class FindTaskFragment extends BaseFragment implements FindTaskFragmentView {

    private ListView mListViewFindtask;
    private SmartRefreshLayout mSmartRefreshLayoutFindtask;
    private FindTaskFragmentAdapter adapter;
    private FindTaskFragmentInterface persenter;
    /**
     * The one list shared with FindTaskFragmentAdapter; every update changes it in place and then
     * hands it to initData again.
     */
    private List<OrderTaskInfo> orderList = new ArrayList<>();
    /**
     * Current order page, starting at 1; load-more raises it before requesting, and an empty
     * result lowers it by one.
     */
    private int page = 1;
    private OrderTaskListdes listdes;
    /**
     * The "code" argument; it picks the hint text, and "-1" switches the fragment to traffic-batch
     * mode.
     */
    private String order_status;
    private TextView mTvFindtaskDecription;
    private RelativeLayout mRlFindtaskDecription;
    private RecyclerView fragment_findtask_recycleview;
    /**
     * Null means the batch RecyclerView has not been set up; the next getTrafficBatchResult then
     * builds a fresh adapter over list_TrafficBatchBean, so callers null it to force a rebuild.
     */
    ScanMissionBatchAdapter scanMissionBatchAdapter = null;

    @Override
    protected void initFragmentOnCreate() {
        // The fragment is passed twice to the presenter. getArguments must hold a "code" string:
        // order_status is later used in a switch and as an equals receiver, both of which throw on
        // null.
        persenter = new FindTaskFragmentInterfaceimp(this, this);
        order_status = getArguments().getString("code");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("test", "order_status=" + order_status);
    }

    @Override
    protected void onSuccessViewInflated() {
        Log.d("test", "onSuccessViewInflated");
        // These lookups must come before initTextView, initAdapter and initSmartRefreshLayout,
        // which all use the fields.
        mListViewFindtask = (ListView) view.findViewById(R.id.mListView_findtask);
        mSmartRefreshLayoutFindtask = (SmartRefreshLayout) view.findViewById(R.id.mSmartRefreshLayout_findtask);
        mTvFindtaskDecription = (TextView) view.findViewById(R.id.mTv_findtask_decription);
        mRlFindtaskDecription = (RelativeLayout) view.findViewById(R.id.mRl_findtask_decription);
        fragment_findtask_recycleview = view.findViewById(R.id.fragment_findtask_recycleview);

        initTextView();
        /*----------初始化Adapter----------*/
        initAdapter();
        /*---------下载刷新控件初始化-----------*/
        initSmartRefreshLayout();
    }

    /**
     * Refresh restarts at page 1 and load-more asks for page + 1 (e.g. 2 becomes 3);
     * getSuccessfulData checks isRefreshing/isLoading to decide whether the result replaces or
     * extends the list.
     */
    private void initSmartRefreshLayout() {
        mSmartRefreshLayoutFindtask.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                persenter.getOrder(page, order_status);
            }
        });
        mSmartRefreshLayoutFindtask.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page = page + 1;
                persenter.getOrder(page, order_status);
            }
        });
    }

    private void initTextView() {
        // The cast needs the parent layout to give MarginLayoutParams; each visible case sets a
        // dp120 left and dp30 right margin.
        ViewGroup.MarginLayoutParams textlayoutParams = (ViewGroup.MarginLayoutParams) mTvFindtaskDecription.getLayoutParams();
        // Codes 100, 101, 102, 103 and 106 show a fixed hint and a single space hides the bar; any
        // other code, "-1" included, leaves the bar as inflated until getTrafficBatchResult sets
        // it.
        switch (order_status) {
            case "106":
                mRlFindtaskDecription.setVisibility(View.VISIBLE);
                mTvFindtaskDecription.setText("请在6月3日 23：59前完成支付，否则任务将自动放弃，并处罚1金币。");
                textlayoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.dp120),
                        0, getResources().getDimensionPixelSize(R.dimen.dp30), 0);
                mTvFindtaskDecription.setLayoutParams(textlayoutParams);
                break;
            case "100":
                mRlFindtaskDecription.setVisibility(View.VISIBLE);
                mTvFindtaskDecription.setText("请前去手机淘宝/京东，在任务提示时间内将任务商品加入购物车，若超时则视为放弃，并处罚1金币。");
                textlayoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.dp120),
                        0, getResources().getDimensionPixelSize(R.dimen.dp30), 0);
                mTvFindtaskDecription.setLayoutParams(textlayoutParams);
                break;
            case "101":
                mRlFindtaskDecription.setVisibility(View.VISIBLE);
                mTvFindtaskDecription.setText("请前去手机淘宝/京东，在任务提示时间内将任务商品下单，若超时视为放弃，并处罚1金币。");
                textlayoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.dp120),
                        0, getResources().getDimensionPixelSize(R.dimen.dp30), 0);
                mTvFindtaskDecription.setLayoutParams(textlayoutParams);
                break;
            case " ":
                mRlFindtaskDecription.setVisibility(View.GONE);
                break;
            case "102":
                mRlFindtaskDecription.setVisibility(View.VISIBLE);
                mTvFindtaskDecription.setText("1.虚拟无需发货商品收货时间为下单后48小时（商家提示除外）2.大件无物流信息商品发货后4天即可进行收货 3.有物流信息的商品需要快递显示“已签收”后才可收货 4.物流停止超过4天的，即可确认收货" +
                        " 务必严格按照上诉要求进行提交，否则扣除10金币并冻结买号7天！");
                textlayoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.dp120),
                        0, getResources().getDimensionPixelSize(R.dimen.dp30), 0);
                mTvFindtaskDecription.setLayoutParams(textlayoutParams);
                break;
            case "103":
                mRlFindtaskDecription.setVisibility(View.VISIBLE);
                // The tip is a string resource parsed as HTML, so markup inside it is rendered.
                mTvFindtaskDecription.setText(Html.fromHtml(getString(R.string.double_twelve_tip)));
                textlayoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.dp120),
                        0, getResources().getDimensionPixelSize(R.dimen.dp30), 0);
                mTvFindtaskDecription.setLayoutParams(textlayoutParams);
                break;
        }
    }

    private void initAdapter() {
        adapter = new FindTaskFragmentAdapter(mActivity);
        mListViewFindtask.setAdapter(adapter);
        adapter.initData(orderList);
        // "Complete" opens the confirmation dialog with unit price and count; "reject" opens
        // BoHuiDialog for the given id.
        adapter.setOnFindTaskFragmentClickLisener(new FindTaskFragmentAdapter.onFindTaskFragmentClickLisener() {
            @Override
            public void onFindTaskFragmentCompleteClickLisener(String orderId, String danjia, String numm) {
                firmOrderComplete(orderId, danjia, numm);
            }

            @Override
            public void onFindTaskFragmentBohuiClickLisener(String id) {
                new BoHuiDialog(mActivity, id).show();
            }
        });
        mListViewFindtask.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes orderList directly, which assumes the adapter shows this same
                // list in the same order.
                if (orderList.size() > 0) {
                    //直接跳转任务进度；
                    Intent intent = new Intent(mActivity, TaskProgressActivity.class);
                    intent.putExtra("order_id", orderList.get(i).getOrder_id());
                    startActivity(intent);
                }
            }
        });
    }

    private void firmOrderComplete(String orderId, String danjia, String numm) {
        //开启弹窗确认
        showCustomizeDialog(orderId, danjia, numm);
    }


    /**
     * Network failure of a list request: error state, a toast, then each running spinner is
     * stopped; the two checks are separate so refresh and load-more are each handled, and the null
     * checks cover a callback before the refresh layout is found.
     */
    public void getfaildNet() {
        setState(LoadingPager.LoadResult.error);
        Toast.makeText(getActivity(), UIUtils.getResources().getString(R.string.Error_net), Toast.LENGTH_SHORT).show();
        if (mSmartRefreshLayoutFindtask != null && mSmartRefreshLayoutFindtask.isRefreshing()) {
            mSmartRefreshLayoutFindtask.finishRefresh();
        }
        if (mSmartRefreshLayoutFindtask != null && mSmartRefreshLayoutFindtask.isLoading()) {
            mSmartRefreshLayoutFindtask.finishLoadmore();
        }
    }

    /**
     * A refresh replaces the list, a load-more appends, and a request with no spinner running
     * (from onResume or after a confirmation) leaves the list holding only this page once the
     * adapter exists. An empty page rolls page back: a load-more for page 3 that returns nothing
     * leaves page at 2, and an empty refresh leaves it at 0, so the next load-more asks for page
     * 1.
     */
    public void getSuccessfulData(List<OrderTaskInfo> taskInfoList, OrderTaskListdes listdes) {
        Log.d("test", "getSuccessfulData");
        if (mSmartRefreshLayoutFindtask != null && mSmartRefreshLayoutFindtask.isRefreshing()) {
            mSmartRefreshLayoutFindtask.finishRefresh();
            orderList.clear();
            orderList.addAll(taskInfoList);
            adapter.initData(orderList);
        } else if (mSmartRefreshLayoutFindtask != null && mSmartRefreshLayoutFindtask.isLoading()) {
            mSmartRefreshLayoutFindtask.finishLoadmore();
            orderList.addAll(taskInfoList);
            adapter.initData(orderList);
        } else {
            orderList.addAll(taskInfoList);
            if (adapter != null) {
                orderList.clear();
                orderList.addAll(taskInfoList);
                adapter.initData(orderList);
            }
        }
        this.listdes = listdes;
        if (taskInfoList != null && taskInfoList.size() > 0) {
            setState(LoadingPager.LoadResult.success);
        } else {
            setState(LoadingPager.LoadResult.success);
            page = page - 1;
        }
    }

    /**
     * Server-side error for a list request: shows the server's message and stops spinners like
     * getfaildNet.
     */
    public void getErrorCode(String errormassage) {
        setState(LoadingPager.LoadResult.error);
        Toast.makeText(getActivity(), errormassage, Toast.LENGTH_SHORT).show();
        if (mSmartRefreshLayoutFindtask != null && mSmartRefreshLayoutFindtask.isRefreshing()) {
            mSmartRefreshLayoutFindtask.finishRefresh();
        }
        if (mSmartRefreshLayoutFindtask != null && mSmartRefreshLayoutFindtask.isLoading()) {
            mSmartRefreshLayoutFindtask.finishLoadmore();
        }
    }

    /**
     * The two "firrm" failure callbacks answer orderComplete; they only close the progress dialog
     * and toast, leaving the list as it is.
     */
    public void getErrorCodefirrm(String errormassage) {
        hideProgressDialog();
        Toast.makeText(getActivity(), errormassage, Toast.LENGTH_SHORT).show();
    }

    public void getfaildNetfirrm() {
        hideProgressDialog();
        Toast.makeText(getActivity(), getString(R.string.Error_net), Toast.LENGTH_SHORT).show();
    }

    /**
     * Reloads whichever mode is active after a confirmed order. In "-1" mode, clearing the batches
     * and nulling the adapter makes the next result rebuild the view, and page_scan is kept as is.
     * In order mode page 1 is requested, and with no spinner running getSuccessfulData replaces
     * the list.
     */
    public void getSuccessfirrm(String message) {
        //重新获取任务列表
        if (order_status.equals("-1")) {
            if (list_TrafficBatchBean.size() > 0) {
                list_TrafficBatchBean.clear();
                scanMissionBatchAdapter = null;
            }
            persenter.getTrafficBatch(page_scan);
        } else {
            page = 1;
            persenter.getOrder(page, order_status);
        }
        hideProgressDialog();
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    AlertDialog customizeDialogtime;

    //确认完成弹窗
    private void showCustomizeDialog(final String orderId, String danjia, String numm) {
        // The amount is inserted verbatim from the adapter's danjia string.
        String tip_degree = "已收到本次任务垫付本金¥" + danjia + "元";
        // Kept in a field so the button listeners below can dismiss it.
        customizeDialogtime = new AlertDialog.Builder(mActivity).create();
        /*一个自定义的布局，作为显示的内容*/
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_waitrequest, null);
        customizeDialogtime.setView(view);
        /*控件*/
        TextView mTv_tishi = view.findViewById(R.id.dialog_waitqr_tv_tishi);
        TextView mTv_quxiao = view.findViewById(R.id.dialog_waitqr_quxiao);
        TextView mTv_quren = view.findViewById(R.id.dialog_waitqr_quren);
        mTv_tishi.setText(tip_degree);

        customizeDialogtime.show();
        mTv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel does more than close: it opens the reject dialog for the same order.
                customizeDialogtime.dismiss();
                //弹出驳回弹窗
                new BoHuiDialog(mActivity, orderId).show();
            }
        });
        mTv_quren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customizeDialogtime.dismiss();
                // The progress dialog stays up until getSuccessfirrm or one of the failure "firrm"
                // callbacks hides it.
                showProgressDialog("确定中。。。");
                persenter.orderComplete(orderId);
            }
        });
    }

    @Override
    protected void onLoading() {
    }

    /**
     * Data is requested on every resume. Order mode clears orderList first, so the no-spinner
     * branch of getSuccessfulData refills it from page 1. Batch mode resets page_scan and the
     * adapter only when batches are already loaded; otherwise it asks for the current page_scan.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d("test", "onLoading");
        if (order_status.equals("-1")) {
            if (list_TrafficBatchBean.size() > 0) {
                page_scan = 1;
                list_TrafficBatchBean.clear();
                scanMissionBatchAdapter = null;
            }
            persenter.getTrafficBatch(page_scan);
        } else {
            page = 1;
            orderList.clear();
            persenter.getOrder(page, order_status);
        }
        // Umeng page tracking, ended with the same page name in onPause.
        MobclickAgent.onPageStart("SplashScreen");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SplashScreen");
        MobclickAgent.onPause(getContext());
    }

    /**
     * code为-1的情况
     */
    List<TrafficBatchBean.DataBean> list_TrafficBatchBean = new ArrayList<>();
    /**
     * Separate page counter for batch mode, managed like page but by getTrafficBatchResult and the
     * scan listeners.
     */
    int page_scan = 1;

    @Override
    public void getTrafficBatchResult(String message) {
        Log.d("test", "getTrafficBatchResult");
        if (mSmartRefreshLayoutFindtask != null && mSmartRefreshLayoutFindtask.isRefreshing()) {
            mSmartRefreshLayoutFindtask.finishRefresh();
            page_scan = 1;
            list_TrafficBatchBean.clear();
            scanMissionBatchAdapter = null;
        }
        if (mSmartRefreshLayoutFindtask != null && mSmartRefreshLayoutFindtask.isLoading()) {
            mSmartRefreshLayoutFindtask.finishLoadmore();
        }
        if (!TextUtils.isEmpty(message)) {
            TrafficBatchBean trafficBatchBean = TrafficBatchBean.getData(message);
            List<TrafficBatchBean.DataBean> dataBeanList = trafficBatchBean.getData();
            if (dataBeanList.size() > 0) {
                setState(LoadingPager.LoadResult.success);
                for (int i = 0; i < dataBeanList.size(); i++) {
                    list_TrafficBatchBean.add(dataBeanList.get(i));
                }
            }
            if (scanMissionBatchAdapter == null) {
                fragment_findtask_recycleview.setVisibility(View.VISIBLE);
                mListViewFindtask.setVisibility(View.GONE);
                mRlFindtaskDecription.setVisibility(View.VISIBLE);

                ViewGroup.MarginLayoutParams textlayoutParams = (ViewGroup.MarginLayoutParams) mTvFindtaskDecription.getLayoutParams();
                textlayoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.dp120),
                        0, getResources().getDimensionPixelSize(R.dimen.dp30), 0);
                mTvFindtaskDecription.setLayoutParams(textlayoutParams);
                mTvFindtaskDecription.setText("请在规则时间内完成，否则平台会扣除相应的金币作为处罚。不可擅自卡筛选条件，否则平台将扣除0.5金币作为处罚\n" +
                        "平台严禁使用外挂，一经查实直接封号并清空金币");
                scanMissionBatchAdapter = new ScanMissionBatchAdapter(getActivity(), list_TrafficBatchBean);
                fragment_findtask_recycleview.setAdapter(scanMissionBatchAdapter);
                fragment_findtask_recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
                bindSmartRefreshLayoutListener();
            } else {
                // Only the new tail is announced: with 10 batches held and 5 added, the size is
                // 15, so the range starts at 15 - 5 = 10 with count 5.
                scanMissionBatchAdapter.notifyItemRangeInserted(list_TrafficBatchBean.size() - dataBeanList.size(), dataBeanList.size());
            }
        } else {
            //没有数据时回退页码并显示空页面
            page_scan = page_scan - 1;
            setState(LoadingPager.LoadResult.empty);
        }
    }

    /**
     * 绑定扫描任务的刷新和加载更多监听
     */
    private void bindSmartRefreshLayoutListener() {
        // These replace the order-mode listeners set in initSmartRefreshLayout, so swipes now page
        // through traffic batches; the list itself is cleared in getTrafficBatchResult when it
        // sees isRefreshing.
        mSmartRefreshLayoutFindtask.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page_scan = 1;
                persenter.getTrafficBatch(page_scan);
            }
        });
        mSmartRefreshLayoutFindtask.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page_scan = page_scan + 1;
                persenter.getTrafficBatch(page_scan);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getSuccessView() {
        return R.layout.fragment_findtask;
    }
}
