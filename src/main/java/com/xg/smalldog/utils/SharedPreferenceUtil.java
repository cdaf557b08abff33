/*
 * Wraps private SharedPreferences files that hold four things: a set of recorded trade ids, a
 * view-pager check flag with a login timestamp, cached home-page data, and an account id. Each
 * setter writes one key and calls commit(), which writes synchronously. Each getter returns a
 * fixed default when nothing was saved: false, 0, or "".
 */
package com.xg.smalldog.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharedPreferenceUtil {
    //    收录的采集id
    private static final String TRADEID = "TRADEID";
    private static final String VIEWPAGERITEM = "VIEWPAGERITEM";
    private static final String HOMEINFO ="HOMEINFO";

    private static final String ACCOUNTID="ACCOUNTID";


    //缓存收录的Id
    public static void setTradeId(Context mcontext, String tradeIdList) {
        SharedPreferences.Editor editor = mcontext.getSharedPreferences(TRADEID, Context.MODE_PRIVATE).edit();
        // The id is stored as both key and value, so the TRADEID file works as a set of ids.
        // Saving the same id again just overwrites that one entry.
        editor.putString(tradeIdList, tradeIdList);
        editor.commit();
    }

    //获取收录的Id
    public static boolean getTradeId(Context mcontext, String tradeIdList) {
        boolean isTrue = false;
        SharedPreferences sp = mcontext.getSharedPreferences(TRADEID, Context.MODE_PRIVATE);
        // Returns true only when a non-empty value exists under this id. An id that was saved as
        // "" reads back as false.
        String default_account_id = sp.getString(tradeIdList, "");
        if (!TextUtils.isEmpty(default_account_id)) {
            isTrue = true;
        } else {
            isTrue = false;
        }
        return isTrue;
    }

    //设置isCheck
    public static void setViewPagerItem(Context mcontext, boolean isCheck) {
        SharedPreferences.Editor editor = mcontext.getSharedPreferences(VIEWPAGERITEM, Context.MODE_PRIVATE).edit();
        // The VIEWPAGERITEM file also holds "loginTime", under a separate key, so the two values
        // do not overwrite each other.
        editor.putBoolean("isCheck", isCheck);
        editor.commit();
    }

    //获取isCheck

    public static boolean getViewPagerPage(Context mcontext) {
        SharedPreferences sp = mcontext.getSharedPreferences(VIEWPAGERITEM, Context.MODE_PRIVATE);
        return sp.getBoolean("isCheck", false);
    }

    //缓存登录的时间
    public static void setLoginStatus(Context mcontext, long loginTime) {
        SharedPreferences.Editor editor = mcontext.getSharedPreferences(VIEWPAGERITEM, Context.MODE_PRIVATE).edit();
        editor.putLong("loginTime", loginTime);
        editor.commit();

    }

    //获取登录的时间
    public static long getLoginStatus(Context mcontext) {
        SharedPreferences sp = mcontext.getSharedPreferences(VIEWPAGERITEM, Context.MODE_PRIVATE);
        // Returns 0 if setLoginStatus has never been called.
        return sp.getLong("loginTime", 0l);

    }

    //首页存HomeInfo
    public static void setHomeInfo(Context mcontext, String homeInfo) {
        SharedPreferences.Editor editor = mcontext.getSharedPreferences(HOMEINFO, Context.MODE_PRIVATE).edit();
        editor.putString("homeinfo", homeInfo);
        editor.commit();
    }

    //首页取HomeInfo
    public static String getHomeInfo(Context mcontext) {
        SharedPreferences sp = mcontext.getSharedPreferences(HOMEINFO, Context.MODE_PRIVATE);
        // Returns "" when no home info is cached, so callers must handle an empty string.
        return sp.getString("homeinfo", "");
    }

    //存入account_id
    public static void setAccountId(Context mcontext,String accountId){
        SharedPreferences.Editor editor = mcontext.getSharedPreferences(ACCOUNTID, Context.MODE_PRIVATE).edit();
        editor.putString("account_id", accountId);
        editor.commit();

    }

    //取出account_id
    public static  String getAccountId(Context mcontext){
        SharedPreferences sp = mcontext.getSharedPreferences(ACCOUNTID, Context.MODE_PRIVATE);
        // Returns "" if setAccountId has never been called.
        return sp.getString("account_id","");
    }
}
