/*
 * Robolectric tests for the home screen's fragment: the banner, the paged category menu, the
 * auction list with its countdown texts, paging, pull-to-refresh and filters, and the city picker
 * with its stored choice. Expected lists are taken by querying the same API server directly
 * through serverIds, so the checks follow the server's data instead of hard-coded ids. The static
 * helpers locate list rows past the header, open and choose items in filter popups found among the
 * window views, feed activity results back to their callers, and simulate a pull gesture. A
 * Geocoder shadow fixes the device's city for the location test.
 */
package com.obreto.sszp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obreto.sszp.AppTest;
import com.obreto.sszp.R;
import com.obreto.sszp.entity.home.AuctionListEntity;
import com.obreto.sszp.ui.activity.HomeActivity;
import com.obreto.sszp.ui.activity.PhotographDetailActivity;
import com.obreto.sszp.view.citypicker.CityDetailActivity;
import com.obreto.sszp.view.citypicker.CityPickerActivity;
import com.tmall.ultraviewpager.UltraViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import garmera.wang.fastlib.utils.JsonUtil;
import garmera.wang.fastlib.utils.SPUtil;
import garmera.wang.fastlib.view.IndicatorView;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void homeListShowsTheServersFirstPage() throws Exception {
        AppTest.startServer();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_home);
        BaseQuickAdapter<AuctionListEntity.DataBean, ?> adapter = (BaseQuickAdapter) list.getAdapter();
        AppTest.waitFor(() -> !adapter.getData().isEmpty());
        // The first page holds 20 items, and the first row's content id is "1".
        assertEquals(20, adapter.getData().size());
        assertEquals("1", adapter.getData().get(0).getContentId());
    }

    @Test
    public void bannersScrollAndAClickOpensTheOtherTab() throws Exception {
        HomeActivity activity = home();
        UltraViewPager banner = activity.findViewById(R.id.vp_home_banner);
        AppTest.waitFor(() -> banner.getAdapter().getCount() == 3);
        int first = banner.getCurrentItem();
        // Running the main looper 3.5 seconds on gives the banner's auto-scroll time to move past
        // the first item.
        shadowOf(Looper.getMainLooper()).idleFor(3500, TimeUnit.MILLISECONDS);
        assertTrue(banner.getCurrentItem() != first);
        banner.getViewPager().getChildAt(0).performClick();
        // Clicking a banner switches the bottom navigation to the other tab, which is page 1 of
        // the main pager.
        assertEquals(R.id.menu_other, activity.getBottomNavagation().getSelectedItemId());
        assertEquals(1, activity.getmVpMain().getCurrentItem());
    }

    @Test
    public void categoryMenuShowsTenAPageAndItsDotFollows() throws Exception {
        HomeActivity activity = home();
        ViewGroup menu = activity.findViewById(R.id.pagemenu);
        ViewPager pager = (ViewPager) menu.getChildAt(0);
        AppTest.waitFor(() -> AppTest.hasText(menu, "住宅用房"));
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(10, ((RecyclerView) pager.getChildAt(0)).getAdapter().getItemCount());
        IndicatorView dots = activity.findViewById(R.id.main_home_entrance_indicator);
        // The indicator's count and current dot are private fields of IndicatorView, read by
        // reflection.
        assertEquals(2, field(dots, "mCount"));
        pager.setCurrentItem(1);
        assertEquals(1, field(dots, "mCurrent"));
    }

    @Test
    public void auctionListPagesRefreshesAndOpensTheDetail() throws Exception {
        HomeActivity activity = home();
        RecyclerView list = activity.findViewById(R.id.rv_home);
        // Two full pages of 20 appear after scrolling to the last row of the first page.
        var adapter = adapter(list);
        AppTest.waitFor(() -> adapter.getData().size() == 20);
        // The first rows start within a day, start later, run, run, have ended.
        assertTrue(text(row(list, 0), R.id.tv_item_time).startsWith("距离开始剩余："));
        // A row starting later than the countdown window shows its start time as given by the
        // server.
        assertEquals("起拍时间：" + adapter.getData().get(1).getStartTime(), text(row(list, 1), R.id.tv_item_time));
        assertTrue(text(row(list, 2), R.id.tv_item_time).startsWith("距离结束剩余："));
        View ended = row(list, 4);
        assertEquals("拍卖已结束", text(ended, R.id.tv_item_time));
        // An ended auction shows its current price with a currency suffix and its title.
        assertEquals(adapter.getData().get(4).getNowPrice() + "元", text(ended, R.id.tv_item_price));
        assertEquals(adapter.getData().get(4).getTitle(), text(ended, R.id.tv_item_title));
        AppTest.waitFor(() -> ((ImageView) ended.findViewById(R.id.iv_item_auction_status)).getDrawable() != null);
        // When the first row's start time comes, it counts down to its end.
        ShadowSystemClock.advanceBy(6, TimeUnit.HOURS);
        View first = row(list, 0);
        AppTest.waitFor(() -> text(first, R.id.tv_item_time).startsWith("距离结束剩余："));

        // Scrolling to the last loaded row triggers loading of page two.
        row(list, 19);
        AppTest.waitFor(() -> adapter.getData().size() == 40);
        // A filter popup closed without a choice leaves the paging where it was.
        row(list, -1); // back to the filter bar
        activity.findViewById(R.id.filter_tab0).performClick();
        // Clicking the tab twice opens and then closes its popup without choosing anything.
        activity.findViewById(R.id.filter_tab0).performClick();
        row(list, 39);
        // Reaching the end again loads the next page, and the whole list must then match the
        // server's unfiltered list of up to 100.
        AppTest.waitFor(() -> adapter.getData().size() != 40);
        assertEquals(serverIds(""), ids(adapter));

        row(list, -1); // back to the top
        // The fragment is the refresh listener passed in, and after refreshing the list is back to
        // one page of 20.
        pull(activity.findViewById(R.id.swipe_home), (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0));
        AppTest.waitFor(() -> adapter.getData().size() == 20);

        row(list, 3).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotographDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail screen receives the clicked item's content id under "contentID".
        assertEquals(adapter.getData().get(3).getContentId(), intent.getStringExtra("contentID"));
    }

    @Test
    public void filtersReloadPageOneWithMatchingItemsInOrder() throws Exception {
        HomeActivity activity = home();
        RecyclerView list = activity.findViewById(R.id.rv_home);
        var adapter = adapter(list);
        AppTest.waitFor(() -> adapter.getData().size() == 20);
        choose(activity, R.id.filter_tab0, "价格从低到高");
        // A new sort reloads page one, so the first 20 ids must match the sorted server list.
        AppTest.waitFor(() -> ids(adapter).equals(serverIds("orderBy=2").subList(0, 20)));
        choose(activity, R.id.filter_tab2, "100万以下");
        // Filters combine: the price filter keeps the chosen sort in the query.
        AppTest.waitFor(() -> ids(adapter).equals(serverIds("orderBy=2&priceIntervalHigh=1000000")));
        choose(activity, R.id.filter_tab2, "价格不限");
        // Exactly 20 have not started: the empty second page must leave them shown.
        choose(activity, R.id.filter_tab1, "未开始");
        String notStarted = "orderBy=2&status=" + URLEncoder.encode("未开始", "UTF-8");
        AppTest.waitFor(() -> ids(adapter).equals(serverIds(notStarted)));
        row(list, 19);
        // The sleep gives the page-two request time to be answered before the list is compared.
        Thread.sleep(500);
        AppTest.waitFor(() -> true);
        assertEquals(serverIds(notStarted), ids(adapter));
        row(list, -1); // back to the filter bar
        choose(activity, R.id.filter_tab1, "状态不限");
        choose(activity, R.id.filter_tab3, "鹿城区");
        // The district filter sends its area code as areaCodes.
        AppTest.waitFor(() -> ids(adapter).equals(serverIds("orderBy=2&areaCodes=330302")));
    }

    @Test
    public void chosenCityIsShownStoredResetsFiltersAndGivesItsDistricts() throws Exception {
        HomeActivity activity = home();
        var adapter = adapter(activity.findViewById(R.id.rv_home));
        AppTest.waitFor(() -> adapter.getData().size() == 20);
        choose(activity, R.id.filter_tab1, "已结束");
        // The status filter shrinks the list to fewer than 20, so a later return to 20 shows the
        // filters were reset.
        AppTest.waitFor(() -> adapter.getData().size() < 20);

        activity.findViewById(R.id.tv_location).performClick();
        CityPickerActivity picker = next(activity, CityPickerActivity.class);
        RecyclerView provinces = picker.findViewById(R.id.rv_city_picker);
        AppTest.waitFor(() -> AppTest.hasText(provinces, "浙江省"));
        provinces.getChildAt(0).performClick();
        CityDetailActivity cities = next(picker, CityDetailActivity.class);
        RecyclerView cityList = cities.findViewById(R.id.rv_city_detail);
        AppTest.waitFor(() -> AppTest.hasText(cityList, "杭州市"));
        // The second child row is clicked; the later asserts expect the chosen city to be 杭州市.
        cityList.getChildAt(1).performClick();
        // The city screen's result goes to the province picker, which passes its own result on to
        // the home screen.
        returnResult(cities, picker);
        returnResult(picker, activity);

        assertEquals("杭州市", text(activity, R.id.tv_location));
        // Choosing a city resets the status filter to its "no limit" label.
        assertEquals("状态不限", text(activity, R.id.filter_tab1));
        AppTest.waitFor(() -> adapter.getData().size() == 20);
        activity.findViewById(R.id.filter_tab3).performClick();
        assertEquals(Arrays.asList("区域不限", "上城区", "拱墅区", "西湖区"), items(popup("区域不限")));
        // The district popup is already open, so tab 0 skips the tap and the null activity is
        // never used.
        choose(null, 0, "西湖区");
        AppTest.waitFor(() -> ids(adapter).equals(serverIds("areaCodes=330106")));

        // A new home screen shows the same city, so the choice was stored.
        HomeActivity next = home();
        assertEquals("杭州市", text(next, R.id.tv_location));
    }

    @Test
    @Config(shadows = HomeFragmentTest.CityGeocoder.class)
    public void withNoStoredCityTheDevicesCityIsShown() throws Exception {
        // An empty stored city makes the home screen fall back to the device location.
        SPUtil.put("pick_city", "");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A GPS fix with default coordinates is enough, since the shadow Geocoder ignores them.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, new Location(LocationManager.GPS_PROVIDER));
        TextView city = home().findViewById(R.id.tv_location);
        AppTest.waitFor(() -> "杭州市".equals(city.getText().toString()));
    }

    /** Places every fix in 杭州市 (Robolectric's own Geocoder keeps results per instance). */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        @Implementation
        protected static boolean isPresent() {
            // Reporting a geocoder as present lets the app take the geocoding path.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // Returns a single address whatever the coordinates and maximum count.
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("浙江省");
            address.setLocality("杭州市");
            return Collections.singletonList(address);
        }
    }

    public static HomeActivity home() {
        AppTest.startServer();
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    public static BaseQuickAdapter<AuctionListEntity.DataBean, ?> adapter(RecyclerView list) {
        // The list adapter is a BaseQuickAdapter of auction items; the raw cast skips its holder
        // type.
        return (BaseQuickAdapter) list.getAdapter();
    }

    public static List<String> ids(BaseQuickAdapter<AuctionListEntity.DataBean, ?> adapter) {
        return ids(adapter.getData());
    }

    private static List<String> ids(List<AuctionListEntity.DataBean> beans) {
        List<String> ids = new ArrayList<>();
        for (AuctionListEntity.DataBean bean : beans) {
            ids.add(bean.getContentId());
        }
        return ids;
    }

    /** What the stand-in server lists for these query parameters, asked directly. */
    public static List<String> serverIds(String query) {
        // The query is appended after limit=100, so the result holds at most 100 items; the
        // delimiter "\A" reads the whole response as one token.
        try (Scanner in = new Scanner(new URL(System.getProperty("api.server") + "/api/content/app/list?limit=100&" + query).openStream(), "UTF-8")) {
            return ids(JsonUtil.jsonToBean(in.useDelimiter("\\A").next(), AuctionListEntity.class).getData());
        } catch (IOException e) {
            // A failed request fails the test instead of yielding an empty list.
            throw new AssertionError(e);
        }
    }

    /** The row view of data position index (scrolled into view), below the one header row. */
    public static View row(RecyclerView list, int index) throws InterruptedException {
        // The offset is the adapter's item count minus its data size, which is the header count;
        // with 21 items and 20 data, index 0 maps to position 1 and index -1 to position 0, the
        // filter bar.
        int position = index + (list.getAdapter().getItemCount() - adapter(list).getData().size());
        list.scrollToPosition(position);
        // Scrolling lays rows out asynchronously, so the holder is awaited before use.
        AppTest.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The activity the app started from, built with the app's intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Unlike the login helper of the same name, the target class is not asserted here.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** The finished activity's result, as its caller gets it. */
    private static void returnResult(Activity finished, Activity caller) {
        assertTrue(finished.isFinishing());
        // Delivers the finished screen's result code and data to the caller as its activity
        // result.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    static String text(Activity activity, int id) {
        // Searches the whole window, so ids inside fragments are found too.
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the filter tab (unless 0), then label in the popup that lists it. */
    public static void choose(Activity activity, int tab, String label) throws InterruptedException {
        // Tab 0 means the popup is already showing.
        if (tab != 0) {
            activity.findViewById(tab).performClick();
        }
        ListView popup = popup(label);
        int i = items(popup).indexOf(label);
        // The position doubles as the item id passed to the click listener.
        popup.performItemClick(popup.getChildAt(i), i, i);
    }

    /** The filter popup on screen that lists label, once it shows. */
    public static ListView popup(String label) throws InterruptedException {
        ListView[] found = new ListView[1];
        // A one-element array holds the popup, because the lambda can only capture an effectively
        // final variable.
        AppTest.waitFor(() -> (found[0] = shownPopup(label)) != null);
        return found[0];
    }

    public static ListView shownPopup(String label) {
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            // Visibility is read from the window's root before descending to its first child.
            boolean shown = view.isShown();
            // Follows first children down until a ListView or a leaf is reached, which is how a
            // popup's list is found.
            while (view instanceof ViewGroup && !(view instanceof ListView) && ((ViewGroup) view).getChildCount() > 0) {
                view = ((ViewGroup) view).getChildAt(0);
            }
            if (shown && view instanceof ListView && items((ListView) view).contains(label)) {
                return (ListView) view;
            }
        }
        return null;
    }

    public static List<String> items(ListView popup) {
        List<String> items = new ArrayList<>();
        // Labels are the adapter items' toString values, in adapter order.
        for (int i = 0; i < popup.getAdapter().getCount(); i++) {
            items.add(popup.getAdapter().getItem(i).toString());
        }
        return items;
    }

    /**
     * A finger pulls the list down past the refresh distance and lets go; then what the spinner's
     * end of animation calls, since Robolectric runs no view animation.
     */
    public static void pull(SwipeRefreshLayout layout, SwipeRefreshLayout.OnRefreshListener listener) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // The pull starts near the top edge, in the middle of the layout's width.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Moves down in 60-pixel steps to 1200, well past the distance that starts a refresh.
        for (int y = 60; y <= 1200; y += 60) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, x, 1200, 0));
        // Letting go past that distance must leave the layout refreshing before the listener is
        // called by hand.
        assertTrue(layout.isRefreshing());
        listener.onRefresh();
    }

    private static int field(Object target, String name) throws Exception {
        // Looks only at fields declared by the target's own class, not inherited ones.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.getInt(target);
    }
}
