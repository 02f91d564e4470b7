/*
 * Butter Knife binding for AdDetailActivity: the constructor finds the detail text view in the
 * given root and stores it in the activity's field, and unbind clears that field again.
 */
package com.obreto.sszp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obreto.sszp.R;

public class AdDetailActivity_ViewBinding implements Unbinder {
  private AdDetailActivity target;

  @UiThread
  public AdDetailActivity_ViewBinding(AdDetailActivity target) {
    // With no view given, binds against the window's decor view, which holds the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdDetailActivity_ViewBinding(AdDetailActivity target, View source) {
    this.target = target;

    target.tvAdDetail = Utils.findRequiredViewAsType(source, R.id.tv_ad_detail, "field 'tvAdDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdDetailActivity target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdDetail = null;
  }
}
