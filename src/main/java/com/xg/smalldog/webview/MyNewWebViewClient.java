/*
 * Routes every navigation the page starts. Nothing loads while offline, links with the listed app
 * schemes go to other apps, and every other URL is loaded into the same WebView. The method
 * returns true on every path, so the WebView never loads a URL by itself; each load goes through
 * loadUrl here.
 */
package com.xg.smalldog.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.xg.smalldog.utils.IsConnectUtils;

public class MyNewWebViewClient extends WebViewClient {
    private Context mContext;

    public MyNewWebViewClient(Context context) {
        this.mContext = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The offline test comes first, so app-scheme links are blocked as well while there is no
        // connection.
        if (!IsConnectUtils.isNetConnected(mContext)) {
            Toast.makeText(mContext, "网络不给力,检查网络是否连接", Toast.LENGTH_LONG).show();
            return true;
        }

            try {
                // Prefixes are matched literally and case-sensitively. A match is sent out as an
                // ACTION_VIEW intent for whichever installed app handles that scheme.
                if (url.startsWith("weixin://") || url.startsWith("alipays://")
                        || url.startsWith("mailto://") || url.startsWith("tel://")
                        || url.startsWith("mqqopensdkapi://") || url.startsWith("mqqwpa://") || url.startsWith("tbopen://")
                        ) {
                    // 此处把外部应用的链接交给对应的应用处理

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    mContext.startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                // Lands here when parsing or starting the intent throws, for example when no
                // installed app handles the scheme.
                return true;//没有安装该app时，返回true继续拦截该URL，防止WebView去加载它而报错
            }

            // Plain web links stay inside this WebView and are added to its back history.
            view.loadUrl(url); // 在当前的webview中跳转到新的url

        return true;
    }

}
