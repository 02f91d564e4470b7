/*
 * Binds a user's collected auction items: title, price with the unit appended, a status icon and a
 * cover image. Here the status only picks an icon, and no countdown runs.
 */
package com.obreto.sszp.ui.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obreto.sszp.R;
import com.obreto.sszp.entity.mine.MineCollectEntity;

public class MineCollectListAdapter extends BaseQuickAdapter<MineCollectEntity.DataBean, BaseViewHolder> {
    public MineCollectListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MineCollectEntity.DataBean item) {
        helper.setText(R.id.tv_item_title, item.getTitle())
                .setText(R.id.tv_item_price, item.getNowPrice() + "元");
        // "1" gets the not-started icon and "2" the started icon; any other value, including an
        // unknown one, gets the finished icon.
        switch (item.getStatus()) {
            case "1":
                Glide.with(mContext).load(R.mipmap.img_list_un_start).into((ImageView) helper.getView(R.id.iv_item_auction_status));
                break;
            case "2":
                Glide.with(mContext).load(R.mipmap.img_list_started).into((ImageView) helper.getView(R.id.iv_item_auction_status));
                break;
            default:
                Glide.with(mContext).load(R.mipmap.img_list_finish).into((ImageView) helper.getView(R.id.iv_item_auction_status));
                break;
        }
        // An item with a non-empty video field shows its video thumbnail; an empty or null video
        // falls back to the main image.
        if (!TextUtils.isEmpty(item.getVideo())) {
            Glide.with(mContext).load(item.getVideoImg()).into((ImageView) helper.getView(R.id.iv_item_auction));
        } else {
            Glide.with(mContext).load(item.getMainImg()).into((ImageView) helper.getView(R.id.iv_item_auction));
        }
    }
}
