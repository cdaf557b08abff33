/*
 * Shows short toasts centred on screen with the application context. One shared Toast is kept so
 * that a new message replaces the one on screen instead of queuing behind it. Either a string or a
 * string resource id can be passed.
 */
package com.xg.smalldog.utils;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.widget.Toast;

import com.xg.smalldog.App.MyApplication;

/**
 * Toast不重复显示
 */
public class ToastUtil {
    private static Toast toast;

    @SuppressLint("ShowToast")
    public static void showToast(String str) {
        if (toast == null) {
            toast = Toast.makeText(MyApplication.getContext(), str, Toast.LENGTH_SHORT);
        } else {
            // Cancels the toast still on screen before making the next one, so quick repeated
            // calls show only the latest text.
            toast.cancel();
            toast = Toast.makeText(MyApplication.getContext(), str, Toast.LENGTH_SHORT);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    @SuppressLint("ShowToast")
    public static void showToast(int id) {
        if (toast == null) {
            toast = Toast.makeText(MyApplication.getContext(), id, Toast.LENGTH_SHORT);
        } else {
            toast.cancel();
            toast = Toast.makeText(MyApplication.getContext(), id, Toast.LENGTH_SHORT);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
