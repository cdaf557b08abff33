/*
 * Wires the views of MeFragment's layout into the fragment's fields and sends taps on ten of them
 * to MeFragment.onViewClicked. The tapped view is passed along, so that single handler can tell
 * the buttons apart by id. The constructor runs on the UI thread against an inflated layout.
 * unbind later drops every field and listener, and it can be called only once.
 */
package com.xg.smalldog.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.xg.smalldog.R;
import com.xg.smalldog.ui.weigit.MyGridView;

/**
 * Keeps the fragment and its own reference to each clickable view. Four of those views have no
 * field in the fragment, so unbind needs these references to detach their listeners.
 */
public class MeFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null value marks the binding as already cleared.
     */
    private MeFragment target;

    private View mIvMeMessageView;
    private View mIvMeSettingView;
    private View mIvMeIconView;
    private View mIvMeXufeiView;
    private View mIvMeTixianView;
    /**
     * Holds the R.id.tv_alltesk view, the same object that is stored in target.tvalltesk.
     */
    private View tvalltata;
    private View mIvMeChongzhiView;
    private View mIvMoney1View;
    private View mIvMoney3View;
    private View mIvMeInvitecodeCopyView;

    /**
     * Every lookup here is required. A missing id makes Utils throw with the quoted description
     * naming the field or method. A view of another class fails the cast. So the layout ids and
     * these field types must change together.
     */
    @UiThread
    public MeFragment_ViewBinding(final MeFragment target, View source) {
        this.target = target;

        View view;
        target.mGridView1 = Utils.findRequiredViewAsType(source, R.id.mGridView_1, "field 'mGridView1'", MyGridView.class);
        target.mGridView2 = Utils.findRequiredViewAsType(source, R.id.mGridView_2, "field 'mGridView2'", MyGridView.class);
        target.mRelativelayout = Utils.findRequiredViewAsType(source, R.id.mRelativelayout, "field 'mRelativelayout'", RelativeLayout.class);
        // Each clickable view is fetched as a plain View first, then cast for the field. It is
        // also kept in this binding so unbind can remove its listener after the fragment field has
        // been nulled.
        view = Utils.findRequiredView(source, R.id.mIv_me_message, "field 'mIvMeMessage' and method 'onViewClicked'");
        target.mIvMeMessage = Utils.castView(view, R.id.mIv_me_message, "field 'mIvMeMessage'", ImageView.class);
        mIvMeMessageView = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // waiting to be dispatched, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed through unchanged, so MeFragment must branch on its id
                // to separate the ten buttons.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIv_me_setting, "field 'mIvMeSetting' and method 'onViewClicked'");
        target.mIvMeSetting = Utils.castView(view, R.id.mIv_me_setting, "field 'mIvMeSetting'", ImageView.class);
        mIvMeSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIv_me_icon, "field 'mIvMeIcon' and method 'onViewClicked'");
        target.mIvMeIcon = Utils.castView(view, R.id.mIv_me_icon, "field 'mIvMeIcon'", ImageView.class);
        mIvMeIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIv_me_xufei, "field 'mIvMeXufei' and method 'onViewClicked'");
        target.mIvMeXufei = Utils.castView(view, R.id.mIv_me_xufei, "field 'mIvMeXufei'", TextView.class);
        mIvMeXufeiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIv_me_tixian, "field 'mIvMeTixian' and method 'onViewClicked'");
        target.mIvMeTixian = Utils.castView(view, R.id.mIv_me_tixian, "field 'mIvMeTixian'", TextView.class);
        mIvMeTixianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views only display data, so they are bound by type with no listener.
        target.mTvMoney1 = Utils.findRequiredViewAsType(source, R.id.mTv_money_1, "field 'mTvMoney1'", TextView.class);
        target.mTvMoney2 = Utils.findRequiredViewAsType(source, R.id.mTv_money_2, "field 'mTvMoney2'", TextView.class);
        target.mTvMoney3 = Utils.findRequiredViewAsType(source, R.id.mTv_money_3, "field 'mTvMoney3'", TextView.class);
        target.mTvMoney4 = Utils.findRequiredViewAsType(source, R.id.mTv_money_4, "field 'mTvMoney4'", TextView.class);
        target.mTvMoney5 = Utils.findRequiredViewAsType(source, R.id.mTv_money_5, "field 'mTvMoney5'", TextView.class);
        target.mTvMoney6 = Utils.findRequiredViewAsType(source, R.id.mTv_money_6, "field 'mTvMoney6'", TextView.class);
        target.mTvMeNickname = Utils.findRequiredViewAsType(source, R.id.mTv_me_nickname, "field 'mTvMeNickname'", TextView.class);
        target.imvVip = Utils.findRequiredViewAsType(source, R.id.imv_vip_pic, "field 'imvVip'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_alltesk, "field 'tvalltesk' and method 'onViewClicked'");
        target.tvalltesk = Utils.castView(view, R.id.tv_alltesk, "field 'tvalltesk'", TextView.class);
        tvalltata = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvMeTime = Utils.findRequiredViewAsType(source, R.id.mTv_me_time, "field 'mTvMeTime'", TextView.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
        target.mSwipeRefreshLayoutMe = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout_me, "field 'mSwipeRefreshLayoutMe'", SwipeRefreshLayout.class);
        target.mIv_me_invitecode = Utils.findRequiredViewAsType(source, R.id.mIv_me_invitecode, "field 'mIv_me_invitecode'", TextView.class);
        target.me_tablayout = Utils.findRequiredViewAsType(source, R.id.me_tablayout, "field 'me_tablayout'", CommonTabLayout.class);
        // The next four views only take clicks and have no fragment field. The reference kept here
        // is the only one unbind can use to detach them.
        view = Utils.findRequiredView(source, R.id.mIv_me_chongzhi, "method 'onViewClicked'");
        mIvMeChongzhiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIv_money_1, "method 'onViewClicked'");
        mIvMoney1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIv_money_3, "method 'onViewClicked'");
        mIvMoney3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIv_me_invitecode_copy, "method 'onViewClicked'");
        mIvMeInvitecodeCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls the fragment's fields first, then detaches and drops the ten stored views. It assumes
     * all ten are non-null, which holds once the constructor has completed without throwing.
     */
    @Override
    @CallSuper
    public void unbind() {
        MeFragment target = this.target;
        // The first call clears this.target, so a second call finds null and throws instead of
        // touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGridView1 = null;
        target.mGridView2 = null;
        target.mRelativelayout = null;
        target.mIvMeMessage = null;
        target.mIvMeSetting = null;
        target.mIvMeIcon = null;
        target.mIvMeXufei = null;
        target.mIvMeTixian = null;
        target.mTvMoney1 = null;
        target.mTvMoney2 = null;
        target.mTvMoney3 = null;
        target.mTvMoney4 = null;
        target.mTvMoney5 = null;
        target.mTvMoney6 = null;
        target.mTvMeNickname = null;
        target.imvVip = null;
        target.tvalltesk = null;
        target.mTvMeTime = null;
        target.mLinearLayout = null;
        target.mSwipeRefreshLayoutMe = null;
        target.mIv_me_invitecode = null;
        target.me_tablayout = null;

        // Removing each listener stops the anonymous listeners, which capture the fragment, from
        // calling onViewClicked on it after unbinding.
        mIvMeMessageView.setOnClickListener(null);
        mIvMeMessageView = null;
        mIvMeSettingView.setOnClickListener(null);
        mIvMeSettingView = null;
        mIvMeIconView.setOnClickListener(null);
        mIvMeIconView = null;
        mIvMeXufeiView.setOnClickListener(null);
        mIvMeXufeiView = null;
        mIvMeTixianView.setOnClickListener(null);
        mIvMeTixianView = null;
        tvalltata.setOnClickListener(null);
        tvalltata = null;
        mIvMeChongzhiView.setOnClickListener(null);
        mIvMeChongzhiView = null;
        mIvMoney1View.setOnClickListener(null);
        mIvMoney1View = null;
        mIvMoney3View.setOnClickListener(null);
        mIvMoney3View = null;
        mIvMeInvitecodeCopyView.setOnClickListener(null);
        mIvMeInvitecodeCopyView = null;
    }
}
