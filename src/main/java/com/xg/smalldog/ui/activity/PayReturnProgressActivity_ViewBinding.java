/*
 * Finds the views of a PayReturnProgressActivity under a source view, stores them in the
 * activity's fields, and sends clicks on the title image and the begin text view to the activity's
 * onViewClicked. The constructor does every lookup at once. unbind undoes it by nulling the
 * activity fields and detaching both listeners. It must run exactly once, because a second call
 * throws.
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

public class PayReturnProgressActivity_ViewBinding implements Unbinder {
  private PayReturnProgressActivity target;

  /**
   * This field and the next keep the two clickable views only so that unbind can remove their
   * listeners.
   */
  private View mImageViewTitleView;

  private View mTvPayreturnProgressBeginView;

  @UiThread
  public PayReturnProgressActivity_ViewBinding(PayReturnProgressActivity target) {
    // The search root is the window's decor view, so the content view must already be set;
    // otherwise the first required lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayReturnProgressActivity_ViewBinding(final PayReturnProgressActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mImageView_title, "field 'mImageViewTitle' and method 'onViewClicked'");
    target.mImageViewTitle = Utils.castView(view, R.id.mImageView_title, "field 'mImageViewTitle'", ImageView.class);
    mImageViewTitleView = view;
    // Both listeners call the same onViewClicked(View), so the activity has to tell the views
    // apart by the view it receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.mTextView_title, "field 'mTextViewTitle'", TextView.class);
    target.mRelativeLayoutTitle = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_title, "field 'mRelativeLayoutTitle'", RelativeLayout.class);
    target.mTvPayreturnProgressNumber = Utils.findRequiredViewAsType(source, R.id.mTv_payreturn_progress_number, "field 'mTvPayreturnProgressNumber'", TextView.class);
    target.mTvPayreturnProgressAlltime = Utils.findRequiredViewAsType(source, R.id.mTv_payreturn_progress_alltime, "field 'mTvPayreturnProgressAlltime'", TextView.class);
    target.mTvPayreturnProgressTime = Utils.findRequiredViewAsType(source, R.id.mTv_payreturn_progress_time, "field 'mTvPayreturnProgressTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTv_payreturn_progress_begin, "field 'mTvPayreturnProgressBegin' and method 'onViewClicked'");
    target.mTvPayreturnProgressBegin = Utils.castView(view, R.id.mTv_payreturn_progress_begin, "field 'mTvPayreturnProgressBegin'", TextView.class);
    mTvPayreturnProgressBeginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayReturnProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mImageViewTitle = null;
    target.mTextViewTitle = null;
    target.mRelativeLayoutTitle = null;
    target.mTvPayreturnProgressNumber = null;
    target.mTvPayreturnProgressAlltime = null;
    target.mTvPayreturnProgressTime = null;
    target.mTvPayreturnProgressBegin = null;

    // Each listener captures the activity, so leaving it on a view would keep the activity
    // reachable from that view after unbind.
    mImageViewTitleView.setOnClickListener(null);
    mImageViewTitleView = null;
    mTvPayreturnProgressBeginView.setOnClickListener(null);
    mTvPayreturnProgressBeginView = null;
  }
}
