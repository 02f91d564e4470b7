/*
 * Binds LoginActivity's close and forgot-password texts, user name and password inputs, login
 * button and terms text to views in its layout. It routes clicks on the close text, the
 * forgot-password text, the login button and the fast-login view to the activity's
 * onViewClicked(View), which branches on the view it gets. Every id is required, so a layout
 * without one of them makes the constructor throw. unbind may run only once; it nulls the
 * activity's view fields and removes the four click listeners.
 */
package com.obreto.sszp.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obreto.sszp.R;

import garmera.wang.fastlib.view.EditTextWithDelete;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The four clicked views are held here so unbind can detach their listeners, including the
   * fast-login view, which has no field on the activity.
   */
  private View viewTvLoginClose;

  private View viewTvLoginForgetPassword;

  private View viewBtnLoginLogin;

  private View viewTvLoginFastLogin;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // An activity binds against its window's decor view, so the search covers the whole content
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with this text naming what needed it.
    view = Utils.findRequiredView(source, R.id.tv_login_close, "field 'tvLoginClose' and method 'onViewClicked'");
    target.tvLoginClose = Utils.castView(view, R.id.tv_login_close, "field 'tvLoginClose'", TextView.class);
    viewTvLoginClose = view;
    // Debounced: a second tap that comes before the first click has been released on the main
    // thread is dropped, so login is not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etLoginUserName = Utils.findRequiredViewAsType(source, R.id.et_login_user_name, "field 'etLoginUserName'", EditTextWithDelete.class);
    target.etLoginUserPassword = Utils.findRequiredViewAsType(source, R.id.et_login_user_password, "field 'etLoginUserPassword'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.tv_login_forget_password, "field 'tvLoginForgetPassword' and method 'onViewClicked'");
    target.tvLoginForgetPassword = Utils.castView(view, R.id.tv_login_forget_password, "field 'tvLoginForgetPassword'", TextView.class);
    viewTvLoginForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_login, "field 'btnLoginLogin' and method 'onViewClicked'");
    target.btnLoginLogin = Utils.castView(view, R.id.btn_login_login, "field 'btnLoginLogin'", Button.class);
    viewBtnLoginLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The terms text is bound as a field only; it gets no click listener here.
    target.tvLoginTiaokuan = Utils.findRequiredViewAsType(source, R.id.tv_login_tiaokuan, "field 'tvLoginTiaokuan'", TextView.class);
    // Only the listener is attached; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_login_fast_login, "method 'onViewClicked'");
    viewTvLoginFastLogin = view;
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
    // Guards against a double unbind; target is cleared first so the next call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginClose = null;
    target.etLoginUserName = null;
    target.etLoginUserPassword = null;
    target.tvLoginForgetPassword = null;
    target.btnLoginLogin = null;
    target.tvLoginTiaokuan = null;

    // Removing listeners stops the views from keeping a reference to the activity through the
    // listener closures.
    viewTvLoginClose.setOnClickListener(null);
    viewTvLoginClose = null;
    viewTvLoginForgetPassword.setOnClickListener(null);
    viewTvLoginForgetPassword = null;
    viewBtnLoginLogin.setOnClickListener(null);
    viewBtnLoginLogin = null;
    viewTvLoginFastLogin.setOnClickListener(null);
    viewTvLoginFastLogin = null;
  }
}
