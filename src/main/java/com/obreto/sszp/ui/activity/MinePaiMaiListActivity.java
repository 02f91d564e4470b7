/*
 * Shows the user's auction items in five tabs, each a MinePaiMaiListFragment numbered 1 to 5 in
 * the same order as titles. The same screen serves a second role: an isCourt intent extra only
 * changes the title text, while the tabs stay the same.
 */
package com.obreto.sszp.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.obreto.sszp.R;
import com.obreto.sszp.ui.adapter.MyViewPagerAdapter;
import com.obreto.sszp.ui.fragment.MinePaiMaiListFragment;

import java.util.ArrayList;
import java.util.List;

import garmera.wang.fastlib.base.LibraryBaseActivity;

public class MinePaiMaiListActivity extends LibraryBaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Five tab labels, paired by index with the five fragments created in initData.
     */
    private String[] titles = {"未开始", "进行中", "已结束", "已成交", "已失效"};

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_mine_pai_mai;
    }

    @Override
    protected void initData() {
        List<Fragment> fragments = new ArrayList<>();
        // Each number picks which list the fragment shows; 1 to 5 match the titles in order.
        fragments.add(MinePaiMaiListFragment.newInstance(1));
        fragments.add(MinePaiMaiListFragment.newInstance(2));
        fragments.add(MinePaiMaiListFragment.newInstance(3));
        fragments.add(MinePaiMaiListFragment.newInstance(4));
        fragments.add(MinePaiMaiListFragment.newInstance(5));
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), this, fragments, titles);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void initTitle() {
        // A missing extra counts as false, so callers that pass nothing get the 我的拍卖品 title.
        boolean isCourt = getIntent().getBooleanExtra("isCourt", false);
        if (isCourt) {
            mTitleBar.setTitle("拍品监管");
        } else {
            mTitleBar.setTitle("我的拍卖品");
        }
    }

    @Override
    protected void initView() {

    }
}
