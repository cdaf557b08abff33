/*
 * Connects the fragment's annotated fields to views found in an inflated layout and sends clicks
 * on three of them to onViewClicked; unbind undoes all of it. The constructor looks up each id in
 * the source view and casts it. It keeps the three clickable views in fields so unbind can remove
 * their listeners later. Unbind clears the target first, so a second call fails rather than acting
 * on a cleared binding.
 */
package com.xg.smalldog.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.smalldog.R;

public class TiXianMoneyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; null after unbind, which is how a repeated unbind is detected.
   */
  private TiXianMoneyFragment target;

  /**
   * Clickable views are kept here only so unbind can detach their listeners.
   */
  private View view2131296945;

  private View view2131297101;

  private View view2131297094;

  @UiThread
  public TiXianMoneyFragment_ViewBinding(final TiXianMoneyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.mTvFragmentBenjingTixianMoney = Utils.findRequiredViewAsType(source, R.id.mTv_fragment_benjing_tixian_money, "field 'mTvFragmentBenjingTixianMoney'", TextView.class);
    target.mTvFragmentBenjingTixianNumber = Utils.findRequiredViewAsType(source, R.id.mTv_fragment_benjing_tixian_number, "field 'mTvFragmentBenjingTixianNumber'", TextView.class);
    target.mTvFragmentBenjingTixianMoneyDai = Utils.findRequiredViewAsType(source, R.id.mTv_fragment_benjing_tixian_money_dai, "field 'mTvFragmentBenjingTixianMoneyDai'", TextView.class);
    target.mTvFragmentBenjingTixianNumberDai = Utils.findRequiredViewAsType(source, R.id.mTv_fragment_benjing_tixian_number_dai, "field 'mTvFragmentBenjingTixianNumberDai'", TextView.class);
    target.mTvFragmentBenjingTixianBanknumber = Utils.findRequiredViewAsType(source, R.id.mTv_fragment_benjing_tixian_banknumber, "field 'mTvFragmentBenjingTixianBanknumber'", TextView.class);
    target.mTvFragmentBenjingTixianName = Utils.findRequiredViewAsType(source, R.id.mTv_fragment_benjing_tixian_name, "field 'mTvFragmentBenjingTixianName'", TextView.class);
    target.mTvFragmentBenjingTixianBankname = Utils.findRequiredViewAsType(source, R.id.mTv_fragment_benjing_tixian_bankname, "field 'mTvFragmentBenjingTixianBankname'", TextView.class);
    target.mTvFragmentBenjingTixianDanshu = Utils.findRequiredViewAsType(source, R.id.mTv_fragment_benjing_tixian_danshu, "field 'mTvFragmentBenjingTixianDanshu'", TextView.class);
    // For clickable views, the lookup and the cast are separate steps so the raw view can be
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.mRl_fragment_tixian_alldanshu, "field 'mRlFragmentTixianAlldanshu' and method 'onViewClicked'");
    target.mRlFragmentTixianAlldanshu = Utils.castView(view, R.id.mRl_fragment_tixian_alldanshu, "field 'mRlFragmentTixianAlldanshu'", RelativeLayout.class);
    view2131296945 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap on the submit button does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvFragmentBenjingTixianAllmoney = Utils.findRequiredViewAsType(source, R.id.mTv_fragment_benjing_tixian_allmoney, "field 'mTvFragmentBenjingTixianAllmoney'", TextView.class);
    target.mTvFragmentBenjingTixian1 = Utils.findRequiredViewAsType(source, R.id.mTv_fragment_benjing_tixian_1, "field 'mTvFragmentBenjingTixian1'", TextView.class);
    target.mTvFragmentBenjingTixian2 = Utils.findRequiredViewAsType(source, R.id.mTv_fragment_benjing_tixian_2, "field 'mTvFragmentBenjingTixian2'", TextView.class);
    target.mTvFragmentBenjingTixian3 = Utils.findRequiredViewAsType(source, R.id.mTv_fragment_benjing_tixian_3, "field 'mTvFragmentBenjingTixian3'", TextView.class);
    target.mTvFragmentBenjingTixian4 = Utils.findRequiredViewAsType(source, R.id.mTv_fragment_benjing_tixian_4, "field 'mTvFragmentBenjingTixian4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTv_fragment_benjing_tixian_ok, "field 'mTvFragmentBenjingTixianOk' and method 'onViewClicked'");
    target.mTvFragmentBenjingTixianOk = Utils.castView(view, R.id.mTv_fragment_benjing_tixian_ok, "field 'mTvFragmentBenjingTixianOk'", Button.class);
    view2131297101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTv_fragment_benjing_tixian_forgetpwd, "field 'mTvFragmentBenjingTixianForgetpwd' and method 'onViewClicked'");
    target.mTvFragmentBenjingTixianForgetpwd = Utils.castView(view, R.id.mTv_fragment_benjing_tixian_forgetpwd, "field 'mTvFragmentBenjingTixianForgetpwd'", TextView.class);
    view2131297094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The password field has no click binding, so one typed lookup is enough.
    target.mTvFragmentBenjingTixianPwd = Utils.findRequiredViewAsType(source, R.id.mTv_fragment_benjing_tixian_pwd, "field 'mTvFragmentBenjingTixianPwd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXianMoneyFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so the binding no longer holds the fragment.
    this.target = null;

    // Nulling the fields lets the fragment release views that belong to a destroyed layout.
    target.mTvFragmentBenjingTixianMoney = null;
    target.mTvFragmentBenjingTixianNumber = null;
    target.mTvFragmentBenjingTixianMoneyDai = null;
    target.mTvFragmentBenjingTixianNumberDai = null;
    target.mTvFragmentBenjingTixianBanknumber = null;
    target.mTvFragmentBenjingTixianName = null;
    target.mTvFragmentBenjingTixianBankname = null;
    target.mTvFragmentBenjingTixianDanshu = null;
    target.mRlFragmentTixianAlldanshu = null;
    target.mTvFragmentBenjingTixianAllmoney = null;
    target.mTvFragmentBenjingTixian1 = null;
    target.mTvFragmentBenjingTixian2 = null;
    target.mTvFragmentBenjingTixian3 = null;
    target.mTvFragmentBenjingTixian4 = null;
    target.mTvFragmentBenjingTixianOk = null;
    target.mTvFragmentBenjingTixianForgetpwd = null;
    target.mTvFragmentBenjingTixianPwd = null;

    // Listeners are removed because each one captures the target; leaving them attached would keep
    // the fragment reachable from the views.
    view2131296945.setOnClickListener(null);
    view2131296945 = null;
    view2131297101.setOnClickListener(null);
    view2131297101 = null;
    view2131297094.setOnClickListener(null);
    view2131297094 = null;
  }
}
