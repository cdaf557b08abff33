// Stand-in for OkGo's response: the converted body, or the failure.
package com.lzy.okgo.model;

/**
 * Holds either a converted body or a failure; a response with no exception counts as successful.
 */
public class Response<T> {
    private T body;
    private Throwable exception;

    public static <T> Response<T> success(T body) {
        Response<T> r = new Response<>();
        r.body = body;
        return r;
    }

    public static <T> Response<T> error(Throwable t) {
        Response<T> r = new Response<>();
        r.exception = t;
        return r;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }
}
