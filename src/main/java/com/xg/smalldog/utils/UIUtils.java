/*
 * Gives static access to the application's resources, for code with no Context of its own.
 */
package com.xg.smalldog.utils;

import android.content.res.Resources;

import com.xg.smalldog.App.MyApplication;

/**
 * Resources of the application context, for code that has no Context at hand.
 */
public class UIUtils {

    public static Resources getResources() {
        // Uses the application context, so no activity is held by the returned resources.
        return MyApplication.getContext().getResources();
    }

    public static int getColor(int colorRes) {
        // Resolves a colour resource id to its ARGB value.
        return getResources().getColor(colorRes);
    }
}
