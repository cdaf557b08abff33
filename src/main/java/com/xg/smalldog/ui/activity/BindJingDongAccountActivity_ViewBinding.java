/*
 * Finds the account-binding screen's views and stores them in the activity's fields, and sends
 * clicks on four of them to the activity's single onViewClicked method. unbind later undoes all of
 * this. The one-argument constructor searches from the window's decor view, so it must run after
 * the activity has set its content view. The two-argument constructor looks the views up in order
 * and throws as soon as a required id is missing or has the wrong widget type. unbind clears the
 * fields and detaches the listeners. It works only once, because a second call finds target null
 * and throws.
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
 * Keeps the activity and the four clickable views so that unbind can remove exactly the listeners
 * this class attached.
 */
public class BindJingDongAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings have already been
   * cleared.
   */
  private BindJingDongAccountActivity target;

  /**
   * The title image view, kept only so that unbind can detach its click listener after the
   * activity's own field has been nulled.
   */
  private View view2131296863;

  private View view2131297005;

  private View view2131297008;

  private View view2131296928;

  @UiThread
  public BindJingDongAccountActivity_ViewBinding(BindJingDongAccountActivity target) {
    // Searching from the decor view covers the whole window, including the content view; before
    // setContentView the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindJingDongAccountActivity_ViewBinding(final BindJingDongAccountActivity target,
      View source) {
    this.target = target;

    // A reused local for each clickable view, so the same reference can be cast into a field and
    // also given a listener.
    View view;
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.mTextView_title, "field 'mTextViewTitle'", TextView.class);
    target.mRelativeLayoutTitle = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_title, "field 'mRelativeLayoutTitle'", RelativeLayout.class);
    // Clickable views are fetched untyped first and then cast, so that a failure message names
    // both the field and the onViewClicked method that depend on the id.
    view = Utils.findRequiredView(source, R.id.mImageView_title, "field 'mImageViewTitle' and method 'onViewClicked'");
    target.mImageViewTitle = Utils.castView(view, R.id.mImageView_title, "field 'mImageViewTitle'", ImageView.class);
    view2131296863 = view;
    // The debouncing listener drops clicks that arrive in quick succession, then forwards the
    // clicked view; all four handlers call the same method, so the activity must work out which
    // view was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLinearLayoutjindong = Utils.findRequiredViewAsType(source, R.id.mLinearLayout_jindong, "field 'mLinearLayoutjindong'", LinearLayout.class);
    target.mEt_band_jingdong_name = Utils.findRequiredViewAsType(source, R.id.mEt_band_jingdong_name, "field 'mEt_band_jingdong_name'", EditText.class);
    target.mEt_band_jingdong_shr = Utils.findRequiredViewAsType(source, R.id.mEt_band_jingdong_shr, "field 'mEt_band_jingdong_shr'", EditText.class);
    target.mEt_band_jingdong_shr_phone = Utils.findRequiredViewAsType(source, R.id.mEt_band_jingdong_shr_phone, "field 'mEt_band_jingdong_shr_phone'", EditText.class);
    // The get-code text view is the second clickable view and is routed to onViewClicked like the
    // others.
    view = Utils.findRequiredView(source, R.id.mTv_bind_getCode_two_jingdong, "field 'mTv_bind_getCode_two_jingdong' and method 'onViewClicked'");
    target.mTv_bind_getCode_two_jingdong = Utils.castView(view, R.id.mTv_bind_getCode_two_jingdong, "field 'mTv_bind_getCode_two_jingdong'", TextView.class);
    view2131297005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEt_bind_code_two = Utils.findRequiredViewAsType(source, R.id.mEt_bind_code_two, "field 'mEt_bind_code_two'", EditText.class);
    target.tv_set_city = Utils.findRequiredViewAsType(source, R.id.tv_set_city, "field 'tv_set_city'", TextView.class);
    // tv_city_detail is bound to the id mEt_bandtaobao_address, not to an id matching its own
    // name, and it must be an EditText.
    target.tv_city_detail = Utils.findRequiredViewAsType(source, R.id.mEt_bandtaobao_address, "field 'tv_city_detail'", EditText.class);
    target.mGridLayout = Utils.findRequiredViewAsType(source, R.id.mGridLayout, "field 'mGridLayout'", GridLayout.class);
    // The submit text view is the third clickable view; its clicks also go through onViewClicked.
    view = Utils.findRequiredView(source, R.id.mTv_bind_tijiao, "field 'mTv_bind_tijiao' and method 'onViewClicked'");
    target.mTv_bind_tijiao = Utils.castView(view, R.id.mTv_bind_tijiao, "field 'mTv_bind_tijiao'", TextView.class);
    view2131297008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_chakan_shili = Utils.findRequiredViewAsType(source, R.id.tv_chakan_shili, "field 'tv_chakan_shili'", TextView.class);
    target.tv_tishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tv_tishi'", TextView.class);
    target.mEt_bandtaobao_address_rl = Utils.findRequiredViewAsType(source, R.id.mEt_bandtaobao_address_rl, "field 'mEt_bandtaobao_address_rl'", RelativeLayout.class);
    // The city row is the fourth clickable view, looked up as a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.mRl_band_city_two, "field 'mRl_band_city_two' and method 'onViewClicked'");
    target.mRl_band_city_two = Utils.castView(view, R.id.mRl_band_city_two, "field 'mRl_band_city_two'", RelativeLayout.class);
    view2131296928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTv_bind_getCode_two_jingdong_rl = Utils.findRequiredViewAsType(source, R.id.mTv_bind_getCode_two_jingdong_rl, "field 'mTv_bind_getCode_two_jingdong_rl'", RelativeLayout.class);
    target.tv_jingdongg_shr_rl = Utils.findRequiredViewAsType(source, R.id.tv_jingdongg_shr_rl, "field 'tv_jingdongg_shr_rl'", RelativeLayout.class);
    target.tv_jingdongg_shr_phone_rl = Utils.findRequiredViewAsType(source, R.id.tv_jingdongg_shr_phone_rl, "field 'tv_jingdongg_shr_phone_rl'", RelativeLayout.class);
    target.mEt_band_jingdong_real_name = Utils.findRequiredViewAsType(source, R.id.mEt_band_jingdong_real_name, "field 'mEt_band_jingdong_real_name'", EditText.class);
    target.bind_jing_dong_order_tip_ll = Utils.findRequiredViewAsType(source, R.id.bind_jing_dong_order_tip_ll, "field 'bind_jing_dong_order_tip_ll'", LinearLayout.class);
    target.bind_jing_dong_scan_tip_ll = Utils.findRequiredViewAsType(source, R.id.bind_jing_dong_scan_tip_ll, "field 'bind_jing_dong_scan_tip_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindJingDongAccountActivity target = this.target;
    // A second call to unbind stops here, before it can touch any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so if a later step throws, this binding still counts as
    // unbound.
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree.
    target.mTextViewTitle = null;
    target.mRelativeLayoutTitle = null;
    target.mImageViewTitle = null;
    target.mLinearLayoutjindong = null;
    target.mEt_band_jingdong_name = null;
    target.mEt_band_jingdong_shr = null;
    target.mEt_band_jingdong_shr_phone = null;
    target.mTv_bind_getCode_two_jingdong = null;
    target.mEt_bind_code_two = null;
    target.tv_set_city = null;
    target.tv_city_detail = null;
    target.mGridLayout = null;
    target.mTv_bind_tijiao = null;
    target.tv_chakan_shili = null;
    target.tv_tishi = null;
    target.mEt_bandtaobao_address_rl = null;
    target.mRl_band_city_two = null;
    target.mTv_bind_getCode_two_jingdong_rl = null;
    target.tv_jingdongg_shr_rl = null;
    target.tv_jingdongg_shr_phone_rl = null;
    target.mEt_band_jingdong_real_name = null;
    target.bind_jing_dong_order_tip_ll = null;
    target.bind_jing_dong_scan_tip_ll = null;

    // Listeners are removed through the saved views because the activity's matching fields were
    // nulled just above.
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131297008.setOnClickListener(null);
    view2131297008 = null;
    view2131296928.setOnClickListener(null);
    view2131296928 = null;
  }
}
