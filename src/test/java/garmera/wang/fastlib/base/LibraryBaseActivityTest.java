/*
 * Points the API server property at a closed port, then sets up HomeActivity. It checks that the
 * progress dialog shown during setup goes away after the failed request and that the activity
 * keeps running.
 */
package garmera.wang.fastlib.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;

import com.obreto.sszp.AppTest;
import com.obreto.sszp.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LibraryBaseActivityTest {

    @Test
    public void aFailedRequestDismissesTheProgressDialogAndTheAppRuns() throws Exception {
        // Nothing listens on port 1: every request fails.
        System.setProperty("api.server", "http://127.0.0.1:1");
        try {
            HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
            Dialog progress = ShadowDialog.getLatestDialog();
            assertNotNull(progress);
            AppTest.waitFor(() -> !progress.isShowing());
            assertFalse(activity.isFinishing());
        } finally {
            // Runs even if an assertion fails, so the startServer call after the property change
            // is never skipped.
            AppTest.startServer();
        }
    }
}
