// Stand-in for OkGo's headers: only the global User-Agent the app sets.
package com.lzy.okgo.model;

public class HttpHeaders {
    private static String userAgent;

    public static void setUserAgent(String agent) {
        userAgent = agent;
    }

    public static String getUserAgent() {
        return userAgent;
    }
}
