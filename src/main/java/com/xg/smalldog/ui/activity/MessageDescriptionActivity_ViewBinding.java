/*
 * Binds the six views of the message-detail layout into MessageDescriptionActivity's fields and
 * routes clicks on the title image to onViewClicked, which closes the screen. The constructor does
 * the binding and unbind reverses it by clearing each field and the listener. If any of the six
 * ids is missing from the searched root, the constructor throws.
 */
package com.xg.smalldog.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.smalldog.R;

public class MessageDescriptionActivity_ViewBinding implements Unbinder {
  private MessageDescriptionActivity target;

  private View mImageViewTitleView;

  @UiThread
  public MessageDescriptionActivity_ViewBinding(MessageDescriptionActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDescriptionActivity_ViewBinding(final MessageDescriptionActivity target,
      View view) {
    this.target = target;

    View view_mImageViewTitle = Utils.findRequiredView(view, R.id.mImageView_title, "field 'mImageViewTitle' and method 'onViewClicked'");
    target.mImageViewTitle = Utils.castView(view_mImageViewTitle, R.id.mImageView_title, "field 'mImageViewTitle'", ImageView.class);
    mImageViewTitleView = view_mImageViewTitle;
    // The debouncing wrapper drops repeat clicks until the main thread runs its posted reset, so a
    // quick double tap calls onViewClicked only once.
    view_mImageViewTitle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTextViewTitle = Utils.findRequiredViewAsType(view, R.id.mTextView_title, "field 'mTextViewTitle'", TextView.class);
    target.mRelativeLayoutTitle = Utils.findRequiredViewAsType(view, R.id.mRelativeLayout_title, "field 'mRelativeLayoutTitle'", RelativeLayout.class);
    target.mTvMessageTitle = Utils.findRequiredViewAsType(view, R.id.mTv_message_title, "field 'mTvMessageTitle'", TextView.class);
    target.mTvMessageTime = Utils.findRequiredViewAsType(view, R.id.mTv_message_time, "field 'mTvMessageTime'", TextView.class);
    target.mTvMessageDec = Utils.findRequiredViewAsType(view, R.id.mTv_message_dec, "field 'mTvMessageDec'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDescriptionActivity target = this.target;
    // A second unbind throws here rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewTitle = null;
    target.mTextViewTitle = null;
    target.mRelativeLayoutTitle = null;
    target.mTvMessageTitle = null;
    target.mTvMessageTime = null;
    target.mTvMessageDec = null;

    mImageViewTitleView.setOnClickListener(null);
    mImageViewTitleView = null;
  }
}
