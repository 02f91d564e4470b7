/*
 * Links the activity's @BindView fields to views in its layout and clears them again on unbind.
 * The single-argument constructor uses the window's decor view as the search root. unbind may run
 * only once.
 */
package com.obreto.sszp.view.citypicker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obreto.sszp.R;

import garmera.wang.fastlib.view.titlebar.CommonTitleBar;

public class CityDetailActivity_ViewBinding implements Unbinder {
  private CityDetailActivity target;

  @UiThread
  public CityDetailActivity_ViewBinding(CityDetailActivity target) {
    // Searches the entire window, so the bound views must sit somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityDetailActivity_ViewBinding(CityDetailActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the given type, and names the field in the
    // message.
    target.mRvCityDetail = Utils.findRequiredViewAsType(source, R.id.rv_city_detail, "field 'mRvCityDetail'", RecyclerView.class);
    target.mTitleBarTitleAndLeft = Utils.findRequiredViewAsType(source, R.id.title_bar_title_and_left, "field 'mTitleBarTitleAndLeft'", CommonTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityDetailActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCityDetail = null;
    target.mTitleBarTitleAndLeft = null;
  }
}
