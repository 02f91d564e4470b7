/*
 * Shows the signed-in user's profile (avatar, nickname, sex, birthday) with the current cache
 * size, and lets the user edit each field, clear the cache or log out. Each text edit and the
 * birthday picker put one key into the inherited mRequestParams map, post the whole map as JSON to
 * the user update endpoint, and clear the map on success. A new avatar goes through the photo
 * picker, then a GET for upload parameters, then an asynchronous object upload started from a
 * worker thread. The upload callback stores the image URL in picName and signals mHandler, which
 * shows the image on the main thread and posts it as img. Cache clearing also runs on a worker
 * thread and reports back through mHandler.
 */
package com.obreto.sszp.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obreto.sszp.R;
import com.obreto.sszp.entity.AllUserInfoEntity;
import com.obreto.sszp.entity.mine.ALIParamsEntity;
import com.obreto.sszp.utils.UserDateManager;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import garmera.wang.fastlib.base.GlobalConfig;
import garmera.wang.fastlib.base.LibraryBaseActivity;
import garmera.wang.fastlib.utils.ActivityHelper;
import garmera.wang.fastlib.utils.DateUtils;
import garmera.wang.fastlib.utils.GlideCircleTransform;
import garmera.wang.fastlib.utils.JsonUtil;
import garmera.wang.fastlib.utils.SPUtil;
import garmera.wang.fastlib.utils.ToastUtils;
import garmera.wang.fastlib.utils.logger.Logger;
import garmera.wang.fastlib.view.EditTextWithDelete;

import me.iwf.photopicker.PhotoPicker;

public class MineBasicInfoActivity extends LibraryBaseActivity implements OnDateSetListener {
    @BindView(R.id.iv_mine_info_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_mine_info_user_nickname)
    TextView tvUserNickName;
    @BindView(R.id.tv_mine_info_user_sex)
    TextView tvUserSex;
    @BindView(R.id.tv_mine_info_user_birth)
    TextView tvUserBirth;
    @BindView(R.id.tv_mine_info_user_clear_cache)
    TextView tvUserClearCache;
    @BindView(R.id.tv_mine_info_user_logout)
    TextView tvLoginOut;
    /**
     * Full URL of the uploaded avatar, set in the upload success callback just before message 0 is
     * sent and read by the handler.
     */
    private String picName;
    /**
     * Local file path of the photo picked for the avatar; upLoadToALIYun reads it as the source
     * file of the upload.
     */
    private String picPath = "";
    /**
     * Sex labels shown in the single-choice dialog; the chosen label itself, not its index, is
     * what gets displayed and sent to the server.
     */
    private String[] sexArray = {"男", "女"};

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_mine_basic_info;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        // Expects a cached user info object with its data already loaded; both are used here
        // without a null check.
        AllUserInfoEntity userInfo = UserDateManager.getInstance().getUserInfo();
        AllUserInfoEntity.DataBean data = userInfo.getData();
        // Falls back to the default head image if the avatar cannot be loaded, and crops the
        // result to a circle.
        Glide.with(this).load(data.getImg()).apply(new RequestOptions().error(R.mipmap.img_mine_default_head).transform(new GlideCircleTransform())).into(ivUserHead);
        tvUserNickName.setText("" + data.getName());
        tvUserSex.setText("" + data.getSex());
        tvUserBirth.setText(data.getBirthday());
        // Shows the starting size of the cache folder, recomputed in the same way after a clear.
        tvUserClearCache.setText(cacheSize());
    }

    /** The size of the app's cache folder (Glide's disk cache and the picked photo copies). */
    private String cacheSize() {
        // Adds up the bytes of every file under the cache folder, then scales into the largest
        // unit that keeps the value below 1024.
        double size = folderSize(getCacheDir());
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        // Divides by 1024 while the value is at least 1024 and a larger unit exists, so sizes stop
        // at GB; for example 1,572,864 bytes becomes 1536 then 1.5, giving "1.50MB".
        for (; size >= 1024 && unit < units.length - 1; unit++) {
            size /= 1024;
        }
        // Formats with two decimals and the device locale, so the decimal separator follows the
        // user's language settings.
        return String.format(Locale.getDefault(), "%.2f%s", size, units[unit]);
    }

    /**
     * Recursively totals file lengths; directories add the size of their contents, not their own
     * entry length.
     */
    private static long folderSize(File folder) {
        long size = 0;
        File[] children = folder.listFiles();
        // listFiles returns null when the path is not a readable directory, and the null check
        // makes such a folder count as zero bytes.
        for (int i = 0; children != null && i < children.length; i++) {
            size += children[i].isDirectory() ? folderSize(children[i]) : children[i].length();
        }
        return size;
    }

    /**
     * Empties the folder depth first but leaves the folder itself in place, so the cache directory
     * still exists afterwards.
     */
    private static void deleteContents(File folder) {
        File[] children = folder.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            // Children of a directory must be removed first, because File.delete cannot remove a
            // non-empty directory.
            deleteContents(children[i]);
            children[i].delete();
        }
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {

    }

    /**
     * Built without an explicit Looper, so it is bound to the thread that creates the activity and
     * its callbacks run on the main thread, where views may be touched. Background upload and
     * cache-clearing work report here by message code.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Message 0 is only sent after a successful upload, once picName already holds the
                // full image URL. An upload that ends after the screen is gone changes nothing.
                case 0:
                    if (isDestroyed()) {
                        break;
                    }
                    Glide.with(MineBasicInfoActivity.this).load(picName).apply(new RequestOptions().transform(new GlideCircleTransform())).into(ivUserHead);
                    // Adds the new avatar URL to the shared request map; the map is cleared only
                    // when the request succeeds.
                    mRequestParams.put("img", picName);
                    // Posts the whole map, so any other keys still in it from an earlier request
                    // that did not succeed go out together with img.
                    sendRequestForPostString("https://api.service-host.example/api/user/updateUserInfo", JsonUtil.objectToJson(mRequestParams), new onRequestResult() {
                        @Override
                        public void success(String response) {
                            mRequestParams.clear();
                            Logger.e("https://api.service-host.example/api/user/updateUserInfo" + JsonUtil.objectToJson(mRequestParams));
                        }
                    });
                    break;
                // Message 1 is sent once the cache folder has been cleared.
                case 1:
                    tvUserClearCache.setText(cacheSize());
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // for a plain Handler.
            return false;
        }
    });

    @OnClick({R.id.iv_mine_info_user_head, R.id.tv_mine_info_user_nickname,
            R.id.tv_mine_info_user_sex, R.id.tv_mine_info_user_birth, R.id.tv_mine_info_user_clear_cache, R.id.tv_mine_info_user_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Request code 100 here must match the check in onActivityResult; only one photo can
            // be picked.
            case R.id.iv_mine_info_user_head:
                // 相册设置图片
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setPreviewEnabled(true)
                        .setShowGif(false)
                        .start(this, 100);
                break;
            case R.id.tv_mine_info_user_nickname:
                // 命名弹窗
                onCreateNameDialog();
                break;
            case R.id.tv_mine_info_user_sex:
                // 性别选择
                showSexChooseDialog();
                break;
            case R.id.tv_mine_info_user_birth:
                // One hundred 365-day years in milliseconds: 100 × 365 × 86,400,000 =
                // 3,153,600,000,000. The 100L literal makes the whole product long arithmetic,
                // which avoids int overflow.
                long hundredYears = 100L * 365 * 1000 * 60 * 60 * 24;
                // The picker allows dates from about a hundred years ago up to today, starts on
                // today, and reports the chosen date to onDateSet, because this activity is its
                // callback.
                TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                        .setCallBack(this)
                        .setCancelStringId("取消")
                        .setSureStringId("确定")
                        .setTitleStringId("选择时间")
                        .setYearText("年")
                        .setMonthText("月")
                        .setDayText("日")
                        .setCyclic(false)
                        .setMinMillseconds(System.currentTimeMillis() - hundredYears)
                        .setMaxMillseconds(System.currentTimeMillis())
                        .setCurrentMillseconds(System.currentTimeMillis())
                        .setThemeColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                        .setType(Type.YEAR_MONTH_DAY)
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                        .setWheelItemTextSize(12)
                        .build();
                mDialogAll.show(getSupportFragmentManager(), "all");
                break;
            case R.id.tv_mine_info_user_clear_cache:
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("清除缓存数据？")
                        .setPositiveButton("立即清除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Glide's memory cache is cleared here; its disk cache and the
                                // rest of the cache folder off the UI thread.
                                Glide.get(MineBasicInfoActivity.this).clearMemory();
                                // Glide requires clearMemory on the main thread and clearDiskCache
                                // on a background thread, hence the split between this line and
                                // the new thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide.get(MineBasicInfoActivity.this).clearDiskCache();
                                        // Deletes whatever else is in the cache folder, including
                                        // the picker's photo copies, after Glide's own files.
                                        deleteContents(getCacheDir());
                                        // The cache size label cannot be updated from this worker
                                        // thread, so the refresh is handed to mHandler as message
                                        // 1.
                                        mHandler.sendEmptyMessage(1);
                                    }
                                }).start();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.tv_mine_info_user_logout:
                ToastUtils.makeText(this, "退出登录成功");
                // Logging out stores empty strings for the token and user id, and drops the
                // in-memory user info.
                SPUtil.put(GlobalConfig.USER_TOKEN, "");
                SPUtil.put(GlobalConfig.USER_ID, "");
                UserDateManager.getInstance().setUserInfo(null);
                // Closes every open screen except HomeActivity, which leaves the user back on the
                // home screen.
                ActivityHelper.getInstance().popAllActivityExceptOne(HomeActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches temporary upload credentials and bucket details, then starts the upload on a new
     * thread; if the response cannot be parsed, nothing further happens.
     */
    private void getAliYunParams() {
        sendRequestForGet("https://api.service-host.example/api/user/oss/createParameters.do", mRequestParams, new onRequestResult() {
            @Override
            public void success(String response) {
                final ALIParamsEntity aliParamsEntity = JsonUtil.jsonToBean(response, ALIParamsEntity.class);
                if (aliParamsEntity != null) {
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            upLoadToALIYun(aliParamsEntity);
                        }
                    });
                    thread.start();
                }
            }
        });
    }

    /**
     * Uploads the file at picPath with the temporary STS credentials from the server: 15 s connect
     * timeout, 50 s socket timeout, at most 10 concurrent requests and 2 retries. On success it
     * sets picName and sends message 0; on failure it only logs.
     */
    private void upLoadToALIYun(final ALIParamsEntity aliParamsEntity) {
        String endpoint = aliParamsEntity.getEndPoint();
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // connection timeout
        conf.setSocketTimeout(50 * 1000); // socket timeout
        conf.setMaxConcurrentRequest(10); // max concurrent requests
        conf.setMaxErrorRetry(2); // retries

        String accessKeyId = aliParamsEntity.getAccessKeyId();
        String accessKeySecret = aliParamsEntity.getAccessKeySecret();
        String securityToken = aliParamsEntity.getSecurityToken();

        // The STS provider signs requests with the temporary key pair plus the security token, all
        // of which come from the server response.
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        OSS oss = new OSSClient(this, endpoint, credentialProvider, conf);

        // 构造上传请求
        String bucketName = aliParamsEntity.getBucketName();
        // The object key is a fixed prefix plus the current time formatted by DateUtils and a .png
        // suffix; two uploads that format to the same time string get the same key.
        final String objectKey = "android/pic/PNG" + DateUtils.formatDateString(System.currentTimeMillis()) + ".png";
        String uploadFilePath = picPath;

        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                //这里可以添加上传时的进度控制
            }
        });
        // asyncPutObject returns at once and calls back on an SDK thread, which is why the result
        // goes through mHandler instead of touching views here.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The public image URL is the server-given base URL joined directly to the object
                // key, with no separator added.
                picName = aliParamsEntity.getUrl() + objectKey;
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Either exception may be null, depending on whether the failure was local
                // (client) or reported by the server (service).
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    Logger.e(serviceException.toString());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed pick from the request started on avatar click is handled; a cancelled
        // picker returns a different result code and is ignored.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            // The picker was limited to one photo, so the first entry is the chosen file.
            picPath = photos.get(0);
            getAliYunParams();
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // The same formatted date string is both shown and sent as birthday.
        tvUserBirth.setText(DateUtils.formatDateYear(millseconds));
        mRequestParams.put("birthday", DateUtils.formatDateYear(millseconds));
        sendRequestForPostString("https://api.service-host.example/api/user/updateUserInfo", JsonUtil.objectToJson(mRequestParams), new onRequestResult() {
            @Override
            public void success(String response) {
                mRequestParams.clear();
            }
        });
    }

    // 选择性别的弹窗
    private void showSexChooseDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(MineBasicInfoActivity.this);
        // Preselects 男 only when the label reads exactly that after trimming; any other text,
        // including an empty one, preselects 女.
        int current;
        if (tvUserSex.getText().toString().trim().equals("男")) {
            current = 0;
        } else {
            current = 1;
        }
        builder.setSingleChoiceItems(sexArray, current, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvUserSex.setText(sexArray[which]);
                // Sends the label text itself as the sex value, the same form that initData
                // displays from the server.
                mRequestParams.put("sex", sexArray[which]);
                sendRequestForPostString("https://api.service-host.example/api/user/updateUserInfo", JsonUtil.objectToJson(mRequestParams), new onRequestResult() {
                    @Override
                    public void success(String response) {
                        mRequestParams.clear();
                    }
                });
                // Dismissing inside the click listener closes the dialog as soon as an option is
                // picked, since a single-choice list has no confirm button.
                dialog.dismiss();
            }
        });
        builder.show();
    }

    // 设置名字的弹窗
    private void onCreateNameDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View nameView = layoutInflater.inflate(R.layout.dialog_setname, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(nameView);
        // The input field lives in the custom dialog layout, so it is looked up on the inflated
        // view, not on the activity.
        final EditTextWithDelete userInput = nameView.findViewById(R.id.changename_edit);
        // Not cancelable, so the dialog closes only through one of its two buttons.
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        tvUserNickName.setText(userInput.getText().toString());
                        // The entered text is sent as is; an empty input sends an empty name.
                        mRequestParams.put("name", userInput.getText().toString());
                        sendRequestForPostString("https://api.service-host.example/api/user/updateUserInfo", JsonUtil.objectToJson(mRequestParams), new onRequestResult() {
                            @Override
                            public void success(String response) {
                                mRequestParams.clear();
                            }
                        });
                    }
                })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

}
