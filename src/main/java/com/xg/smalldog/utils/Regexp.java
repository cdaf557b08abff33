package com.xg.smalldog.utils;

/**
 * Input patterns.
 */
public class Regexp {
    /** A mainland mobile number: 11 digits starting with 1 and a second digit 3 to 9. */
    public static final String REGEX_PHONENUMBER = "^1[3-9]\\d{9}$";
}
