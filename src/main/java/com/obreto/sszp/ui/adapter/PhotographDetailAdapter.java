/*
 * Shows a list of images, one per row: each String item is handed to Glide as the source to load
 * into the row's image view.
 */
package com.obreto.sszp.ui.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obreto.sszp.R;

import java.util.List;

public class PhotographDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PhotographDetailAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Silences the lint warning about the unused value returned by Glide's into call.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView img = helper.getView(R.id.iv_photograpth_detail);
        Glide.with(mContext).load(item).into(img);
    }
}
