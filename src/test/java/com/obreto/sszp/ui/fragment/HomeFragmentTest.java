package com.obreto.sszp.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obreto.sszp.AppTest;
import com.obreto.sszp.R;
import com.obreto.sszp.entity.home.AuctionListEntity;
import com.obreto.sszp.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void homeListShowsTheServersFirstPage() throws Exception {
        AppTest.startServer();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_home);
        BaseQuickAdapter<AuctionListEntity.DataBean, ?> adapter = (BaseQuickAdapter) list.getAdapter();
        AppTest.waitFor(() -> !adapter.getData().isEmpty());
        assertEquals(20, adapter.getData().size());
        assertEquals("1", adapter.getData().get(0).getContentId());
    }
}
