/*
 * Produces a device identifier and keeps it in the static uuid field. The constructor runs through
 * the lazy singleton getInstent(). It reads a UUID saved in the "device_id.xml" preferences, or
 * else derives one from the Android ID, the telephony device ID or a random value, and saves it so
 * later runs reuse it. getID() returns that UUID as text. When uuid is unusable it falls back on
 * getDeviceId(), which tries the Wi-Fi MAC, the Android ID, a random UUID and the current time, in
 * that order.
 */
package com.xg.smalldog.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.xg.smalldog.App.MyApplication;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceUuidUtils {

    protected static final String PREFS_FILE = "device_id.xml";
    protected static final String PREFS_DEVICE_ID = "device_id";
    /**
     * Static, so once any constructor sets it, every instance and every later getID() call sees
     * the same value.
     */
    protected static UUID uuid;
    /**
     * MyApplication.getContext() must already return a usable context when the first instance is
     * built, because the constructor uses it at once.
     */
    private final MyApplication context = MyApplication.getContext();
    private static DeviceUuidUtils deviceUuidUtils;

    public static DeviceUuidUtils getInstent() {
        if(deviceUuidUtils==null){
            synchronized(DeviceUuidUtils.class){
                if(deviceUuidUtils==null){
                    deviceUuidUtils=new DeviceUuidUtils();
                }
            }
        }
        return deviceUuidUtils;
    }
    public DeviceUuidUtils() {

        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, 0);
        if (uuid == null) {
            synchronized (DeviceUuidUtils.class) {
                if (uuid == null) {
                    // A stored ID always wins, so the value is derived only once per install and
                    // survives restarts. UUID.fromString throws on a malformed stored string.
                    final String id = prefs.getString(PREFS_DEVICE_ID, null);
                    if (id != null) {
                        // Use the ids previously computed and stored in the
                        // prefs file
                        uuid = UUID.fromString(id);

                    } else {

                        final String androidId = Settings.Secure.getString(
                                context.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                        // Use the Android ID unless it's broken, in which case
                        // fallback on deviceId,
                        // unless it's not available, then fallback on a random
                        // number which we store
                        // to a prefs file
                        try {
                            // nameUUIDFromBytes always maps the same bytes to the same UUID, so
                            // the result stays stable as long as its source does. The Android ID
                            // is skipped only when it equals the fixed string compared here.
                            if (!"9774d56d682e549c".equals(androidId)) {
                                uuid = UUID.nameUUIDFromBytes(androidId
                                        .getBytes("utf8"));
                            } else {
                                final String deviceId = ((TelephonyManager) context
                                        .getSystemService(Context.TELEPHONY_SERVICE))
                                        .getDeviceId();
                                // The telephony device ID is hashed the same way, and a random
                                // UUID is used when that ID is null.
                                uuid = deviceId != null ? UUID
                                        .nameUUIDFromBytes(deviceId
                                                .getBytes("utf8"))
                                        : UUID.randomUUID();
                            }
                        } catch (UnsupportedEncodingException e) {
                            // Every Java platform must support UTF-8, so this only turns a checked
                            // exception into an unchecked one.
                            throw new RuntimeException(e);
                        }

                        // Write the value out to the prefs file
                        prefs.edit()
                                .putString(PREFS_DEVICE_ID, uuid.toString())
                                .commit();
                    }
                }
            }
        }
        // A UUID's string form is always 36 characters, so this branch runs only when uuid is
        // still null.
        if (uuid == null || uuid.toString() == null
                || uuid.toString().length() <= 1) {
            uuid = UUID.fromString(getDeviceId());

            prefs.edit().putString(PREFS_DEVICE_ID, getID().trim().toString())
                    .commit();
        }
    }

    /**
     * Returns the stored device UUID, or falls back on getDeviceId() when no
     * usable UUID is available.
     */
    public String getID() {

        // Every path after the else returns a fresh getDeviceId() result, not the UUID just
        // parsed.
        if (uuid != null && uuid.toString() != null
                && uuid.toString().length() > 1) {
            return uuid.toString().trim();
        } else {
            try {
                uuid = UUID.fromString(getDeviceId());
                if (uuid == null || uuid.toString() == null
                        || uuid.toString().length() <= 1) {
                    return getDeviceId();
                } else {
                    return getDeviceId();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return getDeviceId();
            }
        }

    }

    /**
     * Stops at the first non-empty source. First the Wi-Fi MAC with colons removed ("1a:2b"
     * becomes "1a2b"), then the Android ID, then a random UUID rendered by uuids() without
     * hyphens. A null MAC makes replace throw; that is caught, and the next source is tried.
     */
    public static String getDeviceId() {
        String uuidDeviceId = "";
        MyApplication con = MyApplication.getContext();
        try {
            uuidDeviceId = getLocalMac(con).replace(":", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (uuidDeviceId == null || "".equals(uuidDeviceId)) {
            try {
                uuidDeviceId = getAndroidId(con);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if ((uuidDeviceId == null || "".equals(uuidDeviceId))
                && (uuidDeviceId == null || "".equals(uuidDeviceId))) {
            UUID uuid1 = UUID.randomUUID();
            uuidDeviceId = uuids(uuid1).toString().replace("-", "");
        }
        if (uuidDeviceId == null || "".equals(uuidDeviceId)) {
            uuidDeviceId = System.currentTimeMillis()
                    + String.valueOf((int) (Math.random() * 1000d + 1));
        }

        return uuidDeviceId;
    }

    /**
     * 获取Mac地址
     *
     * @param c
     * @return
     */
    private static String getLocalMac(Context c) {
        // A null from getSystemService or getConnectionInfo makes this throw, and getDeviceId
        // catches it.
        WifiManager wifi = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();

    }

    /**
     * 获取AndroidId
     *
     * @param c
     * @return
     */
    private static String getAndroidId(Context c) {
        return Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static String digits(long val, int digits) {
        // Keeps the low digits*4 bits of val, sets the bit just above them, and drops the first
        // character of the Numbers.toString result. For digits = 4, hi is 1 << 16 = 65536, and the
        // mask hi - 1 = 65535 keeps 16 bits.
        long hi = 1L << (digits * 4);
        return Numbers.toString(hi | (val & (hi - 1)), Numbers.MAX_RADIX).substring(1);
    }

    /**
     * 获取UUIDs
     *
     * @param uuid
     * @return
     */
    public static String uuids(UUID uuid) {
        // Cuts the 128 bits into groups of 32, 16, 16, 16 and 48 bits, the 8-4-4-4-12 layout of a
        // UUID. Each group goes through digits, and the pieces are joined with no separator.
        return digits(uuid.getMostSignificantBits() >> 32, 8) + digits
                (uuid.getMostSignificantBits() >> 16, 4) + digits(uuid.getMostSignificantBits(), 4) + digits(uuid
                .getLeastSignificantBits() >> 48, 4) + digits(uuid.getLeastSignificantBits(), 12);
    }
}
