/*
 * Binds RegisterActivity's views from its layout and wires the three clickable TextViews to
 * onViewClicked. The constructor looks up every bound field by id; Utils fails when a view is
 * missing or of the wrong type. The clickable views are kept in fields so unbind can detach their
 * listeners. unbind clears target, so a second call throws.
 */
package com.xg.smalldog.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.smalldog.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * These fields exist only so unbind can remove the click listeners from the same views.
     */
    private View view2131297178;
    private View view2131297180;
    private View view2131297179;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Searches for the views under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        target.mEtRegisterPhone = Utils.findRequiredViewAsType(source, R.id.mEt_register_phone, "field 'mEtRegisterPhone'", EditText.class);
        // The code button is both a bound field and a click target, so it is found once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.mTv_register_getCode, "field 'mTvRegisterGetCode' and method 'onViewClicked'");
        target.mTvRegisterGetCode = Utils.castView(view, R.id.mTv_register_getCode, "field 'mTvRegisterGetCode'", TextView.class);
        view2131297178 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding to
        // onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtRegisterCode = Utils.findRequiredViewAsType(source, R.id.mEt_register_code, "field 'mEtRegisterCode'", EditText.class);
        target.mEtRegisterScrit = Utils.findRequiredViewAsType(source, R.id.mEt_register_scrit, "field 'mEtRegisterScrit'", EditText.class);
        target.mEtRegisterQq = Utils.findRequiredViewAsType(source, R.id.mEt_register_qq, "field 'mEtRegisterQq'", EditText.class);
        view = Utils.findRequiredView(source, R.id.mTv_register_register, "field 'mTvRegisterRegister' and method 'onViewClicked'");
        target.mTvRegisterRegister = Utils.castView(view, R.id.mTv_register_register, "field 'mTvRegisterRegister'", TextView.class);
        view2131297180 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTv_register_login, "field 'mTvRegisterLogin' and method 'onViewClicked'");
        target.mTvRegisterLogin = Utils.castView(view, R.id.mTv_register_login, "field 'mTvRegisterLogin'", TextView.class);
        view2131297179 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEt_register_invite = Utils.findRequiredViewAsType(source, R.id.mEt_register_invite, "field 'mEt_register_invite'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // target doubles as the bound flag; a null value means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtRegisterPhone = null;
        target.mTvRegisterGetCode = null;
        target.mEtRegisterCode = null;
        target.mEtRegisterScrit = null;
        target.mEtRegisterQq = null;
        target.mTvRegisterRegister = null;
        target.mTvRegisterLogin = null;
        target.mEt_register_invite = null;

        // Removing the listeners drops the anonymous classes that reference the activity.
        view2131297178.setOnClickListener(null);
        view2131297178 = null;
        view2131297180.setOnClickListener(null);
        view2131297180 = null;
        view2131297179.setOnClickListener(null);
        view2131297179 = null;
    }
}
