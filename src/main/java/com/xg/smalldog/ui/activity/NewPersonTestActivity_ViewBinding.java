/*
 * Connects NewPersonTestActivity's nine bound fields to views in its layout. It attaches one
 * debouncing click listener each to the title image and the two study rows, and all three forward
 * the clicked view to onViewClicked so the activity can switch on its id. The three clickable
 * views are also kept in this object's own fields because unbind must remove their listeners;
 * views found by plain lookup are only assigned to the target. Construction and unbind each run
 * once on the UI thread, and unbind leaves the activity's fields null.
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

public class NewPersonTestActivity_ViewBinding implements Unbinder {
  private NewPersonTestActivity target;

  /**
   * These three fields hold the title image, the test row and the binding row, which are the views
   * given listeners. unbind can then detach the listeners even after the target's fields are
   * cleared.
   */
  private View mImageViewTitleView;

  private View rlStudyKaoshiView;

  private View rlStudyBandView;

  @UiThread
  public NewPersonTestActivity_ViewBinding(NewPersonTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPersonTestActivity_ViewBinding(final NewPersonTestActivity target, View view) {
    this.target = target;

    // Views that also need a listener are found untyped and then cast. The plain view can be
    // stored and given a listener while the field still gets its declared type, and a wrong type
    // in the layout throws an exception naming the field.
    View view_mImageViewTitle = Utils.findRequiredView(view, R.id.mImageView_title, "field 'mImageViewTitle' and method 'onViewClicked'");
    target.mImageViewTitle = Utils.castView(view_mImageViewTitle, R.id.mImageView_title, "field 'mImageViewTitle'", ImageView.class);
    mImageViewTitleView = view_mImageViewTitle;
    view_mImageViewTitle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, which lets the shared handler tell the three sources
        // apart by id.
        target.onViewClicked(p0);
      }
    });
    target.mTextViewTitle = Utils.findRequiredViewAsType(view, R.id.mTextView_title, "field 'mTextViewTitle'", TextView.class);
    target.mRelativeLayoutTitle = Utils.findRequiredViewAsType(view, R.id.mRelativeLayout_title, "field 'mRelativeLayoutTitle'", RelativeLayout.class);
    target.tvStudy1 = Utils.findRequiredViewAsType(view, R.id.tv_study_1, "field 'tvStudy1'", TextView.class);
    target.tvNoviceTestStatus = Utils.findRequiredViewAsType(view, R.id.tv_novice_test_status, "field 'tvNoviceTestStatus'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports which
    // binding broke.
    View view_rlStudyKaoshi = Utils.findRequiredView(view, R.id.rl_study_kaoshi, "field 'rlStudyKaoshi' and method 'onViewClicked'");
    target.rlStudyKaoshi = Utils.castView(view_rlStudyKaoshi, R.id.rl_study_kaoshi, "field 'rlStudyKaoshi'", RelativeLayout.class);
    rlStudyKaoshiView = view_rlStudyKaoshi;
    view_rlStudyKaoshi.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStudy2 = Utils.findRequiredViewAsType(view, R.id.tv_study_2, "field 'tvStudy2'", TextView.class);
    target.tvNoviceBindStatus = Utils.findRequiredViewAsType(view, R.id.tv_novice_bind_status, "field 'tvNoviceBindStatus'", TextView.class);
    View view_rlStudyBand = Utils.findRequiredView(view, R.id.rl_study_band, "field 'rlStudyBand' and method 'onViewClicked'");
    target.rlStudyBand = Utils.castView(view_rlStudyBand, R.id.rl_study_band, "field 'rlStudyBand'", RelativeLayout.class);
    rlStudyBandView = view_rlStudyBand;
    view_rlStudyBand.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPersonTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind throws IllegalStateException before it touches
    // any field.
    this.target = null;

    target.mImageViewTitle = null;
    target.mTextViewTitle = null;
    target.mRelativeLayoutTitle = null;
    target.tvStudy1 = null;
    target.tvNoviceTestStatus = null;
    target.rlStudyKaoshi = null;
    target.tvStudy2 = null;
    target.tvNoviceBindStatus = null;
    target.rlStudyBand = null;

    // Listeners are removed after the target's fields are set to null. The views are still
    // reachable through this object's own fields, which are then set to null as well.
    mImageViewTitleView.setOnClickListener(null);
    mImageViewTitleView = null;
    rlStudyKaoshiView.setOnClickListener(null);
    rlStudyKaoshiView = null;
    rlStudyBandView.setOnClickListener(null);
    rlStudyBandView = null;
  }
}
