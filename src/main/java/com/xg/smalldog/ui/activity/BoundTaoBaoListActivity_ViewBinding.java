/*
 * Connects BoundTaoBaoListActivity to the views of its layout. The constructor looks up each
 * required view under a root view and stores it in the activity's fields. It also hooks three of
 * those views to the activity's single onViewClicked handler. unbind reverses this: it clears the
 * activity's fields and detaches the listeners so the views stop referring to the activity.
 * Binding must come before unbinding, and unbind may run only once; a second call throws.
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

public class BoundTaoBaoListActivity_ViewBinding implements Unbinder {
  private BoundTaoBaoListActivity target;

  private View view2131296863;

  private View view2131296987;

  private View view2131296988;

  @UiThread
  public BoundTaoBaoListActivity_ViewBinding(BoundTaoBaoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoundTaoBaoListActivity_ViewBinding(final BoundTaoBaoListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent,
    // and castView throws if the view is not an ImageView, so a layout mismatch shows up here and
    // not as a null field later.
    view = Utils.findRequiredView(source, R.id.btn_imageView_title, "field 'mImageViewTitle' and method 'onViewClicked'");
    target.mImageViewTitle = Utils.castView(view, R.id.btn_imageView_title, "field 'mImageViewTitle'", ImageView.class);
    // Kept so unbind can remove the listener from this exact view.
    view2131296863 = view;
    // The debouncing listener drops clicks that arrive in quick succession. All three listeners
    // forward to the same onViewClicked, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_textView_title, "field 'mTextViewTitle'", TextView.class);
    target.mRelativeLayoutTitle = Utils.findRequiredViewAsType(source, R.id.rl_relativeLayout_title, "field 'mRelativeLayoutTitle'", RelativeLayout.class);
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
    BoundTaoBaoListActivity target = this.target;
    // The field is read into a local before it is cleared, so this call can finish while any
    // repeat call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewTitle = null;
    target.mTextViewTitle = null;
    target.mRelativeLayoutTitle = null;
    target.mListViewAccountNumber = null;
    target.mTvAddAccount = null;
    target.mTv_addAccount_scan = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it alive.
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
    view2131296987.setOnClickListener(null);
    view2131296987 = null;
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
  }
}
