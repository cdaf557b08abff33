/*
 * Binds CommonTaskActivityJD to its layout. The constructor resolves every required view under a
 * root view and writes each one into the matching activity field. It attaches a debounced click
 * listener to twelve of those views, and all twelve forward to the activity's one onViewClicked
 * method. The clickable views are also kept in this binder's own fields, so unbind can detach
 * exactly those listeners. unbind clears the activity's fields, then the listeners, and throws if
 * it runs a second time.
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

public class CommonTaskActivityJD_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value is how unbind detects that the
   * bindings were already released.
   */
  private CommonTaskActivityJD target;

  /**
   * Each of these twelve fields holds one clickable view so that unbind can call
   * setOnClickListener(null) on it; this class reads them nowhere else.
   */
  private View view2131296863;

  private View view2131297033;

  private View view2131297056;

  private View view2131297036;

  private View view2131297287;

  private View view2131296990;

  private View view2131296272;

  private View view2131297816;

  private View view2131296304;

  private View view2131296305;

  private View view2131296961;

  private View view2131296388;

  @UiThread
  public CommonTaskActivityJD_ViewBinding(CommonTaskActivityJD target) {
    // Passing the decor view makes the whole window the search root. The activity must have set
    // its content view first, otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonTaskActivityJD_ViewBinding(final CommonTaskActivityJD target, View source) {
    this.target = target;

    View view;
    // Clickable views take two steps, findRequiredView and then castView, because the untyped view
    // is still needed afterwards for the listener and for the binder field used by unbind.
    view = Utils.findRequiredView(source, R.id.btn_imageView_title, "field 'mImageViewTitle' and method 'onViewClicked'");
    target.mImageViewTitle = Utils.castView(view, R.id.btn_imageView_title, "field 'mImageViewTitle'", ImageView.class);
    view2131296863 = view;
    // The debouncing listener ignores a click that follows another too quickly, which keeps a
    // double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured by the listener, not this.target, so
        // clearing the binder's field does not stop this call; only removing the listener in
        // unbind does.
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are fetched and type-checked in one call and need no binder
    // field.
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_textView_title, "field 'mTextViewTitle'", TextView.class);
    target.mRelativeLayoutTitle = Utils.findRequiredViewAsType(source, R.id.rl_relativeLayout_title, "field 'mRelativeLayoutTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mTv_dotask_giveup, "field 'mTvDotaskGiveup' and method 'onViewClicked'");
    target.mTvDotaskGiveup = Utils.castView(view, R.id.mTv_dotask_giveup, "field 'mTvDotaskGiveup'", TextView.class);
    view2131297033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTv_dotask_tjsh, "field 'mTvDotaskTjsh' and method 'onViewClicked'");
    target.mTvDotaskTjsh = Utils.castView(view, R.id.mTv_dotask_tjsh, "field 'mTvDotaskTjsh'", TextView.class);
    view2131297056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDotaskTjsh_left = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_tjsh_left, "field 'mTvDotaskTjsh_left'", TextView.class);
    // Type checks use the class named here, so changing one of these views in the layout to a
    // different widget class makes binding throw at this line.
    target.mGdGrid1 = Utils.findRequiredViewAsType(source, R.id.mGd_grid_1, "field 'mGdGrid1'", GridLayout.class);
    target.mGdDotask2 = Utils.findRequiredViewAsType(source, R.id.mGd_dotask_2, "field 'mGdDotask2'", GridLayout.class);
    target.mGdDotask3 = Utils.findRequiredViewAsType(source, R.id.mGd_dotask_3, "field 'mGdDotask3'", GridLayout.class);
    target.mIvDotaskIcon = Utils.findRequiredViewAsType(source, R.id.mIv_dotask_icon, "field 'mIvDotaskIcon'", ImageView.class);
    target.mIvDotaskIcon2 = Utils.findRequiredViewAsType(source, R.id.mIv_dotask_icon2, "field 'mIvDotaskIcon2'", ImageView.class);
    target.mTvDotaskTradename = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_tradename, "field 'mTvDotaskTradename'", TextView.class);
    target.mTvDotaskTradePrice = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_tradePrice, "field 'mTvDotaskTradePrice'", TextView.class);
    target.mTvDotaskPayMoney = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_payMoney, "field 'mTvDotaskPayMoney'", TextView.class);
    target.mTvDotaskNumber = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_number, "field 'mTvDotaskNumber'", TextView.class);
    target.mTvDotaskType = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_type, "field 'mTvDotaskType'", TextView.class);
    target.mTvDotaskGjc = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_gjc, "field 'mTvDotaskGjc'", TextView.class);
    target.mTvDotaskFzName = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_fzName, "field 'mTvDotaskFzName'", TextView.class);
    target.mTvDotaskGmNumber = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_gmNumber, "field 'mTvDotaskGmNumber'", TextView.class);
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
    view2131297036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Checked against EditText even though the name starts like the TextView fields, so the layout
    // view must be an EditText or a subclass of it.
    target.mTvDotaskHeduiaddress = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_heduiaddress, "field 'mTvDotaskHeduiaddress'", EditText.class);
    target.mTvDotaskIsyanzheng = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_isyanzheng, "field 'mTvDotaskIsyanzheng'", TextView.class);
    target.mTvDotaskPic3 = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_pic_3, "field 'mTvDotaskPic3'", TextView.class);
    target.mTvDotaskPic4 = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_pic_4, "field 'mTvDotaskPic4'", TextView.class);
    target.mTvDotaskZongjinge = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_zongjinge, "field 'mTvDotaskZongjinge'", TextView.class);
    target.mTvDotaskJeyw = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_jeyw, "field 'mTvDotaskJeyw'", TextView.class);
    // These two inputs are also checked against EditText, so a plain TextView at either id would
    // fail the bind.
    target.mEtDotaskShuRmoney = Utils.findRequiredViewAsType(source, R.id.mEt_dotask_shuRmoney, "field 'mEtDotaskShuRmoney'", EditText.class);
    target.mEtDotaskOrder = Utils.findRequiredViewAsType(source, R.id.mEt_dotask_order, "field 'mEtDotaskOrder'", EditText.class);
    target.mTvDotaskShopYaoqiu = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_shopYaoqiu, "field 'mTvDotaskShopYaoqiu'", TextView.class);
    target.mTvAddressforshouhuo = Utils.findRequiredViewAsType(source, R.id.mTv_addressforshouhuo, "field 'mTvAddressforshouhuo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mtv_dotask_setNeWAddress, "field 'mtvDotaskSetNeWAddress' and method 'onViewClicked'");
    target.mtvDotaskSetNeWAddress = Utils.castView(view, R.id.mtv_dotask_setNeWAddress, "field 'mtvDotaskSetNeWAddress'", TextView.class);
    view2131297287 = view;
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
    // The description quotes the field name, which differs from the view id here. A failure
    // message therefore names tvaddressmodify while the layout uses mTv_address_modifi.
    view = Utils.findRequiredView(source, R.id.mTv_address_modifi, "field 'tvaddressmodify' and method 'onViewClicked'");
    target.tvaddressmodify = Utils.castView(view, R.id.mTv_address_modifi, "field 'tvaddressmodify'", TextView.class);
    view2131296990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_shr_name = Utils.findRequiredViewAsType(source, R.id.tv_shr_name, "field 'tv_shr_name'", TextView.class);
    // The field getTv_shr_phonenumber is bound from id tv_shr_phonenumbre; lookups follow the id's
    // spelling in the layout, not the field's.
    target.getTv_shr_phonenumber = Utils.findRequiredViewAsType(source, R.id.tv_shr_phonenumbre, "field 'getTv_shr_phonenumber'", TextView.class);
    // A layout container can be a click target too. This one is cast to RelativeLayout and gets
    // the same shared handler as the text views.
    view = Utils.findRequiredView(source, R.id.Rl_guanjiazi, "field 'guanjianzi' and method 'onViewClicked'");
    target.guanjianzi = Utils.castView(view, R.id.Rl_guanjiazi, "field 'guanjianzi'", RelativeLayout.class);
    view2131296272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonttask_three_tishi = Utils.findRequiredViewAsType(source, R.id.commonttask_three_tishi, "field 'commonttask_three_tishi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_liulanqi, "field 'tv_right_liulanqi' and method 'onViewClicked'");
    target.tv_right_liulanqi = Utils.castView(view, R.id.tv_right_liulanqi, "field 'tv_right_liulanqi'", TextView.class);
    view2131297816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id carries an activity_commontask prefix that the field lacks, so searching the layout
    // for the field name finds nothing.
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
    target.item_dotask_zero_bianhao = Utils.findRequiredViewAsType(source, R.id.item_dotask_zero_bianhao, "field 'item_dotask_zero_bianhao'", TextView.class);
    target.mTv_dotask_diafuallmoney = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_diafuallmoney, "field 'mTv_dotask_diafuallmoney'", TextView.class);
    target.mTv_dotask_xiadanguige = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_xiadanguige, "field 'mTv_dotask_xiadanguige'", TextView.class);
    // Field item_daojishi comes from id item_dotask_zero_daojishi, another place where the field
    // and id names differ.
    target.item_daojishi = Utils.findRequiredViewAsType(source, R.id.item_dotask_zero_daojishi, "field 'item_daojishi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mTextView_title_right' and method 'onViewClicked'");
    target.mTextView_title_right = Utils.castView(view, R.id.tv_title_right, "field 'mTextView_title_right'", TextView.class);
    view2131296961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.item_dotask_xiadanzhuyi = Utils.findRequiredViewAsType(source, R.id.item_dotask_xiadanzhuyi, "field 'item_dotask_xiadanzhuyi'", TextView.class);
    target.item_dotask_shouhuoren = Utils.findRequiredViewAsType(source, R.id.item_dotask_shouhuoren, "field 'item_dotask_shouhuoren'", TextView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.mTv_dotask_pic_tijiao = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_pic_tijiao, "field 'mTv_dotask_pic_tijiao'", TextView.class);
    // The last clickable view, a LinearLayout. Because every handler calls the same onViewClicked,
    // adding a clickable view means adding a binder field, a listener here and matching cleanup in
    // unbind.
    view = Utils.findRequiredView(source, R.id.commontaskjd_customer_service_ll, "field 'commontaskjd_customer_service_ll' and method 'onViewClicked'");
    target.commontaskjd_customer_service_ll = Utils.castView(view, R.id.commontaskjd_customer_service_ll, "field 'commontaskjd_customer_service_ll'", LinearLayout.class);
    view2131296388 = view;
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
    // The field is copied into a local before it is nulled, so the rest of this method can still
    // use the activity while any later call sees null and throws.
    CommonTaskActivityJD target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the layout's views; after this the
    // activity must not use any of them.
    target.mImageViewTitle = null;
    target.mTextViewTitle = null;
    target.mRelativeLayoutTitle = null;
    target.mTvDotaskGiveup = null;
    target.mTvDotaskTjsh = null;
    target.mTvDotaskTjsh_left = null;
    target.mGdGrid1 = null;
    target.mGdDotask2 = null;
    target.mGdDotask3 = null;
    target.mIvDotaskIcon = null;
    target.mIvDotaskIcon2 = null;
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
    target.commonttask_three_tishi = null;
    target.tv_right_liulanqi = null;
    target.tv_chakanwxts = null;
    target.tv_pingbi = null;
    target.activity_commontask_ll_chakan = null;
    target.item_dotask_zero_bianhao = null;
    target.mTv_dotask_diafuallmoney = null;
    target.mTv_dotask_xiadanguige = null;
    target.item_daojishi = null;
    target.mTextView_title_right = null;
    target.item_dotask_xiadanzhuyi = null;
    target.item_dotask_shouhuoren = null;
    target.imageView2 = null;
    target.mTv_dotask_pic_tijiao = null;
    target.commontaskjd_customer_service_ll = null;

    // Listeners are removed after the fields are cleared. Each anonymous listener holds the
    // activity, so detaching it breaks the path from the view back to the activity.
    view2131296863.setOnClickListener(null);
    // The binder field is then nulled so this object no longer holds the view either.
    view2131296863 = null;
    view2131297033.setOnClickListener(null);
    view2131297033 = null;
    view2131297056.setOnClickListener(null);
    view2131297056 = null;
    view2131297036.setOnClickListener(null);
    view2131297036 = null;
    view2131297287.setOnClickListener(null);
    view2131297287 = null;
    view2131296990.setOnClickListener(null);
    view2131296990 = null;
    view2131296272.setOnClickListener(null);
    view2131296272 = null;
    view2131297816.setOnClickListener(null);
    view2131297816 = null;
    view2131296304.setOnClickListener(null);
    view2131296304 = null;
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    // The order of these pairs does not matter, since each pair touches only its own view.
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
  }
}
