/*
 * Connects BindBankCardActivity's fields and its click handler to views found under a root view,
 * and undoes those links in unbind. The constructor finds each id and casts it to the field's
 * declared type. For the five clickable ids it also keeps the view and installs a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind clears the target reference
 * first, so a second call throws IllegalStateException, then nulls every bound field and detaches
 * the five listeners.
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

public class BindBankCardActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is the marker the guard in unbind checks.
   */
  private BindBankCardActivity target;

  /**
   * The five clickable views are kept so that unbind can remove their listeners.
   */
  private View imageTitleView;
  private View rlBindBankView;
  private View rlBindCityView;
  private View tjView;
  private View rlBindZhView;

  @UiThread
  public BindBankCardActivity_ViewBinding(BindBankCardActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBankCardActivity_ViewBinding(final BindBankCardActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws, and the description string names the field
    // and method in the message.
    view = Utils.findRequiredView(source, R.id.mImageViewTitle, "field 'mImageViewTitle' and method 'onViewClicked'");
    target.mImageViewTitle = Utils.castView(view, R.id.mImageViewTitle, "field 'mImageViewTitle'", ImageView.class);
    imageTitleView = view;
    // A second click arriving before the first one has been handled is dropped; the others are
    // forwarded to onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one call.
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.mTextViewTitle, "field 'mTextViewTitle'", TextView.class);
    target.mRelativeLayoutTitle = Utils.findRequiredViewAsType(source, R.id.mRelativeLayoutTitle, "field 'mRelativeLayoutTitle'", RelativeLayout.class);
    target.mEtBindBankname = Utils.findRequiredViewAsType(source, R.id.mEt_bind_bankname, "field 'mEtBindBankname'", EditText.class);
    target.mEtBindBanknumber = Utils.findRequiredViewAsType(source, R.id.mEt_bind_banknumber, "field 'mEtBindBanknumber'", EditText.class);
    target.mTvBindBank = Utils.findRequiredViewAsType(source, R.id.mTv_bind_bank, "field 'mTvBindBank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRl_bind_bank, "field 'mRlBindBank' and method 'onViewClicked'");
    target.mRlBindBank = Utils.castView(view, R.id.mRl_bind_bank, "field 'mRlBindBank'", RelativeLayout.class);
    rlBindBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvBindCity = Utils.findRequiredViewAsType(source, R.id.mTv_bind_city, "field 'mTvBindCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRl_bind_city, "field 'mRlBindCity' and method 'onViewClicked'");
    target.mRlBindCity = Utils.castView(view, R.id.mRl_bind_city, "field 'mRlBindCity'", RelativeLayout.class);
    rlBindCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is declared as TextView, so it is cast to TextView.
    view = Utils.findRequiredView(source, R.id.mEt_bind_tj, "field 'mEtBindTj' and method 'onViewClicked'");
    target.mEtBindTj = Utils.castView(view, R.id.mEt_bind_tj, "field 'mEtBindTj'", TextView.class);
    tjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvBindReason = Utils.findRequiredViewAsType(source, R.id.mTv_bind_reason, "field 'mTvBindReason'", TextView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    target.mTvBindZh = Utils.findRequiredViewAsType(source, R.id.mTv_bind_zh, "field 'mTvBindZh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRl_bind_zh, "field 'mRlBindZh' and method 'onViewClicked'");
    target.mRlBindZh = Utils.castView(view, R.id.mRl_bind_zh, "field 'mRlBindZh'", RelativeLayout.class);
    rlBindZhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activity_bind_bank_tv_wtg = Utils.findRequiredViewAsType(source, R.id.activity_bind_bank_tv_wtg, "field 'activity_bind_bank_tv_wtg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindBankCardActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.mImageViewTitle = null;
    target.mTextViewTitle = null;
    target.mRelativeLayoutTitle = null;
    target.mEtBindBankname = null;
    target.mEtBindBanknumber = null;
    target.mTvBindBank = null;
    target.mRlBindBank = null;
    target.mTvBindCity = null;
    target.mRlBindCity = null;
    target.mEtBindTj = null;
    target.mTvBindReason = null;
    target.mLinearLayout = null;
    target.mTvBindZh = null;
    target.mRlBindZh = null;
    target.activity_bind_bank_tv_wtg = null;

    // initIsD may already have set some of these listeners to null; setting null again has no
    // further effect.
    imageTitleView.setOnClickListener(null);
    imageTitleView = null;
    rlBindBankView.setOnClickListener(null);
    rlBindBankView = null;
    rlBindCityView.setOnClickListener(null);
    rlBindCityView = null;
    tjView.setOnClickListener(null);
    tjView = null;
    rlBindZhView.setOnClickListener(null);
    rlBindZhView = null;
  }
}
