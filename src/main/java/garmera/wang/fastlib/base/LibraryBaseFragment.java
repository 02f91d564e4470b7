package garmera.wang.fastlib.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;

import garmera.wang.fastlib.net.OkHttpUtils;
import garmera.wang.fastlib.net.callback.MyStringCallback;
import garmera.wang.fastlib.utils.ActivityHelper;
import garmera.wang.fastlib.utils.DialogUtil;
import garmera.wang.fastlib.utils.SPUtil;
import garmera.wang.fastlib.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment 基类: inflates getLayoutId(), binds ButterKnife, then calls initView and initData.
 */
public abstract class LibraryBaseFragment extends Fragment {

    protected Context mContext;
    /**
     * Created before initView and initData; keys persist across requests.
     */
    public HashMap<String, String> mRequestParams;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mRequestParams = new HashMap<>();
        initView(view, savedInstanceState);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected void initData() {
    }

    /**
     * Same handling as LibraryBaseActivity.sendRequestForGet: mapParams go into the query string;
     * code 200 or 0 calls success, 302 is an expired login, anything else toasts msg.
     */
    public void sendRequestForGet(String url, HashMap<String, String> mapParams, final onRequestResult onRequestResult) {
        DialogUtil.showProgressDialog(mContext);
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", (String) SPUtil.get(GlobalConfig.USER_TOKEN, ""))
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
                                    code = LibraryBaseActivity.getIntegerValue(jsonObject, "code");
                                }
                                if (code == 0 || code == 200) {
                                    if (onRequestResult != null) {
                                        onRequestResult.success(response);
                                    }
                                } else if (code == 302) {
                                    ToastUtils.makeText(mContext, "登录过期，请重新登陆");
                                    SPUtil.put(GlobalConfig.USER_ID, "");
                                    ActivityHelper.getInstance().popActivity();
                                } else {
                                    Toast.makeText(mContext, LibraryBaseActivity.getMsg(response), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Only success reaches the caller.
     */
    public interface onRequestResult {
        void success(String response);
    }
}
