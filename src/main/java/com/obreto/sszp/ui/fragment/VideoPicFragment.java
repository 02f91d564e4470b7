/*
 * Shows one media item, either a video or a still image, depending on the "type" argument that
 * newInstance packs into a Bundle and initView reads back. Glide loads the matching URL into the
 * visible image view and the other view is hidden. Tapping the image opens BigImageActivity with
 * the whole URL list, and tapping the play icon opens VideoActivity with the video URL. initView
 * reads getArguments() directly, so the fragment depends on the Bundle that newInstance builds.
 */
package com.obreto.sszp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obreto.sszp.R;
import com.obreto.sszp.ui.activity.BigImageActivity;
import com.obreto.sszp.ui.activity.VideoActivity;

import java.util.ArrayList;

import garmera.wang.fastlib.base.LibraryBaseFragment;

public class VideoPicFragment extends LibraryBaseFragment {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.video)
    VideoView video;
    @BindView(R.id.view_video)
    RelativeLayout viewVideo;
    @BindView(R.id.btn_play_stop)
    ImageView btnPlayStop;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.view_play_control)
    RelativeLayout viewPlayControl;
    @BindView(R.id.img_video)
    ImageView imgVideo;
    private String imgUrl;
    private String videoUrl;
    private int type;
    /**
     * Replaced in initView by the list from the arguments, so the empty list here only holds until
     * then.
     */
    private ArrayList urlList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_pic;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        type = getArguments().getInt("type");
        imgUrl = getArguments().getString("imgUrl");
        videoUrl = getArguments().getString("videoUrl");
        urlList = getArguments().getStringArrayList("urlList");
        // Type 1 takes the video branch and hides img; any other value, including 0 when the key
        // is absent, shows the image instead.
        if (type == 1) {
            video.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(videoUrl).into(imgVideo);
            img.setVisibility(View.GONE);
        } else {
            Glide.with(getContext()).load(imgUrl).into(img);
            video.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
        }

    }


    /**
     * The Bundle keys written here must match the keys initView reads, or those fields come back
     * empty.
     */
    public static VideoPicFragment newInstance(int type, String videoUrl, String imgUrl, ArrayList<String> urlList) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("videoUrl", videoUrl);
        args.putString("imgUrl", imgUrl);
        args.putStringArrayList("urlList", urlList);
        VideoPicFragment fragment = new VideoPicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.img, R.id.img_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img:
                // Passes the whole URL list rather than just imgUrl, so BigImageActivity receives
                // every URL this fragment was given.
                this.startActivity(new Intent(getContext(), BigImageActivity.class)
                        .putExtra("urlList", urlList));
                break;
            case R.id.img_play:
                this.startActivity(new Intent(getContext(), VideoActivity.class).putExtra("videoUrl", videoUrl));
                break;
        }
    }
}
