/*
 * Shows the cities under a region code passed in the launching intent and returns the one the user
 * picks as an activity result. The base class calls initView first, which reads "code" and wires
 * the RecyclerView to cityDetailList. It then calls initData, which requests level-2 regions with
 * that code as parent. The success callback appends each entry to the shared list and notifies the
 * adapter. Tapping a row writes its code and name into the launching intent and finishes with
 * RESULT_OK.
 */
package com.obreto.sszp.view.citypicker;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obreto.sszp.R;
import com.obreto.sszp.entity.home.RegionLinkageEntity;
import com.obreto.sszp.ui.adapter.CityDetailAdapter;

import java.util.ArrayList;
import java.util.List;

import garmera.wang.fastlib.base.GlobalConfig;
import garmera.wang.fastlib.base.LibraryBaseActivity;
import garmera.wang.fastlib.utils.JsonUtil;
import garmera.wang.fastlib.view.titlebar.CommonTitleBar;

public class CityDetailActivity extends LibraryBaseActivity {

    @BindView(R.id.rv_city_detail)
    RecyclerView mRvCityDetail;

    private CityDetailAdapter mCityDetailAdapter;
    /**
     * The adapter holds this same list instance, so appending here and notifying is enough to show
     * new rows.
     */
    private List<CityEntity> cityDetailList = new ArrayList<>();
    private Intent mIntent;
    private String mCode;
    @BindView(R.id.title_bar_title_and_left)
    CommonTitleBar mTitleBarTitleAndLeft;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_city_detail;
    }

    @Override
    protected void initData() {
        // mCode is already set here because the base onCreate runs initView before initData.
        getCityDetailData(mCode);
    }

    @Override
    protected void initTitle() {
        mTitleBarTitleAndLeft.setTitle("选择城市");
    }

    @Override
    protected void initView() {
        mIntent = getIntent();
        // Read before the request starts; it becomes the parentId of the region query.
        mCode = mIntent.getStringExtra("code");

        mRvCityDetail.setLayoutManager(new LinearLayoutManager(this));
        mRvCityDetail.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mCityDetailAdapter = new CityDetailAdapter(R.layout.item_city_detail);
        mRvCityDetail.setAdapter(mCityDetailAdapter);
        // Starts empty; rows appear only after the network callback fills the list.
        mCityDetailAdapter.setNewData(cityDetailList);
        mCityDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The incoming intent is reused as the result, so its "code" extra is overwritten
                // with the picked city's code.
                mIntent.putExtra("code", cityDetailList.get(position).getCityCode());
                mIntent.putExtra("city", cityDetailList.get(position).getCityName());
                setResult(RESULT_OK, mIntent);
                finish();
            }
        });
    }

    private void getCityDetailData(String addressCode) {
        // mRequestParams lives for the whole activity, so these keys stay in it for any later
        // request.
        mRequestParams.put("addressLevel", "2");
        mRequestParams.put("parentId", addressCode);
        sendRequestForGet(GlobalConfig.URL_REGION_LINKAGE, mRequestParams, new onRequestResult() {
            @Override
            public void success(String response) {
                // The base class calls this only for a response code of 0 or 200, or when there is
                // no "code" field at all.
                RegionLinkageEntity regionLinkageEntity = JsonUtil.jsonToBean(response, RegionLinkageEntity.class);
                List<RegionLinkageEntity.DataBean> data = regionLinkageEntity.getData();
                for (int i = 0; i < data.size(); i++) {
                    CityEntity cityEntity = new CityEntity(data.get(i).getAddressName(),data.get(i).getAddressCode());
                    cityDetailList.add(cityEntity);
                }
                // A full refresh; an empty data list leaves the picker blank.
                mCityDetailAdapter.notifyDataSetChanged();
            }
        });
    }
}
