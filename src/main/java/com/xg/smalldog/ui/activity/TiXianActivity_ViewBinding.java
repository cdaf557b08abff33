/*
 * Wires TiXianActivity's annotated fields to views found under a source view, and routes clicks on
 * four of them to its onViewClicked. Each required view is looked up by id and cast to the field's
 * type; a missing id or wrong type fails at bind time with the description string in the message.
 * The clickable views are also kept in this class's own fields so that unbind can detach their
 * listeners. unbind clears the target's fields and listeners, and it may run once: a second call
 * throws.
 */
package com.xg.smalldog.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.smalldog.R;

public class TiXianActivity_ViewBinding implements Unbinder {
  /**
   * The target is cleared by unbind; a null value here means the bindings are already gone.
   */
  private TiXianActivity target;

  /**
   * view2131296863 keeps the view bound to mImageView_title so that unbind can remove its click
   * listener. The other three view fields do the same for their clickable views.
   */
  private View view2131296863;

  private View view2131296961;

  private View view2131296919;

  private View view2131296920;

  @UiThread
  public TiXianActivity_ViewBinding(TiXianActivity target) {
    // With no source given, the search covers the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianActivity_ViewBinding(final TiXianActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a missing view reports both
    // uses in the error.
    view = Utils.findRequiredView(source, R.id.mImageView_title, "field 'mImageViewTitle' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before it is assigned to the field.
    target.mImageViewTitle = Utils.castView(view, R.id.mImageView_title, "field 'mImageViewTitle'", ImageView.class);
    view2131296863 = view;
    // The debouncing listener passes the tapped view itself, so onViewClicked can switch on its id
    // to decide the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.mTextView_title, "field 'mTextViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTextView_title_right, "field 'mTextViewTitleRight' and method 'onViewClicked'");
    target.mTextViewTitleRight = Utils.castView(view, R.id.mTextView_title_right, "field 'mTextViewTitleRight'", TextView.class);
    view2131296961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRelativeLayoutTitle = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_title, "field 'mRelativeLayoutTitle'", RelativeLayout.class);
    target.mTvTixianBenjing = Utils.findRequiredViewAsType(source, R.id.mTv_tixian_benjing, "field 'mTvTixianBenjing'", TextView.class);
    // No cast is needed because the field is declared as a plain View.
    target.mViewTixianLine = Utils.findRequiredView(source, R.id.mView_tixian_line, "field 'mViewTixianLine'");
    // This header row is both stored as a field and made clickable, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.mLl_tixian_benjing, "field 'mLlTixianBenjing' and method 'onViewClicked'");
    target.mLlTixianBenjing = Utils.castView(view, R.id.mLl_tixian_benjing, "field 'mLlTixianBenjing'", LinearLayout.class);
    view2131296919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTixianJingbi = Utils.findRequiredViewAsType(source, R.id.mTv_tixian_jingbi, "field 'mTvTixianJingbi'", TextView.class);
    target.mViewTixianLineJingbi = Utils.findRequiredView(source, R.id.mView_tixian_line_jingbi, "field 'mViewTixianLineJingbi'");
    view = Utils.findRequiredView(source, R.id.mLl_tixian_jingbi, "field 'mLlTixianJingbi' and method 'onViewClicked'");
    target.mLlTixianJingbi = Utils.castView(view, R.id.mLl_tixian_jingbi, "field 'mLlTixianJingbi'", LinearLayout.class);
    view2131296920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFragmentContent = Utils.findRequiredViewAsType(source, R.id.mFragment_content, "field 'mFragmentContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXianActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.mImageViewTitle = null;
    target.mTextViewTitle = null;
    target.mTextViewTitleRight = null;
    target.mRelativeLayoutTitle = null;
    target.mTvTixianBenjing = null;
    target.mViewTixianLine = null;
    target.mLlTixianBenjing = null;
    target.mTvTixianJingbi = null;
    target.mViewTixianLineJingbi = null;
    target.mLlTixianJingbi = null;
    target.mFragmentContent = null;

    // Removing the listeners drops their references to the activity, because each listener is an
    // anonymous class that captures target.
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131296919.setOnClickListener(null);
    view2131296919 = null;
    view2131296920.setOnClickListener(null);
    view2131296920 = null;
  }
}
