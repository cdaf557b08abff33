/*
 * Bridge object whose annotated methods page script can call once a WebView registers it. Each
 * call starts sharing through ShareUtils, returns to the home screen of MainActivity with a
 * refresh, or opens BoundTaoBaoListActivity. The stored context is used for every call, so it must
 * be able to start activities.
 */
package com.xg.smalldog.webview;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.xg.smalldog.ui.activity.BoundTaoBaoListActivity;
import com.xg.smalldog.ui.activity.MainActivity;
import com.xg.smalldog.utils.ShareUtils;

public class MyJavaScriptInterface {
    private Context context;

    public MyJavaScriptInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void action_share() {
        ShareUtils  shareUtils=new ShareUtils();
        shareUtils.ShareUtils(context);
    }
    @JavascriptInterface
    public void spread_link() {
        // Does exactly what action_share does.
        ShareUtils  shareUtils=new ShareUtils();
        shareUtils.ShareUtils(context);
    }
    @JavascriptInterface
    public void action_todo_task() {
        MainActivity.gotoMainActivityHomeFragmentAndRefresh(context);
    }
    @JavascriptInterface
    public void action_bind() {
        Intent  intent=new Intent(context, BoundTaoBaoListActivity. class);
        // is_order is passed as the string "1", not as a boolean or int.
        intent.putExtra("is_order", "1");
        context.startActivity(intent);
    }

}
