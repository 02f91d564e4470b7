/*
 * Lists the auctions in one category with paging, pull-to-refresh and four filter tabs (sort,
 * status, price, district). Filter choices are kept as request strings; each change resets to page
 * 1, and getCategoryList rebuilds the query from them. pageCount advances only after a full page
 * of 20, which is how load-more knows where to resume. District names map to codes through the
 * static cityMap on HomeFragment: the district request fills it here, and the district choice
 * reads it.
 */
package com.obreto.sszp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obreto.sszp.R;
import com.obreto.sszp.entity.home.AuctionListEntity;
import com.obreto.sszp.entity.home.RegionLinkageEntity;
import com.obreto.sszp.ui.adapter.HomeRecyclerViewAdapter;
import com.obreto.sszp.ui.fragment.HomeFragment;
import com.obreto.sszp.view.SpinnerPopWindow;

import java.util.ArrayList;
import java.util.List;

import garmera.wang.fastlib.base.LibraryBaseActivity;
import garmera.wang.fastlib.utils.JsonUtil;
import garmera.wang.fastlib.utils.SPUtil;
import garmera.wang.fastlib.view.filter.FilterBar;
import garmera.wang.fastlib.view.filter.FilterTab;
import garmera.wang.fastlib.view.titlebar.CommonTitleBar;

public class CategoryDetailActivity extends LibraryBaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.title_bar_title_and_left)
    CommonTitleBar titleBarTitleAndLeft;
    @BindView(R.id.rv_category_detail)
    RecyclerView rvCategoryDetail;
    @BindView(R.id.filter_tab0)
    FilterTab filterTab0;
    @BindView(R.id.filter_tab1)
    FilterTab filterTab1;
    @BindView(R.id.filter_tab2)
    FilterTab filterTab2;
    @BindView(R.id.filter_tab3)
    FilterTab filterTab3;
    @BindView(R.id.filter_bar)
    FilterBar filterBar;
    @BindView(R.id.srl_category_detail)
    SwipeRefreshLayout srlCategoryDetail;
    private String contentID;
    private String contentName;
    /**
     * Inflated once and shown by the adapter when the first page comes back empty.
     */
    private View emptyView;
    /**
     * Option labels for the popups; showFilterPopup turns a chosen position into a request value.
     */
    private ArrayList<String> mDefaultList = new ArrayList<>();
    private ArrayList<String> mStatusList = new ArrayList<>();
    private ArrayList<String> mPriceList = new ArrayList<>();
    /**
     * Refilled from the district request each time the district tab opens; index 0 is always the
     * no-limit entry.
     */
    private ArrayList<String> mAreaList = new ArrayList<>();

    private ListPopUpWindow listPopu;
    private HomeRecyclerViewAdapter mAdapter;
    /**
     * Mirrors the adapter's rows so onItemClick can look up an item by position.
     */
    private List<AuctionListEntity.DataBean> auctionListEntityData = new ArrayList<>();
    /**
     * Next page to request; starts at 1 and is reset to 1 by refresh and by every filter change.
     */
    private int pageCount = 1;
    /**
     * An empty string means no filter for that field.
     */
    private String orderBy = "";
    private String status = "";
    private String highPrice = "";
    private String lowPrice = "";
    private String areaCodes = "";
    private String mCityCode;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_category_detail;
    }

    @Override
    protected void initData() {
        // Loads the first page only when initView found both extras; contentName also becomes the
        // title.
        if (contentID != null && contentName != null) {
            getCategoryList(pageCount);
        }
    }

    /**
     * Rebuilds every query field from the current filter state, so each call reflects the latest
     * choices; fields this screen doesn't use are sent empty.
     */
    private void getCategoryList(final int page) {
        mRequestParams.put("page", "" + page);
        mRequestParams.put("limit", "20");
        mRequestParams.put("areaCodes", areaCodes);
        mRequestParams.put("categoryId", contentID);
        mRequestParams.put("contentId", "");
        mRequestParams.put("invalidCode", "");
        mRequestParams.put("key", "");
        mRequestParams.put("orderBy", orderBy);
        mRequestParams.put("priceIntervalHigh", highPrice);
        mRequestParams.put("priceIntervalLow", lowPrice);
        mRequestParams.put("status", status);
        mRequestParams.put("userId", "");
        sendRequestForGet("https://api.auction-app.example/api/content/app/list", mRequestParams, new onRequestResult() {
            @Override
            public void success(String response) {
                AuctionListEntity auctionListEntity = JsonUtil.jsonToBean(response, AuctionListEntity.class);
                // An empty first page shows the empty view; an empty later page only ends
                // load-more.
                if (auctionListEntity.getData().isEmpty()) {
                    if (page == 1) {
                        mAdapter.setNewData(auctionListEntity.getData());
                        mAdapter.setEmptyView(emptyView);
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                } else {
                    // Page 1 replaces the rows and later pages append; the local mirror is cleared
                    // here and refilled below so it matches the adapter.
                    if (page == 1) {
                        auctionListEntityData.clear();
                        mAdapter.setNewData(auctionListEntity.getData());
                    } else {
                        mAdapter.addData(auctionListEntity.getData());
                    }
                    // Fewer than 20 rows marks the last page. With 45 results, pages 1 and 2
                    // return 20 each and pageCount goes to 2, then 3; page 3 returns 5, load-more
                    // ends, and pageCount stays at 3.
                    if (auctionListEntity.getData().size() < 20) {
                        //如果加载到的数据小于20条，加载完毕后消失“正在加载”的提示
                        mAdapter.loadMoreEnd();
                    } else {
                        pageCount++;
                        //加载完成
                        mAdapter.loadMoreComplete();
                    }
                    auctionListEntityData.addAll(auctionListEntity.getData());
                }
            }
        });
    }

    @Override
    protected void initTitle() {
        titleBarTitleAndLeft.setTitle(contentName);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        emptyView = View.inflate(mContext, R.layout.item_empty_view, null);
        rvCategoryDetail.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HomeRecyclerViewAdapter(R.layout.item_auction);
        rvCategoryDetail.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(this, rvCategoryDetail);
        if (intent != null) {
            contentID = intent.getStringExtra("contentID");
            contentName = intent.getStringExtra("contentName");
            mCityCode = intent.getStringExtra("city_code");
        }
        mDefaultList.add("默认排序");
        mDefaultList.add("最新发布排序");
        mDefaultList.add("价格从低到高");
        mDefaultList.add("价格从高到低");

        mStatusList.add("状态不限");
        mStatusList.add("未开始");
        mStatusList.add("进行中");
        mStatusList.add("已结束");

        mPriceList.add("价格不限");
        mPriceList.add("100万以下");
        mPriceList.add("100-200万");
        mPriceList.add("200-500万");
        mPriceList.add("500-1000万");
        mPriceList.add("1000万以上");

        filterTab0.setOnClickListener(this);
        filterTab1.setOnClickListener(this);
        filterTab2.setOnClickListener(this);
        filterTab3.setOnClickListener(this);

        srlCategoryDetail.setOnRefreshListener(this);

    }

    @Override
    public void onClick(View v) {
        // A tap toggles the tab's selected state; a popup opens only when the tab becomes
        // selected, so tapping an open tab just deselects it.
        if (!(v instanceof FilterTab)) return;
        FilterTab filterTab = (FilterTab) v;
        filterTab.setFilterTabSelected(!v.isSelected());
        if (!v.isSelected()) return;
        switch (v.getId()) {
            case R.id.filter_tab0:
                showFilterPopup(mDefaultList, filterTab, 0);
                break;
            case R.id.filter_tab1:
                showFilterPopup(mStatusList, filterTab, 1);
                break;
            case R.id.filter_tab2:
                showFilterPopup(mPriceList, filterTab, 2);
                break;
            case R.id.filter_tab3:
                // The district tab first asks the server for districts under a city: the city code
                // from the intent if one was given, otherwise the code in cityMap for the picked
                // city saved in preferences.
                mRequestParams.put("addressLevel", "3");
                mRequestParams.put("parentId", mCityCode == null ? HomeFragment.cityMap.get(SPUtil.get("pick_city", "温州市")) : mCityCode);
                sendRequestForGet("https://api.auction-app.example/api/administrativeDivisions/list", mRequestParams, new onRequestResult() {
                    @Override
                    public void success(String response) {
                        RegionLinkageEntity regionLinkageEntity = JsonUtil.jsonToBean(response, RegionLinkageEntity.class);
                        final List<RegionLinkageEntity.DataBean> data = regionLinkageEntity.getData();
                        mAreaList.clear();
                        mAreaList.add("区域不限");
                        for (int i = 0; i < data.size(); i++) {
                            mAreaList.add(data.get(i).getAddressName());
                            // Records each district name's code in the shared map, which
                            // showFilterPopup reads when a district is chosen.
                            HomeFragment.cityMap.put(data.get(i).getAddressName(), data.get(i).getAddressCode());
                        }
                        showFilterPopup(mAreaList, filterTab3, 3);
                    }
                });
                break;
        }
    }


    /**
     * Popup list whose rows each show the label at their position in the list the popup was built
     * with.
     */
    class ListPopUpWindow extends SpinnerPopWindow<String> {

        private List<String> mList;

        public ListPopUpWindow(Context context, List<String> data, int resource) {
            super(context, data, resource);
            this.mList = data;
        }

        @Override
        public void setData(SpinnerAdapter.SpinnerHolder holder, int position) {
            TextView text = (TextView) holder.getView(R.id.item);
            String item = mList.get(position);
            text.setText(item);
        }
    }

    @Override
    public void onRefresh() {
        // Clears the spinner at once and reloads page 1; the list updates when the response
        // arrives.
        if (srlCategoryDetail.isRefreshing()) {
            srlCategoryDetail.setRefreshing(false);
            pageCount = 1;
            getCategoryList(pageCount);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Continues from pageCount, which getCategoryList advances only after a full page.
        getCategoryList(pageCount);
    }

    private void showFilterPopup(final List<String> popList, final FilterTab filterTab, final int type) {
        // A new popup is built on each open, and the field is cleared again after a choice.
        listPopu = new ListPopUpWindow(this, popList, R.layout.spiner_window_layout_item);
        listPopu.showPopupWindow(filterBar);
        listPopu.setOnItemClickListener(new SpinnerPopWindow.ItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {
                filterTab.setText(popList.get(position));
                filterTab.setFilterTabSelected(false);
                listPopu.dismiss();
                listPopu = null;
                // Turns the chosen position into a filter value: sort sends the position itself,
                // e.g. "2" for price low to high; status sends the label text; district sends the
                // code from cityMap. Position 0 clears the filter in each case.
                switch (type) {
                    case 0:
                        if (position == 0) {
                            orderBy = "";
                        } else {
                            orderBy = position + "";
                        }
                        break;
                    case 1:
                        if (position == 0) {
                            status = "";
                        } else {
                            status = mStatusList.get(position);
                        }
                        break;
                    case 2:
                        // Bounds are plain numbers matching the labels, e.g. position 2 gives low
                        // 1000000 and high 2000000; an empty bound leaves that side open, as in
                        // positions 1 and 5.
                        switch (position) {
                            case 0:
                                highPrice = "";
                                lowPrice = "";
                                break;
                            case 1:
                                highPrice = "1000000";
                                lowPrice = "";
                                break;
                            case 2:
                                highPrice = "2000000";
                                lowPrice = "1000000";
                                break;
                            case 3:
                                highPrice = "5000000";
                                lowPrice = "2000000";
                                break;
                            case 4:
                                highPrice = "10000000";
                                lowPrice = "5000000";
                                break;
                            case 5:
                                highPrice = "";
                                lowPrice = "10000000";
                                break;
                        }
                        break;
                    case 3:
                        if (position == 0) {
                            areaCodes = "";
                        } else {
                            areaCodes = HomeFragment.cityMap.get(mAreaList.get(position));
                        }
                        break;
                }
                // Any choice restarts at page 1 so paging follows the new filters.
                pageCount = 1;
                getCategoryList(1);
            }
        });
        listPopu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                filterTab.setFilterTabSelected(false);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks the row up in the local mirror and opens its detail screen by content id.
        AuctionListEntity.DataBean dataBean = auctionListEntityData.get(position);
        startActivity(new Intent(this, PhotographDetailActivity.class).putExtra("contentID",dataBean.getContentId()));
    }
}
