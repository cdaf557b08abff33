/*
 * Binds UserBindingStatusActivity's fields to the views in its layout, and sends clicks on eleven
 * views to the activity's single onViewClicked, which switches on the view id. Each lookup is
 * required, so a view missing from the layout stops the binding with an exception. Every clickable
 * view is also kept in a field here so that unbind can detach its listener. The two scan rows get
 * only a listener and no field on the activity. unbind nulls the activity's bound fields and drops
 * the listeners, and it may run only once.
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

public class UserBindingStatusActivity_ViewBinding implements Unbinder {
  private UserBindingStatusActivity target;

  /**
   * Each clickable view gets one such field, used only so that unbind can remove that view's
   * listener.
   */
  private View view2131296863;

  private View view2131296937;

  private View view2131296930;

  private View view2131296929;

  private View view2131296926;

  private View view2131296935;

  private View view2131296933;

  private View view2131296927;

  private View view2131296932;

  private View view2131296931;

  private View view2131296938;

  @UiThread
  public UserBindingStatusActivity_ViewBinding(UserBindingStatusActivity target) {
    // Binds against the activity's whole window, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserBindingStatusActivity_ViewBinding(final UserBindingStatusActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once and then cast, so the field
    // and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.mImageView_title, "field 'mImageViewTitle' and method 'onViewClicked'");
    target.mImageViewTitle = Utils.castView(view, R.id.mImageView_title, "field 'mImageViewTitle'", ImageView.class);
    view2131296863 = view;
    // The debouncing listener suppresses rapid repeated clicks. Every row's listener calls the
    // same onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling use findRequiredViewAsType, which does the lookup and the cast
    // in one step.
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.mTextView_title, "field 'mTextViewTitle'", TextView.class);
    target.mRelativeLayoutTitle = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_title, "field 'mRelativeLayoutTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mRl_band_tb, "field 'mRlBandTb' and method 'onViewClicked'");
    target.mRlBandTb = Utils.castView(view, R.id.mRl_band_tb, "field 'mRlBandTb'", RelativeLayout.class);
    view2131296937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRl_band_jingdong, "field 'mRlBandJindong' and method 'onViewClicked'");
    target.mRlBandJindong = Utils.castView(view, R.id.mRl_band_jingdong, "field 'mRlBandJindong'", RelativeLayout.class);
    view2131296930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRl_band_jd, "field 'mRlBandJd' and method 'onViewClicked'");
    target.mRlBandJd = Utils.castView(view, R.id.mRl_band_jd, "field 'mRlBandJd'", RelativeLayout.class);
    view2131296929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRl_band_bankcard, "field 'mRlBandBankcard' and method 'onViewClicked'");
    target.mRlBandBankcard = Utils.castView(view, R.id.mRl_band_bankcard, "field 'mRlBandBankcard'", RelativeLayout.class);
    view2131296926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRl_band_shenfz, "field 'mRlBandShenfz' and method 'onViewClicked'");
    target.mRlBandShenfz = Utils.castView(view, R.id.mRl_band_shenfz, "field 'mRlBandShenfz'", RelativeLayout.class);
    view2131296935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRl_band_qq, "field 'mRlBandQq' and method 'onViewClicked'");
    target.mRlBandQq = Utils.castView(view, R.id.mRl_band_qq, "field 'mRlBandQq'", RelativeLayout.class);
    view2131296933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRl_band_chat, "field 'mRlBandChat' and method 'onViewClicked'");
    target.mRlBandChat = Utils.castView(view, R.id.mRl_band_chat, "field 'mRlBandChat'", RelativeLayout.class);
    view2131296927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These status text views only display values, so they get no listener and need no entry of
    // their own here.
    target.mTvIsbandTb = Utils.findRequiredViewAsType(source, R.id.mTv_isband_tb, "field 'mTvIsbandTb'", TextView.class);
    target.mTvIsbandJd = Utils.findRequiredViewAsType(source, R.id.mTv_isband_jd, "field 'mTvIsbandJd'", TextView.class);
    target.mTvIsbandBankcard = Utils.findRequiredViewAsType(source, R.id.mTv_isband_bankcard, "field 'mTvIsbandBankcard'", TextView.class);
    target.mTvIsbandIdcard = Utils.findRequiredViewAsType(source, R.id.mTv_isband_idcard, "field 'mTvIsbandIdcard'", TextView.class);
    target.mTvIsbandQq = Utils.findRequiredViewAsType(source, R.id.mTv_isband_qq, "field 'mTvIsbandQq'", TextView.class);
    target.mTvIsbandChat = Utils.findRequiredViewAsType(source, R.id.mTv_isband_chat, "field 'mTvIsbandChat'", TextView.class);
    target.mTv_isband_jingdong = Utils.findRequiredViewAsType(source, R.id.mTv_isband_jingdong, "field 'mTv_isband_jingdong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRl_band_pinduoduo, "field 'mRl_band_pinduoduo' and method 'onViewClicked'");
    target.mRl_band_pinduoduo = Utils.castView(view, R.id.mRl_band_pinduoduo, "field 'mRl_band_pinduoduo'", RelativeLayout.class);
    view2131296932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTv_isband_pinduoduo = Utils.findRequiredViewAsType(source, R.id.mTv_isband_pinduoduo, "field 'mTv_isband_pinduoduo'", TextView.class);
    target.mTv_isband_tb_scan = Utils.findRequiredViewAsType(source, R.id.mTv_isband_tb_scan, "field 'mTv_isband_tb_scan'", TextView.class);
    target.mTv_isband_jingdong_scan = Utils.findRequiredViewAsType(source, R.id.mTv_isband_jingdong_scan, "field 'mTv_isband_jingdong_scan'", TextView.class);
    // The scan rows are bound for their click only. The activity has no field for them, so nothing
    // is cast or assigned on the target.
    view = Utils.findRequiredView(source, R.id.mRl_band_jingdong_scan, "method 'onViewClicked'");
    view2131296931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRl_band_tb_scan, "method 'onViewClicked'");
    view2131296938 = view;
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
    UserBindingStatusActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind throws here, before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity sees null, so the activity must not
    // touch its views once unbound.
    target.mImageViewTitle = null;
    target.mTextViewTitle = null;
    target.mRelativeLayoutTitle = null;
    target.mRlBandTb = null;
    target.mRlBandJindong = null;
    target.mRlBandJd = null;
    target.mRlBandBankcard = null;
    target.mRlBandShenfz = null;
    target.mRlBandQq = null;
    target.mRlBandChat = null;
    target.mTvIsbandTb = null;
    target.mTvIsbandJd = null;
    target.mTvIsbandBankcard = null;
    target.mTvIsbandIdcard = null;
    target.mTvIsbandQq = null;
    target.mTvIsbandChat = null;
    target.mTv_isband_jingdong = null;
    target.mRl_band_pinduoduo = null;
    target.mTv_isband_pinduoduo = null;
    target.mTv_isband_tb_scan = null;
    target.mTv_isband_jingdong_scan = null;

    // Each anonymous listener captures the target activity. Removing the listeners cuts the link
    // from the views back to the activity, and the views are independent, so the order of removal
    // does not matter.
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
    view2131296929.setOnClickListener(null);
    view2131296929 = null;
    view2131296926.setOnClickListener(null);
    view2131296926 = null;
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
    view2131296933.setOnClickListener(null);
    view2131296933 = null;
    view2131296927.setOnClickListener(null);
    view2131296927 = null;
    view2131296932.setOnClickListener(null);
    view2131296932 = null;
    view2131296931.setOnClickListener(null);
    view2131296931 = null;
    view2131296938.setOnClickListener(null);
    view2131296938 = null;
    view2131296930.setOnClickListener(null);
    view2131296930 = null;
    view2131296937.setOnClickListener(null);
    view2131296937 = null;
  }
}
