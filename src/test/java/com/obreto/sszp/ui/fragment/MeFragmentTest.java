/*
 * Robolectric tests of the Me tab in HomeActivity, run once logged out and once after a login made
 * through the MineListsTest helpers. Each test opens the tab with MineListsTest.meTab and reads
 * texts and visibility by view id. Clicks go through click, which returns the next activity
 * started from the home activity's shadow. Logged out, every entry clicked leads to LoginActivity.
 * Logged in, the collect entry opens MineCollectListActivity directly.
 */
package com.obreto.sszp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obreto.sszp.AppTest;
import com.obreto.sszp.R;
import com.obreto.sszp.ui.activity.HomeActivity;
import com.obreto.sszp.ui.activity.MineCollectListActivity;
import com.obreto.sszp.ui.activity.MineListsTest;
import com.obreto.sszp.ui.activity.login.LoginActivity;
import com.obreto.sszp.utils.UserDateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import garmera.wang.fastlib.utils.SPUtil;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @Test
    public void loggedOutShowsTheLoginEntryAndEntriesForAUserOpenLoginFirst() throws Exception {
        AppTest.startServer();
        // Both stored keys and the cached user are cleared, so the tab has no user to show.
        SPUtil.put("USER_TOKEN", "");
        SPUtil.put("USER_ID", "");
        UserDateManager.getInstance().setUserInfo(null);
        HomeActivity home = MineListsTest.meTab();
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_login).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_login_login).getVisibility());
        // With no user, both counts read 0.
        assertEquals("0", text(home, R.id.tv_mine_collect_count));
        assertEquals("0", text(home, R.id.tv_mine_yuyue_count));

        Intent intent = click(home, R.id.ll_mine_collect);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // LoginActivity is given the screen it was opened for in the className extra.
        assertEquals(MineCollectListActivity.class.getName(), intent.getStringExtra("className"));
        // For this entry only the started screen is checked, not the extra.
        intent = click(home, R.id.tv_mine_my_paimaipin);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), click(home, R.id.tv_mine_login).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), click(home, R.id.tv_mine_setting).getComponent().getClassName());
    }

    @Test
    public void loggedInShowsTheUsersNameAndCountsFromTheServer() throws Exception {
        // Sets up a user with two collected contents and one booking, which the counts below must
        // match.
        MineListsTest.login("13900000074");
        MineListsTest.api("/api/collect/app/create?contentId=1");
        MineListsTest.api("/api/collect/app/create?contentId=2");
        MineListsTest.book("2");
        HomeActivity home = MineListsTest.meTab();
        // The name comes from a request and is filled in later, so the test waits for it. The
        // expected name ends in the login number's last four digits.
        AppTest.waitFor(() -> "用户0074".equals(text(home, R.id.tv_mine_name)));
        assertEquals("2", text(home, R.id.tv_mine_collect_count));
        assertEquals("1", text(home, R.id.tv_mine_yuyue_count));
        assertEquals(View.GONE, home.findViewById(R.id.ll_login).getVisibility());

        Intent intent = click(home, R.id.ll_mine_collect);
        assertEquals(MineCollectListActivity.class.getName(), intent.getComponent().getClassName());
        // Logged in, no className extra is set, because the list is opened directly.
        assertNull(intent.getStringExtra("className"));

        // Leaving before the user's answer arrives: the answer is still stored, and nothing fails.
        UserDateManager.getInstance().setUserInfo(null);
        // The new activity's whole lifecycle runs inside one synchronized block on the object
        // startServer returns. The wait below runs only after that lock is released.
        synchronized (AppTest.startServer()) {
            Robolectric.buildActivity(HomeActivity.class).setup().pause().stop().destroy();
        }
        // The cache was emptied just before, so this passes only once a user has been stored
        // again.
        AppTest.waitFor(() -> UserDateManager.getInstance().getUserInfo() != null);
    }

    /**
     * Fails with ClassCastException if the view is not a TextView.
     */
    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** Clicks an entry; the idle after it lets ButterKnife take the next click. */
    private static Intent click(HomeActivity home, int id) throws InterruptedException {
        home.findViewById(id).performClick();
        MineListsTest.settle(100);
        // Each call takes the next started intent off the shadow's queue, so clicks are read in
        // order. It is null if the click started nothing, and then the callers' getComponent()
        // throws NullPointerException.
        return shadowOf(home).getNextStartedActivity();
    }
}
