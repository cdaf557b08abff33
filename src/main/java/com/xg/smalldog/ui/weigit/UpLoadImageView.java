/*
 * A square 96dp picture slot over a small caption, stacked vertically and centred. The constructor
 * builds both child views and shows the placeholder drawable. The setters then swap the caption
 * text and the picture, from a URL, path, Uri or Bitmap. Network URLs and plain paths are loaded
 * through Picasso, which falls back to the placeholder on error.
 */
package com.xg.smalldog.ui.weigit;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.xg.smalldog.R;

import java.io.File;

/**
 * One screenshot slot of the task and account screens: a square picture (a placeholder until an
 * image is set) above its caption. The screens add it to GridLayouts and handle its clicks.
 */
public class UpLoadImageView extends LinearLayout {

    private ImageView imageView;
    private TextView textView;

    public UpLoadImageView(Context context) {
        this(context, null);
    }

    public UpLoadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The 96dp side converted to pixels for this screen's density; both width and height use
        // it, so the picture is always square.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96, getResources().getDisplayMetrics());
        imageView = new ImageView(context);
        // Centre-crop fills the square with any image shape, cutting off the overflowing edges
        // instead of letterboxing.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.task_slot);
        imageView.setContentDescription("上传截图");
        // Picture first, caption second, because the vertical LinearLayout stacks children in the
        // order they are added.
        addView(imageView, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The caption under the picture. */
    public void setTextViewText(String text) {
        textView.setText(text);
    }

    /** Shows an image from the server (http URL) or a local file path; empty keeps the slot. */
    public void setImageViewUrl(String url) {
        // An empty or null url returns before touching the ImageView, so whatever image is already
        // shown stays.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            Picasso.with(getContext()).load(url).error(R.drawable.task_slot).into(imageView);
        } else if (url.startsWith("content:") || url.startsWith("file:")) {
            // content: and file: strings are real Uris, so they are handed straight to the
            // ImageView without the error placeholder.
            imageView.setImageURI(Uri.parse(url));
        } else {
            // Anything else is taken as a file system path, e.g. "/sdcard/shot.jpg" becomes a
            // File. A missing or unreadable file shows the placeholder.
            Picasso.with(getContext()).load(new File(url)).error(R.drawable.task_slot).into(imageView);
        }
    }

    /** Shows a picked image, decoded off the main thread as setImageViewUrl does. */
    public void setImageViewUri(Uri uri) {
        // A Uri that fails to load shows the placeholder drawable instead.
        Picasso.with(getContext()).load(uri).error(R.drawable.task_slot).into(imageView);
    }

    public void setImageViewBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
