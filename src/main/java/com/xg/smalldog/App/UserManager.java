/*
 * Keeps the signed-in user's LoginInfo and UserInfo in a lazily created singleton. Each object is
 * cached in memory and mirrored to encrypted preferences under its own key. The getters return the
 * cached object, or load it from preferences when the cache is null.
 */
package com.xg.smalldog.App;

import com.xg.smalldog.bean.LoginInfo;
import com.xg.smalldog.bean.UserInfo;
import com.xg.smalldog.utils.PrefUtils;

public class UserManager {
    private static final String PREF_USER_INFO_KEY = "pref_user_info_key";

    private static final String PREF_LOGIN_INFO_KEY = "pref_login_info_key";
    private LoginInfo mLoginInfo;
    private UserInfo mUserInfo;

    /**
     * The holder class loads only when getInstance first runs, so the JVM creates the single
     * instance lazily and once, without locking.
     */
    private static class UserHolder {
        private final static UserManager INSTANCE = new UserManager();
    }

    public static UserManager getInstance() {
        return UserHolder.INSTANCE;
    }

    public void clearUserInfo() {
        mLoginInfo = null;
        PrefUtils.getprefUtils().putObjectEncrypted(PREF_LOGIN_INFO_KEY, null);
    }


    //用Object 类型保存或获取
    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
        PrefUtils.getprefUtils().putObjectEncrypted(PREF_USER_INFO_KEY, mUserInfo);
    }

    public UserInfo getUserInfo() {
        // A null result is not cached, including after clearUserInfo, so each call reads
        // preferences again until a value is set.
        if (mUserInfo != null) return mUserInfo;
        mUserInfo = PrefUtils.getprefUtils().getEncryptedObject(PREF_USER_INFO_KEY, UserInfo.class, null);
        return mUserInfo;
    }

    //用Object 类型保存或获取
    public void setLoginInfo(LoginInfo loginInfo) {
        mLoginInfo = loginInfo;
        PrefUtils.getprefUtils().putObjectEncrypted(PREF_LOGIN_INFO_KEY, mLoginInfo);
    }

    public LoginInfo getLoginInfo() {
        if (mLoginInfo != null) return mLoginInfo;
        mLoginInfo = PrefUtils.getprefUtils().getEncryptedObject(PREF_LOGIN_INFO_KEY, LoginInfo.class, null);
        return mLoginInfo;
    }

}
