/*
 * Fills MineCollectListFragment's list and refresh-layout fields from its inflated layout for
 * Butter Knife, and clears them again on unbind.
 */
package com.obreto.sszp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obreto.sszp.R;

public class MineCollectListFragment_ViewBinding implements Unbinder {
  private MineCollectListFragment target;

  @UiThread
  public MineCollectListFragment_ViewBinding(MineCollectListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the field name in its message if the id is absent or the
    // view has another type.
    target.rvMineCollect = Utils.findRequiredViewAsType(source, R.id.rv_mine_collect, "field 'rvMineCollect'", RecyclerView.class);
    target.swipeMineCollect = Utils.findRequiredViewAsType(source, R.id.swipe_mine_collect, "field 'swipeMineCollect'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCollectListFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMineCollect = null;
    target.swipeMineCollect = null;
  }
}
