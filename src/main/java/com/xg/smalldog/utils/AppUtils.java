/*
 * Reads platform dimension and boolean resources by name to learn the status and navigation bar
 * sizes and whether a navigation bar is shown. It also tells whether a page title is just a URL.
 */
package com.xg.smalldog.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Window measures used to pad title bars under a translucent status bar and above a navigation
 * bar, and a check of web page titles.
 */
public class AppUtils {

    private static int dimen(Context context, String name) {
        Resources res = context.getResources();
        // Looks the name up among the platform's own dimens. A platform without it gives id 0, and
        // the method returns 0 pixels, so callers add no padding.
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }

    /** Whether the device shows an on-screen navigation bar. */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources res = context.getResources();
        // When the platform does not define this flag, the result is false.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    /** Whether a page title is really its address (starts with a scheme or "www."). */
    public static boolean isTopURL(String title) {
        String t = title.trim().toLowerCase();
        return t.startsWith("http://") || t.startsWith("https://") || t.startsWith("www.");
    }
}
