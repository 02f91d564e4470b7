/*
 * Tests the app update flow: the version check when HomeActivity starts, the download through
 * DownloadManager, the progress polling in DownloadingActivity and the install intent. The
 * Downloads shadow replaces Robolectric's DownloadManager shadow. It copies each query result into
 * a MatrixCursor and records every cursor it returns, so tests can count polls and check that
 * every cursor was closed. installedVersion sets the versionCode that the package manager reports,
 * which decides whether the server's listed version counts as newer.
 */
package com.obreto.sszp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.obreto.sszp.AppTest;
import com.obreto.sszp.R;
import com.obreto.sszp.utils.MyAppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Config installs Downloads for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UpdateTest.Downloads.class)
public class UpdateTest {

    /** Robolectric's download service, whose cursor also gives the sizes to getInt, as on a device. */
    @Implements(DownloadManager.class)
    public static class Downloads extends ShadowDownloadManager {
        /**
         * Static, so it is shared by all tests; a copy-on-write list lets the app's polls add
         * cursors while a test iterates over it.
         */
        static final List<Cursor> cursors = new CopyOnWriteArrayList<>();

        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            // The column names are kept, so the app's getColumnIndex lookups still find them.
            String[] columns = {DownloadManager.COLUMN_STATUS, DownloadManager.COLUMN_TOTAL_SIZE_BYTES,
                    DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR};
            // The shadow's own result is read row by row and copied.
            Cursor in = super.query(query);
            MatrixCursor out = new MatrixCursor(columns);
            for (boolean row = in.moveToFirst(); row; row = in.moveToNext()) {
                // Values are stored as boxed numbers, so the size columns can be read with getInt
                // or getLong.
                out.addRow(new Object[]{in.getInt(in.getColumnIndex(columns[0])),
                        in.getLong(in.getColumnIndex(columns[1])), in.getLong(in.getColumnIndex(columns[2]))});
            }
            // Every returned cursor is recorded, whether or not the app later closes it.
            cursors.add(out);
            return out;
        }
    }

    /** The version the installed app reports (the manifest says 1). */
    private static void installedVersion(int code) {
        Context app = RuntimeEnvironment.getApplication();
        // Changes the versionCode that the app reads from the package manager.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = code;
    }

    @Test
    public void aNewerVersionIsDownloadedWithProgressAndThenInstalled() throws Exception {
        // the server lists version 1 again and the installed app is older (0): no other test
        // sharing the server is asked to update
        AppTest.startServer().addVersion("1", new byte[]{'P', 'K', 3, 4});
        installedVersion(0);
        // the app's folder lies on the external storage of this test
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(MyAppConfig.SDCARD_APP_ROOT).getParent().getParent());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The version check answers asynchronously, so the wait lasts until its dialog is shown.
        AppTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("有新版本，前往下载？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // In this dialog, the negative button is the one that starts the download.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        DownloadManager manager = (DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(manager);
        // Exactly one download request must be queued.
        AppTest.waitFor(() -> downloads.getRequestCount() == 1);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(DownloadingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("sszp_v1.apk", intent.getStringExtra("apkName"));
        // The request is found by the downLoadingId extra; the default of -1 would find no
        // request.
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(downloads.getRequest(intent.getLongExtra("downLoadingId", -1)));
        // The file goes to the cache folder under the app root.
        assertEquals(new File(MyAppConfig.SDCARD_APP_ROOT, "cache/sszp_v1.apk").getPath(), request.getDestination().getPath());

        DownloadingActivity downloading = Robolectric.buildActivity(DownloadingActivity.class, intent).setup().get();
        TextView progress = downloading.findViewById(R.id.tv_progress);
        // Progress is bytes so far over total size: 500 of 2000 is 25%.
        request.setTotalSize(2000);
        request.setBytesSoFar(500);
        AppTest.waitFor(() -> "25%".equals(progress.getText().toString()));
        // Drains every started intent; none of them may be the install intent yet.
        for (Intent started; (started = shadowOf(downloading).getNextStartedActivity()) != null; ) {
            assertFalse("no install before 100%", Intent.ACTION_VIEW.equals(started.getAction()));
        }
        // Full size together with the successful status must show 100% and start the install.
        request.setBytesSoFar(2000);
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // peek waits without consuming, so the intent is read on the next line.
        AppTest.waitFor(() -> shadowOf(downloading).peekNextStartedActivity() != null);
        Intent install = shadowOf(downloading).getNextStartedActivity();
        assertEquals("100%", progress.getText().toString());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install URI is the app's file provider path for the APK in the cache folder.
        assertEquals("content://cn.jane.hotle.fileprovider/external/lfzp/pai/cache/sszp_v1.apk", install.getDataString());
    }

    @Test
    public void aFailedOrRemovedDownloadIsShownAsFailedAndLeavingTheScreenEndsItsPolls() throws Exception {
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // Clears cursors left by other tests, so only this test's polls are counted.
        Downloads.cursors.clear();
        // Downloads are queued directly here, without the home screen.
        long id = manager.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/download/a.apk")));
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(shadowOf(manager).getRequest(id));
        // The screen polls the download by the id in its intent.
        TextView failed = downloading(id).get().findViewById(R.id.tv_progress);
        request.setTotalSize(2000);
        request.setBytesSoFar(500);
        AppTest.waitFor(() -> "25%".equals(failed.getText().toString()));
        // A failure after partial progress must replace the percentage with the failure text.
        request.setStatus(DownloadManager.STATUS_FAILED);
        AppTest.waitFor(() -> "下载失败".equals(failed.getText().toString()));

        id = manager.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/download/b.apk")));
        TextView removed = downloading(id).get().findViewById(R.id.tv_progress);
        // A removed download returns no row, which the screen must also show as failed.
        manager.remove(id);
        AppTest.waitFor(() -> "下载失败".equals(removed.getText().toString()));

        id = manager.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/download/c.apk")));
        // The third screen is destroyed right after setup.
        downloading(id).pause().stop().destroy();
        // The first sleep lets any poll still in progress finish before the count is taken.
        Thread.sleep(1500);
        int polls = Downloads.cursors.size();
        Thread.sleep(2500);
        // The first two screens are never destroyed, so a steady count also shows that polling
        // stops once a download fails or disappears.
        assertEquals("no polls after the screens stopped", polls, Downloads.cursors.size());
        // Each cursor that was handed out must have been closed.
        for (Cursor cursor : Downloads.cursors) {
            assertTrue(cursor.isClosed());
        }
    }

    /**
     * Builds a DownloadingActivity with the same extras the home screen's intent carries.
     */
    private static ActivityController<DownloadingActivity> downloading(long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadingActivity.class)
                .putExtra("downLoadingId", id).putExtra("apkName", "sszp_v1.apk");
        return Robolectric.buildActivity(DownloadingActivity.class, intent).setup();
    }

    @Test
    public void withNoNewerVersionTheVersionRowSaysLatest() throws Exception {
        AppTest.startServer();
        // A large installed version, so the version the server lists is not newer.
        installedVersion(1000);
        HomeActivity home = MineListsTest.meTab();
        // The version row runs the check again and reports the result in a toast.
        home.findViewById(R.id.ll_mine_version).performClick();
        AppTest.waitFor(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }
}
