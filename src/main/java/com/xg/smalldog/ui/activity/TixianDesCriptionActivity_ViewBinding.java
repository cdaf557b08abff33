/*
 * Wires TixianDesCriptionActivity's six annotated fields to views found under a source view, and
 * routes clicks on the title image to its no-argument onViewClicked. Each required view is looked
 * up by id and checked against the field's type; a missing view or wrong type fails at bind time
 * with the description string. The clickable view is also kept in a field so that unbind can
 * detach its listener. unbind clears every bound field and may run once.
 */
package com.xg.smalldog.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.smalldog.R;

public class TixianDesCriptionActivity_ViewBinding implements Unbinder {
  private TixianDesCriptionActivity target;

  /**
   * view2131296863 keeps the title image so that unbind can remove its click listener.
   */
  private View view2131296863;

  @UiThread
  public TixianDesCriptionActivity_ViewBinding(TixianDesCriptionActivity target) {
    // With no source given, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TixianDesCriptionActivity_ViewBinding(final TixianDesCriptionActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mImageView_title, "field 'mImageViewTitle' and method 'onViewClicked'");
    target.mImageViewTitle = Utils.castView(view, R.id.mImageView_title, "field 'mImageViewTitle'", ImageView.class);
    view2131296863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view, so the click calls onViewClicked with no arguments.
        target.onViewClicked();
      }
    });
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.mTextView_title, "field 'mTextViewTitle'", TextView.class);
    target.mRelativeLayoutTitle = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_title, "field 'mRelativeLayoutTitle'", RelativeLayout.class);
    // The list view and the select-all check box are bound here; the activity attaches their own
    // listeners once the layout is inflated.
    target.mListViewTianxidescription = Utils.findRequiredViewAsType(source, R.id.mListView_tianxidescription, "field 'mListViewTianxidescription'", ListView.class);
    target.mCbTianxianAll = Utils.findRequiredViewAsType(source, R.id.mCb_tianxian_all, "field 'mCbTianxianAll'", CheckBox.class);
    target.mTvTianxianAllMoney = Utils.findRequiredViewAsType(source, R.id.mTv_tianxian_all_money, "field 'mTvTianxianAllMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TixianDesCriptionActivity target = this.target;
    // A repeated unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewTitle = null;
    target.mTextViewTitle = null;
    target.mRelativeLayoutTitle = null;
    target.mListViewTianxidescription = null;
    target.mCbTianxianAll = null;
    target.mTvTianxianAllMoney = null;

    // Removing the listener drops the anonymous class that captures the activity.
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
  }
}
