/*
 * Binds the activity's annotated view fields and click handlers. The constructor looks up each
 * view by id in the source view and stores it on the target, and unbind clears those fields again.
 * Both clickable views get a debouncing listener that forwards to onViewClicked. Those views are
 * kept here so unbind can remove their listeners, and unbind may run only once per binding.
 */
package com.xg.smalldog.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.smalldog.R;

public class VipActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses that null to detect a second call.
   */
  private VipActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View mImageViewTitleView;

  private View mTvVipOkView;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    // Without an explicit source, views are looked up in the window's decor view, which contains
    // the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the description text in its message; this
    // view backs both a field and the click method, so it is looked up once and cast separately.
    view = Utils.findRequiredView(source, R.id.mImageView_center_title, "field 'mImageViewTitle' and method 'onViewClicked'");
    target.mImageViewTitle = Utils.castView(view, R.id.mImageView_center_title, "field 'mImageViewTitle'", ImageView.class);
    mImageViewTitleView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines lookup and cast, failing if the view is missing or of
    // another type.
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.mTextView_center_title, "field 'mTextViewTitle'", TextView.class);
    target.mRelativeLayoutTitle = Utils.findRequiredViewAsType(source, R.id.relativelayout_center_title, "field 'mRelativeLayoutTitle'", RelativeLayout.class);
    target.mTvVipName = Utils.findRequiredViewAsType(source, R.id.mTv_vip_name, "field 'mTvVipName'", TextView.class);
    target.mTvVipTime = Utils.findRequiredViewAsType(source, R.id.mTv_vip_time, "field 'mTvVipTime'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.mTv_vip_ok, "field 'mTvVipOk' and method 'onViewClicked'");
    target.mTvVipOk = Utils.castView(view, R.id.mTv_vip_ok, "field 'mTvVipOk'", TextView.class);
    mTvVipOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvVipIcon = Utils.findRequiredViewAsType(source, R.id.mTv_vip_icon, "field 'mTvVipIcon'", ImageView.class);
    target.mTvVipViptime = Utils.findRequiredViewAsType(source, R.id.mTv_vip_viptime, "field 'mTvVipViptime'", TextView.class);
    target.mTvVipIsvip = Utils.findRequiredViewAsType(source, R.id.mTv_vip_isvip, "field 'mTvVipIsvip'", TextView.class);
    target.mTvVipVipmoney = Utils.findRequiredViewAsType(source, R.id.mTv_vip_vipmoney, "field 'mTvVipVipmoney'", TextView.class);
    target.mTvVipKeyong = Utils.findRequiredViewAsType(source, R.id.mTv_vip_keyong, "field 'mTvVipKeyong'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.mImageViewTitle = null;
    target.mTextViewTitle = null;
    target.mRelativeLayoutTitle = null;
    target.mTvVipName = null;
    target.mTvVipTime = null;
    target.mGridView = null;
    target.mTvVipOk = null;
    target.mTvVipIcon = null;
    target.mTvVipViptime = null;
    target.mTvVipIsvip = null;
    target.mTvVipVipmoney = null;
    target.mTvVipKeyong = null;

    // The listeners capture the target, so they are removed to stop the views from keeping it
    // reachable.
    mImageViewTitleView.setOnClickListener(null);
    mImageViewTitleView = null;
    mTvVipOkView.setOnClickListener(null);
    mTvVipOkView = null;
  }
}
