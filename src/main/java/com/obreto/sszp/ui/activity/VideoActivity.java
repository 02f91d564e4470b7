/*
 * Plays one video whose URL arrives in the intent extra "videoUrl". The same URL is loaded into
 * the img view with Glide, and all the playback views go to a VideoPlayer, which does the actual
 * control. The player is stopped whenever the activity pauses and released when it is destroyed.
 */
package com.obreto.sszp.ui.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.obreto.sszp.R;
import com.obreto.sszp.utils.VideoPlayer;

import garmera.wang.fastlib.base.LibraryBaseActivity;
import garmera.wang.fastlib.view.titlebar.CommonTitleBar;

public class VideoActivity extends LibraryBaseActivity {

    @BindView(R.id.title_bar_title_and_left)
    CommonTitleBar titleBarTitleAndLeft;
    @BindView(R.id.video)
    VideoView video;
    @BindView(R.id.btn_play_stop)
    ImageView btnPlayStop;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.view_play_control)
    RelativeLayout viewPlayControl;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.view_video)
    RelativeLayout viewVideo;

    /**
     * Stays null until initData runs, which is why the lifecycle methods check it before use.
     */
    private VideoPlayer videoPlayer;
    @Override
    protected int getContentViewResId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {
        titleBarTitleAndLeft.setTitle("视频详情");
    }

    @Override
    protected void initData() {
        // Returns null if the extra is absent, and that value is passed on unchecked to both Glide
        // and the player.
        String videoUrl = getIntent().getStringExtra("videoUrl");
        Glide.with(this).load(videoUrl).into(img);
        videoPlayer = new VideoPlayer(this, video, viewPlayControl, btnPlayStop, seekBar, imgPlay, img);
        videoPlayer.setUrl(videoUrl);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Guards the case where the activity pauses or is destroyed before initData has created
        // the player.
        if (videoPlayer != null) {
            videoPlayer.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
            // Release is called after super.onDestroy, so the base class's teardown runs before
            // the player frees its resources.
            videoPlayer.release();
        }
    }
}
