/*
 * Fills OtherFragment's two image fields from its inflated layout for Butter Knife, and clears
 * them again on unbind.
 */
package com.obreto.sszp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obreto.sszp.R;

public class OtherFragment_ViewBinding implements Unbinder {
  private OtherFragment target;

  @UiThread
  public OtherFragment_ViewBinding(OtherFragment target, View source) {
    this.target = target;

    // Fails with the field name in its message if the id is absent or is not an ImageView.
    target.ivGongzhonghao = Utils.findRequiredViewAsType(source, R.id.iv_gongzhonghao, "field 'ivGongzhonghao'", ImageView.class);
    target.ivKefu = Utils.findRequiredViewAsType(source, R.id.iv_kefu, "field 'ivKefu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGongzhonghao = null;
    target.ivKefu = null;
  }
}
