/*
 * Binds views from an activity's layout to that activity's fields, and routes clicks on eleven of
 * those views to its single onViewClicked handler, passing the clicked view so one method serves
 * them all. The constructor looks up each id under a root view (the window's decor view by
 * default), checks it against the field's widget type and assigns it directly into the activity. A
 * missing id or a wrong type makes the ButterKnife Utils helpers throw IllegalStateException.
 * Views that get a click listener are also kept in this object's own fields so unbind can detach
 * them later. Construct only after the layout is inflated, and call unbind once, because a second
 * call throws.
 */
package com.xg.smalldog.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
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

public class OtherTaskActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; a null here is how unbind recognises
   * bindings that were already cleared.
   */
  private OtherTaskActivity target;

  /**
   * The eleven View fields hold only the views that received a click listener. unbind nulls the
   * activity's own copies first, so these are the references it later uses to remove the
   * listeners.
   */
  private View mImageTitleView;

  private View mTitleRightView;

  private View mGiveupView;

  private View mTjshView;

  private View mHeduiView;

  private View mSetAddressView;

  private View mModifyAddressView;

  private View mGuanjianziView;

  private View mChakanwxtsView;

  private View mPingbiView;

  private View mCustomerServiceView;

  @UiThread
  public OtherTaskActivity_ViewBinding(OtherTaskActivity target) {
    // Searches from the window's decor view, so every id in the activity's content is reachable.
    // This must run after setContentView, or the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherTaskActivity_ViewBinding(final OtherTaskActivity target, View source) {
    // Stored before any lookup. If a later lookup throws, the half-built binder is never returned,
    // so no unbind call can follow for it.
    this.target = target;

    // Scratch reference reused for each clickable view: the view is found once, cast for the
    // field, remembered in a retained field, then given its listener.
    View view;
    // The quoted text only feeds the exception message that names what needed this id; it has no
    // effect when the view is found.
    view = Utils.findRequiredView(source, R.id.mImageView_Title, "field 'mImageViewTitle' and method 'onViewClicked'");
    // castView checks the instance already found against ImageView instead of searching again, so
    // the field and the listener always refer to the same object.
    target.mImageViewTitle = Utils.castView(view, R.id.mImageView_Title, "field 'mImageViewTitle'", ImageView.class);
    mImageTitleView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
    // handled the current one, so a fast double tap reaches doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Goes through the captured final parameter, not this.target. The closure therefore keeps
        // the activity referenced for as long as the view holds the listener, which is why unbind
        // removes the listener instead of only nulling target.
        target.onViewClicked(p0);
      }
    });
    // Fields without a click handler use findRequiredViewAsType, which does the lookup and the
    // type check in one call and keeps no extra reference here.
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.mTextView_Title, "field 'mTextViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTextView_title_right, "field 'mTextView_title_right' and method 'onViewClicked'");
    target.mTextView_title_right = Utils.castView(view, R.id.mTextView_title_right, "field 'mTextView_title_right'", TextView.class);
    mTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRelativeLayoutTitle = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_titlebar, "field 'mRelativeLayoutTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mTv_dotask_giveup, "field 'mTvDotaskGiveup' and method 'onViewClicked'");
    target.mTvDotaskGiveup = Utils.castView(view, R.id.mTv_dotask_giveup, "field 'mTvDotaskGiveup'", TextView.class);
    mGiveupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTv_dotask_tjsh, "field 'mTvDotaskTjsh' and method 'onViewClicked'");
    target.mTvDotaskTjsh = Utils.castView(view, R.id.mTv_dotask_tjsh, "field 'mTvDotaskTjsh'", TextView.class);
    mTjshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDotaskTjsh_left = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_tjsh_left, "field 'mTvDotaskTjsh_left'", TextView.class);
    // Three GridLayout containers; each cast succeeds for a GridLayout or any subclass of it.
    target.mGdGrid1 = Utils.findRequiredViewAsType(source, R.id.mGd_grid_1, "field 'mGdGrid1'", GridLayout.class);
    target.mGdDotask2 = Utils.findRequiredViewAsType(source, R.id.mGd_dotask_2, "field 'mGdDotask2'", GridLayout.class);
    target.mGdDotask3 = Utils.findRequiredViewAsType(source, R.id.mGd_dotask_3, "field 'mGdDotask3'", GridLayout.class);
    target.mIvDotaskIcon = Utils.findRequiredViewAsType(source, R.id.mIv_dotask_icon, "field 'mIvDotaskIcon'", ImageView.class);
    target.mTvDotaskTradename = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_tradename, "field 'mTvDotaskTradename'", TextView.class);
    target.mTvDotaskTradePrice = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_tradePrice, "field 'mTvDotaskTradePrice'", TextView.class);
    target.mTvDotaskPayMoney = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_payMoney, "field 'mTvDotaskPayMoney'", TextView.class);
    target.mTvDotaskNumber = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_number, "field 'mTvDotaskNumber'", TextView.class);
    target.mTvDotaskType = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_type, "field 'mTvDotaskType'", TextView.class);
    target.mTvDotaskGjc = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_gjc, "field 'mTvDotaskGjc'", TextView.class);
    target.mTvDotaskFzName = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_fz_name, "field 'mTvDotaskFzName'", TextView.class);
    target.mTv_dotask_fz = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_fz, "field 'mTv_dotask_fz'", TextView.class);
    target.mTvDotaskGmNumber = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_gm_number, "field 'mTvDotaskGmNumber'", TextView.class);
    target.mTvDotaskPxfs = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_pxfs, "field 'mTvDotaskPxfs'", TextView.class);
    target.mTvDotaskMangpeple = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_mangpeple, "field 'mTvDotaskMangpeple'", TextView.class);
    target.mTvDotaskAddress = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_address, "field 'mTvDotaskAddress'", TextView.class);
    target.mTvDotaskQujian = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_qujian, "field 'mTvDotaskQujian'", TextView.class);
    target.mTvDotaskGgcm = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_ggcm, "field 'mTvDotaskGgcm'", TextView.class);
    target.mTvDotaskPic1 = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_pic_1, "field 'mTvDotaskPic1'", TextView.class);
    target.mTvDotask1Yaoqiu = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_1_yaoqiu, "field 'mTvDotask1Yaoqiu'", TextView.class);
    target.mTvDotaskPic2 = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_pic_2, "field 'mTvDotaskPic2'", TextView.class);
    target.comteskthreetext = Utils.findRequiredViewAsType(source, R.id.comtesk_three_text, "field 'comteskthreetext'", TextView.class);
    target.mTvDotaskNeedShopName = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_needShopName, "field 'mTvDotaskNeedShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTv_dotask_hedui, "field 'mTvDotaskHedui' and method 'onViewClicked'");
    target.mTvDotaskHedui = Utils.castView(view, R.id.mTv_dotask_hedui, "field 'mTvDotaskHedui'", TextView.class);
    mHeduiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as EditText, so the view under this id must be an EditText or a subclass, or the cast
    // throws. The field's prefix plays no part in the lookup.
    target.mTvDotaskHeduiaddress = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_heduiaddress, "field 'mTvDotaskHeduiaddress'", EditText.class);
    target.mTvDotaskIsyanzheng = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_isyanzheng, "field 'mTvDotaskIsyanzheng'", TextView.class);
    target.mTvDotaskPic3 = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_pic_3, "field 'mTvDotaskPic3'", TextView.class);
    target.mTvDotaskPic4 = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_pic_4, "field 'mTvDotaskPic4'", TextView.class);
    target.mTvDotaskZongjinge = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_zongjinge, "field 'mTvDotaskZongjinge'", TextView.class);
    target.mTvDotaskJeyw = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_jeyw, "field 'mTvDotaskJeyw'", TextView.class);
    target.mEtDotaskShuRmoney = Utils.findRequiredViewAsType(source, R.id.mEt_dotask_shuRmoney, "field 'mEtDotaskShuRmoney'", EditText.class);
    target.mEtDotaskOrder = Utils.findRequiredViewAsType(source, R.id.mEt_dotask_order, "field 'mEtDotaskOrder'", EditText.class);
    target.mTvDotaskShopYaoqiu = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_shopYaoqiu, "field 'mTvDotaskShopYaoqiu'", TextView.class);
    target.mTvAddressforshouhuo = Utils.findRequiredViewAsType(source, R.id.mTv_addressforshouhuo, "field 'mTvAddressforshouhuo'", TextView.class);
    // The R.id constant must match the layout id exactly, mixed case included. If the id is
    // renamed in the layout without updating this reference, compilation fails rather than the
    // runtime lookup.
    view = Utils.findRequiredView(source, R.id.mtv_dotask_setNeWAddress, "field 'mtvDotaskSetNeWAddress' and method 'onViewClicked'");
    target.mtvDotaskSetNeWAddress = Utils.castView(view, R.id.mtv_dotask_setNeWAddress, "field 'mtvDotaskSetNeWAddress'", TextView.class);
    mSetAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDotaskZhuyi = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_zhuyi, "field 'mTvDotaskZhuyi'", TextView.class);
    target.mTvDotaskIsbaoyou = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_isbaoyou, "field 'mTvDotaskIsbaoyou'", TextView.class);
    target.mLlDotaskNeedpic = Utils.findRequiredViewAsType(source, R.id.mLl_dotask_needpic, "field 'mLlDotaskNeedpic'", LinearLayout.class);
    target.mTv_dotask_zhekou = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_zhekou, "field 'mTv_dotask_zhekou'", TextView.class);
    target.mTv_dotask_feilei = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_feilei, "field 'mTv_dotask_feilei'", TextView.class);
    // The id and the field name differ here. Only the id decides which view is found; the field
    // name appears only in the error text.
    view = Utils.findRequiredView(source, R.id.mTv_address_modifi, "field 'tvaddressmodify' and method 'onViewClicked'");
    target.tvaddressmodify = Utils.castView(view, R.id.mTv_address_modifi, "field 'tvaddressmodify'", TextView.class);
    mModifyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_shr_name = Utils.findRequiredViewAsType(source, R.id.tv_shr_name, "field 'tv_shr_name'", TextView.class);
    target.getTv_shr_phonenumber = Utils.findRequiredViewAsType(source, R.id.tv_shr_phonenumbre, "field 'getTv_shr_phonenumber'", TextView.class);
    // A clickable container cast to LinearLayout. Its listener fires for taps on the container
    // itself and on children that do not consume the touch.
    view = Utils.findRequiredView(source, R.id.Rl_guanjiazi, "field 'guanjianzi' and method 'onViewClicked'");
    target.guanjianzi = Utils.castView(view, R.id.Rl_guanjiazi, "field 'guanjianzi'", LinearLayout.class);
    mGuanjianziView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.item_dotask_shoucang = Utils.findRequiredViewAsType(source, R.id.item_dotask_shoucang, "field 'item_dotask_shoucang'", TextView.class);
    // Ids need not follow this activity's naming. The lookup searches the whole tree under source,
    // so any view carrying the id is found, and if several carry it only one is returned.
    view = Utils.findRequiredView(source, R.id.activity_commontask_tv_chakanwxts, "field 'tv_chakanwxts' and method 'onViewClicked'");
    target.tv_chakanwxts = Utils.castView(view, R.id.activity_commontask_tv_chakanwxts, "field 'tv_chakanwxts'", TextView.class);
    mChakanwxtsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_commontask_tv_pingbi, "field 'tv_pingbi' and method 'onViewClicked'");
    target.tv_pingbi = Utils.castView(view, R.id.activity_commontask_tv_pingbi, "field 'tv_pingbi'", TextView.class);
    mPingbiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activity_commontask_ll_chakan = Utils.findRequiredViewAsType(source, R.id.activity_commontask_ll_chakan, "field 'activity_commontask_ll_chakan'", LinearLayout.class);
    target.item_daojishi = Utils.findRequiredViewAsType(source, R.id.item_dotask_zero_daojishi, "field 'item_daojishi'", TextView.class);
    target.diampuname = Utils.findRequiredViewAsType(source, R.id.item_dotask_zero_dianpuname, "field 'diampuname'", TextView.class);
    target.item_dotask_zero_bianhao = Utils.findRequiredViewAsType(source, R.id.item_dotask_zero_bianhao, "field 'item_dotask_zero_bianhao'", TextView.class);
    target.mTv_dotask_diafuallmoney = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_diafuallmoney, "field 'mTv_dotask_diafuallmoney'", TextView.class);
    target.mTv_dotask_xiadanguige = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_xiadanguige, "field 'mTv_dotask_xiadanguige'", TextView.class);
    target.mIv_dotask_icon2 = Utils.findRequiredViewAsType(source, R.id.mIv_dotask_icon2, "field 'mIv_dotask_icon2'", ImageView.class);
    target.item_dotask_hedui_tishi = Utils.findRequiredViewAsType(source, R.id.item_dotask_hedui_tishi, "field 'item_dotask_hedui_tishi'", TextView.class);
    target.item_dotask_secend = Utils.findRequiredViewAsType(source, R.id.item_dotask_secend, "field 'item_dotask_secend'", TextView.class);
    target.item_dotask_xiadanzhuyi = Utils.findRequiredViewAsType(source, R.id.item_dotask_xiadanzhuyi, "field 'item_dotask_xiadanzhuyi'", TextView.class);
    target.item_dotask_shouhuoren = Utils.findRequiredViewAsType(source, R.id.item_dotask_shouhuoren, "field 'item_dotask_shouhuoren'", TextView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.mTv_dotask_pic_tijiao = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_pic_tijiao, "field 'mTv_dotask_pic_tijiao'", TextView.class);
    // The last of the eleven clickable views. Adding another one needs three things: its own
    // retained field, a listener here, and matching cleanup in unbind.
    view = Utils.findRequiredView(source, R.id.othertask_customer_service_ll, "field 'othertask_customer_service_ll' and method 'onViewClicked'");
    target.othertask_customer_service_ll = Utils.castView(view, R.id.othertask_customer_service_ll, "field 'othertask_customer_service_ll'", LinearLayout.class);
    mCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.item_dotask_other_step1_tqg_zone = Utils.findRequiredViewAsType(source, R.id.item_dotask_other_step1_tqg_zone, "field 'item_dotask_other_step1_tqg_zone'", TextView.class);
    target.item_dotask_other_step1_tqg_type = Utils.findRequiredViewAsType(source, R.id.item_dotask_other_step1_tqg_type, "field 'item_dotask_other_step1_tqg_type'", TextView.class);
    target.item_dotask_other_step1_tqg_time = Utils.findRequiredViewAsType(source, R.id.item_dotask_other_step1_tqg_time, "field 'item_dotask_other_step1_tqg_time'", TextView.class);
    target.item_dotask_other_step1_search_type = Utils.findRequiredViewAsType(source, R.id.item_dotask_other_step1_search_type, "field 'item_dotask_other_step1_search_type'", TextView.class);
    target.item_dotask_other_step1_search_zone = Utils.findRequiredViewAsType(source, R.id.item_dotask_other_step1_search_zone, "field 'item_dotask_other_step1_search_zone'", TextView.class);
    target.item_dotask_other_step1_tqg_teach = Utils.findRequiredViewAsType(source, R.id.item_dotask_other_step1_tqg_teach, "field 'item_dotask_other_step1_tqg_teach'", TextView.class);
    target.item_dotask_other_step1_search_teach = Utils.findRequiredViewAsType(source, R.id.item_dotask_other_step1_search_teach, "field 'item_dotask_other_step1_search_teach'", TextView.class);
    target.tv_othertask_step3_title = Utils.findRequiredViewAsType(source, R.id.tv_othertask_step3_title, "field 'tv_othertask_step3_title'", TextView.class);
    target.tv_othertask_step3 = Utils.findRequiredViewAsType(source, R.id.tv_othertask_step3, "field 'tv_othertask_step3'", TextView.class);
    // A Button stored without a listener. This binder attaches nothing to it, and unbind only
    // nulls the field.
    target.item_dotask_four_copy_btn = Utils.findRequiredViewAsType(source, R.id.item_dotask_four_copy_btn, "field 'item_dotask_four_copy_btn'", Button.class);
    target.item_dotask_four_copy = Utils.findRequiredViewAsType(source, R.id.item_dotask_four_copy, "field 'item_dotask_four_copy'", TextView.class);
    target.dotask_3 = Utils.findRequiredViewAsType(source, R.id.dotask_3, "field 'dotask_3'", TextView.class);
    target.dotask_3_title = Utils.findRequiredViewAsType(source, R.id.dotask_3_title, "field 'dotask_3_title'", TextView.class);
    target.item_dotask_four_money_ll = Utils.findRequiredViewAsType(source, R.id.item_dotask_four_money_ll, "field 'item_dotask_four_money_ll'", LinearLayout.class);
    target.item_dotask_four_notice_ll = Utils.findRequiredViewAsType(source, R.id.item_dotask_four_notice_ll, "field 'item_dotask_four_notice_ll'", LinearLayout.class);
    target.item_dotask_four_address_ll = Utils.findRequiredViewAsType(source, R.id.item_dotask_four_address_ll, "field 'item_dotask_four_address_ll'", LinearLayout.class);
    target.item_dotask_other_step1_link = Utils.findRequiredViewAsType(source, R.id.item_dotask_other_step1_link, "field 'item_dotask_other_step1_link'", LinearLayout.class);
    target.item_dotask_other_step1_search = Utils.findRequiredViewAsType(source, R.id.item_dotask_other_step1_search, "field 'item_dotask_other_step1_search'", LinearLayout.class);
    // Final lookup. Construction completes, and the activity gets a usable binder, only if every
    // required view above was found with the right type.
    target.item_dotask_other_step1_tqg = Utils.findRequiredViewAsType(source, R.id.item_dotask_other_step1_tqg, "field 'item_dotask_other_step1_tqg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be nulled at once. The check turns a second unbind into
    // an IllegalStateException with a clear message, instead of a NullPointerException on the
    // first dereference.
    OtherTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field the constructor assigned is reset to null. Activity code that reads these fields
    // after unbind will see null and must not dereference them.
    target.mImageViewTitle = null;
    target.mTextViewTitle = null;
    target.mTextView_title_right = null;
    target.mRelativeLayoutTitle = null;
    target.mTvDotaskGiveup = null;
    target.mTvDotaskTjsh = null;
    target.mTvDotaskTjsh_left = null;
    target.mGdGrid1 = null;
    target.mGdDotask2 = null;
    target.mGdDotask3 = null;
    target.mIvDotaskIcon = null;
    target.mTvDotaskTradename = null;
    target.mTvDotaskTradePrice = null;
    target.mTvDotaskPayMoney = null;
    target.mTvDotaskNumber = null;
    target.mTvDotaskType = null;
    target.mTvDotaskGjc = null;
    target.mTvDotaskFzName = null;
    target.mTv_dotask_fz = null;
    target.mTvDotaskGmNumber = null;
    target.mTvDotaskPxfs = null;
    target.mTvDotaskMangpeple = null;
    target.mTvDotaskAddress = null;
    target.mTvDotaskQujian = null;
    target.mTvDotaskGgcm = null;
    target.mTvDotaskPic1 = null;
    target.mTvDotask1Yaoqiu = null;
    target.mTvDotaskPic2 = null;
    target.comteskthreetext = null;
    target.mTvDotaskNeedShopName = null;
    target.mTvDotaskHedui = null;
    target.mTvDotaskHeduiaddress = null;
    target.mTvDotaskIsyanzheng = null;
    target.mTvDotaskPic3 = null;
    target.mTvDotaskPic4 = null;
    target.mTvDotaskZongjinge = null;
    target.mTvDotaskJeyw = null;
    target.mEtDotaskShuRmoney = null;
    target.mEtDotaskOrder = null;
    target.mTvDotaskShopYaoqiu = null;
    target.mTvAddressforshouhuo = null;
    target.mtvDotaskSetNeWAddress = null;
    target.mTvDotaskZhuyi = null;
    target.mTvDotaskIsbaoyou = null;
    target.mLlDotaskNeedpic = null;
    target.mTv_dotask_zhekou = null;
    target.mTv_dotask_feilei = null;
    target.tvaddressmodify = null;
    target.tv_shr_name = null;
    target.getTv_shr_phonenumber = null;
    target.guanjianzi = null;
    target.item_dotask_shoucang = null;
    target.tv_chakanwxts = null;
    target.tv_pingbi = null;
    target.activity_commontask_ll_chakan = null;
    target.item_daojishi = null;
    target.diampuname = null;
    target.item_dotask_zero_bianhao = null;
    target.mTv_dotask_diafuallmoney = null;
    target.mTv_dotask_xiadanguige = null;
    target.mIv_dotask_icon2 = null;
    target.item_dotask_hedui_tishi = null;
    target.item_dotask_secend = null;
    target.item_dotask_xiadanzhuyi = null;
    target.item_dotask_shouhuoren = null;
    target.imageView2 = null;
    target.mTv_dotask_pic_tijiao = null;
    target.othertask_customer_service_ll = null;
    target.item_dotask_other_step1_tqg_zone = null;
    target.item_dotask_other_step1_tqg_type = null;
    target.item_dotask_other_step1_tqg_time = null;
    target.item_dotask_other_step1_search_type = null;
    target.item_dotask_other_step1_search_zone = null;
    target.item_dotask_other_step1_tqg_teach = null;
    target.item_dotask_other_step1_search_teach = null;
    target.tv_othertask_step3_title = null;
    target.tv_othertask_step3 = null;
    target.item_dotask_four_copy_btn = null;
    target.item_dotask_four_copy = null;
    target.dotask_3 = null;
    target.dotask_3_title = null;
    target.item_dotask_four_money_ll = null;
    target.item_dotask_four_notice_ll = null;
    target.item_dotask_four_address_ll = null;
    target.item_dotask_other_step1_link = null;
    target.item_dotask_other_step1_search = null;
    target.item_dotask_other_step1_tqg = null;

    // Removing the listener drops the anonymous class's reference to the activity; nulling only
    // the activity fields would leave each view still holding it. Every retained field is non-null
    // here, because a constructor that returned at all set all eleven.
    mImageTitleView.setOnClickListener(null);
    mImageTitleView = null;
    mTitleRightView.setOnClickListener(null);
    mTitleRightView = null;
    mGiveupView.setOnClickListener(null);
    mGiveupView = null;
    mTjshView.setOnClickListener(null);
    mTjshView = null;
    mHeduiView.setOnClickListener(null);
    mHeduiView = null;
    mSetAddressView.setOnClickListener(null);
    mSetAddressView = null;
    mModifyAddressView.setOnClickListener(null);
    mModifyAddressView = null;
    mGuanjianziView.setOnClickListener(null);
    mGuanjianziView = null;
    mChakanwxtsView.setOnClickListener(null);
    mChakanwxtsView = null;
    mPingbiView.setOnClickListener(null);
    mPingbiView = null;
    mCustomerServiceView.setOnClickListener(null);
    // After this the binder holds no references and offers no way to bind again; binding again
    // needs a new instance.
    mCustomerServiceView = null;
  }
}
