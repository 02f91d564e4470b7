/*
 * Shows the progress of one DownloadManager download whose id and file name arrive as intent
 * extras, then opens the finished APK for installation. A Timer polls the download once a second
 * on its own thread and posts the percentage, or -1 on failure, to a Handler on the thread that
 * created it. The Handler updates the bar and text, and at 100 it stops the timer and starts the
 * installer. The installer starts only if the file name resolves inside the app's cache folder.
 * The timer is also cancelled in onDestroy.
 */
package com.obreto.sszp.ui.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obreto.sszp.R;
import com.obreto.sszp.utils.MyAppConfig;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import garmera.wang.fastlib.base.LibraryBaseActivity;

public class DownloadingActivity extends LibraryBaseActivity {

    private ProgressBar progressBar;
    private TextView progressTv;
    private Timer timer;
    private Handler handler;
    private String apkName;
    /**
     * Id of the DownloadManager entry to follow; 0 if the intent carries none.
     */
    private long downLoadingId;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_downloading;
    }

    @Override
    protected void initData() {
        downLoadingId = getIntent().getLongExtra("downLoadingId", 0);
        apkName = getIntent().getStringExtra("apkName");
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // msg.what carries the percentage computed by the timer task.
                int progress = msg.what;
                // -1 comes from a poll that found the download failed or gone: polling stops and
                // the screen says so.
                if (progress < 0) {
                    timer.cancel();
                    progressTv.setText("下载失败");
                    return;
                }
                progressBar.setProgress(progress);
                progressTv.setText(progress + "%");
                // Reaching 100 stops polling and hands the downloaded file to the installer, but
                // only when its name resolves inside the cache folder.
                if (progress >= 100) {
                    progressBar.setProgress(100);
                    progressTv.setText("100%");
                    timer.cancel();
                    File apkFile = resolveApkFile(apkName);
                    if (apkFile != null) {
                        openFileByPath(apkFile.getPath());
                    }
                }
            }
        };
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        progressBar = findViewById(R.id.progressBar_downloading);
        progressTv = findViewById(R.id.tv_progress);
        // Polling starts one second after the view is set up and repeats every second on the
        // timer's thread, so the task reports through handler instead of touching views.
        timer = new Timer();
        timer.schedule(task, 1000, 1000);
    }

    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downLoadingId);
            DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor cursor = manager.query(query);
            // No row for the id means the download was removed or never existed, and this is
            // reported like a failure.
            if (!cursor.moveToFirst()) {
                cursor.close();
                handler.sendEmptyMessage(-1);
                return;
            }
            long size = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            long totalSize = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            long status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            cursor.close();
            if (status == DownloadManager.STATUS_FAILED) {
                handler.sendEmptyMessage(-1);
                return;
            }
            // Early in a download the total size is not yet known (not positive); those ticks send
            // nothing, which also avoids dividing by zero.
            if (totalSize > 0) {
                // Multiplying before dividing keeps whole percents: 5,000,000 of 20,000,000 bytes
                // gives 500,000,000 / 20,000,000 = 25.
                long progress = 100 * size / totalSize;
                Log.e("size", size + "");
                Log.e("totalSize", totalSize + "");
                Log.e("progress", progress + "");
                handler.sendEmptyMessage((int) progress);
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the polling thread so it does not keep querying once the screen is gone.
        timer.cancel();
    }

    /**
     * Returns the canonical file for name under the app's cache folder, or null when name is null,
     * canonicalisation fails, or the result lands outside that folder.
     */
    private File resolveApkFile(String name) {
        if (name == null) {
            return null;
        }
        try {
            File base = new File(MyAppConfig.SDCARD_APP_ROOT + File.separator + "cache").getCanonicalFile();
            File file = new File(base, name).getCanonicalFile();
            String basePath = base.getPath();
            // The trailing separator stops a sibling such as cache2 from passing the prefix test;
            // for example "a.apk" gives .../cache/a.apk and is accepted, while "../a.apk" resolves
            // beside cache and yields null.
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            if (file.getPath().startsWith(prefix)) {
                return file;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    //打开文件
    public void openFileByPath(String fileName) {
        if (fileName != null) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(android.content.Intent.ACTION_VIEW);
            Uri fileUri = null;
            try {
                // Above API 23 a FileProvider content URI is used, with the read grant added
                // below, so the installer can read the file without its raw path; older versions
                // pass a plain file URI.
                fileUri = (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) ? FileProvider.getUriForFile(this, "cn.jane.hotle.fileprovider",
                        new File(fileName)) : Uri.fromFile(new File(fileName));
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                String type = "application/vnd.android.package-archive";
                intent.setDataAndType(fileUri, type);
                startActivity(intent);
            } catch (Exception e) {
                // Any failure here, such as a path the provider does not cover or no activity
                // handling the intent, is only logged.
                e.printStackTrace();
            }
        }
    }

}
