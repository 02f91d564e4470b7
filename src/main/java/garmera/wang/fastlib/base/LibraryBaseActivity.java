/*
 * Abstract base for activities that sets up the screen, binds views, and offers JSON-aware HTTP
 * helpers. onCreate fixes a strict order: set the layout, bind views, create the request map, call
 * initView, wire the title bar and call initTitle if one exists, register with ActivityHelper, and
 * call initData last. The three request helpers show a progress dialog, attach the stored token as
 * the Authorization header, and read the reply's "code" field. For 0, 200 or a missing code they
 * hand the raw body to onRequestResult. For 302 they clear the stored user id, and for any other
 * code they toast the reply's "msg".
 */
package garmera.wang.fastlib.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import butterknife.ButterKnife;

import java.util.HashMap;

import garmera.wang.fastlib.R;
import garmera.wang.fastlib.net.OkHttpUtils;
import garmera.wang.fastlib.net.builder.GetBuilder;
import garmera.wang.fastlib.net.callback.MyStringCallback;
import garmera.wang.fastlib.utils.ActivityHelper;
import garmera.wang.fastlib.utils.DialogUtil;
import garmera.wang.fastlib.utils.JsonUtil;
import garmera.wang.fastlib.utils.SPUtil;
import garmera.wang.fastlib.utils.ToastUtils;
import garmera.wang.fastlib.view.titlebar.CommonTitleBar;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity 基类
 */
public abstract class LibraryBaseActivity extends AppCompatActivity {

    /**
     * Set to this activity after the layout is applied.
     */
    protected Context mContext;
    public CommonTitleBar mTitleBar;
    /**
     * Created once in onCreate and shared by all requests from this activity; entries are never
     * cleared here.
     */
    public HashMap<String, String> mRequestParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置屏幕正方向显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Subclasses supply the layout id; the overridden setContentView also binds views.
        setContentView(getContentViewResId());
        mContext = this;

        ButterKnife.bind(this);

        // Must exist before initView and initData, since subclasses fill it from those hooks.
        mRequestParams = new HashMap<>();

        // Runs before the title bar lookup and before initData, so subclasses can read intent
        // extras here for later use.
        initView();
        // 所有的class是否都会有titleBar
        mTitleBar = this.findViewById(R.id.title_bar_title_and_left);

        // A layout without this id skips both the back-button listener and initTitle.
        if (mTitleBar != null) {
            mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
                @Override
                public void onClicked(View v, int action, String extra) {
                    // Action value 1 also triggers back navigation, alongside the left-button
                    // action.
                    if (action == CommonTitleBar.ACTION_LEFT_BUTTON || action == 1) {
                        onBackPressed();
                    }
                }
            });
            initTitle();
        }

        // Paired with the popActivity call in onDestroy.
        ActivityHelper.getInstance().pushActivity(this);

        // Runs last, after views, title and the request map are ready.
        initData();
    }

    /**
     * Layout resource applied in onCreate.
     */
    protected abstract int getContentViewResId();

    protected abstract void initData();

    /**
     * Called only when the layout contains the shared title bar id.
     */
    protected abstract void initTitle();

    protected abstract void initView();

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Rebinds the @BindView fields to the new view tree each time the content changes.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the activity that onCreate pushed.
        ActivityHelper.getInstance().popActivity(this);
    }

    /**
     *  发送网络请求
     * @param url 请求地址
     * @param mapParams 请求参数
     * @param onRequestResult 请求回调
     */
    public void sendRequestForPost(String url, HashMap<String, String> mapParams, final onRequestResult onRequestResult) {
        // The whole parameter map becomes the JSON request body.
        String content = JsonUtil.objectToJson(mapParams);

        // Shown before the call and dismissed as the first step of onResponse.
        DialogUtil.showProgressDialog(this);
        OkHttpUtils
                .postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Content-Type","application/json")
                .addHeader("Authorization",(String)SPUtil.get(GlobalConfig.USER_TOKEN,""))
                .content(content)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Dismissed before parsing, so a failed parse still closes the dialog.
                        DialogUtil.dismissDialog();
                        try {
                            // A reply without "code" keeps 0 and counts as success; an empty body
                            // triggers neither a callback nor a toast.
                            int code = 0;
                            if (response.length() > 0) {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.has("code")) {
                                    code = getIntegerValue(jsonObject, "code");
                                }
                                // Example: {"code":200,...} or {"data":[...]} both reach success
                                // with the unparsed body.
                                if (code == 0 || code == 200) {
                                    if (onRequestResult != null) {
                                        onRequestResult.success(response);
                                    }
                                } else {
                                    // 302 shows a fixed message, clears USER_ID and calls
                                    // ActivityHelper's popActivity; it does not call
                                    // onRequestResult.
                                    if (code == 302) {
                                        ToastUtils.makeText(LibraryBaseActivity.this, "登录过期，请重新登陆");
                                        SPUtil.put(GlobalConfig.USER_ID, "");
                                        // Called with no argument, unlike the per-activity pop in
                                        // onDestroy.
                                        ActivityHelper.getInstance().popActivity();
                                    } else if (code == 400) {
                                        // Shows the reply's "msg", or an empty toast text if there
                                        // is none.
                                        Toast.makeText(LibraryBaseActivity.this, getMsg(response), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(LibraryBaseActivity.this, getMsg(response), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Same flow as sendRequestForPost, but the caller supplies the JSON body as a string instead
     * of a map.
     */
    public void sendRequestForPostString(String url, String content, final onRequestResult onRequestResult) {

        DialogUtil.showProgressDialog(this);
        OkHttpUtils
                .postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Content-Type","application/json")
                .addHeader("Authorization",(String)SPUtil.get(GlobalConfig.USER_TOKEN,""))
                .content(content)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        DialogUtil.dismissDialog();
                        // Here the emptiness check comes before the try, but the outcome matches
                        // the map-based POST.
                        if (response.length() > 0) {
                            int code = 0;
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.has("code")) {
                                    code = getIntegerValue(jsonObject, "code");
                                }
                                if (code == 0 || code == 200) {
                                    if (onRequestResult != null) {
                                        onRequestResult.success(response);
                                    }
                                }  else {
                                    if (code == 302) {
                                        ToastUtils.makeText(LibraryBaseActivity.this, "登录过期，请重新登陆");
                                        SPUtil.put(GlobalConfig.USER_ID, "");
                                        ActivityHelper.getInstance().popActivity();
                                    } else {
                                        Toast.makeText(LibraryBaseActivity.this, getMsg(response), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    /**
     * GET variant: the map is handed to the builder's params rather than serialized into a body;
     * the code handling matches the POST helpers.
     */
    public void sendRequestForGet(String url, HashMap<String, String> mapParams, final onRequestResult onRequestResult) {

        DialogUtil.showProgressDialog(this);
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(url)
                .addHeader("Content-Type","application/json")
                .addHeader("Authorization",(String)SPUtil.get(GlobalConfig.USER_TOKEN,""));
        // Carries the same Authorization header as the POST helpers.
        getBuilder
                .params(mapParams)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        DialogUtil.dismissDialog();
                        if (response.length() > 0) {
                            int code = 0;
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.has("code")) {
                                    code = getIntegerValue(jsonObject, "code");
                                }
                                if (code == 0 || code == 200) {
                                    if (onRequestResult != null) {
                                        onRequestResult.success(response);
                                    }
                                }  else {
                                    if (code == 302) {
                                        ToastUtils.makeText(LibraryBaseActivity.this, "登录过期，请重新登陆");
                                        SPUtil.put(GlobalConfig.USER_ID, "");
                                        ActivityHelper.getInstance().popActivity();
                                    } else {
                                        Toast.makeText(LibraryBaseActivity.this, getMsg(response), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    /**
     * Reads a field as an int and returns 0 when the value is JSON null. Example: {"code":"302"}
     * gives 302 through toString and Integer.valueOf, and {"code":null} gives 0.
     */
    public static int getIntegerValue(JSONObject json, String key) {
        int result = 0;
        try {
            Object value = json.get(key);
            // JSON null turns into the text "null", so it is skipped here instead of being parsed.
            if (value != null && !value.toString().equals("null")) {
                result = Integer.valueOf(value.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the reply's "msg" field, or an empty string when the body is not a JSON object or
     * has no "msg".
     */
    public static String getMsg(String result) {
        String message = "";
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("msg")) {
                message = jsonObject.getString("msg");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * Only the success path is reported; error codes are handled inside the base class and never
     * reach the caller.
     */
    public interface onRequestResult {
        void success(String response);
    }

}
