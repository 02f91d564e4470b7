/*
 * Lets the user pick a city in two steps. initView hands provinceList to the adapter. initData
 * then fills that list from the first address level and calls notifyDataSetChanged. Tapping a row
 * opens CityDetailActivity for a result, passing that row's code. When it returns RESULT_OK, this
 * screen copies the result into its own and closes, so the caller gets the pick directly. Any
 * other outcome keeps the user on the province list.
 */
package com.obreto.sszp.view.citypicker;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obreto.sszp.R;
import com.obreto.sszp.entity.home.RegionLinkageEntity;
import com.obreto.sszp.ui.adapter.CityDetailAdapter;

import java.util.ArrayList;
import java.util.List;

import garmera.wang.fastlib.base.GlobalConfig;
import garmera.wang.fastlib.base.LibraryBaseActivity;
import garmera.wang.fastlib.utils.JsonUtil;

/**
 * 城市选择：显示当前城市和省份列表，点省份进入 CityDetailActivity 选城市，
 * 选中的 "code" 和 "city" 原样交回调用方。
 */
public class CityPickerActivity extends LibraryBaseActivity {

    private CityDetailAdapter mProvinceAdapter;
    /**
     * initView passes this same list to setNewData. initData later appends to it and calls
     * notifyDataSetChanged, so no new list is handed to the adapter.
     */
    private List<CityEntity> provinceList = new ArrayList<>();

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_city_picker;
    }

    @Override
    protected void initView() {
        String nowCity = getIntent().getStringExtra("now_city");
        TextView tvNowCity = findViewById(R.id.tv_city_picker_now);
        // A missing or empty "now_city" extra shows 未定位 instead of leaving the label blank.
        tvNowCity.setText("当前定位：" + (TextUtils.isEmpty(nowCity) ? "未定位" : nowCity));

        RecyclerView rvProvince = findViewById(R.id.rv_city_picker);
        rvProvince.setLayoutManager(new LinearLayoutManager(this));
        rvProvince.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mProvinceAdapter = new CityDetailAdapter(R.layout.item_city_detail);
        rvProvince.setAdapter(mProvinceAdapter);
        mProvinceAdapter.setNewData(provinceList);
        mProvinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CityPickerActivity.this, CityDetailActivity.class);
                // position indexes provinceList directly, since that list holds the rows in the
                // order the adapter shows them.
                intent.putExtra("code", provinceList.get(position).getCityCode());
                startActivityForResult(intent, RequestCodeInfo.GETCITY);
            }
        });
    }

    @Override
    protected void initData() {
        // mRequestParams is created by the base class. Here it asks the region service for level 1
        // entries only.
        mRequestParams.put("addressLevel", "1");
        sendRequestForGet(GlobalConfig.URL_REGION_LINKAGE, mRequestParams, new onRequestResult() {
            @Override
            public void success(String response) {
                RegionLinkageEntity regionLinkageEntity = JsonUtil.jsonToBean(response, RegionLinkageEntity.class);
                List<RegionLinkageEntity.DataBean> data = regionLinkageEntity.getData();
                // Rows are appended, not replaced, in the order the response lists them.
                for (int i = 0; i < data.size(); i++) {
                    provinceList.add(new CityEntity(data.get(i).getAddressName(), data.get(i).getAddressCode()));
                }
                mProvinceAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initTitle() {
        mTitleBar.setTitle("选择城市");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and cancelled results, fall through and leave this screen open.
        if (requestCode == RequestCodeInfo.GETCITY && resultCode == RESULT_OK) {
            // HomeFragment 只接受 RESULT_OK，读取 "code" 和 "city"
            Intent intent = new Intent();
            // Extras are copied one by one instead of forwarding data, so only "code" and "city"
            // reach the caller.
            intent.putExtra("code", data.getStringExtra("code"));
            intent.putExtra("city", data.getStringExtra("city"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
