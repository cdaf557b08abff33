/*
 * Sets up process-wide state when the application starts. onCreate stores the instance, a
 * main-thread Handler and the main thread id in static fields, then starts speech, analytics,
 * networking, logging and the device id before it registers lifecycle logging. The static getters
 * return null or zero if they are read before onCreate has run. Login data is not kept here; it is
 * handed to the shared UserManager. A static block, run at class load, installs default header and
 * footer factories for every SmartRefreshLayout.
 */
package com.xg.smalldog.App;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.cloud.SpeechUtility;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xg.smalldog.R;
import com.xg.smalldog.bean.LoginInfo;
import com.xg.smalldog.utils.DeviceUuidUtils;
import com.xg.smalldog.utils.PrefUtils;

public class MyApplication extends Application {

    private static MyApplication context;

    public static Handler mHandler;
    public final static String DEBUG_TAG = "deBug_Tag";



    private String uuid;
    public static int mMainThreadId;
    /**
     * Created when the class loads. getUserInfo and setUserInfo here read and write UserManager's
     * LoginInfo, not its separate UserInfo object.
     */
    private static UserManager mUserManager = UserManager.getInstance();

    static {
        // default header for every SmartRefreshLayout
        SmartRefreshLayout.setDefaultRefreshHeaderCreater((context, layout) -> {
            // The colors are applied to the layout each time a header is created, so each refresh
            // layout gets them.
            layout.setPrimaryColorsId(R.color.colorf7f7f9, R.color.color000000);
            return new ClassicsHeader(context);
        });
        // default footer for every SmartRefreshLayout
        SmartRefreshLayout.setDefaultRefreshFooterCreater((context, layout) ->  new ClassicsFooter(context).setDrawableSize(18));
    }

    public static LoginInfo getUserInfo(){
        return mUserManager.getLoginInfo();
    }
    public static void setUserInfo(LoginInfo info){
        mUserManager.setLoginInfo(info);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs on the main thread, so this Handler with no Looper argument binds to the
        // main looper. The thread id taken on the next line lets callers compare it with
        // Process.myTid() to detect the main thread.
        mHandler = new Handler();
        mMainThreadId = android.os.Process.myTid();

        context=this;


        // The speech SDK is configured from the app_id string resource, sent in an "appid="
        // parameter.
        SpeechUtility.createUtility(this, "appid=" + getString(R.string.app_id));

        // Analytics is set up for a phone device, with uncaught exception capture and encrypted
        // reporting turned on.
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_APP_KEY");
        UMConfigure.setLogEnabled(true);
        MobclickAgent.setSecret(context, "YOUR_UMENG_SECRET");
        MobclickAgent.setCatchUncaughtExceptions(true);

        UMConfigure.setLogEnabled(true);
        UMConfigure.setEncryptEnabled(true);
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_DUM_NORMAL);

        // relaxed VM policy so file:// URIs can be handed to other apps
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        initOkgo();
        initLogger();
        initUuid();
        // The callbacks field is non-null here: field initializers run when the object is
        // constructed, which happens before onCreate.
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }
    // logs activity lifecycle events
    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Each callback logs at error level under the tag "TAG". onActivitySaveInstanceState
            // logs nothing.
            Log.e("TAG", "onActivityCreated: " + activity.getLocalClassName());
        }

        @Override
        public void onActivityStarted(Activity activity) {
            Log.e("TAG", "onActivityStarted: " + activity.getLocalClassName());
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Log.e("TAG", "onActivityResumed: " + activity.getLocalClassName());
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Log.e("TAG", "onActivityPaused: " + activity.getLocalClassName());
        }

        @Override
        public void onActivityStopped(Activity activity) {
            Log.e("TAG", "onActivityStopped: " + activity.getLocalClassName());
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Log.e("TAG", "onActivityDestroyed: " + activity.getLocalClassName());
        }
    };

    // device id, falling back to "999999" when none is available
    private void initUuid() {
        // TextUtils.isEmpty treats null and "" alike. The chosen value is written under "uuid" on
        // every launch and replaces any earlier stored value.
        String imeiId = DeviceUuidUtils.getInstent().getID();
        if (TextUtils.isEmpty(imeiId)) {
            uuid ="999999";
        }else{
            uuid = imeiId;
        }
        PrefUtils.getprefUtils().putString("uuid", uuid);
    }

    private void initLogger() {
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    private void initOkgo() {
        OkGo.getInstance().init(this);

        // Sets one fixed browser-style User-Agent as the default for OkGo requests.
        HttpHeaders.setUserAgent("Mozilla/5.0 (Linux; U; Android 7.1.1; en-us; Nexus 5 Build/NJH47F) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");


    }



    public static MyApplication getContext() {
        return context;
    }
    public static Handler getHandler() {
        return mHandler;
    }
    public static int getMainThreadId() {
        return mMainThreadId;
    }

}
