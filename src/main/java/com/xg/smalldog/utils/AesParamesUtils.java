/*
 * Builds an encrypted request payload from one parameter map shared by the whole process. Callers
 * fill the map returned by getParams(), then call AesParamsEncrypt(). That method adds an "imei"
 * entry, logs every parameter, serialises the map to JSON with Gson, and returns it encrypted by
 * AesUtils.encrypt. The single instance is created lazily, so every caller shares the same map,
 * and entries stay in it between calls because nothing here clears them.
 */
package com.xg.smalldog.utils;

import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;

public class AesParamesUtils {

    private static  AesParamesUtils  AesParamesUtils;
    private Gson gson;
    //传递参数
    private HashMap<String, Object> params;
    public static com.xg.smalldog.utils.AesParamesUtils getAesParamesUtils() {
        if (AesParamesUtils == null) {
            synchronized (com.xg.smalldog.utils.AesParamesUtils.class) {
                if (AesParamesUtils == null) {
                    AesParamesUtils = new com.xg.smalldog.utils.AesParamesUtils();
                }
            }
        }
        return AesParamesUtils;
    }

    /**
     * Returns the field itself, so whatever the caller puts here is exactly what AesParamsEncrypt
     * serialises.
     */
    public HashMap<String, Object> getParams() {
        return params;
    }
    private AesParamesUtils() {
        gson = new Gson();
        params = new HashMap<String, Object>();
    }
    /**
     * 加上imei
     */
    public String AesParamsEncrypt() {
        String para = null;
        Gson gson1 = new Gson();
        Log.d("test",gson1.toJson(params));
        // "imei" ends up as the "uuid" preference, read through PrefUtils with the device ID
        // passed as the default. Without a device ID it becomes the current time in milliseconds
        // followed by a random integer from 1 to 1000.
        if (DeviceUuidUtils.getInstent().getID() != null && DeviceUuidUtils.getInstent().getID() != "") {
            if (PrefUtils.getprefUtils().getString("uuid",DeviceUuidUtils.getInstent().getID())==null||PrefUtils.getprefUtils().getString("uuid",DeviceUuidUtils.getInstent().getID()).toString().length() < 1) {
                params.put("imei", DeviceUuidUtils.getInstent().getID());
            }
            params.put("imei",PrefUtils.getprefUtils().getString("uuid",DeviceUuidUtils.getInstent().getID()));
        } else {
            params.put("imei", System.currentTimeMillis() + String.valueOf((int) (Math.random() * 1000d + 1)));
        }
        //记录请求参数
        Log.e("deBug_Tag", "\n--------------------------------------Request Param--------------------------------------");
        for (String parm : params.keySet()) {
            Log.e("deBug_Tag", parm + " : " + params.get(parm));
        }
        Log.e("deBug_Tag", "--------------------------------------Request Param--------------------------------------");

        para = gson.toJson(params);

        Log.e("---", "" + para);
        // An exception from encryption is caught here, and the caller then receives null instead
        // of a payload.
        try {
            return AesUtils.encrypt(para);
        } catch (Exception e) {
        }

        return null;
    }

}
