/*
 * Binds the views of the GetGoodsAndGoodCommentActivity layout to that activity's fields, and
 * connects two of them to its onViewClicked handler. The one-argument constructor looks the views
 * up under the window's decor view, so it must run after the activity has set its content view.
 * The two clickable views are also kept in this object, so that unbind can detach their listeners.
 * unbind clears every bound field and works once: a second call throws.
 */
package com.xg.smalldog.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.smalldog.R;

public class GetGoodsAndGoodCommentActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is set to null in unbind, which is how a repeated unbind is detected.
     */
    private GetGoodsAndGoodCommentActivity target;

    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    private View mImageViewTitleView;
    private View mTvGetGoodsOkView;

    /**
     * Binds against the decor view, so the activity's views must already be inflated when this
     * runs.
     */
    @UiThread
    public GetGoodsAndGoodCommentActivity_ViewBinding(GetGoodsAndGoodCommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GetGoodsAndGoodCommentActivity_ViewBinding(final GetGoodsAndGoodCommentActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is absent from the layout; the quoted description names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.mImageView_title, "field 'mImageViewTitle' and method 'onViewClicked'");
        // castView checks that the found view really is an ImageView before it is assigned.
        target.mImageViewTitle = Utils.castView(view, R.id.mImageView_title, "field 'mImageViewTitle'", ImageView.class);
        mImageViewTitleView = view;
        // The debouncing listener drops rapid repeated clicks before they reach the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each required lookup below fails at bind time if the layout lacks the id or the view has
        // another type.
        target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.mTextView_title, "field 'mTextViewTitle'", TextView.class);
        target.mRelativeLayoutTitle = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_title, "field 'mRelativeLayoutTitle'", RelativeLayout.class);
        target.mTextCommentLayout = Utils.findRequiredViewAsType(source, R.id.mLl_text_comment, "field 'mTextCommentLayout'", LinearLayout.class);
        target.mTvGetGoodsComment = Utils.findRequiredViewAsType(source, R.id.mTv_getGoods_comment, "field 'mTvGetGoodsComment'", TextView.class);
        target.mLlGetGoodsPicRongqi = Utils.findRequiredViewAsType(source, R.id.mLl_getGoods_pic_rongqi, "field 'mLlGetGoodsPicRongqi'", LinearLayout.class);
        target.mGlGetGoodsAllpic = Utils.findRequiredViewAsType(source, R.id.mGl_getGoods_allpic, "field 'mGlGetGoodsAllpic'", GridLayout.class);
        // This is the second view wired to the same onViewClicked, so that handler must tell the
        // two views apart by id.
        view = Utils.findRequiredView(source, R.id.mTv_getGoods_ok, "field 'mTvGetGoodsOk' and method 'onViewClicked'");
        target.mTvGetGoodsOk = Utils.castView(view, R.id.mTv_getGoods_ok, "field 'mTvGetGoodsOk'", TextView.class);
        // Kept so unbind can detach this listener too.
        mTvGetGoodsOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvGetGoodsComment_1 = Utils.findRequiredViewAsType(source, R.id.mTv_getGoods_comment_1, "field 'mTvGetGoodsComment_1'", TextView.class);
        target.mLinearLayoutPic = Utils.findRequiredViewAsType(source, R.id.mLinearLayout_pic, "field 'mLinearLayoutPic'", LinearLayout.class);
        target.mCommentNotice = Utils.findRequiredViewAsType(source, R.id.comment_notice, "field 'mCommentNotice'", TextView.class);
        target.tv_goto_pj = Utils.findRequiredViewAsType(source, R.id.tv_goto_pj, "field 'tv_goto_pj'", TextView.class);
        target.mTv_getGoods_comment_title = Utils.findRequiredViewAsType(source, R.id.mTv_getGoods_comment_title, "field 'mTv_getGoods_comment_title'", TextView.class);
        target.mTv_getGoods_comment_title_sub = Utils.findRequiredViewAsType(source, R.id.mTv_getGoods_comment_title_sub, "field 'mTv_getGoods_comment_title_sub'", TextView.class);
        target.ll_shipingyaoqiu = Utils.findRequiredViewAsType(source, R.id.ll_shipingyaoqiu, "field 'll_shipingyaoqiu'", LinearLayout.class);
        target.tv_down_shipin = Utils.findRequiredViewAsType(source, R.id.tv_down_shipin, "field 'tv_down_shipin'", TextView.class);
        target.ll_confir_shipin = Utils.findRequiredViewAsType(source, R.id.ll_confir_shipin, "field 'll_confir_shipin'", LinearLayout.class);
        target.confirmorder_tv_shiping = Utils.findRequiredViewAsType(source, R.id.confirmorder_tv_shiping, "field 'confirmorder_tv_shiping'", TextView.class);
        target.pb_confir_shipin = Utils.findRequiredViewAsType(source, R.id.pb_confir_shipin, "field 'pb_confir_shipin'", ProgressBar.class);
        target.tv_confir_shipin = Utils.findRequiredViewAsType(source, R.id.tv_confir_shipin, "field 'tv_confir_shipin'", TextView.class);
        target.confirmorder_img_shiping = Utils.findRequiredViewAsType(source, R.id.confirmorder_img_shiping, "field 'confirmorder_img_shiping'", ImageView.class);
        target.good_comment_link = Utils.findRequiredViewAsType(source, R.id.good_comment_link, "field 'good_comment_link'", TextView.class);
        target.good_comment_link_ll = Utils.findRequiredViewAsType(source, R.id.good_comment_link_ll, "field 'good_comment_link_ll'", LinearLayout.class);
    }

    /**
     * Order matters: the target is cleared first, so a second unbind throws instead of running
     * twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        GetGoodsAndGoodCommentActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these fields releases the activity's references to its views.
        target.mImageViewTitle = null;
        target.mTextViewTitle = null;
        target.mRelativeLayoutTitle = null;
        target.mTextCommentLayout = null;
        target.mTvGetGoodsComment = null;
        target.mLlGetGoodsPicRongqi = null;
        target.mGlGetGoodsAllpic = null;
        target.mTvGetGoodsOk = null;
        target.mTvGetGoodsComment_1 = null;
        target.mLinearLayoutPic = null;
        target.mCommentNotice = null;
        target.tv_goto_pj = null;
        target.mTv_getGoods_comment_title = null;
        target.mTv_getGoods_comment_title_sub = null;
        target.ll_shipingyaoqiu = null;
        target.tv_down_shipin = null;
        target.ll_confir_shipin = null;
        target.confirmorder_tv_shiping = null;
        target.pb_confir_shipin = null;
        target.tv_confir_shipin = null;
        target.confirmorder_img_shiping = null;
        target.good_comment_link = null;
        target.good_comment_link_ll = null;

        // Each anonymous listener holds the final target, so removing the listeners also drops
        // that link from the views.
        mImageViewTitleView.setOnClickListener(null);
        mImageViewTitleView = null;
        mTvGetGoodsOkView.setOnClickListener(null);
        mTvGetGoodsOkView = null;
    }
}
