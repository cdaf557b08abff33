/*
 * Screen that shows a web page in MyNewwebView and exposes MyJavaScriptInterface to it under the
 * name initTask. Intent extras and one stored flag pick how the page loads. It always posts
 * encrypted device and user parameters to weburl, may open myurl in an external browser, and on
 * the first visit records weburl and flips the flag so later visits also do a plain load. The back
 * arrow and Back key walk the WebView history before closing. A bottom share dialog offers QQ and
 * WeChat sharing of an invite link built from the current user.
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

public class MyWebViewActivity extends BaseActivity {

    @BindView(R.id.mImageViewTitle)
    ImageView mImageViewTitle;
    @BindView(R.id.mTextViewTitle)
    TextView mTextViewTitle;
    @BindView(R.id.mRelativeLayoutTitle)
    RelativeLayout mRelativeLayoutTitle;
    @BindView(R.id.mWebView)
    MyNewwebView mWebView;
    @BindView(R.id.mFramalayout)
    FrameLayout mFramalayout;


    /**
     * Each is rebuilt from the intent in initLisener; index mirrors the stored myweb_index value.
     */
    private String myurl="",index="0",yaoqing = "0",weburl;

    public TextView getmTextViewTitle() {
        return mTextViewTitle;
    }

    public void setmTextViewTitle(TextView mTextViewTitle) {
        this.mTextViewTitle = mTextViewTitle;
    }

    @Override
    protected void onPageLoading() {
        setState(LoadingPager.LoadResult.success);
    }

    @Override
    protected void onSuccessViewInflated() {
        // The top padding equal to the status bar height keeps the title bar clear of the status
        // bar.
        mRelativeLayoutTitle.setPadding(0, AppUtils.getStatusBarHeight(this),0,0);
    }

    @Override
    protected void initActivity() {
        show();
    }

    @Override
    protected void initLisener() {

        try {
            // Concatenating with "" turns a missing extra into the text "null", so a missing
            // yaoqing never equals "1".
            yaoqing = "" + getIntent().getStringExtra("yaoqing");
            myurl = "" + getIntent().getStringExtra("myurl");
            weburl = "" + getIntent().getStringExtra("weburl");

            // index is "0" until a first-visit load has run, after which it stays "1".
            SharedPreferences sharedPreferences= getSharedPreferences("code_weburl",MODE_PRIVATE);
            index=sharedPreferences.getString("myweb_index","0");




            // A missing extra yields "null", 4 chars, which is under 5 and so becomes "". Any
            // value of 5 or more chars is kept.
            if( weburl.length()<5||weburl== null)
                weburl="";
            if(myurl.length()<5||myurl== null)
                myurl="";

        } catch (Exception e) {
            e.printStackTrace();
        }

        initWebView();
    }


    private void initWebView() {
        Log.d("test","url="+weburl);
        // The interface is added before any load so that the page this method loads can already
        // call initTask.
        MyJavaScriptInterface jsInterface = new MyJavaScriptInterface(this);
        mWebView.addJavascriptInterface(jsInterface, "initTask");
        // The parameter map is shared through the AesParamesUtils singleton, so it is cleared
        // before this screen adds its own two keys, and AesParamsEncrypt then encrypts that
        // content.
        HashMap<String, Object> stringHashMap = AesParamesUtils.getAesParamesUtils().getParams();
        stringHashMap.clear();
        stringHashMap.put("imei", DeviceUuidUtils.getInstent().getID());
        stringHashMap.put("user_id", MyApplication.getUserInfo().getUser_id());
        // An invite page gets only the POST of the encrypted data as its body under the key data.
        if (this.yaoqing.equals("1")) {
            mWebView.postUrl(this.weburl, ("data=" + AesParamesUtils.getAesParamesUtils().AesParamsEncrypt()).getBytes());
        } else {
            try {
                mWebView.postUrl(this.weburl, ("data=" + AesParamesUtils.getAesParamesUtils().AesParamsEncrypt()).getBytes());
                // A myurl of 5 or more chars opens in an external browser, while the POST above
                // still loads in this WebView.
                if( this.myurl.length()>4&&this.myurl!=null ) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri uri = Uri.parse(myurl);
                    intent.setData(uri);
                    // The stock browser component is tried first. When it does not resolve, the
                    // component is cleared so the system picks any app that can view the URI.
                    intent.setClassName("com.android.browser","com.android.browser.BrowserActivity");
                    if (intent.resolveActivity(getPackageManager()) == null) {
                        intent.setComponent(null);
                    }
                    startActivity(intent);
                }else if(index.equals("0")){

                    // First visit: the same POST is made again, weburl is stored as myweb_url, and
                    // myweb_index becomes "1", so later visits take the final branch.
                    mWebView.postUrl(this.weburl, ("data=" + AesParamesUtils.getAesParamesUtils().AesParamsEncrypt()).getBytes());
                    SharedPreferences sharedPreferences= getSharedPreferences("code_weburl",MODE_PRIVATE);
                    SharedPreferences.Editor editor=sharedPreferences.edit();
                    editor.putString("myweb_url",this.weburl);
                    editor.putString("myweb_index","1");
                    editor.commit();
                    // This replaces the title image's click listener from the binding, so on this
                    // path the arrow closes the screen without going back through history.
                    mImageViewTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }else{

                    // Later visits: a weburl shorter than 5 chars loads nothing more.
                    if( this.weburl.length()<5||this.weburl==null )
                        return;
                    // This GET load follows the POST made above, so the page ends up loaded by
                    // GET.
                    mWebView.loadUrl(this.weburl);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getSuccessView() {
        return R.layout.activity_my_web_view;
    }


    /**
     * Handles the title arrow, unless the first-visit branch has replaced its listener.
     */
    @OnClick(R.id.mImageViewTitle)
    public void onViewClicked() {
        // 如果有回退网页,自动回退到上一个webview
        if (this.mWebView.canGoBack()) {
            this.mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {

        // 如果有回退网页,自动回退到上一个webview
        if (i == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }

        return super.onKeyDown(i, keyEvent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // History and cache (disk files included) are cleared, and the view is removed from
        // mFramalayout before destroy. The field is then nulled so later code cannot touch the
        // destroyed view.
        if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.removeAllViews();
            mFramalayout.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
    }

    private static void qq( final boolean shareToZone, Context context) {

        // A fresh Tencent instance is created on every share using the given app id.
        final Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);

        // The toast does not stop the share; the share request below is still made.
        if (tencent.isSessionValid() && tencent.getOpenId() == null) {
            Toast.makeText(context, "您还未安装QQ", Toast.LENGTH_SHORT).show();
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 6);
        params.putString("title", "【随时随地赚零花】每天一小时月入几千元");
        // The target link is built from the current user's id and invite code, so a user must be
        // signed in.
        params.putString("targetUrl", "http://m.share-host.example/user/register/"+ MyApplication.getUserInfo().getUser_id()+"/"+MyApplication.getUserInfo().getInvite_code());
        params.putString("summary", "一部手机一个淘宝，手机在哪事业就在哪，适合白领的你更适合带娃的你");
        params.putString("appName", "示例应用");
        // shareToZone adds cflag 1 to the bundle, which is what the weibo option in shar sends.
        // The context is cast to Activity for shareToQQ, so it must be one.
        if (shareToZone) {
            params.putInt("cflag", 1);
        }
        //把所有组装的内容给qq发送去
        tencent.shareToQQ((Activity) context, params, null);
    }
    /**
     * Opens WXEntryActivity with type num, which shar sets to "0" for the chat option or "1" for
     * moments, and with the same invite link that qq builds.
     */
    private void weixinShare(Context mContext, String num) {
        Intent intent = new Intent();

        intent.putExtra("type", num);
        intent.putExtra("share_url", "http://m.share-host.example/user/register/" + MyApplication.getUserInfo().getUser_id() + "/" + MyApplication.getUserInfo().getInvite_code());
        intent.setClass(mContext, WXEntryActivity.class);
        startActivity(intent);

    }
    /**
     * Builds and shows a dialog with four share options, which route to qq(false), weixinShare
     * "0", weixinShare "1" and qq(true).
     */
    public void shar(final Activity context) {
        final Dialog bottomDialog = new Dialog(context, R.style.PopupWindowBootoom);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_shar, null);
        LinearLayout qq = (LinearLayout) contentView.findViewById(R.id.pop_share_qq);
        LinearLayout wechat = (LinearLayout) contentView.findViewById(R.id.pop_share_wechat);
        LinearLayout moment = (LinearLayout) contentView.findViewById(R.id.pop_share_moment);
        LinearLayout weibo = (LinearLayout) contentView.findViewById(R.id.pop_share_weibo);

        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qq(false, context);
            }
        });
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weixinShare(context, "0");
            }
        });
        moment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weixinShare(context, "1");
            }
        });
        weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qq(true, context);
            }
        });

        bottomDialog.setContentView(contentView);
        Window window = bottomDialog.getWindow();
        // The dialog window is pinned to the bottom with no decor padding, full width and its
        // content's height.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        bottomDialog.show();
    }




}
