/*
 * Tests the auction item detail screen and the screens it leads to: gallery, video player,
 * announcement text, map and dial intents, and the collect toggle. An item is chosen by its
 * contentId through the "contentID" extra and loaded from the local test server. The helpers build
 * the activity, treat a filled title as the sign that the detail request has answered, and follow
 * a started intent by building the next activity from it. click idles the main looper after each
 * click, so posted work runs and the next click is accepted. The expected texts and prices are
 * those the server seeds for each contentId.
 */
package com.obreto.sszp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.obreto.sszp.AppTest;
import com.obreto.sszp.R;
import com.obreto.sszp.ui.activity.login.LoginActivity;
import com.obreto.sszp.ui.adapter.ViewPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import garmera.wang.fastlib.utils.SPUtil;

/**
 * The collect test changes stored state on the server and reopens item 7, so its expectations rest
 * on that user not having collected the item before.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotographDetailActivityTest {

    /** Builds the screen the app started with the Intent it gave; waits for a detail's fields. */
    static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        // getNextStartedActivity consumes the intent, so each started screen can be followed only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(type, intent).setup().get();
        // Only the detail screen is waited on; other screen types are returned as soon as setup
        // ends.
        if (next instanceof PhotographDetailActivity) {
            AppTest.waitFor(() -> text(next, R.id.tv_detail_title).length() > 0);
        }
        return next;
    }

    /** The Intent HomeFragment's list click gives. */
    static Intent detailIntent(String contentId) {
        // The server is started before the intent is built, so the activity's detail request can
        // reach it.
        AppTest.startServer();
        return new Intent(RuntimeEnvironment.getApplication(), PhotographDetailActivity.class).putExtra("contentID", contentId);
    }

    static PhotographDetailActivity open(String contentId) throws Exception {
        // setup runs create, start and resume, so the layout exists before the answer arrives.
        PhotographDetailActivity a = Robolectric.buildActivity(PhotographDetailActivity.class, detailIntent(contentId)).setup().get();
        // A non-empty title shows that the detail answer has been bound.
        AppTest.waitFor(() -> text(a, R.id.tv_detail_title).length() > 0);
        return a;
    }

    /** Logs the seeded user in through LoginActivity's own screen. */
    static void logIn(LoginActivity login) throws Exception {
        AppTest.startServer();
        ((TextView) login.findViewById(R.id.et_login_user_name)).setText("13800000001");
        ((TextView) login.findViewById(R.id.et_login_user_password)).setText("123456");
        // Uses click, so the looper runs the login's posted work.
        click(login.findViewById(R.id.btn_login_login));
        // Login is complete once USER_ID is stored.
        AppTest.waitFor(() -> !"".equals(SPUtil.get("USER_ID", "")));
    }

    /** A click; then the main looper runs, which lets ButterKnife's click debouncing take clicks again. */
    static void click(View view) {
        view.performClick();
        // idle runs all tasks already due but does not move the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void clickDialogButton(int which) {
        // The latest dialog must be an AppCompat AlertDialog, or the cast fails.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(((AlertDialog) dialog).getButton(which));
    }

    static int imageRes(Activity a, int id) {
        // Returns the resource id the drawable was loaded from, so tests compare it against
        // R.mipmap ids.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The first page's view of the picture/video pager. */
    static View page(PhotographDetailActivity a, int id) {
        ViewPager pager = a.findViewById(R.id.vp_detail);
        // Page 0's fragment view exists because it is the page shown.
        return ((ViewPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(id);
    }

    @Test
    public void homeClickOpensTheVideoItemWithFieldsPagerCounterAndRelatedItems() throws Exception {
        AppTest.startServer();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.rv_home);
        // Waits until the home list has loaded more than 4 rows.
        AppTest.waitFor(() -> list.getAdapter().getItemCount() > 4);
        // The list's last 20 rows are taken as its latest page, and row 3 of it is used: a count
        // of 20 gives row 3, and 40 gives row 23.
        int row = list.getAdapter().getItemCount() - 20 + 3;
        list.scrollToPosition(row);
        // The holder appears only after the scroll has been laid out.
        AppTest.waitFor(() -> list.findViewHolderForLayoutPosition(row) != null);
        click(list.findViewHolderForLayoutPosition(row).itemView);
        PhotographDetailActivity a = follow(home, PhotographDetailActivity.class);

        // ids and values pair up by index: prices, deposit, bid step, location fields, court,
        // floor area and status.
        int[] ids = {R.id.tv_detail_title, R.id.tv_detail_qipaijia, R.id.tv_detail_fayuanpinggujia,
                R.id.tv_detail_shichangpinggujia, R.id.tv_detail_baozhengjin, R.id.tv_detail_jiajiafudu, R.id.tv_detail_location,
                R.id.tv_detail_suozaidi, R.id.tv_detail_suoshuleibie, R.id.tv_detail_jingpaiwangzhan, R.id.tv_detail_suoshufayuan,
                R.id.tv_detail_jianzhumianji, R.id.tv_detail_status};
        String[] values = {"瑞安市4号车库及储藏室", "¥ 1116000元", "¥ 1450800元", "¥ 1674000元", "¥ 111600元", "11100元",
                "温州市瑞安市府前街22号", "浙江省温州市瑞安市", "其他用房", "人民法院诉讼资产网", "温州市瑞安市人民法院", "32.50㎡", "进行中"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(values[i], text(a, ids[i]));
        }
        // The start time depends on the date, so only its ending is checked.
        assertTrue(text(a, R.id.tv_detail_time).endsWith("开始"));
        // The viewing date changes with the day; only its format and the fixed hour are checked.
        assertTrue(text(a, R.id.tv_detail_kanyangshijian).matches("\\d{4}-\\d\\d-\\d\\d 14:00:00"));
        // The status picture stays a small mark: the status word and the time keep their room in the row.
        ImageView status = a.findViewById(R.id.iv_detail_status);
        // Waits for both the drawable and a finished layout, so the widths below are real.
        AppTest.waitFor(() -> status.getDrawable() != null && !status.isLayoutRequested());
        assertEquals(View.VISIBLE, status.getVisibility());
        assertTrue(a.findViewById(R.id.tv_detail_status).getWidth() > 0);
        // The status mark must stay narrower than the time text that shares its row.
        assertTrue(status.getWidth() < a.findViewById(R.id.tv_detail_time).getWidth());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_jianzhumianji).getVisibility());

        // The video page comes first and hides the counter; the three pictures follow it.
        ViewPager pager = a.findViewById(R.id.vp_detail);
        TextView counter = a.findViewById(R.id.tv_detail_pic_number);
        // Four pages: one video page followed by three pictures.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_detail_video).getVisibility());
        assertEquals(View.GONE, counter.getVisibility());
        // The counter counts pictures only, so pager position 1 reads "1/3" and position 3 reads
        // "3/3".
        pager.setCurrentItem(1);
        assertEquals("1/3", counter.getText().toString());
        assertEquals(View.VISIBLE, counter.getVisibility());
        pager.setCurrentItem(3);
        assertEquals("3/3", counter.getText().toString());

        RecyclerView related = a.findViewById(R.id.rv_detail_xiangguantuijian);
        // The related list holds item 16, which the click below opens.
        assertTrue(AppTest.hasText(related, "鹿城区16号车库及储藏室"));
        click(related.getChildAt(0));
        // follow builds the related item's detail screen, which must receive contentID 16.
        assertEquals("16", follow(a, PhotographDetailActivity.class).getIntent().getStringExtra("contentID"));
    }

    @Test
    public void pictureOpensTheGalleryThatClosesOnClickAndSavesOnLongPress() throws Exception {
        // Item 1 has no video, so its first page is a picture and the counter shows at once.
        PhotographDetailActivity a = open("1");
        assertEquals("未开始", text(a, R.id.tv_detail_status));
        assertEquals(View.GONE, a.findViewById(R.id.tv_detail_video).getVisibility());
        assertEquals("1/3", text(a, R.id.tv_detail_pic_number));
        click(page(a, R.id.img));
        // peek leaves the intent in place, so follow below can still take it.
        Intent intent = shadowOf(a).peekNextStartedActivity();
        assertEquals(3, intent.getStringArrayListExtra("urlList").size());
        BigImageActivity big = follow(a, BigImageActivity.class);

        // The banner's first child is the container of its picture pages.
        ViewGroup pages = (ViewGroup) ((ViewGroup) big.findViewById(R.id.banner)).getChildAt(0);
        AppTest.waitFor(() -> pages.getChildCount() > 0);
        // A long press on a picture opens the save dialog.
        pages.getChildAt(0).performLongClick();
        View save = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppTest.hasText(save, "保存到相册"));
        clickText(save, "保存到相册");
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        // The saved picture must appear in the public Pictures directory of this test's external
        // storage.
        String[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list();
        assertTrue(saved != null && saved.length > 0);

        // A plain click on the same picture closes the gallery.
        click(pages.getChildAt(0));
        assertTrue(big.isFinishing());
    }

    /**
     * Walks the tree depth first and clicks every TextView whose text matches, not only the first
     * one.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    @Test
    public void videoPlayButtonOpensTheVideoScreenWithPlayAndPause() throws Exception {
        // Item 10 has a video, so its first page has the play button.
        PhotographDetailActivity a = open("10");
        click(page(a, R.id.img_play));
        // Threads are recorded before the video screen exists, so any timer it creates can be told
        // apart.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is kept to drive the lifecycle down at the end.
        ActivityController<VideoActivity> screen = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        VideoActivity v = screen.get();
        VideoView video = v.findViewById(R.id.video);
        // The video URI is built from the item id, here 10.
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/video/v10.mp4"));

        click(v.findViewById(R.id.img_play));
        // ShadowVideoView records the state that the screen's calls set.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        assertEquals(View.GONE, v.findViewById(R.id.img_play).getVisibility());
        click(v.findViewById(R.id.btn_play_stop));
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
        assertEquals(View.VISIBLE, v.findViewById(R.id.img_play).getVisibility());

        // Closing the screen ends the timer thread that moves its seek bar.
        List<Thread> timers = new ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its threads starting with "Timer-", which is how the new timer
            // is found.
            if (!before.contains(thread) && thread.getName().startsWith("Timer-")) {
                timers.add(thread);
            }
        }
        // Exactly one new timer thread must exist.
        assertEquals(1, timers.size());
        // Destroying the screen must let the timer thread end, which the wait checks.
        screen.pause().stop().destroy();
        AppTest.waitFor(() -> !timers.get(0).isAlive());
    }

    @Test
    public void collectTogglesOnTheServerAndReopeningShowsTheStoredState() throws Exception {
        // Collecting needs a logged-in user, so the seeded user logs in first.
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get());
        PhotographDetailActivity a = open("7");
        // The unselected icon means the server holds no collection of item 7 for this user.
        assertEquals(R.mipmap.img_collect_unselect, imageRes(a, R.id.iv_detail_collect));
        click(a.findViewById(R.id.iv_detail_collect));
        // The toast shows that the server has answered the collect request.
        AppTest.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.img_collect_select, imageRes(a, R.id.iv_detail_collect));

        // A new screen fetches the state again, so the selected icon comes from the server.
        PhotographDetailActivity again = open("7");
        assertEquals(R.mipmap.img_collect_select, imageRes(again, R.id.iv_detail_collect));
        click(again.findViewById(R.id.iv_detail_collect));
        // A second click cancels the collection.
        AppTest.waitFor(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // A third screen confirms that the cancel was stored.
        assertEquals(R.mipmap.img_collect_unselect, imageRes(open("7"), R.id.iv_detail_collect));
    }

    @Test
    public void announcementAndNoticeOpenAdDetailWithLineBreaks() throws Exception {
        PhotographDetailActivity a = open("2");
        // The announcement link opens AdDetailActivity with the item's announcement text.
        click(a.findViewById(R.id.tv_detail_jingpaigonggao));
        AdDetailActivity ad = follow(a, AdDetailActivity.class);
        assertTrue(AppTest.hasText(ad.getWindow().getDecorView(), "竞买公告"));
        assertTrue(text(ad, R.id.tv_ad_detail).contains("公开拍卖"));
        // Screen a is still live, so its notice link starts a second AdDetailActivity.
        click(a.findViewById(R.id.tv_detail_jingpaixuzhi));
        ad = follow(a, AdDetailActivity.class);
        assertTrue(AppTest.hasText(ad.getWindow().getDecorView(), "竞买须知"));
        assertTrue(text(ad, R.id.tv_ad_detail).startsWith("一、竞买人"));

        // The Java literal "\\n" is a backslash followed by n, which the screen must turn into a
        // line break.
        Intent lines = new Intent(a, AdDetailActivity.class).putExtra("type", "1").putExtra("adText", "一\\n二");
        assertEquals("一\n二", text(Robolectric.buildActivity(AdDetailActivity.class, lines).setup().get(), R.id.tv_ad_detail));
    }

    @Test
    public void endedItemHidesStatusFloorAreaAndBookingBar() throws Exception {
        // Item 6 has ended, so the screen hides the status, floor area and booking bar.
        PhotographDetailActivity a = open("6");
        assertEquals(View.GONE, a.findViewById(R.id.ll_jianzhumianji).getVisibility());
        assertEquals("拍卖已结束请查看其他拍卖品", text(a, R.id.tv_detail_time));
        assertEquals(View.GONE, a.findViewById(R.id.tv_detail_status).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.view_detail_bottom).getVisibility());
    }

    @Test
    public void locationAsksThenSendsTheMapIntentOrAsksToInstallIt() throws Exception {
        // Item 3 has a location and a phone number.
        PhotographDetailActivity a = open("3");
        click(a.findViewById(R.id.ll_detail_location));
        // The positive button of the confirm dialog sends the map intent.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        String map = shadowOf(a).getNextStartedActivity().getDataString();
        assertTrue(map.startsWith("baidumap://map/marker?location="));
        // The pair between '=' and the first '&' is read as latitude,longitude.
        String[] latLng = map.substring(map.indexOf('=') + 1, map.indexOf('&')).split(",");
        // A second number above 90 cannot be a latitude, so the pair is not swapped.
        assertTrue(Math.abs(Double.parseDouble(latLng[0])) <= 90 && Double.parseDouble(latLng[1]) > 90);

        click(a.findViewById(R.id.iv_detail_call));
        // The call icon starts a dial intent.
        assertEquals(Intent.ACTION_DIAL, shadowOf(a).getNextStartedActivity().getAction());

        // With checkActivities(true), Robolectric throws for intents that nothing handles, so the
        // map intent now fails and the app shows its install prompt.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(a.findViewById(R.id.ll_detail_location));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("请安装百度地图", ShadowToast.getTextOfLatestToast());
        // The close button finishes the screen.
        click(a.findViewById(R.id.tv_detail_close));
        assertTrue(a.isFinishing());
    }

    @Test
    public void detailThatAnswersBeforeTheFirstLayoutStillShowsItsPrices() throws Exception {
        // Only create() runs, so the detail answer can arrive before the first layout.
        PhotographDetailActivity a = Robolectric.buildActivity(PhotographDetailActivity.class, detailIntent("5")).create().get();
        AppTest.waitFor(() -> text(a, R.id.tv_detail_title).length() > 0);
        // Prices must still be formatted when they are bound before layout.
        assertTrue(text(a, R.id.tv_detail_qipaijia).matches("¥ \\d+元"));
    }
}
