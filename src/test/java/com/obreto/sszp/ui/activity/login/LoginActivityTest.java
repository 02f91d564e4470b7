/*
 * Robolectric tests for password login, SMS quick login and the agreement links on both login
 * screens, run against the API server that AppTest starts. The public static helpers are also
 * imported by the other account tests: they clear the stored session, fill and read views by id,
 * click and drain the main looper, follow the next started activity, and log a phone in by
 * password or by SMS code. Each test starts logged out through setUp, drives the screens with
 * these helpers, and judges whether a login took effect from SPUtil, UserDateManager and which
 * activities are finishing.
 */
package com.obreto.sszp.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.obreto.sszp.AppTest;
import com.obreto.sszp.R;
import com.obreto.sszp.ui.activity.HomeActivity;
import com.obreto.sszp.utils.UserDateManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Comparator;

import apiserver.ApiServer;
import garmera.wang.fastlib.utils.SPUtil;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Seeded account used by most login tests; its password is "123456", as the successful
     * password login shows, and a wrong one such as "654321" is refused.
     */
    static final String PHONE = "13800000001";
    private ApiServer server;

    @Before
    public void setUp() {
        // The server handle is kept so tests can read the SMS code it issued.
        server = AppTest.startServer();
        // Clears any session a previous test stored, so each test begins logged out.
        logout();
    }

    // ---- helpers shared with the other account tests

    public static void logout() {
        // Empty strings are the logged-out values; failed-login tests assert the token is still
        // "".
        SPUtil.put("USER_TOKEN", "");
        SPUtil.put("USER_ID", "");
        UserDateManager.getInstance().setUserInfo(null);
    }

    /**
     * Follows the intent the app actually fired, fails if it targets another class, and builds the
     * new activity from that same intent so its extras (such as "type" for agreements) reach it.
     */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void click(Activity activity, int id) {
        // Goes through press so every click also drains the main looper.
        press(activity.findViewById(id));
    }

    /** Clicks, then idles: dialog buttons answer through the looper, and the debouncer resets. */
    public static void press(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitForToast(String text) throws InterruptedException {
        // Waits for the toast, since server-backed errors arrive asynchronously rather than during
        // the click.
        AppTest.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types phone and password into a new LoginActivity and presses login. */
    public static LoginActivity passwordLogin(String phone, String password) {
        // A fresh activity per call, so the fields start empty and the login button state is
        // recomputed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_user_name, phone);
        type(login, R.id.et_login_user_password, password);
        click(login, R.id.btn_login_login);
        return login;
    }

    /** Logs phone in (registering it if new) through FastLoginActivity with the issued code. */
    public static void smsLogin(String phone) throws InterruptedException {
        // Starts the server itself because this helper is static and is also called from other
        // test classes without their own setup.
        ApiServer server = AppTest.startServer();
        FastLoginActivity fast = Robolectric.buildActivity(FastLoginActivity.class).setup().get();
        type(fast, R.id.et_fast_login_phone, phone);
        click(fast, R.id.btn_fast_login_send_code);
        // The code is read back from the server once it records one for this phone with type "1",
        // the same type the quick-login test uses.
        AppTest.waitFor(() -> server.lastSmsCode(phone, "1") != null);
        type(fast, R.id.et_fast_login_sms_code, server.lastSmsCode(phone, "1"));
        click(fast, R.id.btn_fast_login_login);
        // Returns only after the quick-login screen closes, which is how a successful login shows
        // here.
        AppTest.waitFor(fast::isFinishing);
    }

    // ---- jobs

    @Test
    public void passwordLoginFromTheMeTabStoresTheUserAndShowsIt() throws Exception {
        // The controller is kept so the home screen can be paused and resumed later to make it
        // refresh.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity h = home.get();
        click(h, R.id.menu_me);
        click(h, R.id.tv_mine_login);
        LoginActivity login = next(h, LoginActivity.class);
        View button = login.findViewById(R.id.btn_login_login);
        // The login button stays disabled until both phone and password are filled, as checked
        // step by step here.
        assertFalse(button.isEnabled());
        type(login, R.id.et_login_user_name, PHONE);
        assertFalse(button.isEnabled());
        type(login, R.id.et_login_user_password, "123456");
        assertTrue(button.isEnabled());

        click(login, R.id.btn_login_login);
        AppTest.waitFor(login::isFinishing);
        assertFalse(((String) SPUtil.get("USER_TOKEN", "")).isEmpty());
        // The stored user id is the seeded account's id, "1".
        assertEquals("1", SPUtil.get("USER_ID", ""));
        assertEquals("张三", UserDateManager.getInstance().getUserInfo().getData().getName());
        // Only the login screen closes; the home screen it was opened from stays.
        assertFalse(h.isFinishing());

        // Pausing and resuming the home screen makes the me tab show the stored user; the name
        // appears asynchronously, hence the wait.
        home.pause().resume();
        AppTest.waitFor(() -> "张三".equals(text(h, R.id.tv_mine_name)));
        // The logged-in layout is shown and the logged-out one hidden.
        assertEquals(View.VISIBLE, h.findViewById(R.id.ll_login_login).getVisibility());
        assertEquals(View.GONE, h.findViewById(R.id.ll_login).getVisibility());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStoresNothing() throws Exception {
        LoginActivity login = passwordLogin(PHONE, "654321");
        waitForToast("手机号或密码错误");
        // A refused login stores no token and no user, and the login screen stays open for another
        // try.
        assertEquals("", SPUtil.get("USER_TOKEN", ""));
        assertNull(UserDateManager.getInstance().getUserInfo());
        assertFalse(login.isFinishing());
    }

    @Test
    public void quickLoginCountsDownRefusesAWrongCodeAndLogsInWithTheIssuedOne() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_login_fast_login);
        FastLoginActivity fast = next(login, FastLoginActivity.class);
        type(fast, R.id.et_fast_login_phone, PHONE);
        TextView send = fast.findViewById(R.id.btn_fast_login_send_code);
        click(fast, R.id.btn_fast_login_send_code);
        // Sending a code disables the button and turns its text into a seconds countdown.
        AppTest.waitFor(() -> !send.isEnabled());
        assertTrue(send.getText().toString().matches("\\d+s后可发送"));
        String code = server.lastSmsCode(PHONE, "1");
        // Running the main looper 60 seconds ahead lets the countdown finish and re-enables the
        // button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(send.isEnabled());

        // Types a code sure to differ from the issued one: "000000" normally, or "111111" when the
        // server happened to issue "000000".
        type(fast, R.id.et_fast_login_sms_code, code.equals("000000") ? "111111" : "000000");
        click(fast, R.id.btn_fast_login_login);
        waitForToast("验证码错误");
        assertEquals("", SPUtil.get("USER_TOKEN", ""));
        assertFalse(fast.isFinishing());

        type(fast, R.id.et_fast_login_sms_code, code);
        click(fast, R.id.btn_fast_login_login);
        AppTest.waitFor(fast::isFinishing);
        // A successful quick login also closes the password login screen that opened it.
        assertTrue(login.isFinishing());
        assertFalse(((String) SPUtil.get("USER_TOKEN", "")).isEmpty());
        assertEquals("张三", UserDateManager.getInstance().getUserInfo().getData().getName());
    }

    @Test
    public void agreementLinksOfBothLoginScreensOpenTheirOwnTexts() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        checkAgreementLinks(login, R.id.tv_login_tiaokuan);
        click(login, R.id.tv_login_fast_login);
        checkAgreementLinks(next(login, FastLoginActivity.class), R.id.tv_fast_login_tiaokuan);
    }

    /**
     * Checks that an agreement text view holds exactly two links, each showing its own title and
     * body and not the other's.
     */
    private static void checkAgreementLinks(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        Spanned text = (Spanned) view.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // Spans are sorted by where they start in the text, so index i matches links[i] regardless
        // of the order getSpans returns them in.
        Arrays.sort(spans, Comparator.comparingInt(text::getSpanStart));
        String[] links = {"《平台用户服务协议条款》", "《平台隐私保护政策》"};
        String[] titles = {"用户协议", "隐私政策"};
        String[] bodies = {"即表示您已阅读并同意本协议", "定位信息只用于"};
        assertEquals(2, spans.length);
        for (int i = 0; i < 2; i++) {
            assertEquals(links[i], text.subSequence(text.getSpanStart(spans[i]), text.getSpanEnd(spans[i])).toString());
            spans[i].onClick(view);
            AgreementDetailActivity detail = next(activity, AgreementDetailActivity.class);
            // The detail screen is told which agreement to show by the "type" extra, 1 for the
            // first link and 2 for the second.
            assertEquals(i + 1, detail.getIntent().getIntExtra("type", 0));
            View root = detail.getWindow().getDecorView();
            assertTrue(AppTest.hasText(root, titles[i]));
            assertTrue(AppTest.hasText(root, bodies[i]));
            // The other agreement's body must be absent, so each link opens only its own text.
            assertFalse(AppTest.hasText(root, bodies[1 - i]));
        }
    }
}
