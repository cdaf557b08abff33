/*
 * Connects PersonActivity's annotated fields to views found by id under a root view, and installs
 * click listeners that forward to onViewClicked. The constructor looks up and casts each view and
 * keeps the four clickable views in fields, so unbind can detach their listeners. unbind nulls the
 * target's view fields and those listeners, and it can succeed only once.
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

public class PersonActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private PersonActivity target;

  private View imageViewTitleView;

  private View headPicView;

  private View setLoginMimaView;

  private View setTixianMimaView;

  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target) {
    // Binds against the window's decor view, so the content layout must already be in the view
    // tree for the ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonActivity_ViewBinding(final PersonActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, using the description string to name the
    // field and method in the error; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.mImageView_Title, "field 'mImageViewTitle' and method 'onViewClicked'");
    target.mImageViewTitle = Utils.castView(view, R.id.mImageView_Title, "field 'mImageViewTitle'", ImageView.class);
    imageViewTitleView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap does not, for example, open two password screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.mTextView_Title, "field 'mTextViewTitle'", TextView.class);
    target.mRelativeLayoutTitle = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_Title, "field 'mRelativeLayoutTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mRl_person_headPic, "field 'mRlPersonHeadPic' and method 'onViewClicked'");
    target.mRlPersonHeadPic = Utils.castView(view, R.id.mRl_person_headPic, "field 'mRlPersonHeadPic'", RelativeLayout.class);
    headPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPersonPhone = Utils.findRequiredViewAsType(source, R.id.mEt_person_phone, "field 'mEtPersonPhone'", TextView.class);
    target.mEtPersonQq = Utils.findRequiredViewAsType(source, R.id.mEt_person_qq, "field 'mEtPersonQq'", TextView.class);
    // Views without click handlers use findRequiredViewAsType, which looks up and casts in one
    // step and also throws when the id is missing.
    target.mTvPersonHead = Utils.findRequiredViewAsType(source, R.id.mTv_person_head, "field 'mTvPersonHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mTv_person_setLoginMima, "field 'mTvPersonSetLoginMima' and method 'onViewClicked'");
    target.mTvPersonSetLoginMima = Utils.castView(view, R.id.mTv_person_setLoginMima, "field 'mTvPersonSetLoginMima'", TextView.class);
    setLoginMimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTv_person_setTixianMima, "field 'mTvPersonSetTixianMima' and method 'onViewClicked'");
    target.mTvPersonSetTixianMima = Utils.castView(view, R.id.mTv_person_setTixianMima, "field 'mTvPersonSetTixianMima'", TextView.class);
    setTixianMimaView = view;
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
    PersonActivity target = this.target;
    // A second call throws IllegalStateException instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewTitle = null;
    target.mTextViewTitle = null;
    target.mRelativeLayoutTitle = null;
    target.mRlPersonHeadPic = null;
    target.mEtPersonPhone = null;
    target.mEtPersonQq = null;
    target.mTvPersonHead = null;
    target.mTvPersonSetLoginMima = null;
    target.mTvPersonSetTixianMima = null;

    // Removing each listener breaks the link from the view back to the activity, so the views no
    // longer keep it reachable.
    imageViewTitleView.setOnClickListener(null);
    imageViewTitleView = null;
    headPicView.setOnClickListener(null);
    headPicView = null;
    setLoginMimaView.setOnClickListener(null);
    setLoginMimaView = null;
    setTixianMimaView.setOnClickListener(null);
    setTixianMimaView = null;
  }
}
