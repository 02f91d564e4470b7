/*
 * Builds the auction home screen: one RecyclerView whose three header views hold an auto-scrolling
 * banner, a paged category menu and a filter bar, with a paged auction list below them. initView
 * creates the adapter and headers first, then initData sends requests for region codes, banners,
 * categories and the first list page. Filter popups, the city picker result and pull-to-refresh
 * each change shared fields (orderBy, status, price bounds, areaCodes, mCityCode, pageCount) and
 * then call getBottomList, which copies them into the shared mRequestParams map. The static
 * cityMap links region names to codes and is filled only by region responses, so lookups by city
 * or district name find only names that a response has already added.
 */
package com.obreto.sszp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obreto.sszp.R;
import com.obreto.sszp.entity.home.AuctionListEntity;
import com.obreto.sszp.entity.home.CategoryBean;
import com.obreto.sszp.entity.home.HomeBannerEntity;
import com.obreto.sszp.entity.home.RegionLinkageEntity;
import com.obreto.sszp.ui.activity.CategoryDetailActivity;
import com.obreto.sszp.ui.activity.HomeActivity;
import com.obreto.sszp.ui.activity.HomeSearchActivity;
import com.obreto.sszp.ui.activity.PhotographDetailActivity;
import com.obreto.sszp.ui.adapter.HomeRecyclerViewAdapter;
import com.obreto.sszp.ui.adapter.HomeUltraPagerAdapter;
import com.obreto.sszp.view.SpinnerPopWindow;
import com.obreto.sszp.view.citypicker.CityPickerActivity;
import com.obreto.sszp.view.citypicker.RequestCodeInfo;
import com.stx.xhb.pagemenulibrary.PageMenuLayout;
import com.stx.xhb.pagemenulibrary.holder.AbstractHolder;
import com.stx.xhb.pagemenulibrary.holder.PageMenuViewHolderCreator;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import garmera.wang.fastlib.base.LibraryBaseFragment;
import garmera.wang.fastlib.utils.JsonUtil;
import garmera.wang.fastlib.utils.SPUtil;
import garmera.wang.fastlib.utils.ScreenUtil;
import garmera.wang.fastlib.view.IndicatorView;
import garmera.wang.fastlib.view.filter.FilterBar;
import garmera.wang.fastlib.view.filter.FilterTab;

/**
 * Home list fragment that also serves as the click listener for the filter tabs, the list rows,
 * swipe-to-refresh and the adapter's load-more callback.
 */
public class HomeFragment extends LibraryBaseFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.swipe_home)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_home)
    RecyclerView mRvHome;
    private UltraViewPager mUltraViewPager;
    private HomeUltraPagerAdapter mUltraPagerAdapter;
    private PageMenuLayout mPageMenuLayout;
    private HomeRecyclerViewAdapter mHomeRecyclerViewAdapter;
    private IndicatorView entranceIndicatorView;
    /**
     * Replaced as a whole by the category response, not appended to.
     */
    private List<CategoryBean.DataBean> mCategoryList = new ArrayList<>();
    private View emptyView;
    /**
     * Mirrors the auction rows handed to the adapter: it is cleared when page 1 arrives and grows
     * by each later page, and onItemClick reads it by the clicked position.
     */
    private List<AuctionListEntity.DataBean> mAllList = new ArrayList<>();
    /**
     * Next page to request; it goes back to 1 on refresh, filter choice and city change, and only
     * a full page of 20 rows moves it forward.
     */
    private int pageCount = 1;
    /**
     * Static, so it is shared by every instance and outlives this fragment; keys are region names
     * and values their codes, and a later put for the same name overwrites the code.
     */
    public static HashMap<String, String> cityMap = new HashMap<>();
    @BindView(R.id.view_edit)
    RelativeLayout mViewEdit;
    private FilterBar filterBar;
    private FilterTab filterTab0;
    private FilterTab filterTab1;
    private FilterTab filterTab2;
    private FilterTab filterTab3;
    /**
     * Popup labels for the four filter tabs; the clicked position in each list decides the filter
     * value in showFilterPopup.
     */
    private ArrayList<String> mDefaultList = new ArrayList<>();
    private ArrayList<String> mStatusList = new ArrayList<>();
    private ArrayList<String> mPriceList = new ArrayList<>();
    private ArrayList<String> mAreaList = new ArrayList<>();
    /**
     * The popup now on screen, or null when none is showing.
     */
    private ListPopUpWindow listPopu;
    /**
     * Code of the current city; it is set from cityMap, from the location fix or from the city
     * picker's result, and is sent with category clicks and area lookups.
     */
    private String mCityCode;
    public LocationClient mLocationClient = null;
    private String locationCity;
    private String province;
    /**
     * The five filter fields below are sent as they are, and an empty string stands for no filter
     * on that field.
     */
    private String orderBy = "";//排序
    private String status = "";//拍卖状态
    private String highPrice = "";
    private String lowPrice = "";
    private String areaCodes = "";


    public HomeFragment() {

    }

    /**
     * Factory with no arguments; the fragment takes all its state from requests and saved
     * preferences.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * The header order matters: the banner header must exist before initUltraViewpager runs,
     * because getBannerHeaderView is what assigns mUltraViewPager.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        swipeRefreshLayout.setOnRefreshListener(this);
        // Inflated without a parent; the code here never attaches it to the adapter.
        emptyView = View.inflate(mContext, R.layout.item_empty_view, null);
        mRvHome.setLayoutManager(new LinearLayoutManager(mContext));
        mRvHome.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mHomeRecyclerViewAdapter = new HomeRecyclerViewAdapter(R.layout.item_auction);
        mRvHome.setAdapter(mHomeRecyclerViewAdapter);
        // The indexes 0, 1 and 2 keep banner, category menu and filter bar in that order above the
        // rows.
        mHomeRecyclerViewAdapter.addHeaderView(getBannerHeaderView(), 0);
        mHomeRecyclerViewAdapter.addHeaderView(getHorizontalHeaderView(), 1);
        mHomeRecyclerViewAdapter.addHeaderView(getFilterHeaderView(), 2);
        mHomeRecyclerViewAdapter.setOnItemClickListener(this);
        initUltraViewpager();
        // Load-more is bound to mRvHome, so scrolling to the end calls onLoadMoreRequested.
        mHomeRecyclerViewAdapter.setOnLoadMoreListener(this, mRvHome);
    }

    /**
     * Runs at start and again from onRefresh; each run sends the region, banner, category and list
     * requests again.
     */
    @Override
    protected void initData() {
        super.initData();
        HashMap<String, String> regionMap = new HashMap<>();
        // Asks for divisions at level "2"; the response's names and codes are then added to
        // cityMap.
        regionMap.put("addressLevel", "2");
        sendRequestForGet("https://api.auction.example/api/administrativeDivisions/list", regionMap, new onRequestResult() {
            @Override
            public void success(String response) {
                RegionLinkageEntity regionLinkageEntity = JsonUtil.jsonToBean(response, RegionLinkageEntity.class);
                List<RegionLinkageEntity.DataBean> data = regionLinkageEntity.getData();
                for (int i = 0; i < data.size(); i++) {
                    cityMap.put(data.get(i).getAddressName(), data.get(i).getAddressCode());
                }
            }
        });

        // Reads the saved city, falling back to the built-in default name when nothing is saved. A
        // non-empty value is shown and looked up in cityMap as the map stands at this moment,
        // since the region response above is handled only when it arrives.
        String pickCity = SPUtil.get("pick_city", "温州市").toString();
        if (TextUtils.isEmpty(pickCity)) {
            // An empty saved city starts location, and the location listener fills the label and
            // mCityCode.
            initLocation();
        } else {
            tvLocation.setText(pickCity);
            mCityCode = cityMap.get(pickCity);
        }


        // Uses mRequestParams, the same map getBottomList fills, so once a list has loaded this
        // request carries those list parameters too.
        sendRequestForGet("https://api.auction.example/api/banner/list", mRequestParams, new onRequestResult() {
            @Override
            public void success(String response) {
                HomeBannerEntity homeBannerEntity = JsonUtil.jsonToBean(response, HomeBannerEntity.class);
                mUltraPagerAdapter.addData(homeBannerEntity.getData());
                mUltraViewPager.refresh();
                // Any banner click switches the host to the menu_other bottom tab and page 1 of
                // its view pager; the cast needs the fragment to be hosted by HomeActivity.
                mUltraPagerAdapter.setOnItemClickListener(new HomeUltraPagerAdapter.OnBannerClickListener() {
                    @Override
                    public void onBannerClick() {
                        HomeActivity homeActivity = (HomeActivity) getActivity();
                        homeActivity.getBottomNavagation().setSelectedItemId(R.id.menu_other);
                        homeActivity.getmVpMain().setCurrentItem(1);
                    }
                });
                // Starts on the middle banner, for example index 3 when six banners arrive, with
                // the infinite loop set in initUltraViewpager.
                mUltraViewPager.setCurrentItem(homeBannerEntity.getData().size() / 2);
            }
        });

        sendRequestForGet("https://api.auction.example/api/category/list", mRequestParams, new onRequestResult() {
            @Override
            public void success(String response) {
                CategoryBean categoryBean = JsonUtil.jsonToBean(response, CategoryBean.class);
                if (null != categoryBean) {
                    mCategoryList = categoryBean.getData();
                    // The menu is built only when categories came back; more than 10 sets the
                    // indicator to 2 pages (12 categories give 2), otherwise the indicator keeps
                    // whatever count it had.
                    if (mCategoryList.size() > 0) {
                        if (mCategoryList.size() > 10) {
                            entranceIndicatorView.setIndicatorCount(2);
                        }
                        mPageMenuLayout.setPageDatas(mCategoryList, new PageMenuViewHolderCreator() {
                            @Override
                            public AbstractHolder createHolder(View itemView) {
                                return new AbstractHolder<CategoryBean.DataBean>(itemView) {
                                    private ImageView entranceIconImageView;
                                    private TextView entranceNameTextView;

                                    @Override
                                    protected void initView(View itemView) {
                                        entranceIconImageView = itemView.findViewById(R.id.entrance_image);
                                        entranceNameTextView = itemView.findViewById(R.id.entrance_name);
                                        // Each entry's height is a quarter of the screen width, so
                                        // a 1080-pixel-wide screen gives 270-pixel entries.
                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                (int) (ScreenUtil.getScreenWidth() / 4.0f));
                                        itemView.setLayoutParams(layoutParams);
                                    }

                                    @Override
                                    public void bindView(RecyclerView.ViewHolder holder, CategoryBean.DataBean data, int pos) {
                                        Glide.with(mContext)
                                                .load(data.getCategoryIcon())
                                                .into(entranceIconImageView);
                                        entranceNameTextView.setText(data.getCategoryName());
                                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Opens the category detail with the category's id
                                                // and name and the mCityCode held at click time, not
                                                // at bind time.
                                                startActivity(new Intent(getContext(), CategoryDetailActivity.class)
                                                        .putExtra("contentID", data.getCategoryId())
                                                        .putExtra("contentName", data.getCategoryName())
                                                        .putExtra("city_code", mCityCode));
                                            }
                                        });
                                    }
                                };
                            }

                            @Override
                            public int getLayoutId() {
                                return R.layout.item_home_entrance;
                            }
                        });
                    }
                    // Keeps the dot indicator on the page the category menu has swiped to.
                    mPageMenuLayout.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {
                        @Override
                        public void onPageSelected(int position) {
                            entranceIndicatorView.setCurrentIndicator(position);
                        }
                    });
                }
            }
        });


        // Loads the list page held in pageCount, which is 1 on first load and after a refresh.
        getBottomList(pageCount);
    }

    /**
     * 商品列表
     */
    private void getBottomList(final int page) {
        // Writes every list parameter into the shared mRequestParams, overwriting earlier values,
        // with a page size of 20; categoryId, contentId, invalidCode, key and userId are always
        // sent empty.
        mRequestParams.put("page", "" + page);
        mRequestParams.put("limit", "20");
        mRequestParams.put("areaCodes", areaCodes);
        mRequestParams.put("categoryId", "");
        mRequestParams.put("contentId", "");
        mRequestParams.put("invalidCode", "");
        mRequestParams.put("key", "");
        mRequestParams.put("orderBy", orderBy);
        mRequestParams.put("priceIntervalHigh", highPrice);
        mRequestParams.put("priceIntervalLow", lowPrice);
        mRequestParams.put("status", status);
        mRequestParams.put("userId", "");
        sendRequestForGet("https://api.auction.example/api/content/app/list", mRequestParams, new onRequestResult() {
            @Override
            public void success(String response) {
                AuctionListEntity auctionListEntity = JsonUtil.jsonToBean(response, AuctionListEntity.class);
                // A non-empty page either replaces or extends the rows depending on whether it is
                // page 1.
                if (!auctionListEntity.getData().isEmpty()) {
                    // Page 1 clears mAllList before the new rows are added again further down, so
                    // the list and mAllList hold the same rows.
                    if (page == 1) {
                        mAllList.clear();
                        mHomeRecyclerViewAdapter.setNewData(auctionListEntity.getData());
                    } else {
                        mHomeRecyclerViewAdapter.addData(auctionListEntity.getData());
                    }
                    // Fewer than 20 rows marks the last page; exactly 20 moves pageCount on, so a
                    // full page 1 sets it to 2 for the next load-more.
                    if (auctionListEntity.getData().size() < 20) {
                        mHomeRecyclerViewAdapter.loadMoreEnd();
                    } else {
                        pageCount++;
                        mHomeRecyclerViewAdapter.loadMoreComplete();
                    }
                    mAllList.addAll(auctionListEntity.getData());
                } else if (page > 1) {
                    mHomeRecyclerViewAdapter.loadMoreEnd();
                } else {
                    // An empty first page clears the shown rows with the empty list and tells the
                    // user nothing matches.
                    mHomeRecyclerViewAdapter.setNewData(auctionListEntity.getData());
                    Toast.makeText(mContext, "哎哟，目前还没有相关的拍卖品哦!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * banner页面
     */
    private View getBannerHeaderView() {
        // Inflated against the RecyclerView's parent for layout parameters but not attached,
        // because the adapter adds it as a header.
        View headerBannerView = getLayoutInflater().inflate(R.layout.header_home_banner, (ViewGroup) mRvHome.getParent(), false);
        mUltraViewPager = headerBannerView.findViewById(R.id.vp_home_banner);
        return headerBannerView;
    }

    /**
     * 轮播的ultraviewpager
     */

    private void initUltraViewpager() {
        // Sets up the banner pager: an empty adapter that the banner response fills before calling
        // refresh, endless looping, auto-scroll every 3000 ms and height measured from its pages.
        mUltraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);

        mUltraPagerAdapter = new HomeUltraPagerAdapter();
        mUltraViewPager.setAdapter(mUltraPagerAdapter);

        mUltraViewPager.setInfiniteLoop(true);
        mUltraViewPager.setAutoScroll(3000);


        mUltraViewPager.setAutoMeasureHeight(true);
    }


    /**
     * 首页轮播下面的分类菜单
     */
    private View getHorizontalHeaderView() {
        // Keeps the page menu and its dot indicator in fields so the category response can fill
        // them later.
        View headerHorizontalMenuView = getLayoutInflater().inflate(R.layout.header_home_horizontal_menu, (ViewGroup) mRvHome.getParent(), false);
        mPageMenuLayout = headerHorizontalMenuView.findViewById(R.id.pagemenu);
        entranceIndicatorView = headerHorizontalMenuView.findViewById(R.id.main_home_entrance_indicator);
        return headerHorizontalMenuView;
    }

    /**
     * Binds the filter bar and its four tabs, fills the popup label lists and sends every tab
     * click to onClick.
     */
    private View getFilterHeaderView() {
        View headerFilterView = getLayoutInflater().inflate(R.layout.header_home_filter, (ViewGroup) mRvHome.getParent(), false);
        filterBar = headerFilterView.findViewById(R.id.filter_bar);
        filterTab0 = headerFilterView.findViewById(R.id.filter_tab0);
        filterTab1 = headerFilterView.findViewById(R.id.filter_tab1);
        filterTab2 = headerFilterView.findViewById(R.id.filter_tab2);
        filterTab3 = headerFilterView.findViewById(R.id.filter_tab3);
        initFilterList();
        filterTab0.setOnClickListener(this);
        filterTab1.setOnClickListener(this);
        filterTab2.setOnClickListener(this);
        filterTab3.setOnClickListener(this);
        return headerFilterView;
    }

    /**
     * Each tap on a filter tab flips its selected state; the new selected state opens that tab's
     * popup, and the new unselected state closes any open popup.
     */
    @Override
    public void onClick(View v) {
        if (v instanceof FilterTab) {
            FilterTab filterTab = (FilterTab) v;
            filterTab.setFilterTabSelected(!v.isSelected());
            // Reads the selection state after setFilterTabSelected has run above.
            if (v.isSelected()) {
                switch (v.getId()) {
                    case R.id.filter_tab0:
                        showFilterPopup(mDefaultList, filterTab0, 0);
                        break;
                    case R.id.filter_tab1:
                        showFilterPopup(mStatusList, filterTab1, 1);
                        break;
                    case R.id.filter_tab2:
                        showFilterPopup(mPriceList, filterTab2, 2);
                        break;
                    case R.id.filter_tab3:
                        // The area tab asks for level "3" divisions under mCityCode, or under the
                        // code cityMap holds for the saved city when mCityCode is empty; these
                        // keys stay in mRequestParams, so later list requests carry them too.
                        mRequestParams.put("addressLevel", "3");
                        if (TextUtils.isEmpty(mCityCode)) {
                            mRequestParams.put("parentId", cityMap.get(SPUtil.get("pick_city", "温州市")));
                        } else {
                            mRequestParams.put("parentId", mCityCode);
                        }

                        sendRequestForGet("https://api.auction.example/api/administrativeDivisions/list", mRequestParams, new onRequestResult() {
                            @Override
                            public void success(String response) {
                                RegionLinkageEntity regionLinkageEntity = JsonUtil.jsonToBean(response, RegionLinkageEntity.class);
                                List<RegionLinkageEntity.DataBean> data = regionLinkageEntity.getData();
                                // Rebuilt for each response with the "no limit" label at position
                                // 0, so position n in the popup is response entry n-1; each name
                                // goes into cityMap so a choice can be turned into a code.
                                mAreaList.clear();
                                mAreaList.add("区域不限");
                                for (int i = 0; i < data.size(); i++) {
                                    mAreaList.add(data.get(i).getAddressName());
                                    cityMap.put(data.get(i).getAddressName(), data.get(i).getAddressCode());
                                }
                                showFilterPopup(mAreaList, filterTab3, 3);
                            }
                        });

                        break;
                }

            } else {
                // Clearing the field keeps later calls from acting on a popup that is already
                // gone.
                if (listPopu != null) {
                    listPopu.dismiss();
                    listPopu = null;
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's position is used directly as an index into mAllList, the same rows the
        // adapter shows.
        AuctionListEntity.DataBean dataBean = mAllList.get(position);
        startActivity(new Intent(getContext(), PhotographDetailActivity.class)
                .putExtra("contentID", dataBean.getContentId()));
    }

    /**
     * Only acts while the spinner shows: it hides the spinner at once, before any data returns,
     * resets paging and reruns every request in initData.
     */
    @Override
    public void onRefresh() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            pageCount = 1;
            initData();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        getBottomList(pageCount);
    }


    /**
     * Popup list of filter labels that keeps its own reference to the label list so each row can
     * show its string.
     */
    class ListPopUpWindow extends SpinnerPopWindow<String> {

        private List<String> mList;

        private ListPopUpWindow(Context context, List<String> list, int resource) {
            super(context, list, resource);
            mList = list;
        }

        @Override
        public void setData(SpinnerAdapter.SpinnerHolder holder, int position) {
            // Each row's R.id.item text view gets the label at that position.
            TextView tv = (TextView) holder.getView(R.id.item);
            String s = this.mList.get(position);
            tv.setText(s);
        }

    }

    /**
     * Adds the labels in a fixed order, and showFilterPopup maps positions by that order, so a
     * label moved here changes which filter is sent.
     */
    private void initFilterList() {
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
    }


    /**
     * Replaces listPopu with a new popup anchored under the filter bar; type tells which filter
     * field the choice sets: 0 sort, 1 status, 2 price, 3 area.
     */
    private void showFilterPopup(final List<String> popList, final FilterTab filterTab, final int type) {
        listPopu = new ListPopUpWindow(getContext(), popList, R.layout.spiner_window_layout_item);
        listPopu.showPopupWindow(filterBar);
        listPopu.setOnItemClickListener(new SpinnerPopWindow.ItemClickListener() {
            @Override
            public void onItemClick(Object obj, int position) {
                // The tab shows the chosen label, is unselected and the popup closes before the
                // filter value is set.
                filterTab.setText(popList.get(position));
                filterTab.setFilterTabSelected(false);
                listPopu.dismiss();
                listPopu = null;
                switch (type) {
                    case 0:
                        if (position == 0) {
                            orderBy = "";
                        } else {
                            // Sort is sent as the position number, so the third label, at position
                            // 2, sends orderBy "2".
                            orderBy = position + "";
                        }
                        break;
                    case 1:
                        if (position == 0) {
                            status = "";
                        } else {
                            // Status is sent as the label text itself, not as a number.
                            status = mStatusList.get(position);
                        }
                        break;
                    case 2:
                        // Bounds are the labels' 万 amounts times 10,000: position 2 ("100-200万")
                        // gives low 1000000 and high 2000000, position 1 sets only the upper bound
                        // and position 5 only the lower one.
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
                            // The chosen district name is mapped to a code through cityMap, which
                            // the area list's answer filled.
                            areaCodes = cityMap.get(mAreaList.get(position));
                        }
                        break;
                }
                // Any choice, including the "不限" entries, reloads from page 1 with the updated
                // filter fields, and paging restarts so a later load-more cannot continue an older
                // filter's pages. A popup closed without a choice leaves the paging as it was.
                pageCount = 1;
                getBottomList(1);
            }
        });
        // Dismissing the popup any other way, such as touching outside it, also unselects the tab
        // so the next tap opens it again.
        listPopu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                filterTab.setFilterTabSelected(false);

            }
        });
    }


    /**
     * ButterKnife binds these two views: the search box opens the search screen and the location
     * label opens the city picker.
     */
    @OnClick({R.id.tv_location, R.id.edt_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edt_search:
                startActivity(new Intent(getContext(), HomeSearchActivity.class));
                break;
            case R.id.tv_location:
                chooseCity();
                break;
        }
    }


    /**
     * Passes locationCity, which holds a value only after a location fix, as the current city; the
     * picker's answer comes back to onActivityResult under GETCITY.
     */
    private void chooseCity() {
        Intent intent = new Intent(mContext, CityPickerActivity.class);
        intent.putExtra("now_city", locationCity);
        startActivityForResult(intent, RequestCodeInfo.GETCITY);
    }

    /**
     * Sets up the location client for high-accuracy fixes in bd09ll coordinates with a 1000 ms
     * scan span, GPS on, no simulated GPS and address details, which is where the city name comes
     * from.
     */
    private void initLocation() {
        mLocationClient = new LocationClient(mContext);
        LocationClientOption option = new LocationClientOption();
        //定位模式：高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //返回百度经纬度坐标
        option.setCoorType("bd09ll");
        //定位请求的间隔，单位ms
        option.setScanSpan(1000);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setWifiCacheTimeOut(5 * 60 * 1000);
        option.setEnableSimulateGps(false);
        option.setIsNeedAddress(true);//获取详细地址信息
        mLocationClient.setLocOption(option);
        BDAbstractLocationListener myLocationListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                province = location.getProvince();
                locationCity = location.getCity();
                // The client stops on the first fix, so the 1000 ms repeat produces one update
                // here.
                mLocationClient.stop();
                tvLocation.setText(locationCity);
                // The code is found by city name in cityMap and is null when no region response
                // has added that name.
                mCityCode = cityMap.get(locationCity);
            }

        };
        mLocationClient.registerLocationListener(myLocationListener);
        //注册监听函数
        mLocationClient.start();
    }

    /**
     * Handles only a RESULT_OK answer for GETCITY; a cancelled picker or other request code
     * changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RequestCodeInfo.GETCITY:
                    // The code and name come from the picker's extras, and only a non-empty name
                    // is saved under pick_city for the next start.
                    mCityCode = data.getStringExtra("code");
                    String selectCity = data.getStringExtra("city");
                    tvLocation.setText(selectCity);
                    if (!TextUtils.isEmpty(selectCity)) {
                        SPUtil.put("pick_city", selectCity);
                    }
                    // A new city clears every filter, both the tab labels and the fields behind
                    // them, and reloads from page 1.
                    filterTab0.setText("默认排序");
                    filterTab1.setText("状态不限");
                    filterTab2.setText("价格不限");
                    filterTab3.setText("区域不限");
                    orderBy = "";
                    status = "";
                    highPrice = "";
                    lowPrice = "";
                    areaCodes = "";
                    pageCount = 1;
                    getBottomList(pageCount);
                    break;
            }
        }
    }


    /**
     * The adapter's timers are cancelled when the view is destroyed, and the null check covers a
     * view destroyed before initView created the adapter.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHomeRecyclerViewAdapter != null) {
            mHomeRecyclerViewAdapter.cancelAllTimers();
        }
    }
}
