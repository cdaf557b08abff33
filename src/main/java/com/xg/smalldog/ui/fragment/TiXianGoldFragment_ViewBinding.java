/*
 * Connects TiXianGoldFragment's annotated fields to views in an inflated layout and routes its two
 * clickable views to onViewClicked. The constructor looks up each view by id in source and assigns
 * it to the fragment. unbind later nulls those fields and removes the click listeners. Each
 * instance serves one fragment view and can be unbound only once.
 */
package com.xg.smalldog.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.smalldog.R;

public class TiXianGoldFragment_ViewBinding implements Unbinder {
  private TiXianGoldFragment target;

  /**
   * Raw references to the two clickable views, kept so that unbind can detach their listeners
   * after the fragment's typed fields are cleared.
   */
  private View viewTixianGoldJb5;

  private View viewFragmentYongjinTixianPlease;

  @UiThread
  public TiXianGoldFragment_ViewBinding(final TiXianGoldFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the field if the id is missing from
    // source or the view has another type. A layout change therefore fails here rather than as a
    // later null.
    target.mTvFragmentYongjinTixianBanknumber = Utils.findRequiredViewAsType(source, R.id.mTv_fragment_yongjin_tixian_banknumber, "field 'mTvFragmentYongjinTixianBanknumber'", TextView.class);
    target.mTvFragmentYongjinTixianBankname = Utils.findRequiredViewAsType(source, R.id.mTv_fragment_yongjin_tixian_bankname, "field 'mTvFragmentYongjinTixianBankname'", TextView.class);
    target.mTvFragmentYongjinTixianName = Utils.findRequiredViewAsType(source, R.id.mTv_fragment_yongjin_tixian_name, "field 'mTvFragmentYongjinTixianName'", TextView.class);
    target.mTvTixianGoldJb = Utils.findRequiredViewAsType(source, R.id.mTv_tixian_gold_jb, "field 'mTvTixianGoldJb'", TextView.class);
    target.mTvFragmentYongjinTixianGlod = Utils.findRequiredViewAsType(source, R.id.mTv_fragment_yongjin_tixian_glod, "field 'mTvFragmentYongjinTixianGlod'", TextView.class);
    target.mTvTixianGoldDj = Utils.findRequiredViewAsType(source, R.id.mTv_tixian_gold_dj, "field 'mTvTixianGoldDj'", TextView.class);
    target.mTvFragmentYongjinTixianPrice = Utils.findRequiredViewAsType(source, R.id.mTv_fragment_yongjin_tixian_price, "field 'mTvFragmentYongjinTixianPrice'", TextView.class);
    target.mTvFragmentYongjinTixianGetMoney = Utils.findRequiredViewAsType(source, R.id.mTv_fragment_yongjin_tixian_getMoney, "field 'mTvFragmentYongjinTixianGetMoney'", TextView.class);
    target.mTvFragmentYongjinTixianPwd = Utils.findRequiredViewAsType(source, R.id.mTv_fragment_yongjin_tixian_pwd, "field 'mTvFragmentYongjinTixianPwd'", EditText.class);
    target.mTvTixianGoldJbSet = Utils.findRequiredViewAsType(source, R.id.mTv_tixian_gold_jb_set, "field 'mTvTixianGoldJbSet'", EditText.class);
    target.mTvFragmentYongjinTixianNumber = Utils.findRequiredViewAsType(source, R.id.mTv_fragment_yongjin_tixian_number, "field 'mTvFragmentYongjinTixianNumber'", TextView.class);
    // The untyped view is fetched first so that the same instance can be cast into the field and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.mTv_tixian_gold_jb_5, "field 'mTvTixianGoldJb5' and method 'onViewClicked'");
    target.mTvTixianGoldJb5 = Utils.castView(view, R.id.mTv_tixian_gold_jb_5, "field 'mTvTixianGoldJb5'", TextView.class);
    viewTixianGoldJb5 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTv_fragment_yongjin_tixian_please, "field 'mTvFragmentYongjinTixianPlease' and method 'onViewClicked'");
    target.mTvFragmentYongjinTixianPlease = Utils.castView(view, R.id.mTv_fragment_yongjin_tixian_please, "field 'mTvFragmentYongjinTixianPlease'", Button.class);
    viewFragmentYongjinTixianPlease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGold1 = Utils.findRequiredViewAsType(source, R.id.tv_gold_1, "field 'tvGold1'", TextView.class);
    target.tvGold2 = Utils.findRequiredViewAsType(source, R.id.tv_gold_2, "field 'tvGold2'", TextView.class);
    target.grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'grade'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of running again.
    TiXianGoldFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its layout is gone. Fragment
    // code that tests these fields for null, such as the watcher's money-view check, then skips
    // its work.
    target.mTvFragmentYongjinTixianBanknumber = null;
    target.mTvFragmentYongjinTixianBankname = null;
    target.mTvFragmentYongjinTixianName = null;
    target.mTvTixianGoldJb = null;
    target.mTvFragmentYongjinTixianGlod = null;
    target.mTvTixianGoldDj = null;
    target.mTvFragmentYongjinTixianPrice = null;
    target.mTvFragmentYongjinTixianGetMoney = null;
    target.mTvFragmentYongjinTixianPwd = null;
    target.mTvTixianGoldJbSet = null;
    target.mTvFragmentYongjinTixianNumber = null;
    target.mTvTixianGoldJb5 = null;
    target.mTvFragmentYongjinTixianPlease = null;
    target.tvGold1 = null;
    target.tvGold2 = null;
    target.grade = null;

    // Listeners are removed through the kept view references, so clicks no longer reach the
    // fragment.
    viewTixianGoldJb5.setOnClickListener(null);
    viewTixianGoldJb5 = null;
    viewFragmentYongjinTixianPlease.setOnClickListener(null);
    viewFragmentYongjinTixianPlease = null;
  }
}
