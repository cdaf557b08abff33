/*
 * Connects each view field of PayReturnNextActivity to its widget in a view hierarchy, and routes
 * the clicks of nine of those widgets to the activity's single onViewClicked method. The
 * constructor looks up every view by id, casts it to the field's declared type and stores it on
 * the activity. For each clickable widget it also keeps a private reference here, so that unbind
 * can detach the listener later. unbind reverses all of this and may be called only once per
 * binding.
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
 * Implements ButterKnife's Unbinder, so the owner can release all bindings through a single unbind
 * call.
 */
public class PayReturnNextActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it back to null, and a null here means the
   * bindings have already been cleared.
   */
  private PayReturnNextActivity target;

  /**
   * Each of these nine View fields holds one widget that received a click listener, kept so unbind
   * can remove that listener without looking the widget up again.
   */
  private View view2131296863;

  private View view2131297058;

  private View view2131297033;

  private View view2131297184;

  private View view2131296990;

  private View view2131296961;

  private View view2131296304;

  private View view2131296305;

  private View view2131297376;

  /**
   * Binds against the activity's whole window decor view, so every id is searched in everything
   * the activity has inflated; the layout must be set before this runs or the required lookups
   * fail.
   */
  @UiThread
  public PayReturnNextActivity_ViewBinding(PayReturnNextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayReturnNextActivity_ViewBinding(final PayReturnNextActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException when the id is absent from source, and the
    // quoted text names the field and method in that error, so a layout missing this id fails at
    // bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.mImageView_title, "field 'mImageViewTitle' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView; a different widget type for this
    // id raises an error naming the field instead of a bare ClassCastException.
    target.mImageViewTitle = Utils.castView(view, R.id.mImageView_title, "field 'mImageViewTitle'", ImageView.class);
    view2131296863 = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first one
    // has been released on the next main-loop pass, so a fast double tap reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable widget in this binding calls the same onViewClicked, so the activity has
        // to tell them apart by the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one step; it is used for the
    // widgets that get no listener and so need no saved reference.
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.mTextView_title, "field 'mTextViewTitle'", TextView.class);
    target.mRelativeLayoutTitle = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_title, "field 'mRelativeLayoutTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mTv_dotask_tjsh_next, "field 'mTvDotaskTjshNext' and method 'onViewClicked'");
    target.mTvDotaskTjshNext = Utils.castView(view, R.id.mTv_dotask_tjsh_next, "field 'mTvDotaskTjshNext'", TextView.class);
    view2131297058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDotaskZhuyi = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_zhuyi, "field 'mTvDotaskZhuyi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTv_dotask_giveup, "field 'mTvDotaskGiveup' and method 'onViewClicked'");
    target.mTvDotaskGiveup = Utils.castView(view, R.id.mTv_dotask_giveup, "field 'mTvDotaskGiveup'", TextView.class);
    view2131297033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvDotaskIcon = Utils.findRequiredViewAsType(source, R.id.mIv_dotask_icon, "field 'mIvDotaskIcon'", ImageView.class);
    target.mIv_dotask_icon2 = Utils.findRequiredViewAsType(source, R.id.mIv_dotask_icon2, "field 'mIv_dotask_icon2'", ImageView.class);
    target.mTvDotaskTradename = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_tradename, "field 'mTvDotaskTradename'", TextView.class);
    target.mTvDotaskTradePrice = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_tradePrice, "field 'mTvDotaskTradePrice'", TextView.class);
    target.mTvDotaskPayMoney = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_payMoney, "field 'mTvDotaskPayMoney'", TextView.class);
    target.mTvDotaskNumber = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_number, "field 'mTvDotaskNumber'", TextView.class);
    target.mTvReturn1 = Utils.findRequiredViewAsType(source, R.id.mTv_return_1, "field 'mTvReturn1'", TextView.class);
    target.mTvReturn2 = Utils.findRequiredViewAsType(source, R.id.mTv_return_2, "field 'mTvReturn2'", TextView.class);
    target.mTvReturnShopname = Utils.findRequiredViewAsType(source, R.id.mTv_return_shopname, "field 'mTvReturnShopname'", TextView.class);
    target.mTv_dotask_tjsh_left = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_tjsh_left, "field 'mTv_dotask_tjsh_left'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTv_return_hedui, "field 'mTvReturnHedui' and method 'onViewClicked'");
    target.mTvReturnHedui = Utils.castView(view, R.id.mTv_return_hedui, "field 'mTvReturnHedui'", TextView.class);
    view2131297184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This field is bound as an EditText, so the layout must use an EditText (or a subclass) for
    // this id even though the field name reads like a TextView.
    target.mTvReturnSetname = Utils.findRequiredViewAsType(source, R.id.mTv_return_setname, "field 'mTvReturnSetname'", EditText.class);
    target.mTvReturnIsyanzheng = Utils.findRequiredViewAsType(source, R.id.mTv_return_isyanzheng, "field 'mTvReturnIsyanzheng'", TextView.class);
    target.mTvReturn3 = Utils.findRequiredViewAsType(source, R.id.mTv_return_3, "field 'mTvReturn3'", TextView.class);
    target.mTvReturnNeedmoney = Utils.findRequiredViewAsType(source, R.id.mTv_return_needmoney, "field 'mTvReturnNeedmoney'", TextView.class);
    target.mTvReturnMoneyerror = Utils.findRequiredViewAsType(source, R.id.mTv_return_moneyerror, "field 'mTvReturnMoneyerror'", TextView.class);
    target.mTvReturnNeedmoneyShuru = Utils.findRequiredViewAsType(source, R.id.mTv_return_needmoney_shuru, "field 'mTvReturnNeedmoneyShuru'", EditText.class);
    target.mTvReturnNeedmoneyNumber = Utils.findRequiredViewAsType(source, R.id.mTv_return_needmoney_number, "field 'mTvReturnNeedmoneyNumber'", EditText.class);
    // The GridLayout here is the framework android.widget class, so the layout must use that class
    // and not a support-library grid for this id.
    target.mGridLayoutReturn = Utils.findRequiredViewAsType(source, R.id.mGridLayout_return, "field 'mGridLayoutReturn'", GridLayout.class);
    target.mColorAndSizeLayout = Utils.findRequiredViewAsType(source, R.id.color_and_size_layout, "field 'mColorAndSizeLayout'", LinearLayout.class);
    target.mColorAndSize = Utils.findRequiredViewAsType(source, R.id.color_and_size, "field 'mColorAndSize'", TextView.class);
    target.mTvAddressforshouhuo = Utils.findRequiredViewAsType(source, R.id.mTv_addressforshouhuo, "field 'mTvAddressforshouhuo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTv_address_modifi, "field 'tvaddressmodify' and method 'onViewClicked'");
    target.tvaddressmodify = Utils.castView(view, R.id.mTv_address_modifi, "field 'tvaddressmodify'", TextView.class);
    view2131296990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.item_dotask_zero_bianhao = Utils.findRequiredViewAsType(source, R.id.item_dotask_zero_bianhao, "field 'item_dotask_zero_bianhao'", TextView.class);
    target.mTv_dotask_diafuallmoney = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_diafuallmoney, "field 'mTv_dotask_diafuallmoney'", TextView.class);
    target.mTv_dotask_xiadanguige = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_xiadanguige, "field 'mTv_dotask_xiadanguige'", TextView.class);
    // The field name and the layout id differ here (item_daojishi is bound to
    // item_dotask_zero_daojishi), so renaming either side means updating this lookup too.
    target.item_daojishi = Utils.findRequiredViewAsType(source, R.id.item_dotask_zero_daojishi, "field 'item_daojishi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTextView_title_right, "field 'mTextView_title_right' and method 'onViewClicked'");
    target.mTextView_title_right = Utils.castView(view, R.id.mTextView_title_right, "field 'mTextView_title_right'", TextView.class);
    view2131296961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Ids with the activity_commontask prefix must also exist in this activity's layout, because
    // every lookup in this constructor is required.
    view = Utils.findRequiredView(source, R.id.activity_commontask_tv_chakanwxts, "field 'tv_chakanwxts' and method 'onViewClicked'");
    target.tv_chakanwxts = Utils.castView(view, R.id.activity_commontask_tv_chakanwxts, "field 'tv_chakanwxts'", TextView.class);
    view2131296304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_commontask_tv_pingbi, "field 'tv_pingbi' and method 'onViewClicked'");
    target.tv_pingbi = Utils.castView(view, R.id.activity_commontask_tv_pingbi, "field 'tv_pingbi'", TextView.class);
    view2131296305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activity_commontask_ll_chakan = Utils.findRequiredViewAsType(source, R.id.activity_commontask_ll_chakan, "field 'activity_commontask_ll_chakan'", LinearLayout.class);
    target.itme_dotask_next_three_tv = Utils.findRequiredViewAsType(source, R.id.itme_dotask_next_three_tv, "field 'itme_dotask_next_three_tv'", TextView.class);
    // Another place where the field name does not match its id: itme_dotask_xiadanzhuyi_tv is
    // found under item_dotask_xiadanzhuyi.
    target.itme_dotask_xiadanzhuyi_tv = Utils.findRequiredViewAsType(source, R.id.item_dotask_xiadanzhuyi, "field 'itme_dotask_xiadanzhuyi_tv'", TextView.class);
    target.item_dotask_shouhuoren = Utils.findRequiredViewAsType(source, R.id.item_dotask_shouhuoren, "field 'item_dotask_shouhuoren'", TextView.class);
    target.mTv_dotask_pic_tijiao = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_pic_tijiao, "field 'mTv_dotask_pic_tijiao'", TextView.class);
    target.mGridLayout_return_talk = Utils.findRequiredViewAsType(source, R.id.mGridLayout_return_talk, "field 'mGridLayout_return_talk'", GridLayout.class);
    // A LinearLayout acts as a clickable region here, and its clicks reach onViewClicked like
    // those of the text buttons.
    view = Utils.findRequiredView(source, R.id.payreturnnext_customer_service_ll, "field 'payreturnnext_customer_service_ll' and method 'onViewClicked'");
    target.payreturnnext_customer_service_ll = Utils.castView(view, R.id.payreturnnext_customer_service_ll, "field 'payreturnnext_customer_service_ll'", LinearLayout.class);
    view2131297376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTv_dotask_shopYaoqiu = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_shopYaoqiu, "field 'mTv_dotask_shopYaoqiu'", TextView.class);
    target.item_dotask_two_ll = Utils.findRequiredViewAsType(source, R.id.item_dotask_two_ll, "field 'item_dotask_two_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayReturnNextActivity target = this.target;
    // A second call fails loudly instead of dereferencing the views already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent even if a later step throws.
    this.target = null;

    // Setting every bound field to null lets the activity outlive its views without keeping the
    // view hierarchy reachable; code in the activity that runs after unbind must allow for these
    // nulls.
    target.mImageViewTitle = null;
    target.mTextViewTitle = null;
    target.mRelativeLayoutTitle = null;
    target.mTvDotaskTjshNext = null;
    target.mTvDotaskZhuyi = null;
    target.mTvDotaskGiveup = null;
    target.mIvDotaskIcon = null;
    target.mIv_dotask_icon2 = null;
    target.mTvDotaskTradename = null;
    target.mTvDotaskTradePrice = null;
    target.mTvDotaskPayMoney = null;
    target.mTvDotaskNumber = null;
    target.mTvReturn1 = null;
    target.mTvReturn2 = null;
    target.mTvReturnShopname = null;
    target.mTv_dotask_tjsh_left = null;
    target.mTvReturnHedui = null;
    target.mTvReturnSetname = null;
    target.mTvReturnIsyanzheng = null;
    target.mTvReturn3 = null;
    target.mTvReturnNeedmoney = null;
    target.mTvReturnMoneyerror = null;
    target.mTvReturnNeedmoneyShuru = null;
    target.mTvReturnNeedmoneyNumber = null;
    target.mGridLayoutReturn = null;
    target.mColorAndSizeLayout = null;
    target.mColorAndSize = null;
    target.mTvAddressforshouhuo = null;
    target.tvaddressmodify = null;
    target.item_dotask_zero_bianhao = null;
    target.mTv_dotask_diafuallmoney = null;
    target.mTv_dotask_xiadanguige = null;
    target.item_daojishi = null;
    target.mTextView_title_right = null;
    target.tv_chakanwxts = null;
    target.tv_pingbi = null;
    target.activity_commontask_ll_chakan = null;
    target.itme_dotask_next_three_tv = null;
    target.itme_dotask_xiadanzhuyi_tv = null;
    target.item_dotask_shouhuoren = null;
    target.mTv_dotask_pic_tijiao = null;
    target.mGridLayout_return_talk = null;
    target.payreturnnext_customer_service_ll = null;
    target.mTv_dotask_shopYaoqiu = null;
    target.item_dotask_two_ll = null;

    // Each listener captures the activity, so removing it from its widget breaks the
    // widget-to-activity reference; the saved field is then cleared too, so the binding itself no
    // longer holds the widget.
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
    view2131297058.setOnClickListener(null);
    view2131297058 = null;
    view2131297033.setOnClickListener(null);
    view2131297033 = null;
    view2131297184.setOnClickListener(null);
    view2131297184 = null;
    view2131296990.setOnClickListener(null);
    view2131296990 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131296304.setOnClickListener(null);
    view2131296304 = null;
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
    view2131297376.setOnClickListener(null);
    view2131297376 = null;
  }
}
