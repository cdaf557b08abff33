/*
 * WebView subclass that fully configures itself when built. It adds a coloured horizontal progress
 * bar as a child view, enables script, automatic images, script-opened windows and single-column
 * layout, turns off caching and both scrollbars. It then installs MyWebChromeClient, which updates
 * the bar and the title, and MyWebViewClient for routing links. Scroll changes can be passed to
 * one optional callback.
 */
package com.xg.smalldog.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.xg.smalldog.R;

public class MywebView extends WebView {
    private Context mContext;
    private OnScrollChangedCallback mOnScrollChangedCallback;
    private ProgressBar mProgressbar;

    public MywebView(Context context) {
        this(context, null);
    }

    public MywebView(Context context, AttributeSet attrs) {
        // The default style is the platform's webViewStyle attribute, whose id is looked up at run
        // time.
        this(context, attrs, Resources.getSystem().getIdentifier("webViewStyle", "attr", "android"));
    }

    @SuppressLint("SetJavaScriptEnabled")
    public MywebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initWebView(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(Context context) {
        // A 5-pixel-tall, full-width bar added as a child of the WebView, so it overlays the top
        // of the page. Its ClipDrawable is anchored left and reveals the colour horizontally as
        // the progress level rises.
        mProgressbar = (ProgressBar) new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressbar.setBackgroundColor(Color.WHITE);
        ClipDrawable d = new ClipDrawable(new ColorDrawable(getResources().getColor(R.color.colorff4545)), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        mProgressbar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 5));
        mProgressbar.setProgressDrawable(d);
        addView(mProgressbar);

        setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);//滚动条风格
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);     //支持js
        // Every load fetches from the network rather than the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存，只从网络获取数据
        webSettings.setLoadsImagesAutomatically(true);  // 支持自动加载图片
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  // 单列布局

        setVerticalScrollBarEnabled(false);
        setVerticalScrollbarOverlay(false);
        setHorizontalScrollBarEnabled(false);
        setHorizontalScrollbarOverlay(false);


        // The chrome client shares this bar and casts mContext to WebViewActivity, so the view
        // must be created with that activity as its context.
        setWebChromeClient(new MyWebChromeClient(mContext, mProgressbar));
        setWebViewClient(new MyWebViewClient(context));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The callback receives the new absolute offsets l and t, not the difference from oldl and
        // oldt, despite the dx and dy names.
        if (null != mOnScrollChangedCallback) {
            mOnScrollChangedCallback.onScroll(l, t);
        }
    }

    public OnScrollChangedCallback getOnScrollChangedCallback() {
        return mOnScrollChangedCallback;
    }

    public void setOnScrollChangedCallback(final OnScrollChangedCallback onScrollChangedCallback) {
        mOnScrollChangedCallback = onScrollChangedCallback;
    }

    /**
     * Only one listener is kept; null turns forwarding off.
     */
    public interface OnScrollChangedCallback {
        void onScroll(int dx, int dy);
    }

}
