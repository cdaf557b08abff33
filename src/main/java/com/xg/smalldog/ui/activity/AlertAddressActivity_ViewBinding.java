/*
 * Connects AlertAddressActivity's annotated fields to the views in its layout and routes clicks on
 * the back icon, code button, city row and confirm button to onViewClicked. The constructor looks
 * up each view by id under the given root, assigns it to the activity field, and keeps the four
 * clickable views in fields so unbind can detach their listeners. unbind clears every field and
 * listener and may run only once.
 */
package com.xg.smalldog.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.smalldog.R;

public class AlertAddressActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is null after unbind, which is how a repeated unbind is detected.
   */
  private AlertAddressActivity target;

  /**
   * Clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131296863;

  private View view2131296989;

  private View view2131296925;

  private View view2131296991;

  @UiThread
  public AlertAddressActivity_ViewBinding(AlertAddressActivity target) {
    // Without an explicit root, views are searched for in the window's decor view, so the
    // activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertAddressActivity_ViewBinding(final AlertAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and this text names the field and method in
    // that error message.
    view = Utils.findRequiredView(source, R.id.mImageView_title, "field 'mImageViewTitle' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before it is assigned.
    target.mImageViewTitle = Utils.castView(view, R.id.mImageView_title, "field 'mImageViewTitle'", ImageView.class);
    view2131296863 = view;
    // All four listeners forward to the same onViewClicked, which tells them apart by view id; the
    // debouncing listener drops a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are found and cast in a single call.
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.mTextView_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewTitleRight = Utils.findRequiredViewAsType(source, R.id.mTextView_title_right, "field 'mTextViewTitleRight'", TextView.class);
    target.mEtAddressName = Utils.findRequiredViewAsType(source, R.id.mEt_address_name, "field 'mEtAddressName'", EditText.class);
    target.mEtAddressPhone = Utils.findRequiredViewAsType(source, R.id.mEt_address_phone, "field 'mEtAddressPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mTv_address_getCode, "field 'mTvAddressGetCode' and method 'onViewClicked'");
    target.mTvAddressGetCode = Utils.castView(view, R.id.mTv_address_getCode, "field 'mTvAddressGetCode'", TextView.class);
    view2131296989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtAddressGetCity = Utils.findRequiredViewAsType(source, R.id.mEt_address_getCity, "field 'mEtAddressGetCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRl_address_city, "field 'mRlAddressCity' and method 'onViewClicked'");
    target.mRlAddressCity = Utils.castView(view, R.id.mRl_address_city, "field 'mRlAddressCity'", RelativeLayout.class);
    view2131296925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtAddressAddressDes = Utils.findRequiredViewAsType(source, R.id.mEt_address_address_des, "field 'mEtAddressAddressDes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mTv_address_ok, "field 'mTvAddressOk' and method 'onViewClicked'");
    target.mTvAddressOk = Utils.castView(view, R.id.mTv_address_ok, "field 'mTvAddressOk'", TextView.class);
    view2131296991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtAddressCode = Utils.findRequiredViewAsType(source, R.id.mEt_address_code, "field 'mEtAddressCode'", EditText.class);
    target.mRelativeLayoutTitle = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_title, "field 'mRelativeLayoutTitle'", RelativeLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    target.mTvTishi = Utils.findRequiredViewAsType(source, R.id.mTv_Tishi, "field 'mTvTishi'", TextView.class);
    target.tv_modaddress_tishi = Utils.findRequiredViewAsType(source, R.id.tv_modaddress_tishi, "field 'tv_modaddress_tishi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertAddressActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewTitle = null;
    target.mTextViewTitle = null;
    target.mTextViewTitleRight = null;
    target.mEtAddressName = null;
    target.mEtAddressPhone = null;
    target.mTvAddressGetCode = null;
    target.mEtAddressGetCity = null;
    target.mRlAddressCity = null;
    target.mEtAddressAddressDes = null;
    target.mTvAddressOk = null;
    target.mEtAddressCode = null;
    target.mRelativeLayoutTitle = null;
    target.mLinearLayout = null;
    target.mTvTishi = null;
    target.tv_modaddress_tishi = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
    view2131296989.setOnClickListener(null);
    view2131296989 = null;
    view2131296925.setOnClickListener(null);
    view2131296925 = null;
    view2131296991.setOnClickListener(null);
    view2131296991 = null;
  }
}
