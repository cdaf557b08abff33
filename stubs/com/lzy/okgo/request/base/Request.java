// Stand-in for OkGo's request builder: collects form parameters and runs the call on okhttp3.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected final HttpParams params = new HttpParams();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        // The tag is only stored and never set on the okhttp request, so OkGo's cancel-by-tag
        // cannot reach calls made by this stub.
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        // isReplace is ignored in this stub; in OkGo, passing false keeps the earlier values for
        // the key beside the new one.
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams httpParams) {
        params.putAll(httpParams);
        return (R) this;
    }

    /** Builds the okhttp request for this method and these parameters. */
    protected abstract okhttp3.Request buildRequest(okhttp3.Request.Builder builder);

    /**
     * Runs the call in the background. The callback's onSuccess or onError, then onFinish, run on
     * the main thread. Any callback type fits, as in the app every request type is executed with
     * the same string-based adapter.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(final Callback callback) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        String agent = HttpHeaders.getUserAgent();
        if (agent != null) {
            builder.header("User-Agent", agent);
        }
        final okhttp3.Request request = buildRequest(builder);
        final OkGo okGo = OkGo.getInstance();
        // The callback's onStart is never called here, unlike OkGo, which calls it before the
        // request is sent.
        okGo.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, Response.error(e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliver(callback, Response.error(new IOException("HTTP " + response.code())), false);
                        return;
                    }
                    Object body = callback.convertResponse(response);
                    deliver(callback, Response.success(body), true);
                } catch (Throwable t) {
                    deliver(callback, Response.error(t), false);
                } finally {
                    response.close();
                }
            }
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void deliver(final Callback callback, final Response response, final boolean ok) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (ok) {
                        callback.onSuccess(response);
                    } else {
                        callback.onError(response);
                    }
                } finally {
                    callback.onFinish();
                }
            }
        });
    }
}
