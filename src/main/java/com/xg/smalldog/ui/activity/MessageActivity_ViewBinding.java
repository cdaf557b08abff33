/*
 * Wires the views of a MessageActivity layout into the activity's fields and connects the title
 * image's click to onViewClicked, and unbind undoes both. The one-argument constructor searches
 * the window's decor view, while the two-argument one searches any given root. The target's fields
 * can be used only after construction and must not be read after unbind. Only the title image gets
 * a listener, so it is the only view this object keeps in a field of its own.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xg.smalldog.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * Kept only so that unbind can remove the click listener; the other bound views have no listener
   * and are not stored here.
   */
  private View mImageViewTitleView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View view) {
    this.target = target;

    // Throws if the id is missing from the searched layout, and the message names the field and
    // the method. A layout edit that drops this view therefore fails at bind time rather than
    // later.
    View view_mImageViewTitle = Utils.findRequiredView(view, R.id.mImageView_title, "field 'mImageViewTitle' and method 'onViewClicked'");
    target.mImageViewTitle = Utils.castView(view_mImageViewTitle, R.id.mImageView_title, "field 'mImageViewTitle'", ImageView.class);
    mImageViewTitleView = view_mImageViewTitle;
    view_mImageViewTitle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTextViewTitle = Utils.findRequiredViewAsType(view, R.id.mTextView_title, "field 'mTextViewTitle'", TextView.class);
    target.mRelativeLayoutTitle = Utils.findRequiredViewAsType(view, R.id.mRelativeLayout_title, "field 'mRelativeLayoutTitle'", RelativeLayout.class);
    target.mListViewMessage = Utils.findRequiredViewAsType(view, R.id.mListView_message, "field 'mListViewMessage'", ListView.class);
    target.mSmartRefreshLayoutMessage = Utils.findRequiredViewAsType(view, R.id.mSmartRefreshLayout_message, "field 'mSmartRefreshLayoutMessage'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and then clearing the field makes a second unbind throw
    // IllegalStateException instead of quietly repeating the work.
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewTitle = null;
    target.mTextViewTitle = null;
    target.mRelativeLayoutTitle = null;
    target.mListViewMessage = null;
    target.mSmartRefreshLayoutMessage = null;

    mImageViewTitleView.setOnClickListener(null);
    mImageViewTitleView = null;
  }
}
