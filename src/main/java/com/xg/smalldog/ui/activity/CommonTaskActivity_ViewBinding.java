/*
 * Connects a CommonTaskActivity to the views in its layout and later disconnects them. The
 * two-argument constructor looks up each view by resource id under a root view, checks it against
 * the widget type of the matching activity field, and stores it on the activity. Twelve of those
 * views also get a DebouncingOnClickListener that forwards to the activity's onViewClicked, and
 * this object keeps its own reference to each of them. unbind must run once, after construction;
 * it nulls every activity field, removes the twelve listeners and drops all references, so the
 * views no longer hold the activity.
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

/**
 * Implements ButterKnife's Unbinder, so the activity can keep this object and clear its bindings
 * through unbind. Each instance binds one activity exactly once, from construction until unbind.
 */
public class CommonTaskActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity from construction until unbind. unbind sets it back to null, and a
     * null value is how a second unbind call detects that the bindings were already cleared.
     */
    private CommonTaskActivity target;

    /**
     * These twelve fields hold the clickable views that unbind must reach after it has nulled the
     * activity's own fields. Some of them, such as mImageViewTitleView, duplicate an activity
     * field, but the activity fields are cleared before the listeners are removed, so unbind
     * relies on these copies.
     */
    private View mImageViewTitleView;
    private View mTextViewTitleRightView;
    private View mTvDotaskGiveupView;
    private View mTvDotaskTjshView;
    private View mTvDotaskHeduiView;
    private View mtvDotaskSetNeWAddressView;
    private View tvaddressmodifyView;
    private View guanjianziView;
    private View tvChakanwxtsView;
    private View tvPingbiView;
    private View mTvDotaskFzcouponView;
    private View commontaskCustomerServiceLlView;

    /**
     * Uses the window's decor view as the lookup root, so an id is found anywhere in the
     * activity's window. The content view must therefore already be set, because every lookup
     * below is required and a missing id makes construction throw.
     */
    @UiThread
    public CommonTaskActivity_ViewBinding(CommonTaskActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Stores target before any lookup so that unbind can clear it later. Lookups run in source
     * order, so if several ids are missing from the layout, the first failing line decides which
     * description appears in the exception.
     */
    @UiThread
    public CommonTaskActivity_ViewBinding(final CommonTaskActivity target, View source) {
        this.target = target;

        // Reused for every view that needs a click listener. The raw View is kept briefly so that
        // one lookup serves both the cast into the activity field and the listener registration.
        View view;
        // The description string takes no part in finding the view. It only appears in the
        // exception message when the id is absent under source, so it names both the field and the
        // method that depend on this id.
        view = Utils.findRequiredView(source, R.id.mImage_view_title, "field 'mImageViewTitle' and method 'onViewClicked'");
        // castView checks the found view against ImageView and throws if the layout uses a
        // different widget type for this id. The view is also kept in mImageViewTitleView so that
        // unbind can remove the listener later.
        target.mImageViewTitle = Utils.castView(view, R.id.mImage_view_title, "field 'mImageViewTitle'", ImageView.class);
        mImageViewTitleView = view;
        // The debouncing listener ignores a click that arrives before the previous debounced click
        // has finished dispatching, so a quick double tap on any of these views results in one
        // onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All twelve listeners call the same method with the clicked view, so
                // onViewClicked has to branch on the view's id. Each anonymous listener also
                // captures target, which is why unbind detaches them.
                target.onViewClicked(v);
            }
        });
        // Views with no click handler use findRequiredViewAsType, which does the lookup and the
        // type check in one call. No extra reference is kept for them, because unbind only needs
        // to null the activity field.
        target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.mText_view_title, "field 'mTextViewTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mText_view_title_right, "field 'mTextView_title_right' and method 'onViewClicked'");
        target.mTextView_title_right = Utils.castView(view, R.id.mText_view_title_right, "field 'mTextView_title_right'", TextView.class);
        mTextViewTitleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRelativeLayoutTitle = Utils.findRequiredViewAsType(source, R.id.mRelative_layout_title, "field 'mRelativeLayoutTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.mTv_dotask_giveup, "field 'mTvDotaskGiveup' and method 'onViewClicked'");
        target.mTvDotaskGiveup = Utils.castView(view, R.id.mTv_dotask_giveup, "field 'mTvDotaskGiveup'", TextView.class);
        mTvDotaskGiveupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTv_dotask_tjsh, "field 'mTvDotaskTjsh' and method 'onViewClicked'");
        target.mTvDotaskTjsh = Utils.castView(view, R.id.mTv_dotask_tjsh, "field 'mTvDotaskTjsh'", TextView.class);
        mTvDotaskTjshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Starting here, a long run of display-only bindings fills TextView, ImageView and
        // GridLayout fields. Each one fails construction if its id is missing from the layout or
        // has the wrong widget type.
        target.mTvDotaskTjsh_left = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_tjsh_left, "field 'mTvDotaskTjsh_left'", TextView.class);
        // The GridLayout fields bound on this line and the next two, together with mGd_dotask_4 at
        // the end, are containers. Whatever the activity puts in them is not tracked here.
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
        target.mTvDotaskFzName = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_fzName, "field 'mTvDotaskFzName'", TextView.class);
        target.mTv_dotask_fz = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_fz, "field 'mTv_dotask_fz'", TextView.class);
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
        mTvDotaskHeduiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This id is cast to EditText, so the layout must declare an EditText or a subclass here,
        // and the activity field's type must accept one.
        target.mTvDotaskHeduiaddress = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_heduiaddress, "field 'mTvDotaskHeduiaddress'", EditText.class);
        target.mTvDotaskIsyanzheng = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_isyanzheng, "field 'mTvDotaskIsyanzheng'", TextView.class);
        target.mTvDotaskPic3 = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_pic_3, "field 'mTvDotaskPic3'", TextView.class);
        target.mTvDotaskPic4 = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_pic_4, "field 'mTvDotaskPic4'", TextView.class);
        target.mTvDotaskZongjinge = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_zongjinge, "field 'mTvDotaskZongjinge'", TextView.class);
        target.mTvDotaskJeyw = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_jeyw, "field 'mTvDotaskJeyw'", TextView.class);
        // These two fields are also checked as EditText, making them input fields. They are bound
        // only for reading and writing; no listener is attached to them here.
        target.mEtDotaskShuRmoney = Utils.findRequiredViewAsType(source, R.id.mEt_dotask_shuRmoney, "field 'mEtDotaskShuRmoney'", EditText.class);
        target.mEtDotaskOrder = Utils.findRequiredViewAsType(source, R.id.mEt_dotask_order, "field 'mEtDotaskOrder'", EditText.class);
        target.mTvDotaskShopYaoqiu = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_shopYaoqiu, "field 'mTvDotaskShopYaoqiu'", TextView.class);
        target.mTvAddressforshouhuo = Utils.findRequiredViewAsType(source, R.id.mTv_addressforshouhuo, "field 'mTvAddressforshouhuo'", TextView.class);
        // The resource id and the field name are spelled differently here. The description string
        // follows the field name, while the lookup uses the resource id.
        view = Utils.findRequiredView(source, R.id.mtv_dotask_setNeWAddress, "field 'mtvDotaskSetNeWAddress' and method 'onViewClicked'");
        target.mtvDotaskSetNeWAddress = Utils.castView(view, R.id.mtv_dotask_setNeWAddress, "field 'mtvDotaskSetNeWAddress'", TextView.class);
        mtvDotaskSetNeWAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvDotaskZhuyi = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_zhuyi, "field 'mTvDotaskZhuyi'", TextView.class);
        target.mTvDotaskIsbaoyou = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_isbaoyou, "field 'mTvDotaskIsbaoyou'", TextView.class);
        target.mLlDotaskNeedpic = Utils.findRequiredViewAsType(source, R.id.mLl_dotask_needpic, "field 'mLlDotaskNeedpic'", LinearLayout.class);
        target.mTv_dotask_zhekou = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_zhekou, "field 'mTv_dotask_zhekou'", TextView.class);
        target.mTv_dotask_feilei = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_feilei, "field 'mTv_dotask_feilei'", TextView.class);
        // Another case where the id and the field name differ. Renaming the id in the layout means
        // changing both R.id references on this line and the next, while the description strings
        // can stay as they are.
        view = Utils.findRequiredView(source, R.id.mTv_address_modifi, "field 'tvaddressmodify' and method 'onViewClicked'");
        target.tvaddressmodify = Utils.castView(view, R.id.mTv_address_modifi, "field 'tvaddressmodify'", TextView.class);
        tvaddressmodifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_shr_name = Utils.findRequiredViewAsType(source, R.id.tv_shr_name, "field 'tv_shr_name'", TextView.class);
        // The field name does not match its id, tv_shr_phonenumbre. Each side must be changed on
        // its own, because nothing links the two names apart from this line.
        target.getTv_shr_phonenumber = Utils.findRequiredViewAsType(source, R.id.tv_shr_phonenumbre, "field 'getTv_shr_phonenumber'", TextView.class);
        // This clickable view is a LinearLayout container rather than a text view. Clicks anywhere
        // inside it that are not consumed by a child reach onViewClicked with this container as
        // the argument.
        view = Utils.findRequiredView(source, R.id.Rl_guanjiazi, "field 'guanjianzi' and method 'onViewClicked'");
        target.guanjianzi = Utils.castView(view, R.id.Rl_guanjiazi, "field 'guanjianzi'", LinearLayout.class);
        guanjianziView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.item_dotask_shoucang = Utils.findRequiredViewAsType(source, R.id.item_dotask_shoucang, "field 'item_dotask_shoucang'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_commontask_tv_chakanwxts, "field 'tv_chakanwxts' and method 'onViewClicked'");
        target.tv_chakanwxts = Utils.castView(view, R.id.activity_commontask_tv_chakanwxts, "field 'tv_chakanwxts'", TextView.class);
        tvChakanwxtsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_commontask_tv_pingbi, "field 'tv_pingbi' and method 'onViewClicked'");
        target.tv_pingbi = Utils.castView(view, R.id.activity_commontask_tv_pingbi, "field 'tv_pingbi'", TextView.class);
        tvPingbiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.activity_commontask_ll_chakan = Utils.findRequiredViewAsType(source, R.id.activity_commontask_ll_chakan, "field 'activity_commontask_ll_chakan'", LinearLayout.class);
        // Several ids from here on use a prefix that differs from their field names, for example
        // item_dotask_zero_daojishi bound to item_daojishi. The lookup follows the id, so the
        // field name can be changed freely.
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
        // Three RadioGroups are bound, but no change listener is attached here. Any reaction to a
        // selection has to be registered by the activity itself.
        target.rg_dotask_three_1 = Utils.findRequiredViewAsType(source, R.id.rg_dotask_three_1, "field 'rg_dotask_three_1'", RadioGroup.class);
        target.rg_dotask_three_2 = Utils.findRequiredViewAsType(source, R.id.rg_dotask_three_2, "field 'rg_dotask_three_2'", RadioGroup.class);
        target.rg_dotask_three_3 = Utils.findRequiredViewAsType(source, R.id.rg_dotask_three_3, "field 'rg_dotask_three_3'", RadioGroup.class);
        target.mTv_dotask_ispost = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_ispost, "field 'mTv_dotask_ispost'", TextView.class);
        target.mTv_dotask_chat = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_chat, "field 'mTv_dotask_chat'", TextView.class);
        target.mTv_dotask_coupon = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_coupon, "field 'mTv_dotask_coupon'", TextView.class);
        target.mTv_dotask_credit = Utils.findRequiredViewAsType(source, R.id.mTv_dotask_credit, "field 'mTv_dotask_credit'", TextView.class);
        // This is the eleventh click binding. Like the others, it is stored in a dedicated field
        // so that unbind can detach it.
        view = Utils.findRequiredView(source, R.id.mTv_dotask_fzcoupon, "field 'mTv_dotask_fzcoupon' and method 'onViewClicked'");
        target.mTv_dotask_fzcoupon = Utils.castView(view, R.id.mTv_dotask_fzcoupon, "field 'mTv_dotask_fzcoupon'", TextView.class);
        mTvDotaskFzcouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is the last of the twelve click bindings, another LinearLayout container. Adding a
        // further clickable view means adding a field, a listener here, and a matching detach step
        // in unbind.
        view = Utils.findRequiredView(source, R.id.commontask_customer_service_ll, "field 'commontask_customer_service_ll' and method 'onViewClicked'");
        target.commontask_customer_service_ll = Utils.castView(view, R.id.commontask_customer_service_ll, "field 'commontask_customer_service_ll'", LinearLayout.class);
        commontaskCustomerServiceLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is the final lookup. Once the constructor returns, every activity field listed in
        // unbind is non-null.
        target.mGd_dotask_4 = Utils.findRequiredViewAsType(source, R.id.mGd_dotask_4, "field 'mGd_dotask_4'", GridLayout.class);
    }

    /**
     * Annotated CallSuper, so a subclass that overrides unbind must call this version. Otherwise
     * the activity fields and listeners stay in place.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copies target into a local variable so the activity's fields can still be cleared
        // through it after this.target is set to null.
        CommonTaskActivity target = this.target;
        // A second call finds target already null and throws IllegalStateException instead of
        // silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this.target first means that even if a later step throws, another unbind call
        // still reports the bindings as cleared.
        this.target = null;

        // Every activity field set in the constructor is nulled here, one line per binding. A new
        // binding added to the constructor needs its own line here, or the activity keeps a
        // reference to that view after unbind.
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
        target.rg_dotask_three_1 = null;
        target.rg_dotask_three_2 = null;
        target.rg_dotask_three_3 = null;
        target.mTv_dotask_ispost = null;
        target.mTv_dotask_chat = null;
        target.mTv_dotask_coupon = null;
        target.mTv_dotask_credit = null;
        target.mTv_dotask_fzcoupon = null;
        target.commontask_customer_service_ll = null;
        target.mGd_dotask_4 = null;

        // Removing each listener breaks the path from the view to the activity through the
        // captured target. Nulling the local references afterwards releases this object's own hold
        // on the twelve views.
        mImageViewTitleView.setOnClickListener(null);
        mImageViewTitleView = null;
        mTextViewTitleRightView.setOnClickListener(null);
        mTextViewTitleRightView = null;
        mTvDotaskGiveupView.setOnClickListener(null);
        mTvDotaskGiveupView = null;
        mTvDotaskTjshView.setOnClickListener(null);
        mTvDotaskTjshView = null;
        mTvDotaskHeduiView.setOnClickListener(null);
        mTvDotaskHeduiView = null;
        mtvDotaskSetNeWAddressView.setOnClickListener(null);
        mtvDotaskSetNeWAddressView = null;
        tvaddressmodifyView.setOnClickListener(null);
        tvaddressmodifyView = null;
        guanjianziView.setOnClickListener(null);
        guanjianziView = null;
        tvChakanwxtsView.setOnClickListener(null);
        tvChakanwxtsView = null;
        tvPingbiView.setOnClickListener(null);
        tvPingbiView = null;
        mTvDotaskFzcouponView.setOnClickListener(null);
        mTvDotaskFzcouponView = null;
        commontaskCustomerServiceLlView.setOnClickListener(null);
        commontaskCustomerServiceLlView = null;
    }
}
