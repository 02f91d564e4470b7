package garmera.wang.fastlib.net.callback;

import android.util.Log;

import garmera.wang.fastlib.utils.DialogUtil;

import okhttp3.Call;

/**
 * Text response callback, called on the main thread.
 */
public abstract class MyStringCallback {

    public abstract void onResponse(String response, int id);

    /**
     * A network failure or a non-2xx status: closes the progress dialog.
     */
    public void onError(Call call, Exception e, int id) {
        DialogUtil.dismissDialog();
        Log.e("MyStringCallback", "request failed: " + call.request().url(), e);
    }
}
