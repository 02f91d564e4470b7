/*
 * Wires ForgetPasswordActivity's phone and SMS-code inputs and its two buttons to views in its
 * layout. Clicks on the send-code button, the confirm button and the close view all go to the
 * activity's onViewClicked(View), which tells them apart by the view it receives. Each lookup
 * throws if its id is missing, so the constructor must run after the layout is set. unbind undoes
 * this once: it clears the activity's fields and detaches the three listeners.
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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * Clicked views are kept here as well as in the activity so that unbind can remove their
   * listeners; the close view has no activity field at all.
   */
  private View viewBtnForgetPasswordSendCode;

  private View viewBtnForgetPasswordSure;

  private View viewTvForgetPasswordClose;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // The decor view is the search root, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etForgetPasswordPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_password_phone, "field 'etForgetPasswordPhone'", EditTextWithDelete.class);
    target.etForgetPasswordSmsCode = Utils.findRequiredViewAsType(source, R.id.et_forget_password_sms_code, "field 'etForgetPasswordSmsCode'", EditTextWithDelete.class);
    // The text is only used in the exception message if the id is not found or the cast fails.
    view = Utils.findRequiredView(source, R.id.btn_forget_password_send_code, "field 'btnForgetPasswordSendCode' and method 'onViewClicked'");
    target.btnForgetPasswordSendCode = Utils.castView(view, R.id.btn_forget_password_send_code, "field 'btnForgetPasswordSendCode'", TextView.class);
    viewBtnForgetPasswordSendCode = view;
    // DebouncingOnClickListener ignores a click that arrives before an earlier debounced click has
    // been released on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_password_sure, "field 'btnForgetPasswordSure' and method 'onViewClicked'");
    target.btnForgetPasswordSure = Utils.castView(view, R.id.btn_forget_password_sure, "field 'btnForgetPasswordSure'", Button.class);
    viewBtnForgetPasswordSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close view is looked up only to attach its listener; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_forget_password_close, "method 'onViewClicked'");
    viewTvForgetPasswordClose = view;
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
    ForgetPasswordActivity target = this.target;
    // target is nulled before anything else, so a second unbind call fails here instead of
    // dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etForgetPasswordPhone = null;
    target.etForgetPasswordSmsCode = null;
    target.btnForgetPasswordSendCode = null;
    target.btnForgetPasswordSure = null;

    // Without detaching, the views would still hold listeners that capture the activity after it
    // is released.
    viewBtnForgetPasswordSendCode.setOnClickListener(null);
    viewBtnForgetPasswordSendCode = null;
    viewBtnForgetPasswordSure.setOnClickListener(null);
    viewBtnForgetPasswordSure = null;
    viewTvForgetPasswordClose.setOnClickListener(null);
    viewTvForgetPasswordClose = null;
  }
}
