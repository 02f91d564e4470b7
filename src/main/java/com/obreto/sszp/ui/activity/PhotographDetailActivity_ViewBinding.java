/*
 * Looks up every view that PhotographDetailActivity needs from a root view, stores each one in a
 * field of the activity, and sends clicks on ten of those views to the activity's onViewClicked.
 * The constructor does all the binding at once, and unbind() reverses it. The private view fields
 * exist so that unbind can remove the listeners again. Each lookup fails with an exception if the
 * layout lacks that id or holds a view of another type, so the layout and the activity's fields
 * must stay in step.
 */
package com.obreto.sszp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obreto.sszp.R;

public class PhotographDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity from the constructor until unbind. It is null afterwards, which
   * unbind uses to detect a second call.
   */
  private PhotographDetailActivity target;

  /**
   * Each of these ten fields holds a clickable view so that unbind can detach its listener. Three
   * of them (location row, close, call) are kept only here and never on the activity.
   */
  private View viewVpDetail;

  private View viewTvDetailVideo;

  private View viewTvDetailJingpaigonggao;

  private View viewTvDetailJingpaixuzhi;

  private View viewTvDetailJiazaigengduo;

  private View viewBtnDetailYuyuekanyang;

  private View viewIvDetailCollect;

  private View viewLlDetailLocation;

  private View viewTvDetailClose;

  private View viewIvDetailCall;

  @UiThread
  public PhotographDetailActivity_ViewBinding(PhotographDetailActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's whole view tree can be
    // found. The window must already have its content set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotographDetailActivity_ViewBinding(final PhotographDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it in one step. The quoted description
    // appears in the exception message if the id is absent or the type does not match.
    target.tvDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_time, "field 'tvDetailTime'", TextView.class);
    target.ivDetailStatus = Utils.findRequiredViewAsType(source, R.id.iv_detail_status, "field 'ivDetailStatus'", ImageView.class);
    target.tvDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_detail_status, "field 'tvDetailStatus'", TextView.class);
    // Views that take clicks are looked up as plain View first, because the same reference is
    // needed for the listener and for unbind. It is then cast for the activity's field.
    view = Utils.findRequiredView(source, R.id.vp_detail, "field 'vpDetail' and method 'onViewClicked'");
    target.vpDetail = Utils.castView(view, R.id.vp_detail, "field 'vpDetail'", ViewPager.class);
    viewVpDetail = view;
    // DebouncingOnClickListener drops a further click that arrives before it re-enables itself on
    // the main thread. Rapid double taps therefore reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same method with the clicked view, so the activity must
        // tell the sources apart from that argument. The anonymous class captures the
        // constructor's final target parameter, not the field.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_video, "field 'tvDetailVideo' and method 'onViewClicked'");
    target.tvDetailVideo = Utils.castView(view, R.id.tv_detail_video, "field 'tvDetailVideo'", TextView.class);
    viewTvDetailVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDetailPic = Utils.findRequiredViewAsType(source, R.id.tv_detail_pic, "field 'tvDetailPic'", TextView.class);
    target.tvDetailPicNumber = Utils.findRequiredViewAsType(source, R.id.tv_detail_pic_number, "field 'tvDetailPicNumber'", TextView.class);
    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvDetailTitle'", TextView.class);
    target.tvDetailBaozhengjin = Utils.findRequiredViewAsType(source, R.id.tv_detail_baozhengjin, "field 'tvDetailBaozhengjin'", TextView.class);
    target.tvDetailJiajiafudu = Utils.findRequiredViewAsType(source, R.id.tv_detail_jiajiafudu, "field 'tvDetailJiajiafudu'", TextView.class);
    target.tvDetailJianzhumianji = Utils.findRequiredViewAsType(source, R.id.tv_detail_jianzhumianji, "field 'tvDetailJianzhumianji'", TextView.class);
    target.tvDetailSuozaidi = Utils.findRequiredViewAsType(source, R.id.tv_detail_suozaidi, "field 'tvDetailSuozaidi'", TextView.class);
    target.tvDetailSuoshuleibie = Utils.findRequiredViewAsType(source, R.id.tv_detail_suoshuleibie, "field 'tvDetailSuoshuleibie'", TextView.class);
    target.tvDetailJingpaiwangzhan = Utils.findRequiredViewAsType(source, R.id.tv_detail_jingpaiwangzhan, "field 'tvDetailJingpaiwangzhan'", TextView.class);
    target.tvDetailSuoshufayuan = Utils.findRequiredViewAsType(source, R.id.tv_detail_suoshufayuan, "field 'tvDetailSuoshufayuan'", TextView.class);
    target.tvDetailKanyangshijian = Utils.findRequiredViewAsType(source, R.id.tv_detail_kanyangshijian, "field 'tvDetailKanyangshijian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_jingpaigonggao, "field 'tvDetailJingpaigonggao' and method 'onViewClicked'");
    target.tvDetailJingpaigonggao = Utils.castView(view, R.id.tv_detail_jingpaigonggao, "field 'tvDetailJingpaigonggao'", TextView.class);
    viewTvDetailJingpaigonggao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_jingpaixuzhi, "field 'tvDetailJingpaixuzhi' and method 'onViewClicked'");
    target.tvDetailJingpaixuzhi = Utils.castView(view, R.id.tv_detail_jingpaixuzhi, "field 'tvDetailJingpaixuzhi'", TextView.class);
    viewTvDetailJingpaixuzhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both lists are only bound here; their adapters and layout managers are left to the activity.
    target.rvDetailBiaodiwujieshao = Utils.findRequiredViewAsType(source, R.id.rv_detail_biaodiwujieshao, "field 'rvDetailBiaodiwujieshao'", RecyclerView.class);
    target.rvDetailXiangguantuijian = Utils.findRequiredViewAsType(source, R.id.rv_detail_xiangguantuijian, "field 'rvDetailXiangguantuijian'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_jiazaigengduo, "field 'tvDetailJiazaigengduo' and method 'onViewClicked'");
    target.tvDetailJiazaigengduo = Utils.castView(view, R.id.tv_detail_jiazaigengduo, "field 'tvDetailJiazaigengduo'", TextView.class);
    viewTvDetailJiazaigengduo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDetailShijian = Utils.findRequiredViewAsType(source, R.id.tv_detail_shijian, "field 'tvDetailShijian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_detail_yuyuekanyang, "field 'btnDetailYuyuekanyang' and method 'onViewClicked'");
    target.btnDetailYuyuekanyang = Utils.castView(view, R.id.btn_detail_yuyuekanyang, "field 'btnDetailYuyuekanyang'", Button.class);
    viewBtnDetailYuyuekanyang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDetailQipaijia = Utils.findRequiredViewAsType(source, R.id.tv_detail_qipaijia, "field 'tvDetailQipaijia'", TextView.class);
    target.tvDetailFayuanpinggujia = Utils.findRequiredViewAsType(source, R.id.tv_detail_fayuanpinggujia, "field 'tvDetailFayuanpinggujia'", TextView.class);
    target.tvDetailShichangpinggujia = Utils.findRequiredViewAsType(source, R.id.tv_detail_shichangpinggujia, "field 'tvDetailShichangpinggujia'", TextView.class);
    target.viewDetailBottom = Utils.findRequiredViewAsType(source, R.id.view_detail_bottom, "field 'viewDetailBottom'", LinearLayout.class);
    // The field name's capitals differ from the id, which is matched exactly as written.
    target.llJianZhuMianJi = Utils.findRequiredViewAsType(source, R.id.ll_jianzhumianji, "field 'llJianZhuMianJi'", LinearLayout.class);
    target.tvDetailLocation = Utils.findRequiredViewAsType(source, R.id.tv_detail_location, "field 'tvDetailLocation'", TextView.class);
    target.ivDetailLocation = Utils.findRequiredViewAsType(source, R.id.iv_detail_location, "field 'ivDetailLocation'", ImageView.class);
    // The description names the field ivCollect while the id is iv_detail_collect. Only the id
    // drives the lookup.
    view = Utils.findRequiredView(source, R.id.iv_detail_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_detail_collect, "field 'ivCollect'", ImageView.class);
    viewIvDetailCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is attached here, and no activity field receives this view. The description
    // therefore names just the method.
    view = Utils.findRequiredView(source, R.id.ll_detail_location, "method 'onViewClicked'");
    viewLlDetailLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_close, "method 'onViewClicked'");
    viewTvDetailClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_detail_call, "method 'onViewClicked'");
    viewIvDetailCall = view;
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
    PhotographDetailActivity target = this.target;
    // A second call to unbind finds the field null and throws, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so the instance counts as unbound even if a later step throws.
    this.target = null;

    // Clearing the activity's references stops it from holding views from a layout that is being
    // torn down.
    target.tvDetailTime = null;
    target.ivDetailStatus = null;
    target.tvDetailStatus = null;
    target.vpDetail = null;
    target.tvDetailVideo = null;
    target.tvDetailPic = null;
    target.tvDetailPicNumber = null;
    target.tvDetailTitle = null;
    target.tvDetailBaozhengjin = null;
    target.tvDetailJiajiafudu = null;
    target.tvDetailJianzhumianji = null;
    target.tvDetailSuozaidi = null;
    target.tvDetailSuoshuleibie = null;
    target.tvDetailJingpaiwangzhan = null;
    target.tvDetailSuoshufayuan = null;
    target.tvDetailKanyangshijian = null;
    target.tvDetailJingpaigonggao = null;
    target.tvDetailJingpaixuzhi = null;
    target.rvDetailBiaodiwujieshao = null;
    target.rvDetailXiangguantuijian = null;
    target.tvDetailJiazaigengduo = null;
    target.tvDetailShijian = null;
    target.btnDetailYuyuekanyang = null;
    target.tvDetailQipaijia = null;
    target.tvDetailFayuanpinggujia = null;
    target.tvDetailShichangpinggujia = null;
    target.viewDetailBottom = null;
    target.llJianZhuMianJi = null;
    target.tvDetailLocation = null;
    target.ivDetailLocation = null;
    target.ivCollect = null;

    // The listeners hold the activity through the captured constructor parameter, so clearing
    // this.target alone does not cut that link. Removing each listener does.
    viewVpDetail.setOnClickListener(null);
    viewVpDetail = null;
    viewTvDetailVideo.setOnClickListener(null);
    viewTvDetailVideo = null;
    viewTvDetailJingpaigonggao.setOnClickListener(null);
    viewTvDetailJingpaigonggao = null;
    viewTvDetailJingpaixuzhi.setOnClickListener(null);
    viewTvDetailJingpaixuzhi = null;
    viewTvDetailJiazaigengduo.setOnClickListener(null);
    viewTvDetailJiazaigengduo = null;
    viewBtnDetailYuyuekanyang.setOnClickListener(null);
    viewBtnDetailYuyuekanyang = null;
    viewIvDetailCollect.setOnClickListener(null);
    viewIvDetailCollect = null;
    viewLlDetailLocation.setOnClickListener(null);
    viewLlDetailLocation = null;
    viewTvDetailClose.setOnClickListener(null);
    viewTvDetailClose = null;
    viewIvDetailCall.setOnClickListener(null);
    viewIvDetailCall = null;
  }
}
