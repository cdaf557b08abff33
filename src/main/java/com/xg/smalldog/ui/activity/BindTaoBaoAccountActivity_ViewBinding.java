/*
 * Finds the views of an account-binding form and stores them in the activity's fields, and sends
 * clicks on eight of them to the activity's single onViewClicked method. Most views are simply
 * stored. Views that also take clicks are first found untyped, then cast, and then kept in a
 * private field so that unbind can later detach the listener. The one-argument constructor
 * searches from the window's decor view, so the content view must already be set. Any missing id
 * or wrong widget type throws during construction. unbind nulls every field and detaches each
 * listener, and throws if it is called a second time.
 */
package com.xg.smalldog.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.smalldog.R;

/**
 * Holds the activity and the eight views that received click listeners, one private field per
 * view, for use by unbind.
 */
public class BindTaoBaoAccountActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to reject a repeated call.
   */
  private BindTaoBaoAccountActivity target;

  /**
   * The title image view, kept so that its listener can be removed once the activity's fields are
   * cleared.
   */
  private View view2131296863;

  /**
   * The remaining View fields each hold one clickable row or text view, in the order their
   * listeners are attached in the constructor.
   */
  private View view2131296934;

  private View view2131296939;

  private View view2131296936;

  private View view2131297008;

  private View view2131296940;

  private View view2131297004;

  private View view2131296928;

  @UiThread
  public BindTaoBaoAccountActivity_ViewBinding(BindTaoBaoAccountActivity target) {
    // The decor view is the root for every lookup below, so this must be called after the activity
    // has inflated its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindTaoBaoAccountActivity_ViewBinding(final BindTaoBaoAccountActivity target,
      View source) {
    // Stored first so that unbind can always reach the activity, even though a later lookup might
    // throw.
    this.target = target;

    View view;
    // The grid container and the grid are bound before the title bar; the order has no effect on
    // the result, but it decides which missing id gets reported first.
    target.mgridlayoutlayout = Utils.findRequiredViewAsType(source, R.id.mGridLayout_layout, "field 'mgridlayoutlayout'", RelativeLayout.class);
    target.mGridLayout = Utils.findRequiredViewAsType(source, R.id.mGridLayout, "field 'mGridLayout'", GridLayout.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.mTextView_title, "field 'mTextViewTitle'", TextView.class);
    target.mRelativeLayoutTitle = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_title, "field 'mRelativeLayoutTitle'", RelativeLayout.class);
    // Clickable views take two steps, a generic lookup and then a cast, so a missing id and a
    // wrong type produce different error messages.
    view = Utils.findRequiredView(source, R.id.mImageView_title, "field 'mImageViewTitle' and method 'onViewClicked'");
    target.mImageViewTitle = Utils.castView(view, R.id.mImageView_title, "field 'mImageViewTitle'", ImageView.class);
    view2131296863 = view;
    // The debouncing wrapper ignores clicks that arrive in quick succession, then passes the
    // clicked view on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sex selection row is the second of eight views whose clicks go to onViewClicked, so the
    // activity must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.mRl_band_sex, "field 'mRlBandSex' and method 'onViewClicked'");
    target.mRlBandSex = Utils.castView(view, R.id.mRl_band_sex, "field 'mRlBandSex'", RelativeLayout.class);
    view2131296934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The xunyu row gets the same listener pattern and is also typed RelativeLayout.
    view = Utils.findRequiredView(source, R.id.mRl_band_xunyu, "field 'mRlBandXunyu' and method 'onViewClicked'");
    target.mRlBandXunyu = Utils.castView(view, R.id.mRl_band_xunyu, "field 'mRlBandXunyu'", RelativeLayout.class);
    view2131296939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The taoqizhi row is the fourth clickable view.
    view = Utils.findRequiredView(source, R.id.mRl_band_taoqizhi, "field 'mRlBandTaoqizhi' and method 'onViewClicked'");
    target.mRlBandTaoqizhi = Utils.castView(view, R.id.mRl_band_taoqizhi, "field 'mRlBandTaoqizhi'", RelativeLayout.class);
    view2131296936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bangtaobao_rl_dingdan = Utils.findRequiredViewAsType(source, R.id.bangtaobao_rl_dingdan, "field 'bangtaobao_rl_dingdan'", RelativeLayout.class);
    // The submit text view is bound to mTv_bind_tijiao, the same id name the JingDong binding uses
    // for its submit view.
    view = Utils.findRequiredView(source, R.id.mTv_bind_tijiao, "field 'mTvBindTijiao' and method 'onViewClicked'");
    target.mTvBindTijiao = Utils.castView(view, R.id.mTv_bind_tijiao, "field 'mTvBindTijiao'", TextView.class);
    view2131297008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLinearLayout_taobao = Utils.findRequiredViewAsType(source, R.id.mLinearLayout_taobao, "field 'mLinearLayout_taobao'", LinearLayout.class);
    target.mEtBandtaobaoAccount = Utils.findRequiredViewAsType(source, R.id.mEt_bandtaobao_account, "field 'mEtBandtaobaoAccount'", EditText.class);
    target.mEtBandtaobaoPayname = Utils.findRequiredViewAsType(source, R.id.mEt_bandtaobao_payname, "field 'mEtBandtaobaoPayname'", EditText.class);
    // The sex, age, xunyu and taoqizhi values are bound as TextView even though their field names
    // start with mEt, so an EditText is not required there.
    target.mEtBandtaobaoSex = Utils.findRequiredViewAsType(source, R.id.mEt_bandtaobao_sex, "field 'mEtBandtaobaoSex'", TextView.class);
    target.mEtBandtaobaoAge = Utils.findRequiredViewAsType(source, R.id.mEt_bandtaobao_age, "field 'mEtBandtaobaoAge'", TextView.class);
    target.mEtBandtaobaoXunyu = Utils.findRequiredViewAsType(source, R.id.mEt_bandtaobao_xunyu, "field 'mEtBandtaobaoXunyu'", TextView.class);
    target.mEtBandtaobaoTaoqizhi = Utils.findRequiredViewAsType(source, R.id.mEt_bandtaobao_taoqizhi, "field 'mEtBandtaobaoTaoqizhi'", TextView.class);
    target.mEtBandtaobaoBianhao = Utils.findRequiredViewAsType(source, R.id.mEt_bandtaobao_bianhao, "field 'mEtBandtaobaoBianhao'", EditText.class);
    // The year row is clickable, while mEtBandtaobaoAge above it is only stored.
    view = Utils.findRequiredView(source, R.id.mRl_band_year, "field 'mRlBandYear' and method 'onViewClicked'");
    target.mRlBandYear = Utils.castView(view, R.id.mRl_band_year, "field 'mRlBandYear'", RelativeLayout.class);
    view2131296940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mClickToViewExample = Utils.findRequiredViewAsType(source, R.id.click_to_view_example, "field 'mClickToViewExample'", TextView.class);
    // The receiver name and phone fields are bound to ids named et_shr_name and et_shr_phone,
    // which differ from their field names.
    target.mEtBandtaobaoName = Utils.findRequiredViewAsType(source, R.id.et_shr_name, "field 'mEtBandtaobaoName'", EditText.class);
    target.mEtBandtaobaoPhone = Utils.findRequiredViewAsType(source, R.id.et_shr_phone, "field 'mEtBandtaobaoPhone'", EditText.class);
    // The get-code text view is bound to the id mTv_bind_getCode_two and is the seventh clickable
    // view.
    view = Utils.findRequiredView(source, R.id.mTv_bind_getCode_two, "field 'mTvBindGetCode' and method 'onViewClicked'");
    target.mTvBindGetCode = Utils.castView(view, R.id.mTv_bind_getCode_two, "field 'mTvBindGetCode'", TextView.class);
    view2131297004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three fields use the id names mEt_bind_code_two, tv_set_city and
    // mEt_bandtaobao_address, the same names the JingDong binding uses.
    target.mEtBindCode = Utils.findRequiredViewAsType(source, R.id.mEt_bind_code_two, "field 'mEtBindCode'", EditText.class);
    target.mEtBandtaobaoCity = Utils.findRequiredViewAsType(source, R.id.tv_set_city, "field 'mEtBandtaobaoCity'", TextView.class);
    target.mEtBandtaobaoAddress = Utils.findRequiredViewAsType(source, R.id.mEt_bandtaobao_address, "field 'mEtBandtaobaoAddress'", EditText.class);
    target.mTv_bind_getCode_rl = Utils.findRequiredViewAsType(source, R.id.mTv_bind_getCode_rl, "field 'mTv_bind_getCode_rl'", RelativeLayout.class);
    // The city row is the last clickable view; it is bound to mRl_band_city_two and stored in
    // mRlBandCity.
    view = Utils.findRequiredView(source, R.id.mRl_band_city_two, "field 'mRlBandCity' and method 'onViewClicked'");
    target.mRlBandCity = Utils.castView(view, R.id.mRl_band_city_two, "field 'mRlBandCity'", RelativeLayout.class);
    view2131296928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These container and tip views are bound only so that the activity can reach them, with no
    // listener attached.
    target.mEt_bandtaobao_address_rl = Utils.findRequiredViewAsType(source, R.id.mEt_bandtaobao_address_rl, "field 'mEt_bandtaobao_address_rl'", RelativeLayout.class);
    target.mEt_bandtaobao_address_ll = Utils.findRequiredViewAsType(source, R.id.mEt_bandtaobao_address_ll, "field 'mEt_bandtaobao_address_ll'", LinearLayout.class);
    target.tv_shr_phone_ll = Utils.findRequiredViewAsType(source, R.id.tv_shr_phone_ll, "field 'tv_shr_phone_ll'", RelativeLayout.class);
    target.tv_shr_name_ll = Utils.findRequiredViewAsType(source, R.id.tv_shr_name_ll, "field 'tv_shr_name_ll'", RelativeLayout.class);
    target.et_shr_title = Utils.findRequiredViewAsType(source, R.id.et_shr_title, "field 'et_shr_title'", TextView.class);
    target.bind_taobao_scan_tip_ll = Utils.findRequiredViewAsType(source, R.id.bind_taobao_scan_tip_ll, "field 'bind_taobao_scan_tip_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindTaoBaoAccountActivity target = this.target;
    // A second unbind fails here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the binding is marked as released before any field is nulled.
    this.target = null;

    // Every bound field is nulled, whether or not its view had a listener, so the activity no
    // longer holds any of these views.
    target.mgridlayoutlayout = null;
    target.mGridLayout = null;
    target.mTextViewTitle = null;
    target.mRelativeLayoutTitle = null;
    target.mImageViewTitle = null;
    target.mRlBandSex = null;
    target.mRlBandXunyu = null;
    target.mRlBandTaoqizhi = null;
    target.bangtaobao_rl_dingdan = null;
    target.mTvBindTijiao = null;
    target.mLinearLayout_taobao = null;
    target.mEtBandtaobaoAccount = null;
    target.mEtBandtaobaoPayname = null;
    target.mEtBandtaobaoSex = null;
    target.mEtBandtaobaoAge = null;
    target.mEtBandtaobaoXunyu = null;
    target.mEtBandtaobaoTaoqizhi = null;
    target.mEtBandtaobaoBianhao = null;
    target.mRlBandYear = null;
    target.mClickToViewExample = null;
    target.mEtBandtaobaoName = null;
    target.mEtBandtaobaoPhone = null;
    target.mTvBindGetCode = null;
    target.mEtBindCode = null;
    target.mEtBandtaobaoCity = null;
    target.mEtBandtaobaoAddress = null;
    target.mTv_bind_getCode_rl = null;
    target.mRlBandCity = null;
    target.mEt_bandtaobao_address_rl = null;
    target.mEt_bandtaobao_address_ll = null;
    target.tv_shr_phone_ll = null;
    target.tv_shr_name_ll = null;
    target.et_shr_title = null;
    target.bind_taobao_scan_tip_ll = null;

    // Listeners are detached through the private fields because the activity's copies are already
    // null; each private field is then cleared as well.
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
    view2131296934.setOnClickListener(null);
    view2131296934 = null;
    view2131296939.setOnClickListener(null);
    view2131296939 = null;
    view2131296936.setOnClickListener(null);
    view2131296936 = null;
    view2131297008.setOnClickListener(null);
    view2131297008 = null;
    view2131296940.setOnClickListener(null);
    view2131296940 = null;
    view2131297004.setOnClickListener(null);
    view2131297004 = null;
    view2131296928.setOnClickListener(null);
    view2131296928 = null;
  }
}
