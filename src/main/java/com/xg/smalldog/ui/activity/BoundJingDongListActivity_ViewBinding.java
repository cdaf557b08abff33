/*
 * Connects BoundJingDongListActivity's annotated fields to views found by id, and routes clicks on
 * the title image and both add buttons to onViewClicked. The target and the three clickable views
 * are kept so that unbind can null every field and detach each listener. unbind may run only once;
 * a second call throws.
 */
package com.xg.smalldog.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.smalldog.R;

public class BoundJingDongListActivity_ViewBinding implements Unbinder {
  private BoundJingDongListActivity target;

  private View view2131296863;

  private View view2131296987;

  private View view2131296988;

  @UiThread
  public BoundJingDongListActivity_ViewBinding(BoundJingDongListActivity target) {
    // Uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoundJingDongListActivity_ViewBinding(final BoundJingDongListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The message names both the field and the click
    // method that need it.
    view = Utils.findRequiredView(source, R.id.mImageView_Title, "field 'mImageViewTitle' and method 'onViewClicked'");
    target.mImageViewTitle = Utils.castView(view, R.id.mImageView_Title, "field 'mImageViewTitle'", ImageView.class);
    // Kept only so unbind can remove this view's click listener.
    view2131296863 = view;
    // The debouncing listener passes the clicked view on, so onViewClicked can tell the three
    // buttons apart by view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in a single call.
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.mTextView_Title, "field 'mTextViewTitle'", TextView.class);
    target.mRelativeLayoutTitle = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_Title, "field 'mRelativeLayoutTitle'", RelativeLayout.class);
    target.mListViewAccountNumber = Utils.findRequiredViewAsType(source, R.id.mListView_accountNumber, "field 'mListViewAccountNumber'", ListView.class);
    view = Utils.findRequiredView(source, R.id.mTv_addAccount, "field 'mTvAddAccount' and method 'onViewClicked'");
    target.mTvAddAccount = Utils.castView(view, R.id.mTv_addAccount, "field 'mTvAddAccount'", TextView.class);
    view2131296987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTv_addAccount_scan, "field 'mTv_addAccount_scan' and method 'onViewClicked'");
    target.mTv_addAccount_scan = Utils.castView(view, R.id.mTv_addAccount_scan, "field 'mTv_addAccount_scan'", TextView.class);
    view2131296988 = view;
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
    BoundJingDongListActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeated call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewTitle = null;
    target.mTextViewTitle = null;
    target.mRelativeLayoutTitle = null;
    target.mListViewAccountNumber = null;
    target.mTvAddAccount = null;
    target.mTv_addAccount_scan = null;

    // Detaching the listeners drops the views' references back to the activity.
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
    view2131296987.setOnClickListener(null);
    view2131296987 = null;
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
  }
}
