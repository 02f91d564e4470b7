/*
 * Robolectric tests for resetting a forgotten password with an SMS code and for changing the
 * password of a logged-in user, reusing the helpers of LoginActivityTest. Each test checks that
 * mismatched or wrong input is refused and the screen stays open, then that the accepted new
 * password logs in through passwordLogin. The change-password test restores the seeded account's
 * password in a finally block, because the other tests assume PHONE still logs in with "123456".
 */
package com.obreto.sszp.ui.activity.login;

import static com.obreto.sszp.ui.activity.login.LoginActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obreto.sszp.AppTest;
import com.obreto.sszp.R;
import com.obreto.sszp.ui.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** Forgotten password (code, then reset) and change password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    private ApiServer server;

    @Before
    public void setUp() {
        // Kept to read the reset code that the server issues.
        server = AppTest.startServer();
        logout();
    }

    @Test
    public void forgottenPasswordIsResetWithTheCodeAndTheNewOneLogsIn() throws Exception {
        // A phone of its own, so resetting its password leaves the seeded PHONE account untouched;
        // smsLogin registers it if it is new.
        String phone = "13900000061";
        smsLogin(phone);
        // Logging out again puts the test on the login screen path as an anonymous user.
        logout();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_login_forget_password);
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        type(forget, R.id.et_forget_password_phone, phone);
        click(forget, R.id.btn_forget_password_send_code);
        // Forgotten-password codes are looked up with type "3", separate from the login codes of
        // type "1".
        AppTest.waitFor(() -> server.lastSmsCode(phone, "3") != null);
        type(forget, R.id.et_forget_password_sms_code, server.lastSmsCode(phone, "3"));
        click(forget, R.id.btn_forget_password_sure);
        ResetPasswordActivity reset = next(forget, ResetPasswordActivity.class);

        type(reset, R.id.et_reset_password_first, "abc123");
        // The repeat field of the reset screen has the id et_forget_password_sms_code; the repeat
        // here differs from the first entry by one character.
        type(reset, R.id.et_forget_password_sms_code, "abc124");
        click(reset, R.id.btn_reset_password_commit);
        // The toast is asserted with no wait, so the mismatch is caught on the device before any
        // request is sent.
        assertEquals("两次输入密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());

        type(reset, R.id.et_forget_password_sms_code, "abc123");
        click(reset, R.id.btn_reset_password_commit);
        AppTest.waitFor(reset::isFinishing);
        // A successful reset closes both the reset screen and the forgotten-password screen, but
        // the login screen stays for the new login.
        assertTrue(forget.isFinishing());
        assertFalse(login.isFinishing());

        LoginActivity again = passwordLogin(phone, "abc123");
        AppTest.waitFor(again::isFinishing);
    }

    @Test
    public void changePasswordRefusesAMismatchAndAWrongOldOneThenTheNewOneLogsIn() throws Exception {
        LoginActivity login = passwordLogin(PHONE, "123456");
        // The change-password screen is reachable only while logged in, so a password login comes
        // first.
        AppTest.waitFor(login::isFinishing);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.menu_me);
        click(home, R.id.tv_mine_modify_password);
        ModifyPasswordActivity modify = next(home, ModifyPasswordActivity.class);

        changePassword(modify, "123456", "abc123", "abc124");
        // The mismatch between the two new entries is reported at once, without a server round
        // trip.
        assertEquals("两次输入的新密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        changePassword(modify, "1234567", "abc123", "abc123");
        // A wrong old password is refused by the server, so its message is awaited.
        waitForToast("原密码错误");
        assertFalse(modify.isFinishing());
        try {
            changePassword(modify, "123456", "abc123", "abc123");
            AppTest.waitFor(modify::isFinishing);
            LoginActivity again = passwordLogin(PHONE, "abc123");
            AppTest.waitFor(again::isFinishing);
        } finally {
            // Puts the seeded password back for the other tests.
            ModifyPasswordActivity restore = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
            // Sets the password back from "abc123" to "123456" on a new screen.
            changePassword(restore, "abc123", "123456", "123456");
            AppTest.waitFor(restore::isFinishing);
        }
    }

    /** Types the old password, the new one and its repeat, and commits. */
    private static void changePassword(ModifyPasswordActivity modify, String old, String first, String second) {
        // Fills the old password, new password and repeat fields in order before committing.
        type(modify, R.id.et_modify_password_origin, old);
        type(modify, R.id.et_modify_password_first, first);
        type(modify, R.id.et_modify_password_second, second);
        click(modify, R.id.btn_modify_password_commit);
    }
}
