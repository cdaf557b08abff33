/*
 * Connects TxRecordActivity's fields to the views in its layout, and sends clicks on the title
 * image and the title text to the activity's onViewClicked. The constructor looks up each view
 * under the given root and casts it to the field's type. It keeps the two clickable views in its
 * own fields so that unbind can detach their listeners. unbind then nulls the target's fields, and
 * it may run only once.
 */
package com.xg.smalldog.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.smalldog.R;

public class TxRecordActivity_ViewBinding implements Unbinder {
  private TxRecordActivity target;

  /**
   * Held only so that unbind can remove the click listener set on this view.
   */
  private View view2131296863;

  private View view2131296960;

  @UiThread
  public TxRecordActivity_ViewBinding(TxRecordActivity target) {
    // The one-argument form searches the activity's whole window, so the layout must already be
    // set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TxRecordActivity_ViewBinding(final TxRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mImageView_title, "field 'mImageViewTitle' and method 'onViewClicked'");
    target.mImageViewTitle = Utils.castView(view, R.id.mImageView_title, "field 'mImageViewTitle'", ImageView.class);
    view2131296863 = view;
    // The debouncing listener suppresses rapid repeated clicks and passes on the clicked view, so
    // onViewClicked can tell the image from the text by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTextView_title, "field 'mTextViewTitle' and method 'onViewClicked'");
    target.mTextViewTitle = Utils.castView(view, R.id.mTextView_title, "field 'mTextViewTitle'", TextView.class);
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRelativeLayoutTitle = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_title, "field 'mRelativeLayoutTitle'", RelativeLayout.class);
    target.mTabLayoutJl = Utils.findRequiredViewAsType(source, R.id.mTabLayout_jl, "field 'mTabLayoutJl'", TabLayout.class);
    target.mViewpagerJl = Utils.findRequiredViewAsType(source, R.id.mViewpager_jl, "field 'mViewpagerJl'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TxRecordActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewTitle = null;
    target.mTextViewTitle = null;
    target.mRelativeLayoutTitle = null;
    target.mTabLayoutJl = null;
    target.mViewpagerJl = null;

    view2131296863.setOnClickListener(null);
    view2131296863 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
  }
}
