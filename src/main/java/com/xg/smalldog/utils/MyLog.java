/*
 * Thin wrappers that pass a tag and message to android.util.Log at each level, all gated by one
 * constant switch.
 */
package com.xg.smalldog.utils;

import android.util.Log;

public class MyLog {
    /**
     * Because this is a compile-time constant, setting it to false lets the compiler drop the body
     * of every logging call.
     */
    private static final boolean ENABLE_LOG = true;
    public static final void e(String tag, String msg) {
        if (ENABLE_LOG)
            Log.e(tag, msg);
    }

    public static final void v(String tag, String msg) {
        if (ENABLE_LOG)
            Log.v(tag, msg);
    }

    public static final void d(String tag, String msg) {
        if (ENABLE_LOG)
            Log.d(tag, msg);
    }

    public static final void i(String tag, String msg) {
        if (ENABLE_LOG)
            Log.i(tag, msg);
    }

    public static final void w(String tag, String msg) {
        if (ENABLE_LOG)
            Log.w(tag, msg);
    }
}
