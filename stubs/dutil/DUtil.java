// Stand-in for the DUtil downloader library (not served): DUtil.init(context).url(..).name(..)
// .path(..).childTaskCount(..).build() describes one download; start(callback) on the result
// runs it.
package dutil;

import android.content.Context;

import dutil.download.DownloadManger;

public final class DUtil {

    private DUtil() {
    }

    public static Builder init(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private String url;
        private String name;
        private String path;
        private int childTaskCount = 1;

        Builder(Context context) {
            this.context = context;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder path(String path) {
            this.path = path;
            return this;
        }

        /** Number of parallel parts; kept, but this replacement always downloads in one stream. */
        public Builder childTaskCount(int count) {
            childTaskCount = count;
            return this;
        }

        public DownloadManger build() {
            return new DownloadManger(context, url, name, path, childTaskCount);
        }
    }
}
