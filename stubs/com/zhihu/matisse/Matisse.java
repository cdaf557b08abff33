// Stand-in for the Matisse library (not served): instead of its own gallery screen, the request
// built by Matisse.from(activity)... .forResult(code) starts the system image picker
// (ACTION_GET_CONTENT, "image/*", openable, multiple when maxSelectable > 1) for a result, and
// obtainResult reads the picked Uris back from the result Intent.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    private Matisse() {
    }

    public static PickRequest from(Activity activity) {
        return new PickRequest(activity);
    }

    /** The picked Uris: every ClipData item, then data.getData() if not already listed. */
    public static List<Uri> obtainResult(Intent data) {
        // Matisse reads the picks from its own result extra instead; here an Intent with neither
        // ClipData nor data gives an empty list.
        List<Uri> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null && !result.contains(uri)) {
                    result.add(uri);
                }
            }
        }
        Uri single = data.getData();
        if (single != null && !result.contains(single)) {
            result.add(single);
        }
        return result;
    }

    /**
     * The picker request. Grid size, orientation, thumbnail scale, engine, theme, counting and
     * capture options belong to a gallery screen of its own; the system picker has none of them,
     * so they are only kept.
     */
    public static final class PickRequest {
        private final Activity activity;
        private Set<MimeType> mimeTypes;
        private boolean countable;
        private int maxSelectable = 1;
        private int gridExpectedSize;
        private int orientation;
        private float thumbnailScale;
        private ImageEngine imageEngine;
        private int themeId;
        private boolean capture;
        private CaptureStrategy captureStrategy;

        PickRequest(Activity activity) {
            this.activity = activity;
        }

        public PickRequest choose(Set<MimeType> types) {
            mimeTypes = types;
            return this;
        }

        public PickRequest countable(boolean countable) {
            this.countable = countable;
            return this;
        }

        public PickRequest maxSelectable(int max) {
            maxSelectable = max;
            return this;
        }

        public PickRequest gridExpectedSize(int size) {
            gridExpectedSize = size;
            return this;
        }

        public PickRequest restrictOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public PickRequest thumbnailScale(float scale) {
            thumbnailScale = scale;
            return this;
        }

        public PickRequest imageEngine(ImageEngine engine) {
            imageEngine = engine;
            return this;
        }

        public PickRequest theme(int themeId) {
            this.themeId = themeId;
            return this;
        }

        public PickRequest capture(boolean enable) {
            capture = enable;
            return this;
        }

        public PickRequest captureStrategy(CaptureStrategy strategy) {
            captureStrategy = strategy;
            return this;
        }

        public void forResult(int requestCode) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // The system picker puts no cap on the number of picks, so the result can hold more
            // Uris than maxSelectable, whereas Matisse's own screen stops at the limit.
            if (maxSelectable > 1) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            try {
                activity.startActivityForResult(intent, requestCode);
            } catch (ActivityNotFoundException e) {
                // Without an activity for ACTION_GET_CONTENT, the call only logs and no result
                // ever arrives, whereas Matisse opens a screen bundled with the library.
                Log.w("Matisse", "no image picker on this device", e);
            }
        }
    }
}
