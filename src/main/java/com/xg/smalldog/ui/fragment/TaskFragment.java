/*
 * Shows a title bar above a WebView. The WebView posts the current user's id, encrypted through
 * AesParamesUtils, to Api.ZHUANQIAN. The loaded page can call back into the app through
 * MyJavaScriptInterface. Web setup starts from onSuccessViewInflated, and onDestroy tears the
 * WebView down. onResume and onPause report page timing to MobclickAgent.
 */
package com.xg.smalldog.ui.fragment;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.R;
import com.xg.smalldog.base.BaseFragment;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.utils.AesParamesUtils;
import com.xg.smalldog.utils.AppUtils;
import com.xg.smalldog.webview.MyJavaScriptInterface;
import com.xg.smalldog.webview.MyWebViewClient;

import java.util.HashMap;

public class TaskFragment extends BaseFragment {


    @BindView(R.id.mImageView_title)
    ImageView mImageViewTitle;
    @BindView(R.id.mTextView_title)
    TextView mTextViewTitle;
    @BindView(R.id.mTextView_title_right)
    TextView mTextViewTitleRight;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.mFramalayout)
    FrameLayout mFramalayout;
    @BindView(R.id.mRelativeLayout_title)
    RelativeLayout mRelativeLayoutTitle;

    /**
     * Reports success at once without fetching anything, since the visible content is loaded by
     * the WebView instead.
     */
    @Override
    protected void onLoading() {
        setState(LoadingPager.LoadResult.success);
    }

    @Override
    protected void initFragmentOnCreate() {
        show();
    }

    /**
     * Pads the title bar by the status bar height so its content starts below the status bar. It
     * then hides the title image while keeping its space, and starts the web load.
     */
    @Override
    protected void onSuccessViewInflated() {
        mRelativeLayoutTitle.setPadding(0, AppUtils.getStatusBarHeight(mActivity), 0, 0);
        mTextViewTitle.setText("邀请赚钱");
        mImageViewTitle.setVisibility(View.INVISIBLE);
        initWebView();
    }

    /**
     * The settings, client and script bridge are all applied before postUrl starts the load, so
     * the first page already runs with them.
     */
    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 启用JS脚本

        webSettings.setLoadsImagesAutomatically(true);// 设置自动加载图片
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 设置js可以直接打开窗口，如window.open()
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 支持内容重新布局

        mWebView.setVerticalScrollBarEnabled(false);// 垂直不显示滚动条
        mWebView.setVerticalScrollbarOverlay(false);
        mWebView.setHorizontalScrollBarEnabled(false);// 水平不显示滚动条
        mWebView.setHorizontalScrollbarOverlay(false);

        webSettings.setUserAgentString("WDXMANDROID");//自定义的agent

        mWebView.setWebViewClient(new MyWebViewClient(mActivity));// 设置Web视图
        MyJavaScriptInterface mjsi=new MyJavaScriptInterface(mActivity);
        // Page scripts reach this object under the global name initTask. Only the methods the
        // interface exposes to JavaScript can be called.
        mWebView.addJavascriptInterface(mjsi, "initTask");

        // The map belongs to the shared AesParamesUtils instance, so it is cleared first to drop
        // keys another caller may have left. It then holds only user_id before AesParamsEncrypt is
        // called on that same instance.
        HashMap<String, Object> params = AesParamesUtils.getAesParamesUtils().getParams();
        params.clear();
        params.put("user_id", MyApplication.getUserInfo().getUser_id());

        // The POST body is a single form field named data that carries the encrypted parameters.
        // getBytes() turns it into bytes using the platform default charset.
        mWebView.postUrl(Api.ZHUANQIAN, ("data=" + AesParamesUtils.getAesParamesUtils().AesParamsEncrypt()).getBytes());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check skips cleanup when mWebView is already null, for example after
        // TaskFragment_ViewBinding.unbind cleared it. Otherwise the view is removed from its
        // FrameLayout before destroy and the field is nulled, so later calls hit the guard.
        if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.removeAllViews();
            mFramalayout.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    protected int getSuccessView() {
        return R.layout.fragment_task;
    }

    /**
     * Goes back one page inside the WebView only when it has history; otherwise the tap does
     * nothing.
     */
    @OnClick(R.id.mImageView_title)
    public void onViewClicked() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SplashScreen"); //统计页面
        MobclickAgent.onResume(getContext());          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SplashScreen");// onPageEnd 在 onPause 之前调用
        MobclickAgent.onPause(getContext());
    }
}
