/*
 * Reads the installed app's version code and name, and asks the server for its Android version
 * list. If the first entry's number is higher than the installed code, a dialog offers the update,
 * and choosing it queues the APK with DownloadManager and opens DownloadingActivity.
 * sendRequestForGet wraps the GET with a progress dialog, an Authorization header taken from the
 * stored token, and dispatch on the response "code". Code 0 or 200 goes to the callback, 302
 * clears the stored user id and pops the top activity, and any other code shows a toast with the
 * server message.
 */
package com.obreto.sszp.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.obreto.sszp.entity.VersionBean;
import com.obreto.sszp.ui.activity.DownloadingActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import garmera.wang.fastlib.base.GlobalConfig;
import garmera.wang.fastlib.base.LibraryBaseActivity;
import garmera.wang.fastlib.net.OkHttpUtils;
import garmera.wang.fastlib.net.callback.MyStringCallback;
import garmera.wang.fastlib.utils.ActivityHelper;
import garmera.wang.fastlib.utils.DialogUtil;
import garmera.wang.fastlib.utils.JsonUtil;
import garmera.wang.fastlib.utils.SPUtil;
import garmera.wang.fastlib.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionUtils {

    /**
     * Returns -1 if the package lookup fails, which is lower than any non-negative server version,
     * so the update dialog would then appear.
     */
    public static int getVerCode(Context context) {
        int verCode = -1;
        try {
            verCode = context.getPackageManager().getPackageInfo(
                    "com.obreto.sszp", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verCode;
    }

    /**
     * Returns an empty name when the package lookup fails.
     */
    public static String getVerName(Context context) {
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(
                    "com.obreto.sszp", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }


    /**
     * showToast only decides whether an up-to-date result is announced; the update dialog appears
     * either way.
     */
    public static void getVerInfo(final Context context, final boolean showToast) {

        HashMap<String, String> map = new HashMap<>();
        sendRequestForGet(context, "https://api.appserver.example/api/androidVersion/list", map, new LibraryBaseActivity.onRequestResult() {
            @Override
            public void success(String response) {
                VersionBean versionBean1 = JsonUtil.jsonToBean(response, VersionBean.class);
                List<VersionBean.DataBean> versionBeans = versionBean1.getData();
                // A null or empty list ends here with no dialog and no toast.
                if (versionBeans != null && versionBeans.size() > 0) {
                    // Only the first entry is compared: its versionNo string is parsed as an int
                    // against versionCode, so installed 5 and server "6" shows the dialog. A
                    // non-numeric value throws NumberFormatException inside this callback.
                    final VersionBean.DataBean versionBean = versionBeans.get(0);
                    //这里来检测版本是否需要更新
                    if (getVerCode(context) < Integer.parseInt(versionBean.getVersionNo())) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        // Back presses and taps outside do not close the dialog, so the user has
                        // to pick a button.
                        builder.setCancelable(false);
                        builder.setTitle("新版本提示");
                        builder.setMessage("有新版本，前往下载？");
                        // The download action sits on the negative button and the positive button
                        // only closes the dialog.
                        builder.setNegativeButton("下载", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The file name carries the server version, so versionNo "6" gives
                                // "sszp_v6.apk" under the cache folder.
                                String apkName = "sszp_v" + versionBean.getVersionNo() + ".apk";
                                MyAppConfig.buildPath("cache");
                                File file = new File(MyAppConfig.SDCARD_APP_ROOT
                                        + File.separator + "cache" + File.separator + apkName);
                                // Any older file with the same name is removed first, so the
                                // download is written to an empty destination.
                                if (file.exists()) {
                                    file.delete();
                                }
                                // A null or empty URL stops here with no message, after the old
                                // file has already been deleted.
                                if (versionBean.getVersionUrl() == null || versionBean.getVersionUrl().length() <= 0) {
                                    return;
                                }
                                Uri uri = Uri.parse(versionBean.getVersionUrl());
                                if (uri == null) {
                                    return;
                                }
                                DownloadManager.Request request = new DownloadManager.Request(uri);
                                // Both Wi-Fi and mobile data are allowed. The system notification
                                // is hidden, so progress is shown only through
                                // DownloadingActivity.
                                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                                request.setDestinationUri(Uri.fromFile(file));
                                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                                // enqueue returns the id that identifies this download; it is
                                // passed on with apkName so the next screen can find both the job
                                // and the file.
                                long downLoadingId = downloadManager.enqueue(request);
                                Intent intent = new Intent(context, DownloadingActivity.class);
                                intent.putExtra("downLoadingId", downLoadingId);
                                intent.putExtra("apkName", apkName);
                                context.startActivity(intent);
                            }
                        });
                        builder.setPositiveButton("取消", null);
                        builder.show();
                    } else if (showToast) {
                        ToastUtils.makeText(context, "已经是最新版本");
                    }
                }
            }
        });
    }


    /**
     * Shows the progress dialog before sending; onResponse closes it as its first step.
     */
    public static void sendRequestForGet(final Context context, String baseUrl, HashMap<String,
            String> mapParams, final LibraryBaseActivity.onRequestResult onRequestResult) {
        DialogUtil.showProgressDialog(context);
        OkHttpUtils.get()
                .url(baseUrl)
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", (String) SPUtil.get(GlobalConfig.USER_TOKEN, ""))
                .params(mapParams)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        DialogUtil.dismissDialog();
                        // An empty body calls nothing and shows nothing.
                        if (response.length() > 0) {
                            // Starts at 0, so a response with no "code" key is treated as success.
                            int code = 0;
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.has("code")) {
                                    code = LibraryBaseActivity.getIntegerValue(jsonObject, "code");
                                }
                                if (code == 0 || code == 200) {
                                    if (onRequestResult != null) {
                                        onRequestResult.success(response);
                                    }
                                } else if (code == 302) {
                                    //这里登记已经无效, 需要重新登录
                                    SPUtil.put(GlobalConfig.USER_ID, "");
                                    // After clearing USER_ID, the current activity is popped from
                                    // ActivityHelper's stack and the callback is not called.
                                    ActivityHelper.getInstance().popActivity();
                                } else {
                                    // Any other code shows the server's message as a short toast,
                                    // and the callback is not called.
                                    Toast.makeText(context, LibraryBaseActivity.getMsg(response), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // A body that is not valid JSON is only logged, so the caller gets
                                // no callback.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}
