/*
 * Binds MeFragment's profile views, counters, login area, version row and menu entries to views
 * under the fragment's root view. It attaches debounced click listeners to ten views: the
 * modify-password, my-items and settings texts, the login, version, collect and appointment rows,
 * the login text, and the service and settings icons. All of them go to the fragment's
 * onViewClicked(View), which must branch on the view it receives. Every id is required, so the
 * constructor throws if the layout lacks one. unbind clears the twelve fields and all ten
 * listeners and may be called only once.
 */
package com.obreto.sszp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obreto.sszp.R;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  /**
   * Each clicked view is kept here so unbind can remove its listener; five of them have no
   * matching field on the fragment.
   */
  private View viewTvMineModifyPassword;

  private View viewLlLoginLogin;

  private View viewLlMineVersion;

  private View viewTvMineMyPaimaipin;

  private View viewTvMineSetting;

  /**
   * The login text has no fragment field, so this reference is the only thing that lets unbind
   * reach it.
   */
  private View viewTvMineLogin;

  private View viewLlMineCollect;

  private View viewLlMineYuyue;

  private View viewIvMineKefu;

  private View viewIvMineSetting;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the text names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.tv_mine_modify_password, "field 'tvMineModifyPassword' and method 'onViewClicked'");
    target.tvMineModifyPassword = Utils.castView(view, R.id.tv_mine_modify_password, "field 'tvMineModifyPassword'", TextView.class);
    viewTvMineModifyPassword = view;
    // A debounced listener drops a click that comes before an earlier debounced click has been
    // released, so a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views: the fragment fills them but they get no click handling here.
    target.ivMineHead = Utils.findRequiredViewAsType(source, R.id.iv_mine_head, "field 'ivMineHead'", ImageView.class);
    target.ivMineArrow = Utils.findRequiredViewAsType(source, R.id.iv_mine_arrow, "field 'ivMineArrow'", ImageView.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    target.tvMineCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_mine_collect_count, "field 'tvMineCollectCount'", TextView.class);
    target.tvMineYuyueCount = Utils.findRequiredViewAsType(source, R.id.tv_mine_yuyue_count, "field 'tvMineYuyueCount'", TextView.class);
    // llLogin is bound without a listener, while the llLoginLogin row below it is clickable.
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_login_login, "field 'llLoginLogin' and method 'onViewClicked'");
    target.llLoginLogin = Utils.castView(view, R.id.ll_login_login, "field 'llLoginLogin'", LinearLayout.class);
    viewLlLoginLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The version text is display-only; taps are handled by the surrounding llMineVersion row.
    target.tvMineVersion = Utils.findRequiredViewAsType(source, R.id.tv_mine_version, "field 'tvMineVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_version, "field 'llMineVersion' and method 'onViewClicked'");
    target.llMineVersion = Utils.castView(view, R.id.ll_mine_version, "field 'llMineVersion'", LinearLayout.class);
    viewLlMineVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_my_paimaipin, "field 'tvMineMyPaimaipin' and method 'onViewClicked'");
    target.tvMineMyPaimaipin = Utils.castView(view, R.id.tv_mine_my_paimaipin, "field 'tvMineMyPaimaipin'", TextView.class);
    viewTvMineMyPaimaipin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_setting, "field 'tvMineSetting' and method 'onViewClicked'");
    target.tvMineSetting = Utils.castView(view, R.id.tv_mine_setting, "field 'tvMineSetting'", TextView.class);
    viewTvMineSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are bound for clicks only, with no field on the fragment: the login
    // text, the collect and appointment rows and the two icons.
    view = Utils.findRequiredView(source, R.id.tv_mine_login, "method 'onViewClicked'");
    viewTvMineLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The collect count text sits in the fragment as a separate field; this row only receives
    // taps.
    view = Utils.findRequiredView(source, R.id.ll_mine_collect, "method 'onViewClicked'");
    viewLlMineCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the collect row, this one only takes clicks, and its count is shown through
    // tvMineYuyueCount.
    view = Utils.findRequiredView(source, R.id.ll_mine_yuyue, "method 'onViewClicked'");
    viewLlMineYuyue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The service and settings icons share the same onViewClicked entry as the other menu items.
    view = Utils.findRequiredView(source, R.id.iv_mine_kefu, "method 'onViewClicked'");
    viewIvMineKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The settings icon and the settings text are separate views with separate listeners; the
    // fragment can treat them alike.
    view = Utils.findRequiredView(source, R.id.iv_mine_setting, "method 'onViewClicked'");
    viewIvMineSetting = view;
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
    MeFragment target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the twelve views that have fragment fields are cleared here; the five click-only views
    // are cleared from this binding below.
    target.tvMineModifyPassword = null;
    target.ivMineHead = null;
    target.ivMineArrow = null;
    target.tvMineName = null;
    target.tvMineCollectCount = null;
    target.tvMineYuyueCount = null;
    target.llLogin = null;
    target.llLoginLogin = null;
    target.tvMineVersion = null;
    target.llMineVersion = null;
    target.tvMineMyPaimaipin = null;
    target.tvMineSetting = null;

    // All ten listeners are detached so none keeps a reference to the fragment after it is
    // released.
    viewTvMineModifyPassword.setOnClickListener(null);
    viewTvMineModifyPassword = null;
    viewLlLoginLogin.setOnClickListener(null);
    viewLlLoginLogin = null;
    viewLlMineVersion.setOnClickListener(null);
    viewLlMineVersion = null;
    viewTvMineMyPaimaipin.setOnClickListener(null);
    viewTvMineMyPaimaipin = null;
    viewTvMineSetting.setOnClickListener(null);
    viewTvMineSetting = null;
    viewTvMineLogin.setOnClickListener(null);
    viewTvMineLogin = null;
    viewLlMineCollect.setOnClickListener(null);
    viewLlMineCollect = null;
    viewLlMineYuyue.setOnClickListener(null);
    viewLlMineYuyue = null;
    viewIvMineKefu.setOnClickListener(null);
    viewIvMineKefu = null;
    viewIvMineSetting.setOnClickListener(null);
    viewIvMineSetting = null;
  }
}
