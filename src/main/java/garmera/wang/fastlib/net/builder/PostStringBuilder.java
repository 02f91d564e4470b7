/*
 * Collects a URL, headers, a media type and a string body, and build turns them into a POST
 * RequestCall with id 0. The media type stays UTF-8 plain text unless mediaType replaces it.
 */
package garmera.wang.fastlib.net.builder;

import garmera.wang.fastlib.net.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST request whose body is the given string.
 */
public class PostStringBuilder {

    private String mUrl;
    private String mContent;
    private MediaType mMediaType = MediaType.parse("text/plain;charset=utf-8");
    private final Request.Builder mBuilder = new Request.Builder();

    public PostStringBuilder url(String url) {
        mUrl = url;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        mMediaType = mediaType;
        return this;
    }

    public PostStringBuilder addHeader(String key, String value) {
        mBuilder.addHeader(key, value);
        return this;
    }

    public PostStringBuilder content(String content) {
        mContent = content;
        return this;
    }

    public RequestCall build() {
        // The string is encoded with the media type's charset. Both content and url must be set
        // before build, or creating the body or the request throws.
        RequestBody body = RequestBody.create(mMediaType, mContent);
        return new RequestCall(mBuilder.url(mUrl).post(body).build(), 0);
    }
}
