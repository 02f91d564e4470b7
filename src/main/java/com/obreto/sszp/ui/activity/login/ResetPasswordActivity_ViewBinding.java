/*
 * Binds ResetPasswordActivity's two password inputs and its commit button to views in its layout.
 * Clicks on the commit button and on the close view both go to the activity's onViewClicked(View),
 * which separates them by the view passed in. Each id must exist or the constructor throws. unbind
 * runs once, nulling the fields and removing both listeners.
 */
package com.obreto.sszp.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obreto.sszp.R;

import garmera.wang.fastlib.view.EditTextWithDelete;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  /**
   * Both clicked views are held so unbind can clear their listeners; the close view exists only
   * here.
   */
  private View viewBtnResetPasswordCommit;

  private View viewTvResetPasswordClose;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Searches from the decor view so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etResetPasswordFirst = Utils.findRequiredViewAsType(source, R.id.et_reset_password_first, "field 'etResetPasswordFirst'", EditTextWithDelete.class);
    target.etResetPasswordSecond = Utils.findRequiredViewAsType(source, R.id.et_forget_password_sms_code, "field 'etResetPasswordSecond'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.btn_reset_password_commit, "field 'btnResetPasswordCommit' and method 'onViewClicked'");
    target.btnResetPasswordCommit = Utils.castView(view, R.id.btn_reset_password_commit, "field 'btnResetPasswordCommit'", Button.class);
    viewBtnResetPasswordCommit = view;
    // Debounced: rapid repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Listener only; the activity keeps no field for the close view.
    view = Utils.findRequiredView(source, R.id.tv_reset_password_close, "method 'onViewClicked'");
    viewTvResetPasswordClose = view;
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
    ResetPasswordActivity target = this.target;
    // target is cleared first so that calling unbind twice throws instead of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etResetPasswordFirst = null;
    target.etResetPasswordSecond = null;
    target.btnResetPasswordCommit = null;

    // Detaching keeps the views from holding the activity through their listeners.
    viewBtnResetPasswordCommit.setOnClickListener(null);
    viewBtnResetPasswordCommit = null;
    viewTvResetPasswordClose.setOnClickListener(null);
    viewTvResetPasswordClose = null;
  }
}
