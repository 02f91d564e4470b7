/*
 * Collects a URL, headers and query parameters, and build turns them into a GET RequestCall with
 * id 0. The parameter map is held by reference until build, so entries added to it before build
 * are included.
 */
package garmera.wang.fastlib.net.builder;

import java.util.Map;

import garmera.wang.fastlib.net.request.RequestCall;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET request; params are added to the query string.
 */
public class GetBuilder {

    private String mUrl;
    private Map<String, String> mParams;
    private final Request.Builder mBuilder = new Request.Builder();

    public GetBuilder url(String url) {
        mUrl = url;
        return this;
    }

    public GetBuilder addHeader(String key, String value) {
        mBuilder.addHeader(key, value);
        return this;
    }

    public GetBuilder params(Map<String, String> params) {
        mParams = params;
        return this;
    }

    public RequestCall build() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(mUrl).newBuilder();
        if (mParams != null) {
            for (Map.Entry<String, String> entry : mParams.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return new RequestCall(mBuilder.url(urlBuilder.build()).get().build(), 0);
    }
}
