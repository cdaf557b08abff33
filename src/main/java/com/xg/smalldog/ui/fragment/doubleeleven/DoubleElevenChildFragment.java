/*
 * Shows one paged list of orders inside the parent tab pager, with mParam3 choosing the list: 0
 * requests the "111" deposit orders and 1 the "112" balance orders. onViewCreated builds the
 * presenter and asks for page 1, pull-to-refresh starts again from page 1, and load-more asks for
 * the next page. getOrderListResult closes whichever spinner is running, appends the parsed rows
 * to listDataBeans, and either creates the adapter or tells it which range was inserted.
 * getTaskResult picks an activity from the order type and status and passes the order id to it as
 * a string extra.
 */
package com.xg.smalldog.ui.fragment.doubleeleven;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xg.smalldog.R;
import com.xg.smalldog.adapter.DoubleElevenAdapter;
import com.xg.smalldog.bean.homebean.HomeListInfo;
import com.xg.smalldog.ui.activity.CommonTaskActivity;
import com.xg.smalldog.ui.activity.PayReturnTaskActivity;
import com.xg.smalldog.ui.activity.doubleeleven.DoubleElevenTypeOneActivity;
import com.xg.smalldog.ui.activity.doubleeleven.DoubleElevenTypeTwoActivity;
import com.xg.smalldog.ui.fragment.doubleeleven.presenter.DoubleElevenChildCompl;
import com.xg.smalldog.ui.fragment.doubleeleven.presenter.IDoubleElevenChildPresenter;
import com.xg.smalldog.ui.fragment.doubleeleven.view.IDoubleElevenChildView;
import com.xg.smalldog.utils.JsonUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DoubleElevenChildFragment extends Fragment implements IDoubleElevenChildView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private String mParam1;
    private String mParam2;
    /**
     * Tab index from newInstance: 0 selects the deposit list and 1 the balance list; any other
     * value makes each request switch in this class do nothing.
     */
    private int mParam3;
    private IDoubleElevenChildPresenter iDoubleElevenChildPresenter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout double_eleven_child_smartRefreshLayout;
    /**
     * Held weakly so the inflated view can be reused while this fragment instance lives, without
     * the field alone keeping it in memory.
     */
    protected WeakReference<View> mRootView;
    /**
     * Sent as the last argument of every order-list request; nothing in this class assigns it, so
     * each request sends the empty string.
     */
    private String account_id="";//淘宝账号
    /**
     * Number of the last page requested; it starts at 1, grows on load-more, and is stepped back
     * when a page comes back empty.
     */
    private int page=1;
    //首页列表
    private List<HomeListInfo.ListDataBean> listDataBeans = new ArrayList<>();
    //双11适配器
    DoubleElevenAdapter doubleElevenAdapter=null;
    /**
     * The arguments go into a Bundle so the framework can restore them when it recreates the
     * fragment; of the three, only param3 is read by later code in this class.
     */
    public static DoubleElevenChildFragment newInstance(String param1, String param2, int param3) {
        DoubleElevenChildFragment fragment = new DoubleElevenChildFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putInt(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getInt(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate only on the first call, or after the weakly held view has been collected;
        // otherwise reuse the cached view.
        if (mRootView == null || mRootView.get() == null) {
            View view = inflater.inflate(R.layout.fragment_double_eleven_child, null);
            mRootView = new WeakReference<View>(view);
        } else {
            // A reused view may still be attached to its previous container, and a view that has a
            // parent can't be added again, so it is detached first.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView=view.findViewById(R.id.double_eleven_child_recycleview);
        double_eleven_child_smartRefreshLayout=view.findViewById(R.id.double_eleven_child_smartRefreshLayout);
        iDoubleElevenChildPresenter=new DoubleElevenChildCompl(getActivity(),this);
        // listDataBeans is a field that outlives the view, so rows left from an earlier view are
        // dropped before the first page is fetched again.
        if(listDataBeans.size()>0){
            listDataBeans.clear();
        }
        switch (mParam3) {
            case 0:
                // 获取 宝贝定金
                iDoubleElevenChildPresenter.getOrderList("1","111",0,0,"0", 1,0,account_id);
                break;
            case 1:
                // 获取 宝贝尾款
                iDoubleElevenChildPresenter.getOrderList("1","112",0,0,"0", 1,0,account_id);
                break;
        }
        // Example: after the first page, page is 1, so the first load-more asks for page 2 of the
        // same order type.
        double_eleven_child_smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                Log.d("test","page="+page);
                page++;
                switch (mParam3) {
                    case 0:
                        // 获取定金宝贝
                        iDoubleElevenChildPresenter.getOrderList("1","111",0,0,"0", page,0,account_id);
                        break;
                    case 1:
                        // 获取尾款宝贝
                        iDoubleElevenChildPresenter.getOrderList("1","112",0,0,"0", page,0,account_id);
                        break;
                }
            }
        });
        double_eleven_child_smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.d("test","page="+page);
                page=1;
                listDataBeans.clear();
                // With the adapter dropped, the next result builds a new adapter over the cleared
                // list and sets it on the RecyclerView, instead of reporting an insert to the old
                // adapter.
                doubleElevenAdapter=null;
                switch (mParam3) {
                    case 0:
                        // 获取定金宝贝
                        iDoubleElevenChildPresenter.getOrderList("1","111",0,0,"0", 1,0,account_id);
                        break;
                    case 1:
                        // 获取尾款宝贝
                        iDoubleElevenChildPresenter.getOrderList("1","112",0,0,"0", 1,0,account_id);
                        break;
                }
            }
        });
    }

    /**
     * 订单列表结果
     * @param json json结果
     */
    @Override
    public void getOrderListResult(String json) {
        //关闭刷新控件
        if(double_eleven_child_smartRefreshLayout!=null){
            // Both spinners are closed before parsing, so an empty or unparseable reply still
            // stops the refresh and load animations.
            if(double_eleven_child_smartRefreshLayout.isRefreshing()==true){
                double_eleven_child_smartRefreshLayout.finishRefresh();
            }
        }
        //关闭加载
        if(double_eleven_child_smartRefreshLayout!=null){
            if(double_eleven_child_smartRefreshLayout.isLoading()==true){
                double_eleven_child_smartRefreshLayout.finishLoadmore();
            }
        }
        // A null or empty reply leaves listDataBeans and page unchanged.
        if(!TextUtils.isEmpty(json)){
            HomeListInfo hl= JsonUtil.parseJsonToBean(json,HomeListInfo.class);
            List<HomeListInfo.ListDataBean> lists= hl.getListData();
            // An empty page adds nothing and is treated as the end of the list.
            if(lists.size()>0){
                //刷新添加
                for (int i = 0; i < lists.size(); i++) {
                    listDataBeans.add(lists.get(i));
                }
                if (doubleElevenAdapter == null) {
                    // The first non-empty page after start or refresh creates the adapter over
                    // listDataBeans itself, so later appends to that list show up through the
                    // adapter.
                    doubleElevenAdapter = new DoubleElevenAdapter(iDoubleElevenChildPresenter,getActivity(),listDataBeans);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setAdapter(doubleElevenAdapter);
                } else {
                    // Example: 10 rows are shown and a page of 10 arrives; the list now holds 20,
                    // so rows 10 to 19 are reported as inserted.
                    doubleElevenAdapter.notifyItemRangeInserted(listDataBeans.size() - lists.size(), lists.size());
                }
            }else {
                // 如果当前页已经不能加载数据，下次进来的时候就不加载下一页
                page--;
            }
        }
    }

    /**
     * For "111" and "112", status "1" opens DoubleElevenTypeTwoActivity, "2" opens
     * DoubleElevenTypeOneActivity, and any other status returns without starting anything. "113",
     * "114" and "115" set their intent and break out to the shared start below.
     */
    @Override
    public void getTaskResult(int id,String order_type,String order_status) {
        Intent intent=null;
        switch (order_type) {
            // 定金
            case "111":
                //做任务
                switch (order_status) {
                    case "1":
                        intent=new Intent(getActivity(), DoubleElevenTypeTwoActivity.class);
                        intent.putExtra("order_id", String.valueOf(id));
                        startActivity(intent);
                        return;
                    case "2":
                        intent=new Intent(getActivity(), DoubleElevenTypeOneActivity.class);
                        intent.putExtra("order_id", String.valueOf(id));
                        startActivity(intent);
                        return;
                    default:
                        // No screen for another status; intent is still null here.
                        return;
                }
            // 尾款
            case "112":
                //做任务
                switch (order_status) {
                    case "1":
                        intent=new Intent(getActivity(), DoubleElevenTypeTwoActivity.class);
                        intent.putExtra("order_id", String.valueOf(id));
                        startActivity(intent);
                        return;
                    case "2":
                        intent=new Intent(getActivity(), DoubleElevenTypeOneActivity.class);
                        intent.putExtra("order_id", String.valueOf(id));
                        startActivity(intent);
                        return;
                    default:
                        // No screen for another status; intent is still null here.
                        return;
                }
            case "113":
                intent=new Intent(getActivity(), DoubleElevenTypeOneActivity.class);
                intent.putExtra("order_id", String.valueOf(id));
                break;
            // 预付金
            case "114":
                intent=new Intent(getActivity(), PayReturnTaskActivity.class);
                intent.putExtra("order_id", String.valueOf(id));
                break;
            // 普通流水
            case "115":
                intent=new Intent(getActivity(), CommonTaskActivity.class);
                intent.putExtra("order_id", String.valueOf(id));
                break;
        }
        // The "113", "114" and "115" branches end here; the order_id extra they already set is
        // replaced with the same value.
        intent.putExtra("order_id", String.valueOf(id));
        startActivity(intent);
    }
}
