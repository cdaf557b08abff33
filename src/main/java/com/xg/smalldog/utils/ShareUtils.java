/*
 * Shows a bottom-anchored share sheet and sends a personal invite link to the clipboard, QQ, or
 * WeChat (chat or moments). Every target builds the same link: the invite base URL, then the user
 * id, then the invite code, each joined by "/". The first two parts come from
 * MyApplication.getUserInfo() at the moment of the tap. ShareUtils(Context) stores the context and
 * opens the sheet. The click handlers then call qq or weixinShare, and those two methods read the
 * stored invite_url.
 */
package com.xg.smalldog.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tencent.tauth.Tencent;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.R;
import com.xg.smalldog.wxapi.WXEntryActivity;

public class ShareUtils {
    private   Context context;
    private  String invite_url;
    /**
     * The handlers set up by shar only read invite_url when a button is tapped, so assigning it
     * after shar(context) still gives them a value.
     */
    public  void ShareUtils(Context context) {
        this.context = context;
        shar(context);
        invite_url = MyApplication.getUserInfo().getInvite_url();

    }

    /**
     * 分享弹窗
     */
    public void shar(final Context context) {
        // Uses the PopupWindowBootoom style and inflates dialog_shar with no parent. The window
        // sizing below is what fixes the sheet's width and position.
        final Dialog dialog = new Dialog(context, R.style.PopupWindowBootoom);
        View shar_view = LayoutInflater.from(context).inflate(R.layout.dialog_shar, null);
        LinearLayout pop_share_qq = shar_view.findViewById(R.id.pop_share_qq);
        LinearLayout pop_share_wechat = shar_view.findViewById(R.id.pop_share_wechat);
        LinearLayout pop_share_moment = shar_view.findViewById(R.id.pop_share_moment);
        LinearLayout pop_share_weibo = shar_view.findViewById(R.id.pop_share_weibo);
        LinearLayout dialog_items_tv_heper_share = shar_view.findViewById(R.id.pop_share_fz);
        // The copy button builds the link, for example invite_url "U", user id "42" and code "ABC"
        // give "U/42/ABC". It shows a long toast chosen by the boolean that
        // ClipboardCopyUtils.copyUrl returns.
        dialog_items_tv_heper_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isTrue = ClipboardCopyUtils.copyUrl(invite_url + "/" + MyApplication.getUserInfo().getUser_id() + "/" + MyApplication.getUserInfo().getInvite_code());
                if (isTrue) {
                    Toast.makeText(context, "分享链接复制成功", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, "分享链接复制失败", Toast.LENGTH_LONG).show();
                }
            }
        });
        // The QQ button calls qq with flag false, so no "cflag" entry is added to the share
        // bundle.
        pop_share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qq(false, context);
            }
        });
        pop_share_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weixinShare(context, "0");
            }
        });
        // "1" selects moments and "0" selects a chat session, as weixinShare's comment describes.
        pop_share_moment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weixinShare(context, "1");
            }
        });
        // The weibo button goes through the same QQ share path, but with flag true, which adds
        // "cflag" = 1.
        pop_share_weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qq(true, context);
            }
        });

        dialog.setContentView(shar_view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // With the decor padding set to zero and the width set to MATCH_PARENT, the sheet reaches
        // both screen edges. Gravity keeps it on the bottom and its height wraps its content.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();

    }

    /**
     * 分享qq
     */
    private void qq(boolean flag, Context context) {
        String target_url = invite_url + "/" + MyApplication.getUserInfo().getUser_id() + "/" + MyApplication.getUserInfo().getInvite_code();
        // A new Tencent instance is created on every call. Nothing is cached between shares.
        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        /** 判断手机是否有安装qq */
        if (tencent.isSessionValid() && tencent.getOpenId() == null) {
            Toast.makeText(context, "您还未安装QQ", Toast.LENGTH_SHORT).show();
        }

        Bundle params = new Bundle();
        params.putInt("req_type", 6);
        params.putString("title", "【随时随地赚零花】每天一小时月入几千元");
        params.putString("targetUrl", target_url);
        params.putString("summary", "一部手机一个淘宝，手机在哪事业就在哪，适合白领的你更适合带娃的你");
        params.putString("appName", "小憨猪");
        if (flag) {
            params.putInt("cflag", 1);
        }
        // The context is cast to Activity, so this path needs an Activity context or it throws
        // ClassCastException. The share listener is passed as null.
        tencent.shareToQQ((Activity) context, params, null);
    }

    /**
     * 分享微信 0、标识会话，1：标识朋友圈
     */

    private void weixinShare(Context context, String type) {
        // Builds an explicit intent to WXEntryActivity. The extras are "type" (the chat or moments
        // flag) and "share_url" (the full invite link). That activity performs the WeChat share.
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("share_url", invite_url + "/" + MyApplication.getUserInfo().getUser_id() + "/" + MyApplication.getUserInfo().getInvite_code());
        intent.setClass(context, WXEntryActivity.class);
        context.startActivity(intent);
    }
}
