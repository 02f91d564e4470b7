/*
 * Drives a VideoView with separate controls: a play/pause image, a large play image, a seek bar
 * and a cover image. setUrl has to be called first: it sets the video URI and registers this
 * object on the seek bar, both images and the video. It also starts a one-second Timer that copies
 * the playback position into the seek bar while the video plays. Once the video is prepared, the
 * seek bar's maximum becomes the duration, so bar progress and video position share milliseconds.
 * release() cancels the timer.
 */
package com.obreto.sszp.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.obreto.sszp.R;

import java.util.Timer;
import java.util.TimerTask;

public class VideoPlayer implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, View.OnTouchListener {
    private Context context;
    private VideoView videoView;
    private RelativeLayout controlView;
    private ImageView playImg;
    private ImageView stopImg;
    private SeekBar seekBar;
    /**
     * Kept so onClick can call setUrl again with the same address.
     */
    private String url = "";
    private Timer timer;
    private ImageView bgImg;


    public VideoPlayer(Context context, VideoView videoView,
                       RelativeLayout controlView,
                       ImageView playImg,
                       SeekBar seekBar,
                       ImageView stopImg,
                       ImageView bgImg) {
        this.context = context;
        this.videoView = videoView;
        this.controlView = controlView;
        this.playImg = playImg;
        this.stopImg = stopImg;
        this.seekBar = seekBar;
        this.bgImg=bgImg;
    }

    @SuppressLint("NewApi")
    public void setUrl(String url) {
        this.url = url;
        videoView.setVideoURI(Uri.parse(url));
        seekBar.setOnSeekBarChangeListener(this);
        playImg.setOnClickListener(this);
        stopImg.setOnClickListener(this);
        videoView.setOnTouchListener(this);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Duration in milliseconds becomes the maximum, so position values map directly: a
                // 90-second video gives a max of 90000, and 30 seconds in shows 30000.
                seekBar.setMax(videoView.getDuration());
                mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
                        seekBar.setSecondaryProgress(videoView.getBufferPercentage());
                    }
                });
            }
        });

        timer = new Timer();
        // First run at once and then every 1000 ms, on the Timer's own thread and not the UI
        // thread.
        timer.schedule(timerTask, 0, 1000);

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and the completion listener is not called.
                return true;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // On completion the bar is filled, the position rewinds to 0 and the play icon
                // comes back, so the next start plays from the beginning.
                seekBar.setProgress(seekBar.getMax());
                videoView.seekTo(0);
                playImg.setImageResource(R.mipmap.img_play_play);
                playImg.setVisibility(View.VISIBLE);
            }
        });
    }

    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            if (videoView == null || seekBar == null) {
                return;
            }
            // Updates only while playing, so a paused bar keeps its value and a value the user
            // dragged to is not overwritten.
            if (videoView.isPlaying()) {
                seekBar.setProgress(videoView.getCurrentPosition());
            }
        }
    };

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The seek happens only when the finger lifts; onProgressChanged ignores the values in
        // between, including the timer's updates.
        videoView.seekTo(seekBar.getProgress());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Toggles playback: pausing shows stopImg with the play icon, and resuming hides it
            // and shows the stop icon.
            case R.id.btn_play_stop:
                if (videoView == null) {
                    setUrl(url);
                }
                if (videoView.isPlaying()) {
                    playImg.setImageResource(R.mipmap.img_play_play);
                    stopImg.setVisibility(View.VISIBLE);
                    videoView.pause();
                } else {
                    playImg.setImageResource(R.mipmap.img_play_stop);
                    stopImg.setVisibility(View.GONE);
                    videoView.start();
                }
                break;
            // This image always starts playback and hides the cover image; unlike the toggle
            // button it never pauses.
            case R.id.img_play:
                if (videoView == null) {
                    setUrl(url);
                }
                stopImg.setVisibility(View.GONE);
                playImg.setImageResource(R.mipmap.img_play_stop);
                videoView.start();
                bgImg.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Starts playback from code and hides both the play image and the cover.
     */
    public void start() {
        if (videoView != null) {
            videoView.start();
        }
        playImg.setImageResource(R.mipmap.img_play_stop);
        playImg.setVisibility(View.GONE);
        bgImg.setVisibility(View.GONE);

    }

    /**
     * Pauses only if the video is playing, but always shows the play icon again.
     */
    public void stop() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
        playImg.setImageResource(R.mipmap.img_play_play);
        playImg.setVisibility(View.VISIBLE);
    }

    /**
     * Stops the timer that moves the seek bar; called when the player's screen is destroyed.
     */
    public void release() {
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.video:
                // Touches toggle the control bar only while the video plays; returning false lets
                // the touch event go on to other handlers.
                if (videoView.isPlaying()) {
                    if (controlView.getVisibility() == View.GONE) {
                        controlView.setVisibility(View.VISIBLE);
                    } else {
                        controlView.setVisibility(View.GONE);
                    }
                }
                break;
        }
        return false;
    }
}
