/*
 * Shows a web page inside a WebView that the page can use to open a share sheet for QQ and WeChat.
 * The launching Intent supplies three extras: a page URL, an optional external URL and an
 * invitation flag. initLisener reads them, then initWebView posts an encrypted device and user
 * payload to the page URL. It then decides whether to open the external URL in a browser or load
 * the page, using a flag stored in the "code_weburl" preferences. The page calls the bridge method
 * setapp, which opens a bottom dialog whose rows call qq or weixinShare with a registration link
 * built from the current user's ID and invite code.
 */
package com.xg.smalldog.webview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.tauth.Tencent;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.R;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.utils.AesParamesUtils;
import com.xg.smalldog.utils.AppUtils;
import com.xg.smalldog.utils.DeviceUuidUtils;
import com.xg.smalldog.wxapi.WXEntryActivity;

import java.util.HashMap;

public class WebViewActivity extends BaseActivity {


    @BindView(R.id.mImageView_title)
    ImageView mImageViewTitle;
    @BindView(R.id.mTextView_title)
    TextView mTextViewTitle;
    @BindView(R.id.mRelativeLayout_title)
    RelativeLayout mRelativeLayoutTitle;
    @BindView(R.id.mWebView)
    MywebView mWebView;
    @BindView(R.id.mFramalayout)
    FrameLayout mFramalayout;
    /**
     * URL handed to an external browser in initWebView; kept empty when the extra is absent or
     * shorter than five characters.
     */
    private String myurl = "";
    private String weburl;
    /**
     * Copy of the stored "myweb_index" preference; "0" until the first plain visit writes "1".
     */
    private String index = "0";
    /**
     * When "1", initWebView only posts the payload and skips the browser and preference branches.
     */
    private String yaoqing = "0";

    public TextView getmTextViewTitle() {
        return mTextViewTitle;
    }

    public void setmTextViewTitle(TextView mTextViewTitle) {
        this.mTextViewTitle = mTextViewTitle;
    }


    @Override
    protected void onPageLoading() {
        // Reports success at once, so the base class shows the success layout without waiting for
        // any load step.
        setState(LoadingPager.LoadResult.success);
    }

    @Override
    protected void onSuccessViewInflated() {
        // Pushes the title bar down by the status bar height so its contents start below the
        // status bar.
        mRelativeLayoutTitle.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
    }

    @Override
    protected int getSuccessView() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initActivity() {
        show();
    }

    @Override
    protected void initLisener() {

        try {
            // Appending "" turns a missing extra into the text "null", which has length 4 and is
            // then reset to "" by the length checks below.
            yaoqing = getIntent().getStringExtra("yaoqing") + "";
            myurl = getIntent().getStringExtra("myurl") + "";
            weburl = getIntent().getStringExtra("weburl") + "";
            SharedPreferences preferences = getSharedPreferences("code_weburl", MODE_PRIVATE);
            index = preferences.getString("myweb_index", "0");
            if (weburl.length() < 5 || weburl == null) {
                weburl = "";
            }
            if (myurl.length() < 5 || myurl == null) {
                myurl = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even if reading the extras threw, using whatever values the fields hold at that
        // point.
        initWebView();
    }

    private void initWebView() {
        mRelativeLayoutTitle.setBackgroundResource(R.color.bantouming);

        mWebView.clearCache(true);

        Log.d("test", "url=" + weburl);
        WebViewActivity.MyJavaScriptInterface mjsi = new WebViewActivity.MyJavaScriptInterface(this);
        // Pages reach the bridge as window.initTask; its only exposed method is setapp.
        mWebView.addJavascriptInterface(mjsi, "initTask");


        HashMap<String, Object> params = AesParamesUtils.getAesParamesUtils().getParams();
        // Empties the map before adding the device ID and user ID. The argument-less encrypt calls
        // below therefore run with only these two entries set by this method.
        params.clear();
        params.put("imei", DeviceUuidUtils.getInstent().getID());
        params.put("user_id", MyApplication.getUserInfo().getUser_id());


        if (yaoqing.equals("1")) {
            mWebView.postUrl(weburl, ("data=" + AesParamesUtils.getAesParamesUtils().AesParamsEncrypt()).getBytes());
        } else {
            try {

                // In the non-invitation path the page is always posted first, before one of the
                // branches below runs.
                mWebView.postUrl(weburl, ("data=" + AesParamesUtils.getAesParamesUtils().AesParamsEncrypt()).getBytes());

                if (myurl.length() > 4 && myurl != null) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(myurl);
                    intent.setData(content_url);
                    // Prefers the stock browser component. If nothing resolves to it, the
                    // component is cleared so the system picks any activity that can view the URL.
                    intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                    if (intent.resolveActivity(getPackageManager()) == null) {
                        intent.setComponent(null);
                    }
                    startActivity(intent);
                } else if (index.equals("0")) {

                    // First plain visit with no external URL: posts again and stores index "1".
                    // Later visits then take the loadUrl branch instead.
                    mWebView.postUrl(weburl, ("data=" + AesParamesUtils.getAesParamesUtils().AesParamsEncrypt()).getBytes());
                    SharedPreferences.Editor myeditor = getSharedPreferences("code_weburl", MODE_PRIVATE).edit();
                    myeditor.putString("myweb_url", weburl);
                    myeditor.putString("myweb_index", "1");
                    myeditor.commit();
                    // On this visit the title image just closes the screen instead of stepping
                    // back through history.
                    mImageViewTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                } else if (weburl.length() < 5 || weburl == null) {

                } else {

                    // Later visits load the page with a GET, without the encrypted body.
                    mWebView.loadUrl(weburl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.mImageView_title})
    public void onViewClicked() {
        // Steps back through page history first and closes the screen only when there is none.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key while the WebView has history; otherwise the activity handles it
        // normally.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {

            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.removeAllViews();
            // The WebView is detached from its parent before destroy. Setting the field to null
            // afterwards makes the null check skip this block on any later pass.
            mFramalayout.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
    }


    /**
     * Shares the registration link through the Tencent SDK; context must be an Activity because of
     * the cast in shareToQQ.
     */
    private static void qq(boolean isFen, Context context) {

        String mAppid = "YOUR_QQ_APP_ID";

        Tencent mTencent = Tencent.createInstance(mAppid, context);
        if (mTencent.isSessionValid())
        {

            if (mTencent.getOpenId() == null) {

                Toast.makeText(context, "您还未安装QQ", Toast.LENGTH_SHORT).show();
            }
        }
        Bundle bnd = new Bundle();
        // Request type and the title, link, summary and app name below form the share bundle
        // passed to shareToQQ.
        bnd.putInt("req_type", 6);

        bnd.putString("title", "【随时随地赚零花】每天一小时月入几千元");// 标题
        bnd.putString("targetUrl", "http://m.app.example/user/register/"+ MyApplication.getUserInfo().getUser_id()+"/"+ MyApplication.getUserInfo().getInvite_code());// 链接
        bnd.putString("summary", "一部手机一个淘宝，手机在哪事业就在哪，适合白领的你更适合带娃的你");// 摘要

        bnd.putString("appName", "示例App");


        // Only the weibo row passes true, which adds the extra cflag entry to the same bundle.
        if (isFen) {
            bnd.putInt("cflag", 1);
        }

        mTencent.shareToQQ((Activity) context, bnd, null);
    }


    /**
     * Hands the share to WXEntryActivity: ter "0" comes from the WeChat row and "1" from the
     * moments row, along with the same registration link used for QQ.
     */
    private void weixinShare(Context activity, String ter) {
        Intent intent = new Intent();
        intent.putExtra("type", ter);
        intent.putExtra("share_url", "http://m.app.example/user/register/"+ MyApplication.getUserInfo().getUser_id()+"/"+ MyApplication.getUserInfo().getInvite_code());
        intent.setClass(activity, WXEntryActivity.class);
        startActivity(intent);

    }


    /**
     * Builds a new dialog on each call, wiring four share rows to qq and weixinShare before
     * showing it at the bottom of the screen.
     */
    public void shar(final Activity context) {
        final Dialog dialog = new Dialog(context, R.style.PopupWindowBootoom);
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_shar, null);// 得到加载view
        LinearLayout mLinearlayout_qq = (LinearLayout) view.findViewById(R.id.pop_share_qq);
        LinearLayout mLinearlayout_wx = (LinearLayout) view.findViewById(R.id.pop_share_wechat);
        LinearLayout mLinearlayout_wxq = (LinearLayout) view.findViewById(R.id.pop_share_moment);
        LinearLayout mLinearlayout_wb = (LinearLayout) view.findViewById(R.id.pop_share_weibo);

        mLinearlayout_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qq(false, context);
            }
        });
        mLinearlayout_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weixinShare(context, "0");
            }
        });
        mLinearlayout_wxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weixinShare(context, "1");
            }
        });

        mLinearlayout_wb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qq(true, context);
            }
        });
        dialog.setContentView(view);// 设置内容

        // 对话框
        Window window = dialog.getWindow();
        // 显示在底部
        window.setGravity(Gravity.BOTTOM);

        // 设置窗口宽度为充满全屏
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Window width must be set after setContentView; zero decor padding plus MATCH_PARENT
        // makes the sheet span the full screen width.
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = LinearLayout.LayoutParams.MATCH_PARENT;
        p.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
        dialog.show();
    }


    /**
     * Inner class, so setapp can reach runOnUiThread and shar on the enclosing activity.
     */
    private class MyJavaScriptInterface {
        private Context ctx;

        public MyJavaScriptInterface(Context ctx) {
            this.ctx = ctx;
        }

        /**
         * Only methods with this annotation are callable from the page's JavaScript.
         */
        @JavascriptInterface
        public void setapp() {
            // The page calls this on the WebView's bridge thread; the dialog is built on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Passes the activity itself because qq casts its context to Activity.
                    shar(WebViewActivity.this);
                }
            });

        }


    }


}
