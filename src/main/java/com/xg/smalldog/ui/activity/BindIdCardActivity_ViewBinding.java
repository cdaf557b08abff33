/*
 * Finds the activity's views by id, assigns them to its bound fields and attaches click listeners
 * that forward to onViewClicked; unbind later reverses all of this. The five clickable views are
 * also kept in fields of their own so that unbind can detach their listeners. When a required view
 * is missing from the layout, the lookup fails with an exception that names the field.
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

public class BindIdCardActivity_ViewBinding implements Unbinder {
  private BindIdCardActivity target;

  private View view2131296863;

  private View view2131296874;

  private View view2131296875;

  private View view2131296873;

  private View view2131297139;

  @UiThread
  public BindIdCardActivity_ViewBinding(BindIdCardActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindIdCardActivity_ViewBinding(final BindIdCardActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is stored so unbind can remove its listener. DebouncingOnClickListener
    // drops a click that follows another too quickly, which keeps a fast double tap from
    // submitting twice or opening the camera twice.
    view = Utils.findRequiredView(source, R.id.mImageView_title, "field 'mImageViewTitle' and method 'onViewClicked'");
    target.mImageViewTitle = Utils.castView(view, R.id.mImageView_title, "field 'mImageViewTitle'", ImageView.class);
    view2131296863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are only looked up and cast to their field type.
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.mTextView_title, "field 'mTextViewTitle'", TextView.class);
    target.mRelativeLayoutTitle = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_title, "field 'mRelativeLayoutTitle'", RelativeLayout.class);
    target.mEtIdcardName = Utils.findRequiredViewAsType(source, R.id.mEt_idcard_name, "field 'mEtIdcardName'", EditText.class);
    target.mEtIdcardIdcard = Utils.findRequiredViewAsType(source, R.id.mEt_idcard_idcard, "field 'mEtIdcardIdcard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mIv_idcard_pic_one, "field 'mIvIdcardPicOne' and method 'onViewClicked'");
    target.mIvIdcardPicOne = Utils.castView(view, R.id.mIv_idcard_pic_one, "field 'mIvIdcardPicOne'", ImageView.class);
    view2131296874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIv_idcard_pic_two, "field 'mIvIdcardPicTwo' and method 'onViewClicked'");
    target.mIvIdcardPicTwo = Utils.castView(view, R.id.mIv_idcard_pic_two, "field 'mIvIdcardPicTwo'", ImageView.class);
    view2131296875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIv_idcard_pic_eg, "field 'mIvIdcardPicEg' and method 'onViewClicked'");
    target.mIvIdcardPicEg = Utils.castView(view, R.id.mIv_idcard_pic_eg, "field 'mIvIdcardPicEg'", ImageView.class);
    view2131296873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTv_idcard_tj, "field 'mTvIdcardTj' and method 'onViewClicked'");
    target.mTvIdcardTj = Utils.castView(view, R.id.mTv_idcard_tj, "field 'mTvIdcardTj'", TextView.class);
    view2131297139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvIdcardReason = Utils.findRequiredViewAsType(source, R.id.mTv_idcard_reason, "field 'mTvIdcardReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindIdCardActivity target = this.target;
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the old view tree.
    target.mImageViewTitle = null;
    target.mTextViewTitle = null;
    target.mRelativeLayoutTitle = null;
    target.mEtIdcardName = null;
    target.mEtIdcardIdcard = null;
    target.mIvIdcardPicOne = null;
    target.mIvIdcardPicTwo = null;
    target.mIvIdcardPicEg = null;
    target.mTvIdcardTj = null;
    target.mTvIdcardReason = null;

    // Each listener captures target, so removing the listeners keeps the views from holding the
    // activity reachable.
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
    view2131296874.setOnClickListener(null);
    view2131296874 = null;
    view2131296875.setOnClickListener(null);
    view2131296875 = null;
    view2131296873.setOnClickListener(null);
    view2131296873 = null;
    view2131297139.setOnClickListener(null);
    view2131297139 = null;
  }
}
