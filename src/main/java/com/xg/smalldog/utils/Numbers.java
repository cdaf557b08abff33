/*
 * Formats a long as text in any radix up to the largest one Java supports.
 */
package com.xg.smalldog.utils;

/**
 * Number formatting for DeviceUuidUtils: a long in the given radix.
 */
public class Numbers {
    public static final int MAX_RADIX = Character.MAX_RADIX;

    public static String toString(long value, int radix) {
        // Long.toString falls back to radix 10 when radix is outside 2 to MAX_RADIX.
        return Long.toString(value, radix);
    }
}
