// Stand-in for the iFlytek speech SDK (not served; the speech service is not rebuilt):
// createUtility only returns an object that does nothing.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility sInstance;

    private SpeechUtility() {
    }

    /**
     * Ignores both arguments and only hands back one shared object, whereas the iFlytek SDK starts
     * its speech engine here.
     */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (sInstance == null) {
            sInstance = new SpeechUtility();
        }
        return sInstance;
    }
}
