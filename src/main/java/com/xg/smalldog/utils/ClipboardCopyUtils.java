/*
 * Puts a string on the system clipboard as plain text, choosing the clipboard API by SDK level.
 */
package com.xg.smalldog.utils;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.os.Build;

import com.xg.smalldog.App.MyApplication;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)  //用于屏蔽不同版本时出现警告，其它的类似
public class ClipboardCopyUtils {
    @SuppressWarnings("deprecation")
    public static boolean copyUrl(String urlString) {
        // The comparison is strict, so API 11 itself takes the android.text.ClipboardManager
        // branch. The newer branch labels the clip "KEY". Every path that completes returns true.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            //如果SDK版本在于3.0以上则不用理会警告
            android.content.ClipboardManager cmb = (android.content.ClipboardManager)
                    MyApplication.getContext().getSystemService(MyApplication.getContext().CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("KEY", urlString));
        } else {
            android.text.ClipboardManager cmb = (android.text.ClipboardManager) MyApplication.getContext().getSystemService(MyApplication.getContext().CLIPBOARD_SERVICE);
            cmb.setText(urlString);
        }
        return true;
    }

}
