/*
 * Converts Unix timestamps, given as decimal strings in seconds, into formatted dates, times, or a
 * weekday label. All formatting uses the device's default time zone and locale. Two helpers return
 * the current date as yyyyMMdd and the current epoch seconds. Two others round-trip a timestamp
 * back to whole seconds.
 */
package com.xg.smalldog.utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {


    /**
     * 据timestamp获得月日
     */
    public static String stringToTimeYue(String timestamp) {
        // Every converter in this class parses the string with Integer.parseInt. Input must
        // therefore be a base-10 integer within int range, or NumberFormatException is thrown.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日HH:mm");
        Long longtime = Long.valueOf(timestamp).longValue();
        int t = Integer.parseInt(timestamp);
        Date date = new Date();
        // Multiplying by the long 1000L avoids int overflow. For example, "86400" becomes 86400000
        // ms, which is one day after the epoch, shown in local time.
        date.setTime(t * 1000L);

        return format.format(date);
    }

    /**
     * 据timestamp获得年月日与分钟
     */

    public static String stringToTime(String timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Long longtime = Long.valueOf(timestamp).longValue();
        int t = Integer.parseInt(timestamp);
        Date date = new Date();
        date.setTime(t * 1000L);

        return format.format(date);
    }


    /**
     * 据timestamp获得年月日与分钟
     */

    public static String stringToTimeForhg(String timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long longtime = Long.valueOf(timestamp).longValue();
        int t = Integer.parseInt(timestamp);
        Date date = new Date();
        date.setTime(t * 1000L);

        return format.format(date);
    }

    /**
     * 据timestamp获得年月日
     */

    public static String stringToTimeForTear(String timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Long longtime = Long.valueOf(timestamp).longValue();
        int t = Integer.parseInt(timestamp);
        Date date = new Date();
        date.setTime(t * 1000L);

        return format.format(date);
    }
    /**
     * 据timestamp获得年月日
     */

    public static String stringToTimeForTear2(String timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        Long longtime = Long.valueOf(timestamp).longValue();
        int t = Integer.parseInt(timestamp);
        Date date = new Date();
        date.setTime(t * 1000L);

        return format.format(date);
    }

    /**
     * 据timestamp获得年月日
     */

    public static String stringToTimeXiahuaxian(String timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Long longtime = Long.valueOf(timestamp).longValue();
        int t = Integer.parseInt(timestamp);


        Date date = new Date();
        date.setTime(t * 1000L);

        return format.format(date);
    }

    /**
     * 据timestamp获得时间
     */
    public static String stringToHour(String timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        Long longtime = Long.valueOf(timestamp).longValue();
        int t = Integer.parseInt(timestamp);
        Date date = new Date();
        date.setTime(t * 1000L);

        return format.format(date);
    }

    /*
         * 获取当前日期 yyyyMMdd
         */
    public static String getTime() {
        Date now = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        // The date has no separators, for example "20xx0315" style. UploadManager*Utils use it as
        // a folder name.
        return formatter.format(now);
    }

    // 获取时间戳（秒）
    public static String getNowTime() {
        long now = System.currentTimeMillis();
        // Integer division drops the milliseconds, giving whole epoch seconds as a string.
        return String.valueOf(now / 1000);
    }


    /**
     * 返回以秒为单位的时间戳
     *
     * @param timestamp
     * @return
     */

    public static int getSecondTimestamp(String timestamp) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Long longtime = Long.valueOf(timestamp).longValue();
        int t = Integer.parseInt(timestamp);
        Date date = new Date();
        date.setTime(t * 1000L);

        String st = format.format(date);

        Date d = date;
        // getTime() is t*1000. Removing its last three characters gives t back. For example,
        // "1500000000" gives "1500000000000", which has 13 digits and returns 1500000000.
        String date1 = String.valueOf(d.getTime());

        int length = date1.length();
        if (length == 13) {
            date1 = date1.substring(0, date1.length() - 3);
        } else if (length > 3) {
            date1 = date1.substring(0, date1.length() - 3);
        } else {
            // Only a string of three or fewer characters reaches this branch, which happens only
            // at t = 0 ("0"). In that case it returns 0.
            date1 = String.valueOf(0);
        }
        return Integer.valueOf(date1);


    }


    /**
     * 返回以秒为单位的时间戳，并打印格式化的时间
     *
     * @param timestamp
     * @return
     */
    public static int StringToTimeXieGang(String timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

        Long longtime = Long.valueOf(timestamp).longValue();
        int t = Integer.parseInt(timestamp);
        Date date = new Date();
        date.setTime(t * 1000L);

        String st = format.format(date);
        // Logs the formatted time with tag "TAG" before returning the seconds value.
        Log.e("TAG", st);

        Date date1 = date;
        String time_long = String.valueOf(date1.getTime());

        int length = time_long.length();
        if (length == 13) {
            time_long = time_long.substring(0, time_long.length() - 3);
        } else if (length > 3) {
            time_long = time_long.substring(0, time_long.length() - 3);
        } else {
            time_long = String.valueOf(0);
        }
        // Returns the same seconds value as the input, using the same digit-stripping steps as
        // getSecondTimestamp.
        return Integer.valueOf(time_long);

    }

    /**
     * 据timestamp获得月日
     *
     * @param timestamp
     * @return
     */

    public static String getYueAndaData(String timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        Long longtime = Long.valueOf(timestamp).longValue();
        int t = Integer.parseInt(timestamp);
        Date date = new Date();
        date.setTime(t * 1000L);

        return format.format(date);

    }


    /**
     * 据timestamp获得星期
     *
     * @param timestamp
     * @return
     */

    public static String changeweekOne(String timestamp) {

        String week = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        Long longtime = Long.valueOf(timestamp).longValue();
        int t = Integer.parseInt(timestamp);

        Date date = new Date();
        date.setTime(t * 1000L);
        String st = format.format(date);

        int w = 0;

        try {

            // Formats the date to second precision and parses it back. The date handed to Calendar
            // therefore has no milliseconds.
            Date date1 = (Date) format.parse(st);
            Calendar c = Calendar.getInstance();
            c.setTime(date1);
            // Calendar's DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. The chain below
            // maps each value to its Chinese weekday label.
            w = c.get(Calendar.DAY_OF_WEEK);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (w == 1) {

            return week = "周日";
        } else if (w == 2) {


            return week = "周一";
        } else if (w == 3) {


            return week = "周二";
        } else if (w == 4) {

            return week = "周三";
        } else if (w == 5) {

            return week = "周四";
        } else if (w == 6) {

            return week = "周五";
        } else if (w == 7) {

            return week = "周六";
        }
        // Returns null only when w is still 0, which means the parse above threw.
        return null;
    }

}
