/*
 * Binds TaskFragment's title and WebView fields from its layout and sends taps on the title image
 * to TaskFragment.onViewClicked, which takes no arguments. unbind nulls those six fields and
 * detaches the single listener, and it throws if called a second time.
 */
package com.xg.smalldog.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.smalldog.R;

public class TaskFragment_ViewBinding implements Unbinder {
    private TaskFragment target;

    /**
     * Kept separately so unbind can detach the listener after target.mImageViewTitle has already
     * been set to null.
     */
    private View mImageViewTitleView;

    @UiThread
    public TaskFragment_ViewBinding(final TaskFragment target, View source) {
        this.target = target;

        View view;
        // Both lookups are required. They throw, naming the quoted field and method, if the id is
        // absent or the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.mImageView_title, "field 'mImageViewTitle' and method 'onViewClicked'");
        target.mImageViewTitle = Utils.castView(view, R.id.mImageView_title, "field 'mImageViewTitle'", ImageView.class);
        mImageViewTitleView = view;
        // The debouncing listener ignores a tap that arrives while an earlier one is still
        // pending, so onViewClicked runs once per quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.mTextView_title, "field 'mTextViewTitle'", TextView.class);
        target.mTextViewTitleRight = Utils.findRequiredViewAsType(source, R.id.mTextView_title_right, "field 'mTextViewTitleRight'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
        target.mFramalayout = Utils.findRequiredViewAsType(source, R.id.mFramalayout, "field 'mFramalayout'", FrameLayout.class);
        target.mRelativeLayoutTitle = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_title, "field 'mRelativeLayoutTitle'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskFragment target = this.target;
        // The first call clears this.target, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageViewTitle = null;
        target.mTextViewTitle = null;
        target.mTextViewTitleRight = null;
        // Once this runs, TaskFragment.onDestroy finds mWebView null and skips its WebView
        // cleanup.
        target.mWebView = null;
        target.mFramalayout = null;
        target.mRelativeLayoutTitle = null;

        // Detaching the listener stops the anonymous class, which captures the fragment, from
        // calling it after unbinding.
        mImageViewTitleView.setOnClickListener(null);
        mImageViewTitleView = null;
    }
}
