// Stand-in for OkGo 3.x (not served by any registry): only the members this app calls, written from its callers.
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * Common part of the request builders. Every setter returns the concrete request type R, so
 * chains work in any order. execute runs the call on okhttp's threads and delivers the callbacks
 * on the main thread.
 */
public abstract class Request<T, R extends Request<T, R>> {
    /** Last good reply per cache key, for CacheMode.REQUEST_FAILED_READ_CACHE. */
    private static final Map<String, Object> CACHE = new ConcurrentHashMap<>();

    protected String url;
    protected Object tag;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected HttpParams params = new HttpParams();
    protected HttpHeaders headers = new HttpHeaders();

    /**
     * Starts with no headers in this stub; OkGo's Request adds the common headers, Accept-Language
     * and User-Agent here.
     */
    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Adds the given parameters to this request's own copy. */
    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    /** A null value is dropped. */
    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode == null ? CacheMode.NO_CACHE : cacheMode;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    /** The okhttp request this builder describes. */
    public abstract okhttp3.Request generateRequest();

    /** Identifies the reply in the cache: method, URL and parameters. */
    protected abstract String getCacheKey();

    protected void addHeaders(okhttp3.Request.Builder builder) {
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        builder.tag(tag);
    }

    public void execute(final AbsCallback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        final okhttp3.Request request;
        try {
            request = generateRequest();
        } catch (RuntimeException e) {
            fail(callback, null, -1, e);
            return;
        }
        okGo.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // This stub fails at once; OkGo retries a call that timed out, three times by
                // default, before reporting it.
                fail(callback, call, -1, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                final int code = response.code();
                try {
                    // Any non-2xx code fails here; OkGo fails only 404 and 5xx and passes other
                    // codes on to convertResponse.
                    if (!response.isSuccessful()) {
                        fail(callback, call, code, new IOException("HTTP " + code + " " + response.message()));
                        return;
                    }
                    final T body = callback.convertResponse(response);
                    if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE && body != null) {
                        CACHE.put(getCacheKey(), body);
                    }
                    if (call.isCanceled()) {
                        return;
                    }
                    okGo.getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(Response.success(false, body, code));
                            callback.onFinish();
                        }
                    });
                } catch (Throwable t) {
                    fail(callback, call, code, t);
                } finally {
                    response.close();
                }
            }
        });
    }

    /** A cancelled call reports nothing; otherwise the cached reply if allowed and present, else onError. */
    @SuppressWarnings("unchecked")
    private void fail(final AbsCallback<T> callback, Call call, final int code, final Throwable e) {
        if (call != null && call.isCanceled()) {
            return;
        }
        Handler delivery = OkGo.getInstance().getDelivery();
        final Object cached = cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE ? CACHE.get(getCacheKey()) : null;
        delivery.post(new Runnable() {
            @Override
            public void run() {
                if (cached != null) {
                    callback.onCacheSuccess(Response.success(true, (T) cached, code));
                } else {
                    callback.onError(Response.<T>error(code, e));
                }
                callback.onFinish();
            }
        });
    }
}
