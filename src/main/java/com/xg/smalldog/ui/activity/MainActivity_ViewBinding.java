/*
 * Binds MainActivity's eight layout views from a root view into the activity's fields, and clears
 * them again on unbind. Every lookup is required, and a missing view or a wrong type makes the
 * constructor fail with the quoted field description.
 */
package com.xg.smalldog.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.xg.smalldog.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; set to null on unbind, which is how a repeated unbind is detected.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.rbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    target.rbProgress = Utils.findRequiredViewAsType(source, R.id.rb_progress, "field 'rbProgress'", RadioButton.class);
    target.rbActivity = Utils.findRequiredViewAsType(source, R.id.rb_activity, "field 'rbActivity'", RadioButton.class);
    target.rbMe = Utils.findRequiredViewAsType(source, R.id.rb_me, "field 'rbMe'", RadioButton.class);
    target.rgContentGroup = Utils.findRequiredViewAsType(source, R.id.rg_content_group, "field 'rgContentGroup'", RadioGroup.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.main_tablayout, "field 'commonTabLayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws because target was already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
    target.viewpager = null;
    target.rbHome = null;
    target.rbProgress = null;
    target.rbActivity = null;
    target.rbMe = null;
    target.rgContentGroup = null;
    target.commonTabLayout = null;
  }
}
