/*
 * Holds one lazily built Qiniu UploadManager with an upload token, and builds the storage key and
 * public URL for a user's PNG image. The first getUploadManagerUtils call runs the private
 * constructor, which sets the zone, the client and a token issued for a fixed scope string.
 * Callers then take the manager and token from that shared instance and upload under the key from
 * initPicInfoToSerVer.
 */
package com.xg.smalldog.utils;

import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.util.Auth;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.config.Api;

public class UploadManagerUtils {
    private Configuration config;
    private UploadManager uploadManager;
    private Auth auth;
    private String token;
    private static UploadManagerUtils uploadManagerUtils;

    public UploadManager getUploadManager() {
        return uploadManager;
    }

    public String getToken() {
        return token;
    }


    /**
     * Replaces the shared instance. Setting it to null makes the next get build a new one,
     * together with a new token.
     */
    public static void setUploadManagerUtils(UploadManagerUtils uploadManagerUtils) {
        UploadManagerUtils.uploadManagerUtils = uploadManagerUtils;
    }

    /**
     * Checks for null both outside and inside the class lock, so only one instance is created even
     * when threads race.
     */
    public static UploadManagerUtils getUploadManagerUtils() {
        if (null == uploadManagerUtils) {
            synchronized (UploadManagerUtils.class) {
                System.out.println("====================重新获取token=1==========================");
                if (null == uploadManagerUtils) {
                    System.out.println("====================重新获取token===========================");
                    uploadManagerUtils = new UploadManagerUtils();
                }
            }
        }
        return uploadManagerUtils;
    }

    private UploadManagerUtils() {
        config = new Configuration.Builder()
                .zone(Zone.zone1)
                .build();
        uploadManager = new UploadManager(config);
        auth = Auth.create("YOUR_QINIU_ACCESS_KEY", "YOUR_QINIU_SECRET_KEY");
        // The token is built once per instance, so every upload through this instance uses the
        // same token.
        token = auth.uploadToken("26e9a4abd573edfec4c0cd44696c1614");
    }

    /**
     * Joins Api.BASEURLPIC and the storage key with "/" to form the image's address.
     */
    public static String getPicAddressInQiNiuServer(String fileName) {
        return Api.BASEURLPIC + "/" + fileName;
    }

    /**
     * 初始化图片在服务器上的存储信息
     */
    public static String initPicInfoToSerVer() {
        String fileName;
        String timesNow = TimeUtils.getTime();
        String userId = MyApplication.getUserInfo().getUser_id();
        // Produces "userId/yyyyMMdd/<md5>.png". The hash input is the current seconds, the
        // RandomUtils.get4RandomUitls value and the user id, so keys stay separate per user and
        // per day.
        fileName = userId + "/" + timesNow + "/"
                + Md5Utils.encodeMD5(TimeUtils.getNowTime()
                + RandomUtils.get4RandomUitls() + userId) + ".png";
        return fileName;
    }
}
