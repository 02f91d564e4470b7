/*
 * Feeds the home banner ViewPager with one ImageView per banner entry, loading each image by URL
 * through Glide. addData swaps in a whole new list, and getItemPosition returning POSITION_NONE
 * makes the pager rebuild every page afterwards. Every page forwards a tap to one
 * OnBannerClickListener with no position, so all banners trigger the same action.
 */
package com.obreto.sszp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obreto.sszp.entity.home.HomeBannerEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图，点击任一张回调 OnBannerClickListener
 */
public class HomeUltraPagerAdapter extends PagerAdapter {

    /**
     * Starts empty, so getCount is 0 and no page is built until addData is called; the list must
     * not be passed as null.
     */
    private List<HomeBannerEntity.DataBean> mList = new ArrayList<>();
    private OnBannerClickListener mListener;

    /**
     * 每次请求返回的是完整的轮播列表，所以替换原有数据（下拉刷新不会重复）
     */
    public void addData(List<HomeBannerEntity.DataBean> list) {
        // Clearing first means a refresh with 3 banners after 5 leaves exactly 3 pages, not 8.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnBannerClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Width matches the pager and height wraps, so with adjustViewBounds the page height
        // follows the image's aspect ratio.
        Glide.with(container.getContext()).load(mList.get(position).getImg()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after pages already exist;
                // until then taps do nothing.
                if (mListener != null) {
                    mListener.onBannerClick();
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Tells the pager that no old page keeps its place, so after notifyDataSetChanged every
        // page is destroyed and rebuilt from the new list.
        return POSITION_NONE;
    }

    public interface OnBannerClickListener {
        void onBannerClick();
    }
}
