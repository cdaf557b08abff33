/*
 * Chrome client that turns load progress into visibility changes on a progress bar and copies page
 * titles into the host activity's title view. The bar comes from MywebView. The context must be a
 * WebViewActivity, since titles are set through its getmTextViewTitle and any other context fails
 * the cast.
 */
package com.xg.smalldog.webview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.xg.smalldog.utils.AppUtils;

public class MyWebChromeClient extends WebChromeClient {
    private ProgressBar mProgressbar;
    private Context mContext;

    public MyWebChromeClient(Context context, ProgressBar bar) {
        this.mProgressbar=bar;
        this.mContext=context;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Completion shows the WebView and collapses the bar. Lower values restore the bar if it
        // was gone, so a new navigation after a finished page shows progress again.
        if (newProgress==100){
            view.setVisibility(View.VISIBLE);
            mProgressbar.setVisibility(View.GONE);
        }else{
            if (mProgressbar.getVisibility() == View.GONE){
                mProgressbar.setVisibility(View.VISIBLE);
            }
            mProgressbar.setProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (!TextUtils.isEmpty(title)){
            // A title that isTopURL rejects and that is longer than 10 chars is cut to 9 chars
            // plus "...", so 11 chars become 12. A title isTopURL accepts is shown whole whatever
            // its length.
            if (!AppUtils.isTopURL(title)&&title.length()>10){//如果标题不是网址
                title=title.substring(0,9)+"...";
            }
            ((WebViewActivity)mContext).getmTextViewTitle().setText(title);
        }
    }
}
