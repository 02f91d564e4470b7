/*
 * Pages the user's collected items into a list, 20 at a time, with pull-to-refresh and load-more.
 * The type passed to newInstance travels in the arguments and is sent with every request.
 * getCollectList handles the first load, refresh and load-more. Its callback replaces or appends
 * the adapter data and mirrors it into mineCollectEntityData, which item clicks read by position
 * to open the detail screen.
 */
package com.obreto.sszp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obreto.sszp.R;
import com.obreto.sszp.entity.mine.MineCollectEntity;
import com.obreto.sszp.ui.activity.PhotographDetailActivity;
import com.obreto.sszp.ui.adapter.MineCollectListAdapter;

import java.util.ArrayList;
import java.util.List;

import garmera.wang.fastlib.base.LibraryBaseFragment;
import garmera.wang.fastlib.utils.JsonUtil;

public class MineCollectListFragment extends LibraryBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_mine_collect)
    RecyclerView rvMineCollect;
    @BindView(R.id.swipe_mine_collect)
    SwipeRefreshLayout swipeMineCollect;

    /**
     * The next page to request, counting from 1. Refresh resets it, and only a full page advances
     * it.
     */
    private int pageCount = 1;
    private View emptyView;
    private MineCollectListAdapter mAdapter;
    /**
     * A mirror of the rows shown. Item clicks index into it, so it must stay in the same order as
     * the adapter.
     */
    private List<MineCollectEntity.DataBean> mineCollectEntityData;
    private int type = 0;

    public static MineCollectListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type",type);
        MineCollectListFragment theFragment = new MineCollectListFragment();
        theFragment.setArguments(args);
        return theFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_collect_list;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Relies on the arguments Bundle set by newInstance.
        type = getArguments().getInt("type");
        mineCollectEntityData = new ArrayList<>();
        emptyView = View.inflate(mContext, R.layout.item_empty_view, null);

        rvMineCollect.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MineCollectListAdapter(R.layout.item_auction);
        rvMineCollect.setAdapter(mAdapter);

        swipeMineCollect.setOnRefreshListener(this);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested as the list nears its
        // end.
        mAdapter.setOnLoadMoreListener(this, rvMineCollect);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the adapter and is looked up in the mirror list, whose
                // order matches.
                MineCollectEntity.DataBean dataBean = mineCollectEntityData.get(position);
                startActivity(new Intent(getContext(), PhotographDetailActivity.class).putExtra("contentID", dataBean.getContentId()));
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getCollectList(type,pageCount);
    }

    @Override
    public void onRefresh() {
        // Hides the spinner at once rather than when the response arrives, then restarts paging at
        // page 1.
        if (swipeMineCollect.isRefreshing()) {
            swipeMineCollect.setRefreshing(false);
            pageCount = 1;
            getCollectList(type, pageCount);
        }
    }

    private void getCollectList(final int type, final int page) {
        // mRequestParams belongs to the base class. Each call overwrites the same three keys, so
        // each request carries only the latest type and page.
        mRequestParams.put("type", "" + type);
        mRequestParams.put("page", "" + page);
        mRequestParams.put("limit", "20");
        sendRequestForGet("https://api.auction-app.example/api/collect/app/list", mRequestParams, new onRequestResult() {
            @Override
            public void success(String response) {
                MineCollectEntity mineCollectEntity = JsonUtil.jsonToBean(response, MineCollectEntity.class);
                // a first page replaces what was loaded before
                if (page == 1) {
                    mineCollectEntityData.clear();
                }
                // When the first page is empty, the cleared list is shown with the empty view.
                if (page == 1 && mineCollectEntity.getData().isEmpty()) {
                    mAdapter.setNewData(mineCollectEntityData);
                    mAdapter.setEmptyView(emptyView);
                } else {
                    if (page == 1) {
                        mAdapter.setNewData(mineCollectEntity.getData());
                    } else {
                        mAdapter.addData(mineCollectEntity.getData());
                    }
                    // A short page means the server has no more rows. For example, 20 rows move
                    // pageCount from 1 to 2 and keep loading enabled, while 7 rows end loading and
                    // leave pageCount as it was.
                    if (mineCollectEntity.getData().size() < 20) {
                        mAdapter.loadMoreEnd();
                    } else {
                        pageCount++;
                        mAdapter.loadMoreComplete();
                    }
                    // Appending after the adapter update keeps the mirror aligned with adapter
                    // positions, for a new first page as well as for later pages.
                    mineCollectEntityData.addAll(mineCollectEntity.getData());
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests pageCount, which the last full page has already advanced.
        getCollectList(type, pageCount);
    }
}
