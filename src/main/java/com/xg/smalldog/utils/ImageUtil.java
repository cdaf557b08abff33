/*
 * Copies a bitmap and draws a text line onto the copy near its top-left corner, with size and
 * offsets given in dp.
 */
package com.xg.smalldog.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Watermarks a photo with a line of text in its top-left corner.
 */
public class ImageUtil {

    /**
     * @param size text size in dp
     * @param paddingLeft, paddingTop offsets in dp
     */
    public static Bitmap drawTextToLeftTop(Context context, Bitmap bitmap, String text, int size, int color,
                                           int paddingLeft, int paddingTop) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // Text size is converted from dp to pixels, so the mark looks the same size on every
        // screen density.
        paint.setTextSize(DensityUtil.dip2px(context, size));
        Rect bounds = new Rect();
        // The text's bounding box is measured so its height can push the baseline down.
        paint.getTextBounds(text, 0, text.length(), bounds);
        // A bitmap with no known config is copied as ARGB_8888, so the copy is never asked for a
        // null config.
        Bitmap.Config config = bitmap.getConfig() == null ? Bitmap.Config.ARGB_8888 : bitmap.getConfig();
        // A mutable copy is needed because a Canvas can only draw on a mutable bitmap. The passed
        // bitmap itself is never drawn on.
        Bitmap result = bitmap.copy(config, true);
        Canvas canvas = new Canvas(result);
        // drawText places the baseline at y, so adding the text height keeps the glyphs below
        // paddingTop instead of above it. For example, paddingTop 10dp at density 2 with text 30px
        // tall puts the baseline at 50px.
        canvas.drawText(text, DensityUtil.dip2px(context, paddingLeft),
                DensityUtil.dip2px(context, paddingTop) + bounds.height(), paint);
        return result;
    }
}
