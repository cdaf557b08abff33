/*
 * Binds SettingActivity's views from its layout and routes clicks on the back image and the logout
 * text to onViewClicked. All the other fields are plain lookups that fail through Utils when the
 * view is missing or of the wrong type. The two clickable views are kept so unbind can detach
 * their listeners. unbind nulls every bound field and throws if called after target is already
 * cleared.
 */
package com.xg.smalldog.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.smalldog.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    /**
     * The two clickable views, held so unbind can remove their listeners.
     */
    private View view2131296863;
    private View view2131297193;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Searches for the views under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // The back image is both a bound field and a click target, so it is found once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.mImageView_title, "field 'mImageViewTitle' and method 'onViewClicked'");
        target.mImageViewTitle = Utils.castView(view, R.id.mImageView_title, "field 'mImageViewTitle'", ImageView.class);
        view2131296863 = view;
        // The debouncing listener drops rapid repeat taps before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.mTextView_title, "field 'mTextViewTitle'", TextView.class);
        target.mRelativeLayoutTitle = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_title, "field 'mRelativeLayoutTitle'", RelativeLayout.class);
        target.mtvSettingHuancun = Utils.findRequiredViewAsType(source, R.id.mtv_setting_huancun, "field 'mtvSettingHuancun'", TextView.class);
        target.mRlSettingHuancun = Utils.findRequiredViewAsType(source, R.id.mRl_setting_huancun, "field 'mRlSettingHuancun'", RelativeLayout.class);
        target.mTvSettingVersion = Utils.findRequiredViewAsType(source, R.id.mTv_setting_version, "field 'mTvSettingVersion'", TextView.class);
        target.mTvSettingAbout = Utils.findRequiredViewAsType(source, R.id.mTv_setting_about, "field 'mTvSettingAbout'", TextView.class);
        target.mTvSettingQuestion = Utils.findRequiredViewAsType(source, R.id.mTv_setting_question, "field 'mTvSettingQuestion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mTv_setting_loginout, "field 'mTvSettingLoginout' and method 'onViewClicked'");
        target.mTvSettingLoginout = Utils.castView(view, R.id.mTv_setting_loginout, "field 'mTvSettingLoginout'", TextView.class);
        view2131297193 = view;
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
        SettingActivity target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageViewTitle = null;
        target.mTextViewTitle = null;
        target.mRelativeLayoutTitle = null;
        target.mtvSettingHuancun = null;
        target.mRlSettingHuancun = null;
        target.mTvSettingVersion = null;
        target.mTvSettingAbout = null;
        target.mTvSettingQuestion = null;
        target.mTvSettingLoginout = null;

        // Removing the listeners stops the views from holding the anonymous classes that reference
        // the activity.
        view2131296863.setOnClickListener(null);
        view2131296863 = null;
        view2131297193.setOnClickListener(null);
        view2131297193 = null;
    }
}
