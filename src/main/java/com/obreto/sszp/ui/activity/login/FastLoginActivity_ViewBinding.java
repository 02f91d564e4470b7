/*
 * Wires FastLoginActivity's six annotated fields to views found by id, and routes clicks on the
 * close, send-code and login views into onViewClicked through ButterKnife. The three clickable
 * views are also kept in fields of their own, so unbind() can detach their listeners after nulling
 * the activity's fields.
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

public class FastLoginActivity_ViewBinding implements Unbinder {
  private FastLoginActivity target;

  private View viewTvFastLoginClose;

  private View viewBtnFastLoginSendCode;

  private View viewBtnFastLoginLogin;

  @UiThread
  public FastLoginActivity_ViewBinding(FastLoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastLoginActivity_ViewBinding(final FastLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method if the id is missing
    // from the layout; castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_fast_login_close, "field 'tvFastLoginClose' and method 'onViewClicked'");
    target.tvFastLoginClose = Utils.castView(view, R.id.tv_fast_login_close, "field 'tvFastLoginClose'", TextView.class);
    viewTvFastLoginClose = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etFastLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_fast_login_phone, "field 'etFastLoginPhone'", EditTextWithDelete.class);
    target.etFastLoginSmsCode = Utils.findRequiredViewAsType(source, R.id.et_fast_login_sms_code, "field 'etFastLoginSmsCode'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.btn_fast_login_send_code, "field 'btnFastLoginSendCode' and method 'onViewClicked'");
    target.btnFastLoginSendCode = Utils.castView(view, R.id.btn_fast_login_send_code, "field 'btnFastLoginSendCode'", TextView.class);
    viewBtnFastLoginSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fast_login_login, "field 'btnFastLoginLogin' and method 'onViewClicked'");
    target.btnFastLoginLogin = Utils.castView(view, R.id.btn_fast_login_login, "field 'btnFastLoginLogin'", Button.class);
    viewBtnFastLoginLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFastLoginTiaokuan = Utils.findRequiredViewAsType(source, R.id.tv_fast_login_tiaokuan, "field 'tvFastLoginTiaokuan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastLoginActivity target = this.target;
    // A second call finds target null and throws, so the bindings cannot be torn down twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFastLoginClose = null;
    target.etFastLoginPhone = null;
    target.etFastLoginSmsCode = null;
    target.btnFastLoginSendCode = null;
    target.btnFastLoginLogin = null;
    target.tvFastLoginTiaokuan = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer keep it reachable.
    viewTvFastLoginClose.setOnClickListener(null);
    viewTvFastLoginClose = null;
    viewBtnFastLoginSendCode.setOnClickListener(null);
    viewBtnFastLoginSendCode = null;
    viewBtnFastLoginLogin.setOnClickListener(null);
    viewBtnFastLoginLogin = null;
  }
}
