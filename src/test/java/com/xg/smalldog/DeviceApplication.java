/*
 * Application for tests that writes a fixed ANDROID_ID into secure settings before super.onCreate,
 * so the app reads a value at start instead of none.
 */
package com.xg.smalldog;

import android.provider.Settings;

import com.xg.smalldog.App.MyApplication;

/**
 * The app's Application as it starts on a device: the system has given the device its
 * ANDROID_ID before any app runs (Robolectric's device has none), which the app reads at start.
 */
public class DeviceApplication extends MyApplication {
    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5d1e6c2a9f3b7e41");
        super.onCreate();
    }
}
