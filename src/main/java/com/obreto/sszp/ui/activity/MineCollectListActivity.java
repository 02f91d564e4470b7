/*
 * Shows the user's collected items in four tabs, each a MineCollectListFragment whose number 1 to
 * 4 matches the title at the same position in titles. The tab strip and the pager are tied
 * together so that selecting a tab switches the page.
 */
package com.obreto.sszp.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.obreto.sszp.R;
import com.obreto.sszp.ui.adapter.MyViewPagerAdapter;
import com.obreto.sszp.ui.fragment.MineCollectListFragment;

import java.util.ArrayList;
import java.util.List;

import garmera.wang.fastlib.base.LibraryBaseActivity;

public class MineCollectListActivity extends LibraryBaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    /**
     * Tab labels; their order must match the fragments built in initData, since the adapter pairs
     * them by index.
     */
    private String[] titles = {"未开始", "进行中", "已结束", "已失效"};

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_mine_collect_list;
    }

    @Override
    protected void initData() {
        List<Fragment> fragments = new ArrayList<>();
        // The argument selects the list shown in each tab; 1 to 4 line up with the four titles in
        // order.
        fragments.add(MineCollectListFragment.newInstance(1));
        fragments.add(MineCollectListFragment.newInstance(2));
        fragments.add(MineCollectListFragment.newInstance(3));
        fragments.add(MineCollectListFragment.newInstance(4));
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), this,fragments, titles);
        // The TabLayout takes its tabs from the pager adapter's page titles, so the adapter
        // supplies both pages and labels.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void initTitle() {
        mTitleBar.setTitle("我的收藏");
    }

    @Override
    protected void initView() {

    }
}
