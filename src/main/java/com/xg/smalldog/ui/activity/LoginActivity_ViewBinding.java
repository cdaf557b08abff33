/*
 * Binds LoginActivity's login-screen views from a root view into the activity's fields and routes
 * clicks on six of them to the activity's single onViewClicked method. The constructor fills every
 * field at once, so the activity can use them only after it has run. Each lookup is required, and
 * a missing view makes the constructor fail with the quoted field description. unbind undoes
 * everything: it nulls the activity's fields and removes the listeners, and it may run only once.
 */
package com.xg.smalldog.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.smalldog.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; set to null by unbind, and a null value is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * The six clickable views are kept in these fields only so that unbind can remove their click
   * listeners later.
   */
  private View view2131296915;

  private View view2131296916;

  private View view2131297151;

  private View view2131297152;

  private View view2131297155;

  private View view2131297150;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mTvLoginLogin = Utils.findRequiredViewAsType(source, R.id.mTv_login_login, "field 'mTvLoginLogin'", TextView.class);
    target.mViewLoginLogin = Utils.findRequiredView(source, R.id.mView_login_login, "field 'mViewLoginLogin'");
    // Fetched once as a plain View and then cast, because the same instance both fills the field
    // and receives the click listener.
    view = Utils.findRequiredView(source, R.id.mLl_login_login, "field 'mLlLoginLogin' and method 'onViewClicked'");
    target.mLlLoginLogin = Utils.castView(view, R.id.mLl_login_login, "field 'mLlLoginLogin'", LinearLayout.class);
    view2131296915 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, which prevents double taps from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onViewClicked and pass the clicked view, so the activity
        // must tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.mTvLoginPhoneLogin = Utils.findRequiredViewAsType(source, R.id.mTv_login_phoneLogin, "field 'mTvLoginPhoneLogin'", TextView.class);
    target.mViewLoginPhoneLogin = Utils.findRequiredView(source, R.id.mView_login_phoneLogin, "field 'mViewLoginPhoneLogin'");
    view = Utils.findRequiredView(source, R.id.mLl_login_phoneLogin, "field 'mLlLoginPhoneLogin' and method 'onViewClicked'");
    target.mLlLoginPhoneLogin = Utils.castView(view, R.id.mLl_login_phoneLogin, "field 'mLlLoginPhoneLogin'", LinearLayout.class);
    view2131296916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtLoginAccout = Utils.findRequiredViewAsType(source, R.id.mEt_login_accout, "field 'mEtLoginAccout'", EditText.class);
    target.mEtLoginScrite = Utils.findRequiredViewAsType(source, R.id.mEt_login_scrite, "field 'mEtLoginScrite'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mTv_login_denglu, "field 'mTvLoginDenglu' and method 'onViewClicked'");
    target.mTvLoginDenglu = Utils.castView(view, R.id.mTv_login_denglu, "field 'mTvLoginDenglu'", TextView.class);
    view2131297151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTv_login_forgetScrit, "field 'mTvLoginForgetScrit' and method 'onViewClicked'");
    target.mTvLoginForgetScrit = Utils.castView(view, R.id.mTv_login_forgetScrit, "field 'mTvLoginForgetScrit'", TextView.class);
    view2131297152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTv_login_register, "field 'mTvLoginRegister' and method 'onViewClicked'");
    target.mTvLoginRegister = Utils.castView(view, R.id.mTv_login_register, "field 'mTvLoginRegister'", TextView.class);
    view2131297155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are bound as fields only and get no click listener.
    target.mLlPhoneLogin = Utils.findRequiredViewAsType(source, R.id.mLl_phoneLogin, "field 'mLlPhoneLogin'", LinearLayout.class);
    target.mlLogin = Utils.findRequiredViewAsType(source, R.id.mLl_Login, "field 'mlLogin'", LinearLayout.class);
    target.mEtLoginMsmPhone = Utils.findRequiredViewAsType(source, R.id.mEt_login_msmPhone, "field 'mEtLoginMsmPhone'", EditText.class);
    target.mEtLoginMsmCode = Utils.findRequiredViewAsType(source, R.id.mEt_login_msmCode, "field 'mEtLoginMsmCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mTv_loginPhone_getCode, "field 'mTvLoginPhoneGetCode' and method 'onViewClicked'");
    target.mTvLoginPhoneGetCode = Utils.castView(view, R.id.mTv_loginPhone_getCode, "field 'mTvLoginPhoneGetCode'", TextView.class);
    view2131297150 = view;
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
    LoginActivity target = this.target;
    // Fails if unbind is called a second time, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that any later unbind call reaches the exception above.
    this.target = null;

    target.mTvLoginLogin = null;
    target.mViewLoginLogin = null;
    target.mLlLoginLogin = null;
    target.mTvLoginPhoneLogin = null;
    target.mViewLoginPhoneLogin = null;
    target.mLlLoginPhoneLogin = null;
    target.mEtLoginAccout = null;
    target.mEtLoginScrite = null;
    target.mTvLoginDenglu = null;
    target.mTvLoginForgetScrit = null;
    target.mTvLoginRegister = null;
    target.mLlPhoneLogin = null;
    target.mlLogin = null;
    target.mEtLoginMsmPhone = null;
    target.mEtLoginMsmCode = null;
    target.mTvLoginPhoneGetCode = null;

    // Removing each listener drops the anonymous listener, which captured target, so the views no
    // longer refer back to the activity.
    view2131296915.setOnClickListener(null);
    view2131296915 = null;
    view2131296916.setOnClickListener(null);
    view2131296916 = null;
    view2131297151.setOnClickListener(null);
    view2131297151 = null;
    view2131297152.setOnClickListener(null);
    view2131297152 = null;
    view2131297155.setOnClickListener(null);
    view2131297155 = null;
    view2131297150.setOnClickListener(null);
    view2131297150 = null;
  }
}
