/*
 * Full-screen image viewer: it takes a list of image URLs from the intent and shows them in a
 * banner, loading each with Glide. A long press on an image opens a bottom sheet with a
 * save-to-album item, and a tap on the banner closes the screen.
 */
package com.obreto.sszp.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.obreto.sszp.R;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;

import garmera.wang.fastlib.base.LibraryBaseActivity;
import garmera.wang.fastlib.net.utils.ImageUtils;
import garmera.wang.fastlib.view.BottomSheetDialog;

public class BigImageActivity extends LibraryBaseActivity {

    @BindView(R.id.banner)
    Banner banner;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_big_image;
    }

    @Override
    protected void initData() {
        final ArrayList<String> urlList = getIntent().getStringArrayListExtra("urlList");
        // The loader runs for each banner page; it loads the path with Glide and attaches the
        // long-press handler to that page's ImageView.
        banner.setImages(urlList).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide
                        .with(context)
                        .load(path)
                        .into(imageView);
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(final View v) {
                        BottomSheetDialog builder = new BottomSheetDialog(BigImageActivity.this).builder();
                        builder.setCancelable(true)
                                .setCanceledOnTouchOutside(true)
                                .addSheetItem("保存到相册", null, new BottomSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // Passes the pressed view itself, not its URL, to
                                        // ImageUtils.
                                        ImageUtils.convertViewToBitmap(BigImageActivity.this, v);
                                    }
                                }).show();
                        // Returning true consumes the long press so it does not also fire as a
                        // click.
                        return true;
                    }
                });
            }
        }).start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Any tap on an image closes the viewer.
                finish();
            }
        });
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initView() {
    }

}
