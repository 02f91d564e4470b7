/*
 * Looks up the TabLayout and ViewPager of a MinePaiMaiListActivity by id and stores them in its
 * fields, then sets both fields to null on unbind. No listeners are attached, so unbind has
 * nothing else to release.
 */
package com.obreto.sszp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obreto.sszp.R;

public class MinePaiMaiListActivity_ViewBinding implements Unbinder {
  private MinePaiMaiListActivity target;

  @UiThread
  public MinePaiMaiListActivity_ViewBinding(MinePaiMaiListActivity target) {
    // Relies on the window decor view, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MinePaiMaiListActivity_ViewBinding(MinePaiMaiListActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinePaiMaiListActivity target = this.target;
    // Fails with IllegalStateException if called after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
