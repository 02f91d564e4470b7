/*
 * Connects the category detail screen's title bar, list, pull-to-refresh layout, four filter tabs
 * and filter bar from a view tree to the activity's fields, and clears them again on unbind. The
 * one-argument constructor searches the window's decor view, while the two-argument one takes any
 * root view. unbind may run only once per binding, because it drops its target first and a second
 * call throws.
 */
package com.obreto.sszp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obreto.sszp.R;

import garmera.wang.fastlib.view.filter.FilterBar;
import garmera.wang.fastlib.view.filter.FilterTab;
import garmera.wang.fastlib.view.titlebar.CommonTitleBar;

public class CategoryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private CategoryDetailActivity target;

  @UiThread
  public CategoryDetailActivity_ViewBinding(CategoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryDetailActivity_ViewBinding(CategoryDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // has another type, so the layout must contain all eight ids.
    target.titleBarTitleAndLeft = Utils.findRequiredViewAsType(source, R.id.title_bar_title_and_left, "field 'titleBarTitleAndLeft'", CommonTitleBar.class);
    target.rvCategoryDetail = Utils.findRequiredViewAsType(source, R.id.rv_category_detail, "field 'rvCategoryDetail'", RecyclerView.class);
    target.srlCategoryDetail = Utils.findRequiredViewAsType(source, R.id.srl_category_detail, "field 'srlCategoryDetail'", SwipeRefreshLayout.class);
    target.filterTab0 = Utils.findRequiredViewAsType(source, R.id.filter_tab0, "field 'filterTab0'", FilterTab.class);
    target.filterTab1 = Utils.findRequiredViewAsType(source, R.id.filter_tab1, "field 'filterTab1'", FilterTab.class);
    target.filterTab2 = Utils.findRequiredViewAsType(source, R.id.filter_tab2, "field 'filterTab2'", FilterTab.class);
    target.filterTab3 = Utils.findRequiredViewAsType(source, R.id.filter_tab3, "field 'filterTab3'", FilterTab.class);
    target.filterBar = Utils.findRequiredViewAsType(source, R.id.filter_bar, "field 'filterBar'", FilterBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so a second unbind reaches the null
    // check and throws instead of clearing twice.
    this.target = null;

    target.titleBarTitleAndLeft = null;
    target.rvCategoryDetail = null;
    target.srlCategoryDetail = null;
    target.filterTab0 = null;
    target.filterTab1 = null;
    target.filterTab2 = null;
    target.filterTab3 = null;
    target.filterBar = null;
  }
}
