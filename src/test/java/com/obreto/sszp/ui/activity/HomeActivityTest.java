package com.obreto.sszp.ui.activity;

import static org.junit.Assert.assertEquals;

import com.obreto.sszp.AppTest;
import com.obreto.sszp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import garmera.wang.fastlib.view.CustomViewPager;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launcherOpensThreePagesThatTheBottomBarSwitches() throws Exception {
        AppTest.startServer();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        CustomViewPager pager = activity.findViewById(R.id.vp_main);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        activity.findViewById(R.id.menu_other).performClick();
        assertEquals(1, pager.getCurrentItem());
        activity.findViewById(R.id.menu_me).performClick();
        assertEquals(2, pager.getCurrentItem());
        activity.findViewById(R.id.menu_home).performClick();
        assertEquals(0, pager.getCurrentItem());
    }
}
