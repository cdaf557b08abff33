/*
 * Exposes four methods that a WebView page can call by name, each opening the app's share flow or
 * another screen from the Context it was given.
 */
package com.xg.smalldog.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.xg.smalldog.ui.activity.BoundTaoBaoListActivity;
import com.xg.smalldog.ui.activity.MainActivity;
import com.xg.smalldog.utils.ShareUtils;

public class MyJavaScriptInterface {
    /**
     * Kept for the bridge's lifetime; every method passes it to the share helper or uses it to
     * start a screen.
     */
    private Context context;

    public MyJavaScriptInterface(Context context) {
        this.context = context;
    }

    // The page calls these on the WebView's bridge thread; the share dialog is built on the UI thread.
    @JavascriptInterface
    public void action_share() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ShareUtils  shareUtils=new ShareUtils();
                shareUtils.ShareUtils(context);
            }
        });
    }
    @JavascriptInterface
    public void spread_link() {
        // Runs the same share flow as action_share, posted to the main looper in the same way.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ShareUtils  shareUtils=new ShareUtils();
                shareUtils.ShareUtils(context);
            }
        });
    }
    @JavascriptInterface
    public void action_todo_task() {
        // Unlike the share methods, this one and action_bind run directly on the bridge thread,
        // with no main-looper post.
        MainActivity.gotoMainActivityHomeFragmentAndRefresh(context);
    }
    @JavascriptInterface
    public void action_bind() {
        Intent  intent=new Intent(context, BoundTaoBaoListActivity. class);
        // Stored as the String "1" rather than an int, so the receiving screen must read it as a
        // String extra.
        intent.putExtra("is_order", "1");
        context.startActivity(intent);
    }

}
