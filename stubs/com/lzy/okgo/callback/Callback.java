// Stand-in for OkGo's callback contract.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Has none of OkGo's start, cache or progress hooks.
 */
public interface Callback<T> {
    /** Runs on the background thread: turns the HTTP response into the body type. */
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();
}
