/*
 * Binds city entries into a list: each row's text view shows the entity's city name, and the
 * caller supplies the row layout through the constructor.
 */
package com.obreto.sszp.ui.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obreto.sszp.R;
import com.obreto.sszp.view.citypicker.CityEntity;

public class CityDetailAdapter extends BaseQuickAdapter<CityEntity, BaseViewHolder> {
    public CityDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CityEntity item) {
        helper.setText(R.id.tv_city_detail, item.getCityName());
    }
}
