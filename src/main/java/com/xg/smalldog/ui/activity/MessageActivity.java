/*
 * Shows the user's messages in a paged ListView that supports pull-to-refresh and load-more. The
 * page number sent to the presenter is kept in a field: refresh resets it to 1 and load-more
 * increments it. The presenter's reply goes to getSucessfulData, which replaces or extends the
 * list depending on which gesture is in progress. Tapping an item opens its URL in
 * WebViewActivity.
 */
package com.xg.smalldog.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.xg.smalldog.R;
import com.xg.smalldog.adapter.MessageListAdapter;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.bean.MessageInfo;
import com.xg.smalldog.presenter.MessageActivityInterfaceimp;
import com.xg.smalldog.presenter.inter.MessageActivityInterface;
import com.xg.smalldog.utils.AppUtils;
import com.xg.smalldog.utils.UIUtils;
import com.xg.smalldog.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 *  我的消息
 */
public class MessageActivity extends BaseActivity {

    @BindView(R.id.mListView_message)
    ListView mListViewMessage;
    @BindView(R.id.mSmartRefreshLayout_message)
    SmartRefreshLayout mSmartRefreshLayoutMessage;
    @BindView(R.id.mImageView_title)
    ImageView mImageViewTitle;
    @BindView(R.id.mRelativeLayout_title)
    RelativeLayout mRelativeLayoutTitle;
    @BindView(R.id.mTextView_title)
    TextView mTextViewTitle;
    private MessageActivityInterface presenter;
    /**
     * Next page to request; starts at 1 and is reset to 1 on every refresh.
     */
    private int page = 1;
    private MessageListAdapter adapter;
    /**
     * Backing list shared by the adapter and the click handler, so a tapped position is looked up
     * in this list.
     */
    private List<MessageInfo> list = new ArrayList<>();


    @Override
    protected void onPageLoading() {
        // First load of page 1.
        presenter.loadMessage(page);
    }

    @Override
    protected void initActivity() {
        presenter = new MessageActivityInterfaceimp(this);
        show();
    }


    @Override
    protected int getSuccessView() {
        return R.layout.activity_message;
    }

    @Override
    protected void onSuccessViewInflated() {

        initView();

        initAdapter();
        initSwipeRefreshLayout();
    }

    private void initSwipeRefreshLayout() {

        mSmartRefreshLayoutMessage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //加载数据
                page = 1;
                presenter.loadMessage(page);
            }
        });

        mSmartRefreshLayoutMessage.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is incremented before the request, so after two load-mores from page 1
                // the next request asks for page 3.
                page++;
                presenter.loadMessage(page);
            }
        });
    }

    private void initAdapter() {
        adapter = new MessageListAdapter(this);
        mListViewMessage.setAdapter(adapter);
        // Passes the same list instance that getSucessfulData fills, rather than a copy.
        adapter.initData(list);
        mListViewMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MessageActivity.this, WebViewActivity.class);
                String weburl = list.get(position).getUrl();
                // String concatenation turns a null URL into the text "null" rather than passing
                // null.
                intent.putExtra("weburl",""+weburl);
                startActivity(intent);
            }
        });

    }

    private void initView() {

        // Top padding equal to the status-bar height keeps the title bar below the status bar.
        mRelativeLayoutTitle.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);

        mTextViewTitle.setText("我的消息");
    }

    @OnClick(R.id.mImageView_title)
    public void onViewClicked() {
        finish();
    }

    public void getNetFaild() {
        Toast.makeText(this, UIUtils.getResources().getString(R.string.Error_net), Toast.LENGTH_SHORT).show();
        // A network failure switches the pager to its error state after the toast.
        setState(LoadingPager.LoadResult.error);
    }

    public void getErrorCode(String str) {
        setState(LoadingPager.LoadResult.success);
        // Ends whichever gesture is in progress, refresh or load-more, so its spinner stops.
        if (null != mSmartRefreshLayoutMessage && mSmartRefreshLayoutMessage.isRefreshing()) {
            mSmartRefreshLayoutMessage.finishRefresh();
        } else if (null != mSmartRefreshLayoutMessage && mSmartRefreshLayoutMessage.isLoading()) {
            mSmartRefreshLayoutMessage.finishLoadmore();
        }
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    public void getSucessfulData(List<MessageInfo> messageList) {
        // A refresh replaces the list's contents, while a load-more appends to them. Both hand the
        // list back to the adapter.
        if (null != mSmartRefreshLayoutMessage && mSmartRefreshLayoutMessage.isRefreshing()) {//刷新
            mSmartRefreshLayoutMessage.finishRefresh();
            list.clear();
            list.addAll(messageList);
            adapter.initData(list);
        } else if(null != mSmartRefreshLayoutMessage && mSmartRefreshLayoutMessage.isLoading()){//加载更多
            mSmartRefreshLayoutMessage.finishLoadmore();
            list.addAll(messageList);
            adapter.initData(list);
        } else{
            // When neither gesture is running, as on the first load, items are only appended.
            // initAdapter gives the adapter this same list when the view is inflated.
            list.addAll(messageList);
        }
        // Set last, after the list has been updated in every branch.
        setState(LoadingPager.LoadResult.success);
    }

    /**
     * 友盟统计
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
