/*
 * Wraps one built Request and its id and sends it through the shared client from OkHttpUtils.
 * execute enqueues the call, so OkHttp runs it off the main thread. Both the body and any error
 * are posted through the main-thread handler, so the callback's methods run on the main thread.
 * Each execute enqueues a fresh call for the same request.
 */
package garmera.wang.fastlib.net.request;

import java.io.IOException;

import garmera.wang.fastlib.net.OkHttpUtils;
import garmera.wang.fastlib.net.callback.MyStringCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request; execute sends it asynchronously and reports on the main thread.
 */
public class RequestCall {

    private final Request mRequest;
    /**
     * Handed back to every callback; both builders set it to 0.
     */
    private final int mId;

    public RequestCall(Request request, int id) {
        mRequest = request;
        mId = id;
    }

    public void execute(final MyStringCallback callback) {
        OkHttpUtils.getOkHttpClient().newCall(mRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status goes to onError as an IOException naming the code, for
                    // example "HTTP 404". The body is not read in that case.
                    if (!response.isSuccessful()) {
                        postError(call, new IOException("HTTP " + response.code()), callback);
                        return;
                    }
                    // The body is read here on the background thread, and only the finished string
                    // is posted. That matters because finally closes the response before the
                    // posted task runs. A missing body becomes "".
                    final String body = response.body() == null ? "" : response.body().string();
                    OkHttpUtils.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body, mId);
                        }
                    });
                } catch (IOException e) {
                    postError(call, e, callback);
                } finally {
                    // Runs on every path, including the early return and the IOException case, so
                    // each response is closed.
                    response.close();
                }
            }
        });
    }

    /**
     * Posting keeps onError on the main thread, the same thread onResponse uses.
     */
    private void postError(final Call call, final Exception e, final MyStringCallback callback) {
        OkHttpUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, mId);
            }
        });
    }
}
