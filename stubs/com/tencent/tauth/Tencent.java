// Stand-in for the Tencent QQ SDK (not served; QQ sign-in/share is not rebuilt): there is never
// a QQ session (isSessionValid() is false, getOpenId() is null) and shareToQQ does nothing but log.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return false;
    }

    public String getOpenId() {
        return null;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Log.d("Tencent", "shareToQQ ignored (no QQ SDK): " + params);
    }
}
