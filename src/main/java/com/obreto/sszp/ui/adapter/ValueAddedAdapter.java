/*
 * Shows selectable value-added services, each with a name, a descriptive text and a selection
 * state taken from the item's select flag.
 */
package com.obreto.sszp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obreto.sszp.R;
import com.obreto.sszp.entity.home.ValueAddedEntity;

import java.util.List;

public class ValueAddedAdapter extends BaseQuickAdapter<ValueAddedEntity.DataBean, BaseViewHolder> {
    public ValueAddedAdapter(int layoutResId, @Nullable List<ValueAddedEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ValueAddedEntity.DataBean item) {
        LinearLayout llBg = helper.getView(R.id.ll_value_add_bg);
        ImageView ivSelect = helper.getView(R.id.iv_value_add_select);
        // Both branches set the background and the check icon, so a reused row never keeps the
        // look of the item it showed before. Selected rows get the red rounded background and the
        // selected icon; others get the white one and the unselected icon.
        if (item.isSelect()) {
            llBg.setBackground(mContext.getResources().getDrawable(R.drawable.circle_conner_red));
            ivSelect.setImageResource(R.mipmap.img_appointment_select);
        } else {
            llBg.setBackground(mContext.getResources().getDrawable(R.drawable.circle_conner_white));
            ivSelect.setImageResource(R.mipmap.img_appointment_unselect);
        }
        helper.setText(R.id.tv_value_add_name, item.getServiceName())
                .setText(R.id.tv_value_add_value, item.getServiceText());
    }
}
