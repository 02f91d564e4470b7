/*
 * Binds six views of a MineBasicInfoActivity, for avatar, nickname, sex, birthday, clear-cache and
 * logout, to its fields and sends every tap on them to one onViewClicked method. Each view is
 * found by id, cast to ImageView or TextView, stored both in the activity and in a private field
 * here, and given a debouncing listener. unbind nulls the activity fields and uses the private
 * copies to remove each listener, so those copies must stay set until then.
 */
package com.obreto.sszp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obreto.sszp.R;

public class MineBasicInfoActivity_ViewBinding implements Unbinder {
  private MineBasicInfoActivity target;

  private View viewIvMineInfoUserHead;

  private View viewTvMineInfoUserNickname;

  private View viewTvMineInfoUserSex;

  private View viewTvMineInfoUserBirth;

  private View viewTvMineInfoUserClearCache;

  private View viewTvMineInfoUserLogout;

  @UiThread
  public MineBasicInfoActivity_ViewBinding(MineBasicInfoActivity target) {
    // Searches from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineBasicInfoActivity_ViewBinding(final MineBasicInfoActivity target, View source) {
    this.target = target;

    View view;
    // The error text passed here names both the field and the click method, so a missing id
    // reports both.
    view = Utils.findRequiredView(source, R.id.iv_mine_info_user_head, "field 'ivUserHead' and method 'onViewClicked'");
    target.ivUserHead = Utils.castView(view, R.id.iv_mine_info_user_head, "field 'ivUserHead'", ImageView.class);
    viewIvMineInfoUserHead = view;
    // All six listeners call the same onViewClicked, which receives the clicked view and has to
    // distinguish the rows itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_info_user_nickname, "field 'tvUserNickName' and method 'onViewClicked'");
    target.tvUserNickName = Utils.castView(view, R.id.tv_mine_info_user_nickname, "field 'tvUserNickName'", TextView.class);
    viewTvMineInfoUserNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_info_user_sex, "field 'tvUserSex' and method 'onViewClicked'");
    target.tvUserSex = Utils.castView(view, R.id.tv_mine_info_user_sex, "field 'tvUserSex'", TextView.class);
    viewTvMineInfoUserSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_info_user_birth, "field 'tvUserBirth' and method 'onViewClicked'");
    target.tvUserBirth = Utils.castView(view, R.id.tv_mine_info_user_birth, "field 'tvUserBirth'", TextView.class);
    viewTvMineInfoUserBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_info_user_clear_cache, "field 'tvUserClearCache' and method 'onViewClicked'");
    target.tvUserClearCache = Utils.castView(view, R.id.tv_mine_info_user_clear_cache, "field 'tvUserClearCache'", TextView.class);
    viewTvMineInfoUserClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last row follows the same pattern; adding a row means adding a private field, a lookup
    // with listener here, and matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.tv_mine_info_user_logout, "field 'tvLoginOut' and method 'onViewClicked'");
    target.tvLoginOut = Utils.castView(view, R.id.tv_mine_info_user_logout, "field 'tvLoginOut'", TextView.class);
    viewTvMineInfoUserLogout = view;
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
    MineBasicInfoActivity target = this.target;
    // Throws on a second call, since target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled before the listeners are removed; the order is harmless because
    // the listeners are reached through the private copies, not the activity fields.
    target.ivUserHead = null;
    target.tvUserNickName = null;
    target.tvUserSex = null;
    target.tvUserBirth = null;
    target.tvUserClearCache = null;
    target.tvLoginOut = null;

    // Removing each listener drops the link from the view back to the activity through the
    // anonymous listener.
    viewIvMineInfoUserHead.setOnClickListener(null);
    viewIvMineInfoUserHead = null;
    viewTvMineInfoUserNickname.setOnClickListener(null);
    viewTvMineInfoUserNickname = null;
    viewTvMineInfoUserSex.setOnClickListener(null);
    viewTvMineInfoUserSex = null;
    viewTvMineInfoUserBirth.setOnClickListener(null);
    viewTvMineInfoUserBirth = null;
    viewTvMineInfoUserClearCache.setOnClickListener(null);
    viewTvMineInfoUserClearCache = null;
    viewTvMineInfoUserLogout.setOnClickListener(null);
    viewTvMineInfoUserLogout = null;
  }
}
