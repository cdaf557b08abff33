/*
 * Binds PayReturnCompleteActivity's eight view fields from its layout and sends clicks on the
 * title image and the confirm text to onViewClicked. Each click passes the clicked view, so the
 * activity can branch on its id. A view that needs a listener is found untyped, cast for its
 * field, and also kept here so unbind can later clear its listener. The other views are found and
 * typed in a single call. unbind must follow construction exactly once.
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

public class PayReturnCompleteActivity_ViewBinding implements Unbinder {
  private PayReturnCompleteActivity target;

  /**
   * Both stored views have listeners, and unbind still needs them after the target's fields have
   * been set to null.
   */
  private View mImageViewTitleView;

  private View mTvCompleteOkView;

  @UiThread
  public PayReturnCompleteActivity_ViewBinding(PayReturnCompleteActivity target) {
    // Searching the decor view covers the whole window, so the layout must already be attached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayReturnCompleteActivity_ViewBinding(final PayReturnCompleteActivity target, View view) {
    this.target = target;

    View view_mImageViewTitle = Utils.findRequiredView(view, R.id.mImageView_title, "field 'mImageViewTitle' and method 'onViewClicked'");
    target.mImageViewTitle = Utils.castView(view_mImageViewTitle, R.id.mImageView_title, "field 'mImageViewTitle'", ImageView.class);
    mImageViewTitleView = view_mImageViewTitle;
    view_mImageViewTitle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextViewTitle = Utils.findRequiredViewAsType(view, R.id.mTextView_title, "field 'mTextViewTitle'", TextView.class);
    target.mRelativeLayoutTitle = Utils.findRequiredViewAsType(view, R.id.mRelativeLayout_title, "field 'mRelativeLayoutTitle'", RelativeLayout.class);
    target.mTvCompleteId = Utils.findRequiredViewAsType(view, R.id.mTv_complete_id, "field 'mTvCompleteId'", TextView.class);
    target.mTvCompleteTime = Utils.findRequiredViewAsType(view, R.id.mTv_complete_time, "field 'mTvCompleteTime'", TextView.class);
    target.mTvCompleteBenjing = Utils.findRequiredViewAsType(view, R.id.mTv_complete_benjing, "field 'mTvCompleteBenjing'", TextView.class);
    target.mTvCompleteYongjin = Utils.findRequiredViewAsType(view, R.id.mTv_complete_yongjin, "field 'mTvCompleteYongjin'", TextView.class);
    // If mTv_complete_ok is missing or is not a TextView, binding throws, and the message names
    // mTvCompleteOk and onViewClicked.
    View view_mTvCompleteOk = Utils.findRequiredView(view, R.id.mTv_complete_ok, "field 'mTvCompleteOk' and method 'onViewClicked'");
    target.mTvCompleteOk = Utils.castView(view_mTvCompleteOk, R.id.mTv_complete_ok, "field 'mTvCompleteOk'", TextView.class);
    mTvCompleteOkView = view_mTvCompleteOk;
    // Each view gets its own debounced listener instance, and both forward to the same handler.
    view_mTvCompleteOk.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayReturnCompleteActivity target = this.target;
    // Guards against a second unbind: that call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewTitle = null;
    target.mTextViewTitle = null;
    target.mRelativeLayoutTitle = null;
    target.mTvCompleteId = null;
    target.mTvCompleteTime = null;
    target.mTvCompleteBenjing = null;
    target.mTvCompleteYongjin = null;
    target.mTvCompleteOk = null;

    mImageViewTitleView.setOnClickListener(null);
    mImageViewTitleView = null;
    // Removing the listener drops its reference to the captured activity, so this view no longer
    // keeps the activity reachable.
    mTvCompleteOkView.setOnClickListener(null);
    mTvCompleteOkView = null;
  }
}
