/*
 * Binds the eight views a VideoActivity uses for playback, namely the title bar, VideoView,
 * play/stop button, seek bar, control and video containers and two images, to its fields, and
 * nulls them all on unbind. Only lookups happen here; no click or seek listeners are attached.
 */
package com.obreto.sszp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obreto.sszp.R;

import garmera.wang.fastlib.view.titlebar.CommonTitleBar;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    // Searches from the decor view, so the layout must already be in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    target.titleBarTitleAndLeft = Utils.findRequiredViewAsType(source, R.id.title_bar_title_and_left, "field 'titleBarTitleAndLeft'", CommonTitleBar.class);
    // Each lookup throws if its id is missing or the view is of another class, so the layout must
    // contain all eight.
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", VideoView.class);
    target.btnPlayStop = Utils.findRequiredViewAsType(source, R.id.btn_play_stop, "field 'btnPlayStop'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.viewPlayControl = Utils.findRequiredViewAsType(source, R.id.view_play_control, "field 'viewPlayControl'", RelativeLayout.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.viewVideo = Utils.findRequiredViewAsType(source, R.id.view_video, "field 'viewVideo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarTitleAndLeft = null;
    target.video = null;
    target.btnPlayStop = null;
    target.seekBar = null;
    target.viewPlayControl = null;
    target.imgPlay = null;
    target.img = null;
    target.viewVideo = null;
  }
}
