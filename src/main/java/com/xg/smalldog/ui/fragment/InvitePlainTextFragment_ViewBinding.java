/*
 * Connects an InvitePlainTextFragment to the five views it uses, looking each one up by id in the
 * inflated layout, and clears those fields again in unbind.
 */
package com.xg.smalldog.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xg.smalldog.R;

public class InvitePlainTextFragment_ViewBinding implements Unbinder {
  private InvitePlainTextFragment target;

  /**
   * Runs on the UI thread. A missing id, or a view of another class, makes the lookup throw with
   * the quoted field name. No listeners are set here, so unbind only needs to clear fields.
   */
  @UiThread
  public InvitePlainTextFragment_ViewBinding(InvitePlainTextFragment target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.mTextViewTitle, "field 'mTextViewTitle'", TextView.class);
    target.mRelativeLayoutTitle = Utils.findRequiredViewAsType(source, R.id.mRelativeLayoutTitle, "field 'mRelativeLayoutTitle'", RelativeLayout.class);
    target.mSl = Utils.findRequiredViewAsType(source, R.id.sl, "field 'mSl'", SwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  /**
   * Meant to be called once: target is cleared first, so a second call finds it null and throws.
   * An overriding version must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    InvitePlainTextFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.mTextViewTitle = null;
    target.mRelativeLayoutTitle = null;
    target.mSl = null;
    target.mRv = null;
  }
}
