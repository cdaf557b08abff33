/*
 * Puts a long toast naming the share target and the link from the launching intent, then closes at
 * once, so no screen of its own is ever seen.
 */
package com.xg.smalldog.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * WeChat share entry. Stand-in only: the WeChat SDK is not part of this build and WeChat is not
 * rebuilt, so this screen does not talk to WeChat. It shows what would be shared (chat or Moments,
 * from extra "type": "0" chat, "1" Moments; the link from extra "share_url") and finishes at once.
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra("type");
        String shareUrl = getIntent().getStringExtra("share_url");
        // Any value but "1" picks the chat target, including a missing extra.
        String target = "1".equals(type) ? "微信朋友圈" : "微信好友";
        // A missing or empty link adds nothing after the colon, so the text never ends in "null".
        String text = "分享到" + target + "（未接入微信）：" + (TextUtils.isEmpty(shareUrl) ? "" : shareUrl);
        // The toast uses the application context, so it stays up after finish() below ends this
        // activity.
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
        finish();
    }
}
