/*
 * Binds VideoPicFragment's image, play icon, video view, player container, play/pause button, seek
 * bar, control bar and video image to views under the fragment's root. Clicks on the image and on
 * the play icon go to the fragment's onViewClicked(View). The other controls, including the
 * play/pause button and the seek bar, get no listeners here, so the fragment must wire them
 * itself. unbind clears the eight fields and both listeners and may be called only once.
 */
package com.obreto.sszp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obreto.sszp.R;

public class VideoPicFragment_ViewBinding implements Unbinder {
  private VideoPicFragment target;

  /**
   * Only the two clicked views are kept here, because only they have listeners to remove.
   */
  private View viewImg;

  private View viewImgPlay;

  @UiThread
  public VideoPicFragment_ViewBinding(final VideoPicFragment target, View source) {
    this.target = target;

    View view;
    // The image is both a field and a click target, so findRequiredView is followed by a checked
    // cast.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    viewImg = view;
    // Debounced: a second tap before the first has been released is dropped, so a double tap does
    // not start playback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_play, "field 'imgPlay' and method 'onViewClicked'");
    target.imgPlay = Utils.castView(view, R.id.img_play, "field 'imgPlay'", ImageView.class);
    viewImgPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Player views are bound as fields only; their listeners, if any, are the fragment's own.
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", VideoView.class);
    target.viewVideo = Utils.findRequiredViewAsType(source, R.id.view_video, "field 'viewVideo'", RelativeLayout.class);
    target.btnPlayStop = Utils.findRequiredViewAsType(source, R.id.btn_play_stop, "field 'btnPlayStop'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.viewPlayControl = Utils.findRequiredViewAsType(source, R.id.view_play_control, "field 'viewPlayControl'", RelativeLayout.class);
    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'imgVideo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPicFragment target = this.target;
    // A second unbind throws, since the first has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.imgPlay = null;
    target.video = null;
    target.viewVideo = null;
    target.btnPlayStop = null;
    target.seekBar = null;
    target.viewPlayControl = null;
    target.imgVideo = null;

    // Only these two views had listeners from this binding, so only they are detached.
    viewImg.setOnClickListener(null);
    viewImg = null;
    viewImgPlay.setOnClickListener(null);
    viewImgPlay = null;
  }
}
