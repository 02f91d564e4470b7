/*
 * Binds HomeFragment's location text, refresh layout, list and search bar container to views under
 * the fragment's root. Clicks on the location text and on the search field go to the fragment's
 * onViewClicked(View). Each id is required, so the constructor throws on a layout without one.
 * unbind clears the fields and both listeners and may run only once.
 */
package com.obreto.sszp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obreto.sszp.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View viewTvLocation;

  private View viewEdtSearch;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    viewTvLocation = view;
    // Debounced: a second tap before the first click is released on the main thread is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as fields only, with no listeners; the fragment drives refresh and list content
    // itself.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_home, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'mRvHome'", RecyclerView.class);
    target.mViewEdit = Utils.findRequiredViewAsType(source, R.id.view_edit, "field 'mViewEdit'", RelativeLayout.class);
    // The search field is used only as a click target, so no field on the fragment is set.
    view = Utils.findRequiredView(source, R.id.edt_search, "method 'onViewClicked'");
    viewEdtSearch = view;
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
    HomeFragment target = this.target;
    // Fails on a second call because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocation = null;
    target.swipeRefreshLayout = null;
    target.mRvHome = null;
    target.mViewEdit = null;

    viewTvLocation.setOnClickListener(null);
    viewTvLocation = null;
    viewEdtSearch.setOnClickListener(null);
    viewEdtSearch = null;
  }
}
