/*
 * Handles taps on banner pages by reading a link and a show type for the tapped position from two
 * parallel lists, and opening WebViewActivity with that link unless the type is "0".
 */
package com.xg.smalldog.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.xg.smalldog.webview.WebViewActivity;

import java.util.List;

public class MyDelegateAdapter implements BGABanner.Delegate {
    /**
     * Indexed by banner position, in step with show_type; both lists need an entry for every page,
     * or get throws IndexOutOfBoundsException on tap.
     */
    private List<String> bannerUrl;
    private List<String> show_type;


    private static final String JOIN_QQ_GROUP_URL = "http://q.url.cn/abBiqC?_type=wpa&qidian=true";

    private static final String INVITE_URL = "http://m.shopapp.example/center/invite";
    private Activity mActivity;

    public MyDelegateAdapter(Activity activity, List<String> bannerUrl, List<String> show_type){
        this.mActivity = activity;
        this.bannerUrl=bannerUrl;
        this.show_type=show_type;
    }

    @Override
    public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
        String url = bannerUrl.get(position).replace("\\", "");
        String type=show_type.get(position);
        // Type "0" ignores the tap.
        if (type.equals("0")){

        }else if (type.equals("1")){
            Intent intent=new Intent(mActivity,WebViewActivity.class);
            intent.putExtra("weburl",url);
            mActivity.startActivity(intent);
        }else if (type.equals("2")){
            Intent intent=new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("weburl",url);
            mActivity.startActivity(intent);
        }else {

            // Both branches build the same intent, passing the link under "myurl" rather than the
            // "weburl" key used for types "1" and "2".
            if(INVITE_URL.equals(url)||JOIN_QQ_GROUP_URL.equals(url)){
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("myurl", url);
                mActivity.startActivity(intent);
            }else {
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("myurl", url);
                mActivity.startActivity(intent);
            }
        }

    }

}
