/*
 * Connects the annotated fields of AlertActivity and its onViewClicked handler to views looked up
 * by id. The constructor finds each required view under a root view, casts it to the field's type
 * and stores it on the target. The back, get-code and OK views also get a debouncing click
 * listener that calls onViewClicked. Those three views are kept here so unbind can detach their
 * listeners after setting every bound field to null.
 */
package com.xg.smalldog.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.smalldog.R;

public class AlertActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which marks the bindings as released.
     */
    private AlertActivity target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View imageViewTitleView;
    private View getCodeView;
    private View okView;

    @UiThread
    public AlertActivity_ViewBinding(AlertActivity activity) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // window.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public AlertActivity_ViewBinding(AlertActivity target, View view) {
        this.target = target;

        // The description text goes into the exception thrown when the id is missing from the
        // layout; castView does the same when the view's class does not match.
        View imageTitleView = Utils.findRequiredView(view, R.id.mImageView_title,
                "field 'mImageViewTitle' and method 'onViewClicked'");
        target.mImageViewTitle = Utils.castView(imageTitleView, R.id.mImageView_title,
                "field 'mImageViewTitle'", ImageView.class);
        this.imageViewTitleView = imageTitleView;
        // DebouncingOnClickListener drops a repeat click that arrives before it has enabled itself
        // again, so a fast double tap reaches onViewClicked once.
        imageTitleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.mTextViewTitle = Utils.findRequiredViewAsType(view, R.id.mTextView_title,
                "field 'mTextViewTitle'", TextView.class);
        target.mTvAlertPhone = Utils.findRequiredViewAsType(view, R.id.mTv_alert_phone,
                "field 'mTvAlertPhone'", TextView.class);
        target.mEtAlertPhone = Utils.findRequiredViewAsType(view, R.id.mEv_alert_phone,
                "field 'mEtAlertPhone'", TextView.class);

        View getCodeTextView = Utils.findRequiredView(view, R.id.mTv_alert_getCode,
                "field 'mTvAlertGetCode' and method 'onViewClicked'");
        target.mTvAlertGetCode = Utils.castView(getCodeTextView, R.id.mTv_alert_getCode,
                "field 'mTvAlertGetCode'", TextView.class);
        this.getCodeView = getCodeTextView;
        getCodeTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.mEtAlertCode = Utils.findRequiredViewAsType(view, R.id.mEt_alert_code,
                "field 'mEtAlertCode'", EditText.class);
        target.mTvAlertNewPwd = Utils.findRequiredViewAsType(view, R.id.mTv_alert_newPwd,
                "field 'mTvAlertNewPwd'", EditText.class);
        target.mEtAlertNewPwdAgin = Utils.findRequiredViewAsType(view, R.id.mEt_alert_newPwdAgin,
                "field 'mEtAlertNewPwdAgin'", EditText.class);

        View okTextView = Utils.findRequiredView(view, R.id.mTv_alert_ok,
                "field 'mTvAlertOk' and method 'onViewClicked'");
        target.mTvAlertOk = Utils.castView(okTextView, R.id.mTv_alert_ok,
                "field 'mTvAlertOk'", TextView.class);
        this.okView = okTextView;
        okTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.mRelativeLayoutTitle = Utils.findRequiredViewAsType(view, R.id.mRelativeLayout_title,
                "field 'mRelativeLayoutTitle'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlertActivity target = this.target;
        // A second unbind fails at once instead of clearing the fields of a target that is already
        // released.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are set to null so the activity stops holding its views after unbinding.
        target.mImageViewTitle = null;
        target.mTextViewTitle = null;
        target.mTvAlertPhone = null;
        target.mEtAlertPhone = null;
        target.mTvAlertGetCode = null;
        target.mEtAlertCode = null;
        target.mTvAlertNewPwd = null;
        target.mEtAlertNewPwdAgin = null;
        target.mTvAlertOk = null;
        target.mRelativeLayoutTitle = null;

        // Each listener holds the target, so removing the listeners drops the views' references to
        // the activity.
        imageViewTitleView.setOnClickListener(null);
        imageViewTitleView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
