// Stand-in for the DUtil downloader library (not served): downloads url with one OkHttp GET on
// a background thread into new File(path, name), reporting onStart, onProgress (at most about
// every 1% or 200 ms), then onFinish(file) or onError(message) on the main thread.
// destroy(url) cancels a running download (then onCancel) and deletes the partial file.
// childTaskCount is stored only: the body is fetched in a single stream.
package dutil.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import dutil.callback.DownloadCallback;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadManger {
    private static OkHttpClient sClient;

    private final Context context;
    private final String url;
    private final String name;
    private final String path;
    private final int childTaskCount;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private volatile Call call;
    private volatile boolean cancelled;
    private DownloadCallback callback;

    public DownloadManger(Context context, String url, String name, String path, int childTaskCount) {
        this.context = context;
        this.url = url;
        this.name = name;
        this.path = path;
        this.childTaskCount = childTaskCount;
    }

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }

    /**
     * This stub has no pause or resume, so onPause and onWait are never called, whereas DUtil's
     * manager can pause a download and resume it from where it stopped.
     */
    public DownloadManger start(DownloadCallback callback) {
        this.callback = callback;
        cancelled = false;
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }, "DownloadManger");
        worker.setDaemon(true);
        worker.start();
        return this;
    }

    /** Cancels the download of this url (if it is the one running here). */
    public void destroy(String url) {
        if (url != null && !url.equals(this.url)) {
            return;
        }
        cancelled = true;
        Call c = call;
        if (c != null) {
            c.cancel();
        }
    }

    private void download() {
        File target = new File(path, name);
        Response response = null;
        try {
            if (url == null || url.length() == 0) {
                postError("download url is empty");
                return;
            }
            Request request = new Request.Builder().url(url).get().build();
            call = client().newCall(request);
            if (cancelled) {
                call.cancel();
            }
            response = call.execute();
            if (!response.isSuccessful()) {
                postError("HTTP " + response.code());
                return;
            }
            ResponseBody body = response.body();
            if (body == null) {
                postError("empty response");
                return;
            }
            File dir = target.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                postError("cannot create folder " + dir);
                return;
            }
            final long total = body.contentLength();
            postStart(total);
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(target);
            long done = 0;
            float lastPercent = 0;
            long lastTime = System.currentTimeMillis();
            try {
                byte[] buf = new byte[16 * 1024];
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (cancelled) {
                        throw new IOException("Canceled");
                    }
                    out.write(buf, 0, n);
                    done += n;
                    float percent = percent(done, total);
                    long now = System.currentTimeMillis();
                    if (percent - lastPercent >= 1f || now - lastTime >= 200) {
                        lastPercent = percent;
                        lastTime = now;
                        postProgress(done, total);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            postProgress(done, total > 0 ? total : done);
            final File finished = target;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFinish(finished);
                    }
                }
            });
        } catch (IOException e) {
            target.delete();
            if (cancelled) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                });
            } else {
                postError(e.getMessage() == null ? e.toString() : e.getMessage());
            }
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    private static float percent(long done, long total) {
        if (total <= 0) {
            return 0f;
        }
        return done * 100f / total;
    }

    private void postStart(final long total) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onStart(0, total, 0f);
                }
            }
        });
    }

    private void postProgress(final long done, final long total) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onProgress(done, total, percent(done, total));
                }
            }
        });
    }

    private void postError(final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(message);
                }
            }
        });
    }
}
