// Stand-in for the DUtil downloader library (not served): download progress callbacks, all
// delivered on the main thread. percent runs from 0 to 100.
package dutil.callback;

import java.io.File;

public interface DownloadCallback {
    void onStart(long curLength, long totalLength, float percent);

    void onProgress(long curLength, long totalLength, float percent);

    void onPause();

    void onCancel();

    void onFinish(File file);

    void onWait();

    void onError(String error);
}
