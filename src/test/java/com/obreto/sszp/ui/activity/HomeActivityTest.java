/*
 * Three checks on the launcher screen with the API server running. The bottom bar's buttons move
 * the CustomViewPager among its three pages. A second back press inside a time window exits. A
 * long press on the picture in the second page opens a sheet whose save item writes a PNG to the
 * public pictures folder.
 */
package com.obreto.sszp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obreto.sszp.AppTest;
import com.obreto.sszp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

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

    @Test
    public void backOnceWarnsAndBackAgainWithinASecondLeaves() throws Exception {
        AppTest.startServer();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.dispatchKeyEvent(back);
        assertEquals("再点一次退出", ShadowToast.getTextOfLatestToast());
        // Because this sleep is longer than the window, the next press counts as a first press
        // again: a second toast shows and the activity stays. Only the third press, made right
        // after, finishes the activity.
        Thread.sleep(1100); // the app times the presses by the wall clock
        activity.dispatchKeyEvent(back);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherTabLongPressSavesTheQrPictureToTheAlbum() throws Exception {
        AppTest.startServer();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.findViewById(R.id.menu_other).performClick();
        // Runs pending main-looper work so the switched page is ready before the long press.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.iv_kefu).performLongClick());
        // The sheet is the latest dialog, and its save item is found by its text rather than by
        // id.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(sheet, "保存到相册").performClick();
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        // Exactly one file is expected, so the pictures folder must be empty when this test
        // starts.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null if none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
