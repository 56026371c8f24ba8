// Stand-in for OkGo 3.x (not served by any registry): only the members this app calls, written from its callers.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

/** GET: the parameters go into the query string. */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    private HttpUrl buildUrl() {
        HttpUrl base = url == null ? null : HttpUrl.parse(url);
        if (base == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        HttpUrl.Builder builder = base.newBuilder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String value : e.getValue()) {
                builder.addQueryParameter(e.getKey(), value);
            }
        }
        return builder.build();
    }

    @Override
    public okhttp3.Request generateRequest() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(buildUrl()).get();
        addHeaders(builder);
        return builder.build();
    }

    @Override
    protected String getCacheKey() {
        try {
            return "GET " + buildUrl();
        } catch (IllegalArgumentException e) {
            return "GET " + url + "?" + params;
        }
    }
}
