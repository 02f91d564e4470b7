/*
 * Pages a server list into a RecyclerView, 20 rows per request, with pull-to-refresh and
 * load-more. initData asks for page 1, onRefresh resets pageCount to 1 and asks again, and
 * onLoadMoreRequested asks for the current pageCount. The getCollectList callback replaces the
 * adapter data for page 1 or appends for later pages, and copies the same rows into
 * mineCollectEntityData. The item click handler indexes that copy by position to get the contentId
 * it sends to PhotographDetailActivity.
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

public class YuYueKanYangListFragment extends LibraryBaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_mine_collect)
    RecyclerView rvMineCollect;
    @BindView(R.id.swipe_mine_collect)
    SwipeRefreshLayout swipeMineCollect;
    /**
     * Next page to request: starts at 1, goes up only after a full page, and goes back to 1 on
     * refresh.
     */
    private int pageCount = 1;
    private int type=0;
    private MineCollectListAdapter mAdapter;
    /**
     * Copy of the rows the adapter shows, kept in the same order so a clicked position maps to its
     * entity.
     */
    private List<MineCollectEntity.DataBean> mineCollectEntityData;
    private View emptyView;

    public static YuYueKanYangListFragment newInstance(int type) {

        Bundle args = new Bundle();

        args.putInt("type", type);
        YuYueKanYangListFragment fragment = new YuYueKanYangListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_collect_list;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        mineCollectEntityData = new ArrayList<>();
        // Inflated once and reused as the adapter's empty view whenever the first page comes back
        // with no rows.
        emptyView = View.inflate(mContext, R.layout.item_empty_view, null);
        rvMineCollect.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MineCollectListAdapter(R.layout.item_auction);
        rvMineCollect.setAdapter(mAdapter);
        swipeMineCollect.setOnRefreshListener(this);
        // Binding load-more to the RecyclerView lets the adapter call onLoadMoreRequested when the
        // list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, rvMineCollect);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mineCollectEntityData, so that list has to stay in step with
                // the adapter's rows.
                MineCollectEntity.DataBean mineCollectEntity = mineCollectEntityData.get(position);

                startActivity(new Intent(getContext(), PhotographDetailActivity.class)
                        .putExtra("contentID", mineCollectEntity.getContentId()));

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getCollectList(type, pageCount);
    }

    @Override
    public void onRefresh() {
        // Acts only while the swipe spinner is showing; it hides the spinner at once and then
        // reloads from page 1.
        if (swipeMineCollect.isRefreshing()) {
            swipeMineCollect.setRefreshing(false);
            pageCount = 1;
            getCollectList(type, pageCount);

        }
    }


    private void getCollectList(int type, final int page) {
        // mRequestParams is an inherited shared map, so each call overwrites the type, page and
        // limit left by the previous one.
        mRequestParams.put("type", type + "");
        mRequestParams.put("page", page+"");
        mRequestParams.put("limit", "20");
        sendRequestForGet("https://api.appserver.example/api/appointment/app/list", mRequestParams, new onRequestResult() {
            @Override
            public void success(String response) {

                MineCollectEntity mineCollectEntity = JsonUtil.jsonToBean(response, MineCollectEntity.class);
                if (page == 1) {
                    // a first page replaces the previously loaded items
                    mineCollectEntityData.clear();
                }
                // Empty first page: the adapter gets the just-cleared list and emptyView is shown
                // in place of rows.
                if (page == 1 && mineCollectEntity.getData().isEmpty()) {
                    mAdapter.setNewData(mineCollectEntityData);
                    mAdapter.setEmptyView(emptyView);
                } else {
                    if (page == 1) {
                        mAdapter.setNewData(mineCollectEntity.getData());
                    } else {
                        mAdapter.addData(mineCollectEntity.getData());
                    }
                    // Fewer than 20 rows marks the last page and ends load-more; a full page keeps
                    // it open and moves pageCount on. Example: 45 rows arrive as 20, 20 and 5,
                    // pageCount goes 1 to 2 to 3, and the third call ends loading.
                    if (mineCollectEntity.getData().size()<20) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                        pageCount++;
                    }
                    // Appended after the adapter update; on page 1 the list was cleared first, so
                    // it then holds exactly the new page.
                    mineCollectEntityData.addAll(mineCollectEntity.getData());
                }

            }
        });
    }


    @Override
    public void onLoadMoreRequested() {
        getCollectList(type, pageCount);
    }
}
