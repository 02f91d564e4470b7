/*
 * Searches auction listings by a typed key and shows them in a paged list with pull-to-refresh and
 * load-more. Tapping search or refreshing resets to page 1, and reaching the end of the list
 * requests the page in pageCount. Each response either replaces or extends the adapter's data.
 * mAllList mirrors those rows so that a tapped position can be mapped to its content id for the
 * detail screen.
 */
package com.obreto.sszp.ui.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obreto.sszp.R;
import com.obreto.sszp.entity.home.AuctionListEntity;
import com.obreto.sszp.ui.adapter.HomeRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import garmera.wang.fastlib.base.LibraryBaseActivity;
import garmera.wang.fastlib.utils.JsonUtil;

public class HomeSearchActivity extends LibraryBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.rv_search)
    RecyclerView mRvSearch;
    @BindView(R.id.swipe_search)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private View emptyView;
    /**
     * Next page to request; starts at 1 and rises only after a full page of 20 arrives.
     */
    private int pageCount = 1;
    /**
     * Kept in step with the adapter's rows; onItemClick reads positions from it.
     */
    private List<AuctionListEntity.DataBean> mAllList = new ArrayList<>();
    private HomeRecyclerViewAdapter mHomeRecyclerViewAdapter;
    /**
     * Set only when search is tapped, so refresh and load-more reuse the last submitted key, which
     * is null before any search.
     */
    private String mSearchKey;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_home_search;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        emptyView = View.inflate(mContext, R.layout.item_empty_view, null);
        mRvSearch.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRvSearch.setLayoutManager(new LinearLayoutManager(this));
        mHomeRecyclerViewAdapter = new HomeRecyclerViewAdapter(R.layout.item_auction);
        mRvSearch.setAdapter(mHomeRecyclerViewAdapter);
        mHomeRecyclerViewAdapter.setOnItemClickListener(this);
        mHomeRecyclerViewAdapter.setOnLoadMoreListener(this, mRvSearch);
    }


    private void getSearchData(final int page, String key) {
        // Every filter other than page, limit and key is sent empty, so results depend only on the
        // search key.
        mRequestParams.put("page", "" + page);
        mRequestParams.put("limit", "20");
        mRequestParams.put("areaCodes", "");
        mRequestParams.put("categoryId", "");
        mRequestParams.put("contentId", "");
        mRequestParams.put("invalidCode", "");
        mRequestParams.put("key", key);
        mRequestParams.put("orderBy", "");
        mRequestParams.put("priceIntervalHigh", "");
        mRequestParams.put("priceIntervalLow", "");
        mRequestParams.put("status", "");
        mRequestParams.put("userId", "");
        sendRequestForGet("https://api.service.example/api/content/app/list", mRequestParams, new onRequestResult() {
            @Override
            public void success(String response) {
                AuctionListEntity auctionListEntity = JsonUtil.jsonToBean(response, AuctionListEntity.class);
                // A non-empty first page replaces the list; later pages are appended.
                if (!auctionListEntity.getData().isEmpty()) {
                    if (page == 1) {
                        mAllList.clear();
                        mHomeRecyclerViewAdapter.setNewData(auctionListEntity.getData());
                    } else {
                        mHomeRecyclerViewAdapter.addData(auctionListEntity.getData());
                    }
                    // Fewer than 20 rows marks the last page and turns load-more off, while a full
                    // page advances pageCount; with 45 results, pages 1 and 2 give 20 each and
                    // page 3 gives 5 and ends loading.
                    if (auctionListEntity.getData().size() < 20) {
                        mHomeRecyclerViewAdapter.loadMoreEnd();   //完全加载完毕
                    } else {
                        pageCount++;
                        mHomeRecyclerViewAdapter.loadMoreComplete();   //本次加载完毕
                    }
                    mAllList.addAll(auctionListEntity.getData());
                } else if (page > 1) {
                    mHomeRecyclerViewAdapter.loadMoreEnd();
                } else {
                    mHomeRecyclerViewAdapter.setNewData(auctionListEntity.getData());
                    mHomeRecyclerViewAdapter.setEmptyView(emptyView);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reloads only when the layout is in its refreshing state, and hides the spinner at once
        // instead of after the response.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
            pageCount = 1;
            getSearchData(pageCount, mSearchKey);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        getSearchData(pageCount, mSearchKey);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes mAllList, which must hold the same rows in the same order as the
        // adapter.
        AuctionListEntity.DataBean bean = mAllList.get(position);
        startActivity(new Intent(this, PhotographDetailActivity.class).putExtra("contentID", bean.getContentId()));
    }


    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // A new search always starts again from page 1, replacing earlier results.
                mSearchKey = mEtSearch.getText().toString().trim();
                pageCount = 1;
                getSearchData(pageCount,mSearchKey);
                break;
            default:
                break;
        }
    }
}
