/*
 * Binds ModifyPasswordActivity's three password inputs and its commit button to views in its
 * layout. A click on the commit button is the only click it routes, to the activity's no-argument
 * onViewClicked(). The constructor throws if any id is missing. unbind may be called once; it
 * clears the four fields and the button's listener.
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

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  /**
   * The commit button is kept here so unbind can detach its listener.
   */
  private View viewBtnModifyPasswordCommit;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // The decor view lets the lookup reach any view in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etModifyPasswordOrigin = Utils.findRequiredViewAsType(source, R.id.et_modify_password_origin, "field 'etModifyPasswordOrigin'", EditTextWithDelete.class);
    target.etModifyPasswordFirst = Utils.findRequiredViewAsType(source, R.id.et_modify_password_first, "field 'etModifyPasswordFirst'", EditTextWithDelete.class);
    target.etModifyPasswordSecond = Utils.findRequiredViewAsType(source, R.id.et_modify_password_second, "field 'etModifyPasswordSecond'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.btn_modify_password_commit, "field 'btnModifyPasswordCommit' and method 'onViewClicked'");
    target.btnModifyPasswordCommit = Utils.castView(view, R.id.btn_modify_password_commit, "field 'btnModifyPasswordCommit'", Button.class);
    viewBtnModifyPasswordCommit = view;
    // Debounced so a quick double tap on commit calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on: with only one clickable view, the activity needs no
        // branching.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // A second unbind fails here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etModifyPasswordOrigin = null;
    target.etModifyPasswordFirst = null;
    target.etModifyPasswordSecond = null;
    target.btnModifyPasswordCommit = null;

    viewBtnModifyPasswordCommit.setOnClickListener(null);
    viewBtnModifyPasswordCommit = null;
  }
}
