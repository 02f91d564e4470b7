/*
 * Tests the Me tab's list screens (collections, own auction items and viewing bookings) against
 * the local test server that AppTest starts. Each test logs a phone number in through the
 * quick-login screen and creates data with direct HTTP calls through api. It then opens the screen
 * by clicking its entry on HomeActivity's Me tab and reads the adapter rows of each ViewPager
 * page's RecyclerView. The helpers share the user id and token stored in SPUtil, so login has to
 * run before api or a screen whose data belongs to a user. settle alternates main-looper idling
 * with real sleeps, so answers arriving from the server's threads get delivered.
 */
package com.obreto.sszp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.obreto.sszp.AppTest;
import com.obreto.sszp.R;
import com.obreto.sszp.entity.mine.MineCollectEntity;
import com.obreto.sszp.ui.activity.login.FastLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import garmera.wang.fastlib.utils.SPUtil;

/**
 * Each test logs in with its own phone number, so the collections and bookings it creates belong
 * to a user that no other test here uses.
 */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest {

    @Test
    public void collectionsArePagedBy20AndStopAtTheEmptySecondPage() throws Exception {
        // Logging in first makes the api calls below carry this user's token.
        login("13900000071");
        // the stand-in seeds exactly 20 items that have not started: one full page, then an empty one
        for (JsonElement item : data(api("/api/content/app/list?limit=20&status=%E6%9C%AA%E5%BC%80%E5%A7%8B")).getAsJsonArray()) {
            api("/api/collect/app/create?contentId=" + item.getAsJsonObject().get("contentId").getAsString());
        }
        // The one-argument open builds a fresh HomeActivity on its Me tab, clicks the collection
        // entry and builds the activity that the click started.
        Activity activity = open(R.id.ll_mine_collect, MineCollectListActivity.class);
        assertTrue(AppTest.hasText(activity.getWindow().getDecorView(), "我的收藏"));
        // texts lists the tab labels in order, so page index 0 below is the first tab.
        assertEquals(List.of("未开始", "进行中", "已结束", "已失效"), AppTest.texts(activity.findViewById(R.id.tab_layout)));
        // list reads the RecyclerView from the fragment view of page 0, which exists once setup
        // has shown the first page.
        RecyclerView list = list(activity, 0);
        // Polls until the first page's 20 rows have arrived from the server.
        AppTest.waitFor(() -> rows(list).size() == 20);

        // the last row asks for page 2 (each request shows one progress dialog), and its empty
        // answer ends the paging
        int shown = ShadowDialog.getShownDialogs().size();
        // Position 19 is the last of the 20 rows; reaching it triggers loading of the next page.
        list.scrollToPosition(19);
        // 2000 ms means 40 rounds of 50 ms looper time plus 50 ms sleep, which gives the page-2
        // request time to answer.
        settle(2000);
        // Exactly one more dialog means one request for page 2 and no further request after its
        // empty answer.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        // The empty page appends nothing.
        assertEquals(20, rows(list).size());

        // The holder is non-null because the list was just scrolled to this position and laid out
        // by settle.
        list.findViewHolderForAdapterPosition(19).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotographDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the row's contentId under the "contentID" extra key.
        assertEquals(rows(list).get(19).getContentId(), detail.getStringExtra("contentID"));
    }

    @Test
    public void anEmptyTabShowsTheEmptyViewAndRefreshLoadsNewCollections() throws Exception {
        login("13900000072");
        // Built directly instead of through the Me tab; the login above has already stored the
        // user.
        MineCollectListActivity activity = Robolectric.buildActivity(MineCollectListActivity.class).setup().get();
        // Page 1 is the second tab, so its fragment is created but is not the page shown first.
        selectTab(activity, 1);
        RecyclerView list = list(activity, 1);
        // An item count of 1 with no data rows means the adapter holds only its empty view.
        AppTest.waitFor(() -> list.getAdapter().getItemCount() == 1 && rows(list).isEmpty());

        // The collection is created after the empty view is shown, so only the refresh can bring
        // it in.
        api("/api/collect/app/create?contentId=3"); // in progress
        ((SwipeRefreshLayout) list.getParent()).setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) fragment(activity, 1)).onRefresh();
        // The refresh above mimics a pull on page 1: the list's parent is its SwipeRefreshLayout,
        // and the page's fragment is its refresh listener.
        AppTest.waitFor(() -> rows(list).size() == 1);
        assertEquals("3", rows(list).get(0).getContentId());
    }

    @Test
    public void auctionItemsListTheUsersItemsInFiveTabsAndACourtSeesSupervision() throws Exception {
        // 13800000001 is the seeded user who owns auction items.
        login("13800000001");
        // meTab builds HomeActivity and switches it to the Me page.
        HomeActivity home = meTab();
        TextView name = home.findViewById(R.id.tv_mine_name);
        // A filled name shows that the Me page's user request has answered before its entries are
        // used.
        AppTest.waitFor(() -> name.getText().length() > 0);
        // The three-argument open reuses the home that is already built, rather than building
        // another.
        Activity activity = open(home, R.id.tv_mine_my_paimaipin, MinePaiMaiListActivity.class);
        assertTrue(AppTest.hasText(activity.getWindow().getDecorView(), "我的拍卖品"));
        assertEquals(List.of("未开始", "进行中", "已结束", "已成交", "已失效"), AppTest.texts(activity.findViewById(R.id.tab_layout)));
        RecyclerView list = list(activity, 0);
        // the seeded user owns 1, 6, 11, ... 41; of these 1, 16, 21 and 36 have not started
        AppTest.waitFor(() -> rows(list).size() == 4);
        // Rows come in ascending contentId, so item 1 is first.
        assertEquals("1", rows(list).get(0).getContentId());

        // The isCourt extra switches the same screen to its court variant, which shows a different
        // title.
        Activity court = Robolectric.buildActivity(MinePaiMaiListActivity.class,
                new Intent().putExtra("isCourt", true)).setup().get();
        assertTrue(AppTest.hasText(court.getWindow().getDecorView(), "拍品监管"));
    }

    @Test
    public void viewingRecordsListAllPendingAndExpiredBookings() throws Exception {
        login("13900000073");
        // book inserts one appointment on item 1 for this user, which the lists below must show.
        book("1");
        Activity activity = open(R.id.ll_mine_yuyue, YuYueKanYangListActivity.class);
        assertTrue(AppTest.hasText(activity.getWindow().getDecorView(), "预约看样记录"));
        assertEquals(List.of("全部", "待看样", "已失效"), AppTest.texts(activity.findViewById(R.id.tab_layout)));
        // Pages 0 and 1 can both be read without selecting a tab, because a ViewPager keeps the
        // page next to the current one created.
        RecyclerView all = list(activity, 0);
        RecyclerView pending = list(activity, 1);
        AppTest.waitFor(() -> rows(all).size() == 1 && rows(pending).size() == 1);
        assertEquals("1", rows(pending).get(0).getContentId());
        // Page 2 is not next to page 0, so its fragment view exists only after its tab is
        // selected.
        selectTab(activity, 2);
        RecyclerView expired = list(activity, 2);
        // A single item with no data rows means only the empty view is present.
        AppTest.waitFor(() -> expired.getAdapter().getItemCount() == 1 && rows(expired).isEmpty());
        // Gives the empty view time to be laid out before its text is searched.
        settle(100);
        assertTrue(AppTest.hasText(expired, "暂无数据"));
    }

    // helpers, also MeFragmentTest's

    /** Quick login through the app's FastLoginActivity with the code the stand-in issued. */
    public static void login(String phone) throws Exception {
        // The server handle is kept to read the SMS code that it issued to this phone.
        apiserver.ApiServer server = AppTest.startServer();
        // Clearing USER_ID makes the wait at the end see this login, not one left by an earlier
        // test.
        SPUtil.put("USER_ID", "");
        FastLoginActivity login = Robolectric.buildActivity(FastLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_fast_login_phone)).setText(phone);
        // Sends the code request; the server records the code per phone.
        login.findViewById(R.id.btn_fast_login_send_code).performClick();
        // lastSmsCode stays null until the server has handled the request; "1" is passed as it
        // stands.
        AppTest.waitFor(() -> server.lastSmsCode(phone, "1") != null);
        ((EditText) login.findViewById(R.id.et_fast_login_sms_code)).setText(server.lastSmsCode(phone, "1"));
        // Logging in stores USER_ID and USER_TOKEN in SPUtil, which api reads afterwards.
        login.findViewById(R.id.btn_fast_login_login).performClick();
        // A non-empty USER_ID marks the end of the login.
        AppTest.waitFor(() -> !"".equals(SPUtil.get("USER_ID", "")));
    }

    /** Books the item's first viewing time as the logged-in user. */
    public static void book(String contentId) throws Exception {
        // appointmentTime holds a JSON array encoded as a string, so it is parsed a second time on
        // the next line.
        String times = data(api("/api/content/app/detail?contentId=" + contentId)).getAsJsonObject().get("appointmentTime").getAsString();
        // Only the first time slot's stime is booked.
        String time = JsonParser.parseString(times).getAsJsonArray().get(0).getAsJsonObject().get("stime").getAsString();
        // The time is URL-encoded because it is sent as a query parameter and may contain spaces
        // and colons.
        api("/api/appointment/app/insert?contentId=" + contentId + "&name=A&phone=13900000000&appointmentTime="
                + URLEncoder.encode(time, "UTF-8"));
    }

    /** A call to the stand-in server as the logged-in user (to set up data). */
    public static String api(String pathAndQuery) throws Exception {
        // Each call opens a new connection to the server's base URL.
        URLConnection c = new URL(AppTest.startServer().url() + pathAndQuery).openConnection();
        // USER_TOKEN is the value login stored, or empty when nobody is logged in.
        c.setRequestProperty("Authorization", (String) SPUtil.get("USER_TOKEN", ""));
        // Reads the whole body as UTF-8; getInputStream throws when the HTTP status is an error.
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The body is the assertion message, so a failing call shows the server's answer; the JSON
        // "code" must be 200.
        assertEquals(body, 200, JsonParser.parseString(body).getAsJsonObject().get("code").getAsInt());
        return body;
    }

    /**
     * Returns the "data" member of the JSON answer, or null when the member is missing.
     */
    private static JsonElement data(String body) {
        return JsonParser.parseString(body).getAsJsonObject().get("data");
    }

    /**
     * Opens the entry from a newly built Me tab.
     */
    public static Activity open(int entry, Class<?> expected) throws Exception {
        return open(meTab(), entry, expected);
    }

    /** The launcher on its Me tab. */
    public static HomeActivity meTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Switches the home screen to its Me page, where the entries live.
        home.findViewById(R.id.menu_me).performClick();
        return home;
    }

    /** Clicks the entry and builds the activity it starts. */
    public static Activity open(Activity home, int entry, Class<?> expected) throws Exception {
        // Lets work queued during the home screen's setup run before the click.
        settle(100);
        home.findViewById(entry).performClick();
        // getNextStartedActivity consumes the intent, so it is read only once.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building with the started intent passes its extras to the new activity.
        return (Activity) Robolectric.buildActivity(expected.asSubclass(Activity.class), intent).setup().get();
    }

    /** Runs the main looper (and its clock) for ms, letting the server answer meanwhile. */
    public static void settle(long ms) throws InterruptedException {
        // Steps of 50 ms: ms 100 gives 2 rounds, and ms 120 rounds up to 3.
        for (long t = 0; t < ms; t += 50) {
            // idleFor moves the looper's clock forward, so delayed tasks that fall due run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The real sleep gives the server's threads time to answer between looper rounds.
            Thread.sleep(50);
        }
    }

    /**
     * The tab layout's first child holds one view per tab, so the index picks the tab, which is
     * then clicked and given 100 ms.
     */
    private static void selectTab(Activity activity, int index) throws InterruptedException {
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(index).performClick();
        settle(100);
    }

    /**
     * list needs the fragment returned here to have a view, so it only works for pages the pager
     * has created.
     */
    private static Fragment fragment(Activity activity, int index) {
        return ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter()).getItem(index);
    }

    private static RecyclerView list(Activity activity, int index) {
        return fragment(activity, index).getView().findViewById(R.id.rv_mine_collect);
    }

    /**
     * Every screen tested here binds MineCollectEntity.DataBean rows in a BaseQuickAdapter, which
     * makes the unchecked cast hold.
     */
    @SuppressWarnings("unchecked")
    private static List<MineCollectEntity.DataBean> rows(RecyclerView list) {
        // getData gives only the data rows, so an empty view counts as an adapter item but not as
        // a row.
        return ((BaseQuickAdapter<MineCollectEntity.DataBean, ?>) list.getAdapter()).getData();
    }
}
