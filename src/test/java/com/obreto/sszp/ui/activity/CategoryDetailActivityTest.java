/*
 * Opens the category list from the home menu and checks that each filter choice reloads the list
 * with the matching server query. It uses HomeFragmentTest helpers that compare the adapter's ids
 * with the ids the API server returns for a query string. The second test taps the area tab twice
 * before its list arrives and checks that no popup is left open afterwards.
 */
package com.obreto.sszp.ui.activity;

import static com.obreto.sszp.ui.fragment.HomeFragmentTest.adapter;
import static com.obreto.sszp.ui.fragment.HomeFragmentTest.ids;
import static com.obreto.sszp.ui.fragment.HomeFragmentTest.choose;
import static com.obreto.sszp.ui.fragment.HomeFragmentTest.items;
import static com.obreto.sszp.ui.fragment.HomeFragmentTest.popup;
import static com.obreto.sszp.ui.fragment.HomeFragmentTest.serverIds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obreto.sszp.AppTest;
import com.obreto.sszp.R;
import com.obreto.sszp.ui.fragment.HomeFragment;
import com.obreto.sszp.ui.fragment.HomeFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CategoryDetailActivityTest {

    @Test
    public void titledAndFilteredAndRefreshedWithinTheCategory() throws Exception {
        CategoryDetailActivity activity = openFromHome(0);
        RecyclerView rows = activity.findViewById(R.id.rv_category_detail);
        var adapter = adapter(rows);
        // The first load is limited to the tapped category: menu index 0 gives categoryId=1 here,
        // and index 1 gives categoryId=2 in the other test.
        AppTest.waitFor(() -> ids(adapter).equals(serverIds("categoryId=1")));
        assertTrue(AppTest.hasText(activity.findViewById(R.id.title_bar_title_and_left), "住宅用房"));

        choose(activity, R.id.filter_tab2, "100万以下");
        AppTest.waitFor(() -> ids(adapter).equals(serverIds("categoryId=1&priceIntervalHigh=1000000")));
        // Resets the price so that the area check below runs with only the category and area in
        // the query.
        choose(activity, R.id.filter_tab2, "价格不限");

        // The stored city's districts, though the home had no city code yet when the list opened.
        activity.findViewById(R.id.filter_tab3).performClick();
        assertEquals(Arrays.asList("区域不限", "鹿城区", "龙湾区", "瓯海区", "洞头区", "瑞安市", "乐清市"), items(popup("区域不限")));
        choose(null, 0, "鹿城区");
        AppTest.waitFor(() -> ids(adapter).equals(serverIds("categoryId=1&areaCodes=330302")));

        var shown = adapter.getData();
        // A pull refresh swaps in a new data list. Comparing references detects the reload even
        // though the ids stay the same, and the area filter must survive it.
        HomeFragmentTest.pull(activity.findViewById(R.id.srl_category_detail), activity);
        AppTest.waitFor(() -> adapter.getData() != shown);
        assertEquals(serverIds("categoryId=1&areaCodes=330302"), ids(adapter));

        choose(activity, R.id.filter_tab1, "进行中");
        // A status with no matches must empty the list and show the empty-state text.
        AppTest.waitFor(() -> adapter.getData().isEmpty() && AppTest.hasText(rows, "暂无数据"));
    }

    @Test
    public void aSecondTapOnTheAreaTabBeforeItsListArrivesLeavesNoPopupOpen() throws Exception {
        CategoryDetailActivity activity = openFromHome(1);
        var adapter = adapter(activity.findViewById(R.id.rv_category_detail));
        activity.findViewById(R.id.filter_tab3).performClick();
        choose(activity, R.id.filter_tab3, "鹿城区");
        AppTest.waitFor(() -> ids(adapter).equals(serverIds("categoryId=2&areaCodes=330302")));
        // Sleeping, then draining the looper, gives a late-opened popup time to appear before the
        // check.
        Thread.sleep(500);
        AppTest.waitFor(() -> true);
        assertNull(HomeFragmentTest.shownPopup("鹿城区"));
    }

    /** A fresh launch (the static city map empty, so the home has no city code), then a category tap. */
    private static CategoryDetailActivity openFromHome(int index) throws Exception {
        // cityMap is static, so it can still hold entries from an earlier test in the same
        // sandbox. Clearing it reproduces a first launch, and the wait below holds until home
        // refills it.
        HomeFragment.cityMap.clear();
        HomeActivity home = HomeFragmentTest.home();
        ViewGroup menu = home.findViewById(R.id.pagemenu);
        AppTest.waitFor(() -> AppTest.hasText(menu, "住宅用房") && HomeFragment.cityMap.containsKey("温州市"));
        ((ViewGroup) ((ViewGroup) menu.getChildAt(0)).getChildAt(0)).getChildAt(index).performClick();
        return HomeFragmentTest.next(home, CategoryDetailActivity.class);
    }
}
