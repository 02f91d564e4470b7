/*
 * Shows a list as a drop-down popup under an anchor view. The constructor builds a ListView whose
 * adapter inflates the caller's row layout and passes each row's holder back to the subclass's
 * setData. The subclass fills rows by position while the adapter handles view reuse. A tap looks
 * up the item in the same list given to the constructor and forwards it with its index to the
 * listener, if one is set. The popup spans the parent's width, wraps its height and is dismissed
 * by a touch outside it.
 */
package com.obreto.sszp.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * 下拉列表弹窗：每行用调用方给的布局，由子类在 setData 里填内容
 */
public abstract class SpinnerPopWindow<T> extends PopupWindow {

    /**
     * Null until setOnItemClickListener is called, and taps are ignored while it is null. The
     * click handler reads it at tap time, so it can be set or replaced after construction.
     */
    private ItemClickListener mItemClickListener;

    public SpinnerPopWindow(Context context, final List<T> list, int resource) {
        super(context);
        ListView listView = new ListView(context);
        listView.setAdapter(new SpinnerAdapter(this, list, resource));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mItemClickListener != null) {
                    // The item is read from the constructor's list at tap time, and position
                    // indexes it directly because the adapter shows that list in order.
                    mItemClickListener.onItemClick(list.get(position), position);
                }
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Focusable plus outside-touchable, together with the non-null background set above, makes
        // a touch outside the popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * 填充第 position 行
     */
    public abstract void setData(SpinnerAdapter.SpinnerHolder holder, int position);

    public void showPopupWindow(View anchor) {
        showAsDropDown(anchor);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface ItemClickListener {
        /**
         * obj is the list element typed as Object, so listeners cast it back to the element type.
         */
        void onItemClick(Object obj, int position);
    }

    public static class SpinnerAdapter extends BaseAdapter {

        private SpinnerPopWindow<?> mWindow;
        private List<?> mList;
        private int mResource;

        /**
         * Holding the window lets getView hand row filling to the window's abstract setData.
         */
        SpinnerAdapter(SpinnerPopWindow<?> window, List<?> list, int resource) {
            mWindow = window;
            mList = list;
            mResource = resource;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SpinnerHolder holder;
            // A row is inflated only when the ListView has no recycled view to offer. The holder
            // is stored in the tag, so a reused view skips inflation and keeps its lookup.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(mResource, parent, false);
                holder = new SpinnerHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SpinnerHolder) convertView.getTag();
            }
            // This runs for both new and recycled rows, so setData must set every view it touches,
            // or values left by an earlier row remain visible.
            mWindow.setData(holder, position);
            return convertView;
        }

        public static class SpinnerHolder {

            private View mItemView;

            SpinnerHolder(View itemView) {
                mItemView = itemView;
            }

            /**
             * Searches only inside this row's view and returns null when the layout has no view
             * with that id.
             */
            public View getView(int id) {
                return mItemView.findViewById(id);
            }
        }
    }
}
