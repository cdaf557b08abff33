/*
 * Links the annotated fields of MyWebViewActivity to views found by id under a root view, and
 * wires the title image's click to onViewClicked. Each bound view must exist and have the expected
 * type. Unbind nulls every field and removes the click listener, and may be called only once.
 */
package com.xg.smalldog.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.smalldog.R;

public class MyWebViewActivity_ViewBinding implements Unbinder {
  private MyWebViewActivity target;

  private View imageViewTitleView;

  @UiThread
  public MyWebViewActivity_ViewBinding(MyWebViewActivity target) {
    // With no root given, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWebViewActivity_ViewBinding(final MyWebViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing. The view is also kept in imageViewTitleView
    // so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.mImageViewTitle, "field 'mImageViewTitle' and method 'onViewClicked'");
    target.mImageViewTitle = Utils.castView(view, R.id.mImageViewTitle, "field 'mImageViewTitle'", ImageView.class);
    imageViewTitleView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each of these throws when the view is missing or is not of the stated class.
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.mTextViewTitle, "field 'mTextViewTitle'", TextView.class);
    target.mRelativeLayoutTitle = Utils.findRequiredViewAsType(source, R.id.mRelativeLayoutTitle, "field 'mRelativeLayoutTitle'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", MyNewwebView.class);
    target.mFramalayout = Utils.findRequiredViewAsType(source, R.id.mFramalayout, "field 'mFramalayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWebViewActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewTitle = null;
    target.mTextViewTitle = null;
    target.mRelativeLayoutTitle = null;
    target.mWebView = null;
    target.mFramalayout = null;

    // This clears whatever listener the title view holds, including one the activity set later
    // itself.
    imageViewTitleView.setOnClickListener(null);
    imageViewTitleView = null;
  }
}
