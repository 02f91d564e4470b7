/*
 * Checks the profile screen against the API server after an SMS login done with LoginActivityTest
 * helpers. Each edit must change both the shown text and the server's user record. A picked photo
 * must be uploaded and become the avatar. Clearing the cache must remove a prefilled file, and
 * logout must wipe the stored token and user. Server state is read back with plain OkHttp calls
 * carrying the saved token, not through the app's own networking.
 */
package com.obreto.sszp.ui.activity;

import static com.obreto.sszp.ui.activity.login.LoginActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obreto.sszp.AppTest;
import com.obreto.sszp.R;
import com.obreto.sszp.utils.UserDateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import garmera.wang.fastlib.utils.DateUtils;
import garmera.wang.fastlib.utils.SPUtil;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class MineBasicInfoActivityTest {

    @Test
    public void profileShowsTheUserAndEachEditReachesTheServerAndTheScreen() throws Exception {
        // The default nickname checked below ends in this number's last four digits.
        smsLogin("13900000071");
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached.bin");
        try (RandomAccessFile file = new RandomAccessFile(cached, "rw")) {
            // 5 << 20 is 5,242,880 bytes (5 MiB), which makes the cache size shown later read 5.0x
            // MB. setLength sizes the file without the test writing its contents.
            file.setLength(5 << 20);
        }
        MineBasicInfoActivity info = openFromMeTab(Robolectric.buildActivity(HomeActivity.class).setup().get());
        assertEquals("用户0071", text(info, R.id.tv_mine_info_user_nickname));
        assertEquals("", text(info, R.id.tv_mine_info_user_sex));
        assertEquals("", text(info, R.id.tv_mine_info_user_birth));
        AppTest.waitFor(() -> ((ImageView) info.findViewById(R.id.iv_mine_info_user_head)).getDrawable() != null);

        click(info, R.id.tv_mine_info_user_nickname);
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) nameDialog.findViewById(R.id.changename_edit)).setText("小明");
        press(nameDialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("小明", text(info, R.id.tv_mine_info_user_nickname));
        assertUpdated(info, "name", "小明");

        click(info, R.id.tv_mine_info_user_sex);
        AlertDialog sexDialog = ShadowAlertDialog.getLatestAlertDialog();
        // With no sex set, the list preselects item 1; item 0 is the one that shows 男.
        assertEquals(1, sexDialog.getListView().getCheckedItemPosition());
        shadowOf(sexDialog).clickOnItem(0);
        assertEquals("男", text(info, R.id.tv_mine_info_user_sex));
        assertUpdated(info, "sex", "男");

        click(info, R.id.tv_mine_info_user_birth);
        // The date dialog is a DialogFragment found by its tag. updateDate takes a zero-based
        // month, so (2000, 0, 2) is 2 January 2000, shown as 2000-01-02.
        DialogFragment picker = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("all");
        ((DatePicker) find(picker.getView(), DatePicker.class, null)).updateDate(2000, 0, 2);
        press(find(picker.getView(), TextView.class, "确定"));
        assertEquals("2000-01-02", text(info, R.id.tv_mine_info_user_birth));
        assertUpdated(info, "birthday", "2000-01-02");

        // The cache folder's size is shown; 立即清除 empties it and shows what is left.
        assertTrue(text(info, R.id.tv_mine_info_user_clear_cache).matches("5\\.0\\dMB"));
        // The pattern above accepts 5.00MB up to 5.09MB, so other small cached files do not break
        // it.
        click(info, R.id.tv_mine_info_user_clear_cache);
        press(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // The size is polled rather than asserted at once. It must reach 0.00B, and the padded
        // file must be gone.
        AppTest.waitFor(() -> "0.00B".equals(text(info, R.id.tv_mine_info_user_clear_cache)));
        assertFalse(cached.exists());
    }

    @Test
    public void pickedPhotoIsUploadedToStorageAndBecomesTheShownAvatar() throws Exception {
        smsLogin("13900000072");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.menu_me);
        click(home, R.id.ll_login_login);
        // The controller is built by hand from the started intent and kept, so the profile can be
        // paused, stopped and destroyed later.
        ActivityController<MineBasicInfoActivity> profile = Robolectric.buildActivity(MineBasicInfoActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        MineBasicInfoActivity info = profile.get();
        ImageView head = info.findViewById(R.id.iv_mine_info_user_head);
        AppTest.waitFor(() -> head.getDrawable() != null);
        Drawable before = head.getDrawable();

        click(info, R.id.iv_mine_info_user_head);
        // peek leaves the started request queued. Its intent is passed back to receiveResult,
        // which routes the result to that request (request code 100).
        ShadowActivity.IntentForResult pick = shadowOf(info).peekNextStartedActivityForResult();
        assertEquals(100, pick.requestCode);
        File photo = File.createTempFile("head", ".png");
        // The picked bytes come from the server, so they can be compared byte for byte with what
        // the server later stores.
        byte[] bytes = fetch(AppTest.startServer().url() + "/img/picked.png", "");
        Files.write(photo.toPath(), bytes);
        // SELECTED_PHOTOS carries the single local path, as a photo picker's result would.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo.getPath()))));

        String storage = AppTest.startServer().url() + "/sszp/android/pic/PNG";
        // The upload is done once the user's img URL starts with the storage prefix. The stored
        // file must then equal the picked bytes, and the avatar drawable must change.
        AppTest.waitFor(() -> serverUser().get("img").getAsString().startsWith(storage));
        assertTrue(Arrays.equals(bytes, fetch(serverUser().get("img").getAsString(), "")));
        AppTest.waitFor(() -> head.getDrawable() != null && head.getDrawable() != before);

        // A second photo whose upload ends after the profile is left: nothing fails.
        click(info, R.id.iv_mine_info_user_head);
        pick = shadowOf(info).peekNextStartedActivityForResult();
        byte[] second = fetch(AppTest.startServer().url() + "/img/picked2.png", "");
        Files.write(photo.toPath(), second);
        long from;
        synchronized (AppTest.startServer()) {
            shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                    .putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo.getPath()))));
            profile.pause().stop().destroy();
            // Rounded down to a whole second: 12,345,678 ms becomes 12,345,000. Stepping by 1000
            // from there reaches each second the stored file name could carry.
            from = System.currentTimeMillis() / 1000 * 1000;
        }
        AppTest.waitFor(() -> {
            for (long t = from; t <= System.currentTimeMillis(); t += 1000) {
                // The stored name is the storage prefix plus DateUtils.formatDateString of a time
                // plus .png. Each second since from is tried until one file holds the second
                // photo's bytes.
                if (Arrays.equals(second, fetch(storage + DateUtils.formatDateString(t) + ".png", ""))) {
                    return true;
                }
            }
            return false;
        });
        // The extra wait and looper drain let the app's callbacks for this upload run after the
        // profile is destroyed, where any failure would surface.
        Thread.sleep(500);
        AppTest.waitFor(() -> true);
    }

    @Test
    public void logoutClearsTheUserAndTheMeTabShowsTheLoggedOutState() throws Exception {
        smsLogin("13900000073");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity h = home.get();
        MineBasicInfoActivity info = openFromMeTab(h);

        // The toast, the cleared preferences and the null user are all checked straight after the
        // click, with no wait.
        click(info, R.id.tv_mine_info_user_logout);
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtil.get("USER_TOKEN", ""));
        assertEquals("", SPUtil.get("USER_ID", ""));
        assertNull(UserDateManager.getInstance().getUserInfo());
        assertTrue(info.isFinishing());
        assertFalse(h.isFinishing());

        // After pause and resume the Me tab must show the logged-out block, hide the logged-in
        // header and show a collect count of 0.
        home.pause().resume();
        assertEquals(View.VISIBLE, h.findViewById(R.id.ll_login).getVisibility());
        assertEquals(View.GONE, h.findViewById(R.id.ll_login_login).getVisibility());
        assertEquals("0", text(h, R.id.tv_mine_collect_count));
    }

    /** The Me tab's logged-in header row opens the profile. */
    private static MineBasicInfoActivity openFromMeTab(HomeActivity home) {
        click(home, R.id.menu_me);
        click(home, R.id.ll_login_login);
        return next(home, MineBasicInfoActivity.class);
    }

    /** The update's success empties the screen's request map; then the server holds the value. */
    private static void assertUpdated(MineBasicInfoActivity info, String key, String value) throws Exception {
        // Reading the server record before the map empties could see the old value.
        AppTest.waitFor(() -> info.mRequestParams.isEmpty());
        assertEquals(value, serverUser().get(key).getAsString());
    }

    /** The first view of that type (and text, if given) under view. */
    private static View find(View view, Class<?> type, String text) {
        // When text is null only the type matters. When text is given the view is cast to
        // TextView, so text must only be passed with TextView types.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static JsonObject serverUser() {
        String url = AppTest.startServer().url() + "/api/user/getUserInfo";
        // The saved token goes in the Authorization header, so the record read back belongs to the
        // logged-in user.
        String body = new String(fetch(url, (String) SPUtil.get("USER_TOKEN", "")), StandardCharsets.UTF_8);
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
    }

    private static byte[] fetch(String url, String token) {
        Request request = new Request.Builder().url(url).header("Authorization", token).build();
        // try-with-resources closes the response. IOException is rethrown unchecked so fetch can
        // be called inside waitFor's BooleanSupplier lambdas.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().bytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
