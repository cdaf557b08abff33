// Stand-in for the Weibo SDK's log helper (not in the served Weibo SDK): writes to android.util.Log.
package com.sina.weibo.sdk.utils;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        // This stub always logs, whereas the SDK's LogUtil logs only after debug logging has been
        // enabled.
        Log.d(tag, msg == null ? "null" : msg);
    }
}
