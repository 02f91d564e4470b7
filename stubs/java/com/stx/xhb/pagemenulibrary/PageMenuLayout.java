// Stand-in for the PageMenuLayout library's paged grid menu (2 rows of 5 a page): only the members this app calls.
package com.stx.xhb.pagemenulibrary;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.stx.xhb.pagemenulibrary.holder.AbstractHolder;
import com.stx.xhb.pagemenulibrary.holder.PageMenuViewHolderCreator;

import java.util.List;

public class PageMenuLayout<T> extends FrameLayout {

    private static final int COLUMNS = 5;
    private static final int PAGE_SIZE = 10;

    private final ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mPageListener;

    public PageMenuLayout(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to FrameLayout, so row and column counts set in layout XML are
     * ignored. The PageMenuLayout library reads them from these attributes.
     */
    public PageMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context) {
            // As tall as its tallest page, so the menu can sit in a list header.
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                int height = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    height = Math.max(height, child.getMeasuredHeight());
                }
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        };
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPageDatas(final List<T> datas, final PageMenuViewHolderCreator creator) {
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return (datas.size() + PAGE_SIZE - 1) / PAGE_SIZE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int page) {
                RecyclerView grid = new RecyclerView(getContext());
                grid.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
                int start = page * PAGE_SIZE;
                grid.setAdapter(new PageGridAdapter(datas.subList(start, Math.min(start + PAGE_SIZE, datas.size())), start, creator));
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setOnPageListener(ViewPager.OnPageChangeListener listener) {
        if (mPageListener != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mPageListener = listener;
        mViewPager.addOnPageChangeListener(listener);
    }

    private class PageGridAdapter extends RecyclerView.Adapter<AbstractHolder> {
        private final List<T> mItems;
        private final int mStart;
        private final PageMenuViewHolderCreator mCreator;

        PageGridAdapter(List<T> items, int start, PageMenuViewHolderCreator creator) {
            mItems = items;
            mStart = start;
            mCreator = creator;
        }

        @Override
        public AbstractHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(mCreator.getLayoutId(), parent, false);
            return mCreator.createHolder(itemView);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(AbstractHolder holder, int position) {
            holder.bindView(holder, mItems.get(position), mStart + position);
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }
}
