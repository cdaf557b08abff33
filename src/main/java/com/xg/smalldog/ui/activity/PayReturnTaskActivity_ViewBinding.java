/*
 * Binds the views of a PayReturnTaskActivity. Each required id under the source view is looked up,
 * checked against its widget type (TextView, ImageView, EditText, GridLayout, LinearLayout,
 * RadioGroup or RelativeLayout) and stored in a field of the activity. Nine of these views also
 * get a debounced click listener that forwards to the activity's single onViewClicked(View). Each
 * of those nine views is kept in a private field here. unbind must run once after construction: it
 * nulls the activity fields set here and detaches the nine listeners, and a second call throws.
 */
package com.xg.smalldog.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.smalldog.R;

public class PayReturnTaskActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which uses the null state to reject a second
   * call.
   */
  private PayReturnTaskActivity target;

  /**
   * This field and the eight View fields below point to the same objects as the matching activity
   * fields. They are kept so that unbind can clear the listeners.
   */
  private View mImageViewTitleView;

  private View mTvDotaskTjshView;

  private View mTvDotaskGiveupView;

  private View mTvDotaskFzNameView;

  private View mTvDotaskHeduiView;

  private View mTvChakanwxtsView;

  private View mTvPingbiView;

  private View mTextViewTitleRightView;

  private View mPayreturntaskCustomerServiceLlView;

  @UiThread
  public PayReturnTaskActivity_ViewBinding(PayReturnTaskActivity target) {
    // Looks up views from the window's decor view, so setContentView must have run first or the
    // first required lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayReturnTaskActivity_ViewBinding(final PayReturnTaskActivity target,
      View source) {
    // Lookups run from top to bottom. If an id is missing partway, the activity's earlier fields
    // are already set when the exception propagates, and no binding object comes back to clear
    // them.
    this.target = target;

    View view;
    // For clickable views the lookup and the cast are separate steps. The untyped view is kept for
    // the listener and for unbind, while castView checks the type before the view is stored in the
    // activity.
    view = Utils.findRequiredView(source, R.id.mImageView_title, "field 'mImageViewTitle' and method 'onViewClicked'");
    target.mImageViewTitle = Utils.castView(view, R.id.mImageView_title, "field 'mImageViewTitle'", ImageView.class);
    mImageViewTitleView = view;
    // The listener captures the final target parameter and passes on the clicked view, so
    // onViewClicked gets the same instance held in the activity field and must branch on it. The
    // debouncing base class suppresses repeat clicks that arrive before the main thread re-enables
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the required lookup and the type check in one call, for views
    // that need no listener.
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.mTextView_title, "field 'mTextViewTitle'", TextView.class);
    target.mRelativeLayoutTitle = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_title, "field 'mRelativeLayoutTitle'", RelativeLayout.class);
    // The tjsh and giveup views share the one click handler with the title image, so adding a case
    // means handling its view in onViewClicked.
    view = Utils.findRequiredView(source, R.id.mTv_dotask_tjsh, "field 'mTvDotaskTjsh' and method 'onViewClicked'");
    target.mTvDotaskTjsh = Utils.castView(view, R.id.mTv_dotask_tjsh, "field 'mTvDotaskTjsh'", TextView.class);
    mTvDotaskTjshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTv_dotask_giveup, "field 'mTvDotaskGiveup' and method 'onViewClicked'");
    target.mTvDotaskGiveup = Utils.castView(view, R.id.mTv_dotask_giveup, "field 'mTvDotaskGiveup'", TextView.class);
    mTvDotaskGiveupView = view;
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
    target.mTvDotaskType = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_type, "field 'mTvDotaskType'", TextView.class);
    target.mTvDotaskGjc = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_gjc, "field 'mTvDotaskGjc'", TextView.class);
    // mTv_dotask_fz_name gets a listener, while mTv_dotask_fz, bound further down, is only stored.
    view = Utils.findRequiredView(source, R.id.mTv_dotask_fz_name, "field 'mTvDotaskFzName' and method 'onViewClicked'");
    target.mTvDotaskFzName = Utils.castView(view, R.id.mTv_dotask_fz_name, "field 'mTvDotaskFzName'", TextView.class);
    mTvDotaskFzNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDotaskGmNumber = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_gm_number, "field 'mTvDotaskGmNumber'", TextView.class);
    target.mTvDotaskPxfs = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_pxfs, "field 'mTvDotaskPxfs'", TextView.class);
    target.mTvDotaskMangpeple = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_mangpeple, "field 'mTvDotaskMangpeple'", TextView.class);
    target.mTvDotaskAddress = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_address, "field 'mTvDotaskAddress'", TextView.class);
    target.mTvDotaskQujian = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_qujian, "field 'mTvDotaskQujian'", TextView.class);
    target.mTv_dotask_tjsh_left = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_tjsh_left, "field 'mTv_dotask_tjsh_left'", TextView.class);
    target.mTvDotaskGgcm = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_ggcm, "field 'mTvDotaskGgcm'", TextView.class);
    target.mTvDotaskIsbaoyou = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_isbaoyou, "field 'mTvDotaskIsbaoyou'", TextView.class);
    target.mTvDotaskShopYaoqiu = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_shopYaoqiu, "field 'mTvDotaskShopYaoqiu'", TextView.class);
    // The needpic container must be a LinearLayout and the pic grids below must be GridLayouts in
    // the layout, or castView fails at bind time.
    target.mLlDotaskNeedpic = Utils.findRequiredViewAsType(source, R.id.mLl_dotask_needpic, "field 'mLlDotaskNeedpic'", LinearLayout.class);
    target.mTvDotaskPic1 = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_pic_1, "field 'mTvDotaskPic1'", TextView.class);
    target.mTvDotask1Yaoqiu = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_1_yaoqiu, "field 'mTvDotask1Yaoqiu'", TextView.class);
    target.mGdGrid1 = Utils.findRequiredViewAsType(source, R.id.mGd_grid_1, "field 'mGdGrid1'", GridLayout.class);
    target.mTvDotaskPic2 = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_pic_2, "field 'mTvDotaskPic2'", TextView.class);
    target.mTvDotaskNeedShopName = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_needShopName, "field 'mTvDotaskNeedShopName'", TextView.class);
    // The hedui view is clickable, while the heduiaddress input bound next to it is only stored
    // for the activity to read.
    view = Utils.findRequiredView(source, R.id.mTv_dotask_hedui, "field 'mTvDotaskHedui' and method 'onViewClicked'");
    target.mTvDotaskHedui = Utils.castView(view, R.id.mTv_dotask_hedui, "field 'mTvDotaskHedui'", TextView.class);
    mTvDotaskHeduiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Although the field name follows the TextView pattern, this id is cast to EditText, so the
    // layout must declare an EditText or an EditText subclass here.
    target.mTvDotaskHeduiaddress = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_heduiaddress, "field 'mTvDotaskHeduiaddress'", EditText.class);
    target.mTvDotaskIsyanzheng = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_isyanzheng, "field 'mTvDotaskIsyanzheng'", TextView.class);
    target.mTvDotaskPic3 = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_pic_3, "field 'mTvDotaskPic3'", TextView.class);
    target.mGdDotask2 = Utils.findRequiredViewAsType(source, R.id.mGd_dotask_2, "field 'mGdDotask2'", GridLayout.class);
    target.mTvDotaskPic4 = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_pic_4, "field 'mTvDotaskPic4'", TextView.class);
    target.mGdDotask3 = Utils.findRequiredViewAsType(source, R.id.mGd_dotask_3, "field 'mGdDotask3'", GridLayout.class);
    target.mTvDotaskZhuyi = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_zhuyi, "field 'mTvDotaskZhuyi'", TextView.class);
    target.mTv_dotask_zhekou = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_zhekou, "field 'mTv_dotask_zhekou'", TextView.class);
    target.mTv_dotask_feilei = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_feilei, "field 'mTv_dotask_feilei'", TextView.class);
    // The field item_daojishi is filled from the id item_dotask_zero_daojishi, so the field name
    // and the id can be renamed independently.
    target.item_daojishi = Utils.findRequiredViewAsType(source, R.id.item_dotask_zero_daojishi, "field 'item_daojishi'", TextView.class);
    // The ids with the activity_commontask prefix are looked up in this activity's layout, so that
    // layout must contain them too. Both are clickable.
    view = Utils.findRequiredView(source, R.id.activity_commontask_tv_chakanwxts, "field 'tv_chakanwxts' and method 'onViewClicked'");
    target.tv_chakanwxts = Utils.castView(view, R.id.activity_commontask_tv_chakanwxts, "field 'tv_chakanwxts'", TextView.class);
    mTvChakanwxtsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_commontask_tv_pingbi, "field 'tv_pingbi' and method 'onViewClicked'");
    target.tv_pingbi = Utils.castView(view, R.id.activity_commontask_tv_pingbi, "field 'tv_pingbi'", TextView.class);
    mTvPingbiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activity_commontask_ll_chakan = Utils.findRequiredViewAsType(source, R.id.activity_commontask_ll_chakan, "field 'activity_commontask_ll_chakan'", LinearLayout.class);
    target.item_dotask_zero_bianhao = Utils.findRequiredViewAsType(source, R.id.item_dotask_zero_bianhao, "field 'item_dotask_zero_bianhao'", TextView.class);
    target.mTv_dotask_diafuallmoney = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_diafuallmoney, "field 'mTv_dotask_diafuallmoney'", TextView.class);
    target.mTv_dotask_xiadanguige = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_xiadanguige, "field 'mTv_dotask_xiadanguige'", TextView.class);
    target.mTv_dotask_fz = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_fz, "field 'mTv_dotask_fz'", TextView.class);
    target.item_dotask_shoucang = Utils.findRequiredViewAsType(source, R.id.item_dotask_shoucang, "field 'item_dotask_shoucang'", TextView.class);
    target.item_dotask_hedui_tishi = Utils.findRequiredViewAsType(source, R.id.item_dotask_hedui_tishi, "field 'item_dotask_hedui_tishi'", TextView.class);
    target.item_dotask_secend = Utils.findRequiredViewAsType(source, R.id.item_dotask_secend, "field 'item_dotask_secend'", TextView.class);
    // mTextView_title_right is the second clickable view in the title bar, next to
    // mImageView_title.
    view = Utils.findRequiredView(source, R.id.mTextView_title_right, "field 'mTextView_title_right' and method 'onViewClicked'");
    target.mTextView_title_right = Utils.castView(view, R.id.mTextView_title_right, "field 'mTextView_title_right'", TextView.class);
    mTextViewTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three RadioGroups are only stored. Any checked-change handling has to be registered by
    // the activity itself.
    target.rg_dotask_three_1 = Utils.findRequiredViewAsType(source, R.id.rg_dotask_three_1, "field 'rg_dotask_three_1'", RadioGroup.class);
    target.rg_dotask_three_2 = Utils.findRequiredViewAsType(source, R.id.rg_dotask_three_2, "field 'rg_dotask_three_2'", RadioGroup.class);
    target.rg_dotask_three_3 = Utils.findRequiredViewAsType(source, R.id.rg_dotask_three_3, "field 'rg_dotask_three_3'", RadioGroup.class);
    target.mTv_dotask_ispost = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_ispost, "field 'mTv_dotask_ispost'", TextView.class);
    target.mTv_dotask_chat = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_chat, "field 'mTv_dotask_chat'", TextView.class);
    target.mTv_dotask_coupon = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_coupon, "field 'mTv_dotask_coupon'", TextView.class);
    target.mTv_dotask_credit = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_credit, "field 'mTv_dotask_credit'", TextView.class);
    target.mTv_dotask_fzcoupon = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_fzcoupon, "field 'mTv_dotask_fzcoupon'", TextView.class);
    target.payreturntask_tip = Utils.findRequiredViewAsType(source, R.id.payreturntask_tip, "field 'payreturntask_tip'", TextView.class);
    // The customer service entry is a LinearLayout, but it uses the same click path as the text
    // views, so the whole layout acts as the tap target.
    view = Utils.findRequiredView(source, R.id.payreturntask_customer_service_ll, "field 'payreturntask_customer_service_ll' and method 'onViewClicked'");
    target.payreturntask_customer_service_ll = Utils.castView(view, R.id.payreturntask_customer_service_ll, "field 'payreturntask_customer_service_ll'", LinearLayout.class);
    mPayreturntaskCustomerServiceLlView = view;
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
    PayReturnTaskActivity target = this.target;
    // Without this guard, a second unbind would fail with a NullPointerException on the first
    // listener removal instead of giving a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the resets below makes the check above fire on any later call, even
    // if a step further down throws.
    this.target = null;

    // Nulling these fields drops the activity's references to the view tree. Code in the activity
    // that reads them after unbind gets null.
    target.mImageViewTitle = null;
    target.mTextViewTitle = null;
    target.mRelativeLayoutTitle = null;
    target.mTvDotaskTjsh = null;
    target.mTvDotaskGiveup = null;
    target.mIvDotaskIcon = null;
    target.mIv_dotask_icon2 = null;
    target.mTvDotaskTradename = null;
    target.mTvDotaskTradePrice = null;
    target.mTvDotaskPayMoney = null;
    target.mTvDotaskNumber = null;
    target.mTvDotaskType = null;
    target.mTvDotaskGjc = null;
    target.mTvDotaskFzName = null;
    target.mTvDotaskGmNumber = null;
    target.mTvDotaskPxfs = null;
    target.mTvDotaskMangpeple = null;
    target.mTvDotaskAddress = null;
    target.mTvDotaskQujian = null;
    target.mTv_dotask_tjsh_left = null;
    target.mTvDotaskGgcm = null;
    target.mTvDotaskIsbaoyou = null;
    target.mTvDotaskShopYaoqiu = null;
    target.mLlDotaskNeedpic = null;
    target.mTvDotaskPic1 = null;
    target.mTvDotask1Yaoqiu = null;
    target.mGdGrid1 = null;
    target.mTvDotaskPic2 = null;
    target.mTvDotaskNeedShopName = null;
    target.mTvDotaskHedui = null;
    target.mTvDotaskHeduiaddress = null;
    target.mTvDotaskIsyanzheng = null;
    target.mTvDotaskPic3 = null;
    target.mGdDotask2 = null;
    target.mTvDotaskPic4 = null;
    target.mGdDotask3 = null;
    target.mTvDotaskZhuyi = null;
    target.mTv_dotask_zhekou = null;
    target.mTv_dotask_feilei = null;
    target.item_daojishi = null;
    target.tv_chakanwxts = null;
    target.tv_pingbi = null;
    target.activity_commontask_ll_chakan = null;
    target.item_dotask_zero_bianhao = null;
    target.mTv_dotask_diafuallmoney = null;
    target.mTv_dotask_xiadanguige = null;
    target.mTv_dotask_fz = null;
    target.item_dotask_shoucang = null;
    target.item_dotask_hedui_tishi = null;
    target.item_dotask_secend = null;
    target.mTextView_title_right = null;
    target.rg_dotask_three_1 = null;
    target.rg_dotask_three_2 = null;
    target.rg_dotask_three_3 = null;
    target.mTv_dotask_ispost = null;
    target.mTv_dotask_chat = null;
    target.mTv_dotask_coupon = null;
    target.mTv_dotask_credit = null;
    target.mTv_dotask_fzcoupon = null;
    target.payreturntask_tip = null;
    target.payreturntask_customer_service_ll = null;

    // The listeners must go because each one captures the activity; a view that outlived it would
    // otherwise keep the activity reachable.
    mImageViewTitleView.setOnClickListener(null);
    mImageViewTitleView = null;
    mTvDotaskTjshView.setOnClickListener(null);
    mTvDotaskTjshView = null;
    mTvDotaskGiveupView.setOnClickListener(null);
    mTvDotaskGiveupView = null;
    mTvDotaskFzNameView.setOnClickListener(null);
    mTvDotaskFzNameView = null;
    mTvDotaskHeduiView.setOnClickListener(null);
    mTvDotaskHeduiView = null;
    mTvChakanwxtsView.setOnClickListener(null);
    mTvChakanwxtsView = null;
    mTvPingbiView.setOnClickListener(null);
    mTvPingbiView = null;
    mTextViewTitleRightView.setOnClickListener(null);
    mTextViewTitleRightView = null;
    mPayreturntaskCustomerServiceLlView.setOnClickListener(null);
    mPayreturntaskCustomerServiceLlView = null;
  }
}
