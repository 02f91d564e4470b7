/*
 * Shows three tabs in a ViewPager, each backed by a YuYueKanYangListFragment made with the index
 * 0, 1 or 2. The tabs take their labels from titles in the same order.
 */
package com.obreto.sszp.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.obreto.sszp.R;
import com.obreto.sszp.ui.adapter.MyViewPagerAdapter;
import com.obreto.sszp.ui.fragment.YuYueKanYangListFragment;

import java.util.ArrayList;
import java.util.List;

import garmera.wang.fastlib.base.LibraryBaseActivity;

public class YuYueKanYangListActivity extends LibraryBaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Labels are matched to the fragments by position, so this array must have as many entries as
     * the fragment list, in the same order.
     */
    private String[] titles = {"全部", "待看样", "已失效"};
    @Override
    protected int getContentViewResId() {
        return R.layout.activity_yu_yue_kan_yang_list;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {
        mTitleBar.setTitle("预约看样记录");
    }

    @Override
    protected void initData() {
        List<Fragment> fragments = new ArrayList<>();
        // The integer passed to newInstance equals the tab's position, and each fragment is
        // created once here for the adapter.
        fragments.add(YuYueKanYangListFragment.newInstance(0));
        fragments.add(YuYueKanYangListFragment.newInstance(1));
        fragments.add(YuYueKanYangListFragment.newInstance(2));
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), this, fragments, titles);
        // The TabLayout is linked before the adapter is set. It listens for the pager's adapter
        // change and builds its tabs when setAdapter runs on the next line.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(adapter);
    }
}
