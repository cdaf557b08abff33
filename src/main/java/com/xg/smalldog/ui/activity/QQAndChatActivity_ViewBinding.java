/*
 * Connects QQAndChatActivity's annotated fields to views found by id, and routes taps on the title
 * icon and the save button to onViewClicked. Only those two views get listeners, so only they are
 * kept in fields for unbind to detach. unbind nulls every bound field and both listeners, and
 * throws if it is called again.
 */
package com.xg.smalldog.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.smalldog.R;

public class QQAndChatActivity_ViewBinding implements Unbinder {
  private QQAndChatActivity target;

  private View imageViewTitleView;

  private View saveView;

  @UiThread
  public QQAndChatActivity_ViewBinding(QQAndChatActivity target) {
    // Looks up ids under the window's decor view, so the content layout must already be attached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QQAndChatActivity_ViewBinding(final QQAndChatActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mImageView_Title, "field 'mImageViewTitle' and method 'onViewClicked'");
    target.mImageViewTitle = Utils.castView(view, R.id.mImageView_Title, "field 'mImageViewTitle'", ImageView.class);
    imageViewTitleView = view;
    // The debouncing listener ignores rapid repeat taps, so one double tap on save does not post
    // the account twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.mTextView_Title, "field 'mTextViewTitle'", TextView.class);
    target.mRelativeLayoutTitle = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_Title, "field 'mRelativeLayoutTitle'", RelativeLayout.class);
    // Each lookup throws if its id is missing from the layout, which catches a mismatch between
    // layout and fields at bind time.
    target.mTvQqchat = Utils.findRequiredViewAsType(source, R.id.mTv_qqchat, "field 'mTvQqchat'", TextView.class);
    target.mTvQqchatAccout = Utils.findRequiredViewAsType(source, R.id.mTv_qqchat_accout, "field 'mTvQqchatAccout'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mTv_qqchat_baocun, "field 'mTvQqchatBaocun' and method 'onViewClicked'");
    target.mTvQqchatBaocun = Utils.castView(view, R.id.mTv_qqchat_baocun, "field 'mTvQqchatBaocun'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTv_qqchat_tip = Utils.findRequiredViewAsType(source, R.id.mTv_qqchat_tip, "field 'mTv_qqchat_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QQAndChatActivity target = this.target;
    // Clearing target first makes any later call throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewTitle = null;
    target.mTextViewTitle = null;
    target.mRelativeLayoutTitle = null;
    target.mTvQqchat = null;
    target.mTvQqchatAccout = null;
    target.mTvQqchatBaocun = null;
    target.mTv_qqchat_tip = null;

    // Detaching the listeners stops the views from holding the activity through the forwarding
    // closures.
    imageViewTitleView.setOnClickListener(null);
    imageViewTitleView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
