package garmera.wang.fastlib.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import garmera.wang.fastlib.net.builder.GetBuilder;
import garmera.wang.fastlib.net.builder.PostStringBuilder;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Entry point of the request builders; holds the one shared OkHttpClient.
 */
public class OkHttpUtils {

    /**
     * System property naming the API server, e.g. "http://127.0.0.1:8080". When set, every
     * request's scheme, host and port are replaced by it (path and query stay). It is read on
     * each request, so it may be set or changed after the client is built.
     */
    public static final String SERVER_PROPERTY = "api.server";

    private static OkHttpClient sClient;
    private static Handler sMainHandler;

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            String server = System.getProperty(SERVER_PROPERTY);
                            HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
                            if (target != null) {
                                HttpUrl url = request.url().newBuilder()
                                        .scheme(target.scheme())
                                        .host(target.host())
                                        .port(target.port())
                                        .build();
                                request = request.newBuilder().url(url).build();
                            }
                            return chain.proceed(request);
                        }
                    })
                    .build();
        }
        return sClient;
    }

    /**
     * Callbacks run on the Android main thread.
     */
    public static synchronized Handler getMainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }
}
