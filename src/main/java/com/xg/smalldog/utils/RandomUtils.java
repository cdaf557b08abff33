/*
 * Produces a four-digit numeric string from Math.random, keeping leading zeros such as "0472".
 */
package com.xg.smalldog.utils;

/**
 * 生成随机数字码
 */
public class RandomUtils {

    /**
     * 随机4位数字
     */
    public static String get4RandomUitls() {
        String code = "";
        for (int i = 0; i < 4; i++) {
            code = code + String.valueOf((int) (Math.random() * 10));
        }
        return code;
    }
}
