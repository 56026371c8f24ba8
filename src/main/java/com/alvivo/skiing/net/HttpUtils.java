/*
 * Static helpers send GET or POST requests through OkGo to UrlAPi.BASE_URL plus a relative path,
 * tag each with the caller's tag, and report either the body string with that tag or an integer
 * failure code to a LoadHandler. The variants differ in three ways: whether the "cookie"
 * preference is sent as the X-SESSION-ID header, whether the cache mode REQUEST_FAILED_READ_CACHE
 * is set, and whether the reply is parsed for code "100". In postNoCache, getNoCache and
 * postJsonNoChare, a "100" reply runs Login.login, which saves a new cookie, and then the same
 * method is called again with the same arguments. Login.login itself posts through the Login
 * method here.
 */
package com.alvivo.skiing.net;

import com.alvivo.skiing.App;
import com.alvivo.skiing.bean.Bean;
import com.alvivo.skiing.utils.GsonUtils;
import com.alvivo.skiing.utils.SharedPreferencesUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.Map;

/**
 *
 * 网络请求的添加
 *
 */

public class HttpUtils {
    /**
     * Posts form params to the login path with no session header and no cache mode, so only a live
     * reply or an error reaches the handler. The body goes to handler.onSuccess unparsed;
     * Login.login does the parsing and decides success from the reply code.
     */
    public static void Login(final String url, final String tag, final HttpParams params, final LoadHandler handler) {
        OkGo.<String>post(UrlAPi.BASE_URL + url)
                .tag(tag)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // body() is a String, so toString() returns it as is; a null body would
                        // throw NullPointerException inside this callback.
                        handler.onSuccess(response.body().toString(), tag);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // super.onError runs before the handler here. The handler receives only
                        // the HTTP status code, not the body.
                        super.onError(response);
                        handler.onFailure(response.code());
                    }
                });
    }

    /**
     * 获取数据入口
     * 需要缓存，并且无需登录权限验证
     */
    public static void postNoCacheNoSession(final String url, final String tag, final HttpParams params, final LoadHandler handler) {
        // No X-SESSION-ID header is sent, so this fits endpoints that answer without a session;
        // with REQUEST_FAILED_READ_CACHE a stored reply can stand in for a failed request.
        OkGo.<String>post(UrlAPi.BASE_URL + url)
                .tag(tag)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        handler.onSuccess(response.body().toString(), tag);
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        // A cached body is passed to handler.onSuccess with the same tag as a live
                        // one, so the handler cannot tell which it got.
                        super.onCacheSuccess(response);
                        handler.onSuccess(response.body().toString(), tag);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // In every other onError in this class super.onError runs first; here the
                        // handler is told of the failure before it.
                        handler.onFailure(response.code());
                        super.onError(response);
                    }
                });
    }

    /**
     * 带会话验证的post请求，会话失效时重新登录后再次请求
     */
    public static void postNoCache(final String url, final String tag, final HttpParams params, final LoadHandler handler) {
        // The session id is read from preferences on every call rather than captured once, so the
        // recursive retry after Login.login picks up the newly saved cookie.
        String cookie = SharedPreferencesUtils.getString(App.getmContext(), "cookie", null);
        OkGo.<String>post(UrlAPi.BASE_URL + url)
                .tag(tag)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .headers("X-SESSION-ID", cookie)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Every live reply is parsed as a Bean before the handler sees it;
                        // bean.code must be non-null, since equals is called on it directly.
                        Bean bean = GsonUtils.json2Bean(response.body(), Bean.class);
                        // Code "100" is treated as an expired session: Login.login runs and, on
                        // success, this same method is called again with the original url, tag,
                        // params and handler. Any other code, error codes included, goes to
                        // handler.onSuccess, so callers must check the body themselves.
                        if (bean.code .equals( "100")) {
                            Login.login(new LoginHander() {
                                @Override
                                public void onSuccess(String data) {//登录成功之后
                                    // Re-entering postNoCache rather than re-executing the old
                                    // request makes it read the new cookie and build a fresh
                                    // header; a second "100" reply starts the cycle again.
                                    postNoCache(url, tag, params, handler);
                                }

                                // If login fails, the login status code is passed on to the
                                // handler.
                                @Override
                                public void onFailure(int stausCode) {
                                    handler.onFailure(stausCode);
                                }
                            });
                        } else {
                            handler.onSuccess(response.body().toString(), tag);
                        }

                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                        // Cached replies go through the same "100" check, so a cached session
                        // error also triggers a login and a live retry.
                        Bean bean = GsonUtils.json2Bean(response.body(), Bean.class);
                        if (bean.code .equals( "100")) {
                            Login.login(new LoginHander() {
                                @Override
                                public void onSuccess(String data) {//登录成功之后
                                    postNoCache(url, tag, params, handler);
                                }

                                @Override
                                public void onFailure(int stausCode) {
                                    // The handler gets the login failure code, which may be an
                                    // HTTP status or a reply code parsed by Login.login, not a
                                    // status from this request.
                                    handler.onFailure(stausCode);
                                }
                            });
                        } else {
                            handler.onSuccess(response.body().toString(), tag);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network or HTTP failures skip the "100" check and the login retry
                        // entirely; only the status code is passed on.
                        handler.onFailure(response.code());
                    }
                });
    }

    /**
     * 有缓存请求
     */
    public static void postHavaCache(final String url, final String tag, final HttpParams params, final LoadHandler handler) {
        // Sends the stored session id but never inspects the reply, so an expired session reaches
        // the handler as an ordinary successful body.
        String cookie = SharedPreferencesUtils.getString(App.getmContext(), "cookie", null);

        OkGo.<String>post(UrlAPi.BASE_URL + url)
                .tag(tag)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .headers("X-SESSION-ID", cookie)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        handler.onSuccess(response.body().toString(), tag);
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                        handler.onSuccess(response.body().toString(), tag);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        handler.onFailure(response.code());
                    }
                });
    }

    /**
     * 获取数据入口
     */
    public static void getHavaCache(final String url, final String tag, final HttpParams params, final LoadHandler handler) {
        // GET counterpart of postHavaCache: the session header is sent and live or cached replies
        // pass through without any session check.
        String cookie = SharedPreferencesUtils.getString(App.getmContext(), "cookie", null);
        OkGo.<String>get(UrlAPi.BASE_URL + url)
                .tag(tag)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .headers("X-SESSION-ID", cookie)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        handler.onSuccess(response.body().toString(), tag);

                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                        handler.onSuccess(response.body().toString(), tag);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        handler.onFailure(response.code());
                    }
                });
    }

    /**
     * 获取数据入口
     * 带缓存无需登录
     */
    public static void getHavaCacheNoSession(final String url, final String tag, final HttpParams params, final LoadHandler handler) {
        // Sends no session header and does no login retry; live and cached bodies both reach
        // handler.onSuccess unchanged.
        OkGo.<String>get(UrlAPi.BASE_URL + url)
                .tag(tag)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        handler.onSuccess(response.body().toString(), tag);

                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                        handler.onSuccess(response.body().toString(), tag);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        handler.onFailure(response.code());
                    }
                });
    }

    /**
     * get请求
     */
    public static void getNoCache(final String url, final String tag, final HttpParams params, final LoadHandler handler) {
        // Same flow as postNoCache but over GET: a "100" reply triggers Login.login and then a
        // fresh getNoCache call. The cache mode set below is the same REQUEST_FAILED_READ_CACHE
        // the cached variants use.
        String cookie = SharedPreferencesUtils.getString(App.getmContext(), "cookie", null);
        OkGo.<String>get(UrlAPi.BASE_URL + url)
                .tag(tag)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .headers("X-SESSION-ID", cookie)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Bean bean = GsonUtils.json2Bean(response.body(), Bean.class);
                        // The retry happens only after a successful login; if login fails, the
                        // original "100" body is never delivered to the handler.
                        if (bean.code .equals( "100")) {
                            Login.login(new LoginHander() {
                                @Override
                                public void onSuccess(String data) {//登录成功之后
                                    getNoCache(url, tag, params, handler);
                                }

                                @Override
                                public void onFailure(int stausCode) {
                                    handler.onFailure(stausCode);
                                }
                            });
                        } else {
                            handler.onSuccess(response.body().toString(), tag);
                        }

                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                        Bean bean = GsonUtils.json2Bean(response.body(), Bean.class);
                        if (bean.code .equals( "100")) {
                            Login.login(new LoginHander() {
                                @Override
                                public void onSuccess(String data) {//登录成功之后
                                    getNoCache(url, tag, params, handler);
                                }

                                @Override
                                public void onFailure(int stausCode) {
                                    handler.onFailure(stausCode);
                                }
                            });
                        } else {
                            handler.onSuccess(response.body().toString(), tag);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        handler.onFailure(response.code());
                    }
                });
    }

    /**
     * get请求
     */
    public static void getNoCacheNoSession(final String url, final String tag, final HttpParams params, final LoadHandler handler) {
        // Same flow as getHavaCacheNoSession: no header, no session check and the same cache mode,
        // so live and cached bodies go straight through.
        OkGo.<String>get(UrlAPi.BASE_URL + url)
                .tag(tag)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        handler.onSuccess(response.body().toString(), tag);
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                        handler.onSuccess(response.body().toString(), tag);
                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        handler.onFailure(response.code());
                    }
                });
    }

    /**
     * post请求
     * 参数使用json的方式进行
     */
    public static void postJsonNoChare(final String url, final String tag, final Map<String, Object> map, final LoadHandler handler) {
        // Sends the map as a JSON request body instead of form params, with the session header and
        // the same "100" login-and-retry handling as postNoCache.
        String cookie = SharedPreferencesUtils.getString(App.getmContext(), "cookie", null);
        // The map is serialized once here, before sending; the retry passes the map itself, so it
        // is serialized again and any change made to the map in between is sent.
        final String json = GsonUtils.mapToJson(map);
        OkGo.<String>post(UrlAPi.BASE_URL + url)
                .headers("X-SESSION-ID", cookie)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .tag(tag)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Bean bean = GsonUtils.json2Bean(response.body(), Bean.class);
                        // Example: reply {"code":"100"} → Login.login saves a new cookie →
                        // postJsonNoChare runs again, re-reading the cookie and re-serializing
                        // map; a reply with any other code then reaches handler.onSuccess.
                        if (bean.code .equals( "100")) {
                            Login.login(new LoginHander() {
                                @Override
                                public void onSuccess(String data) {//登录成功之后
                                    postJsonNoChare(url, tag, map, handler);
                                }

                                @Override
                                public void onFailure(int stausCode) {
                                    handler.onFailure(stausCode);
                                }
                            });
                        } else {
                            handler.onSuccess(response.body().toString(), tag);
                        }
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                        Bean bean = GsonUtils.json2Bean(response.body(), Bean.class);
                        if (bean.code .equals( "100")) {
                            Login.login(new LoginHander() {
                                @Override
                                public void onSuccess(String data) {//登录成功之后
                                    postJsonNoChare(url, tag, map, handler);
                                }

                                @Override
                                public void onFailure(int stausCode) {
                                    handler.onFailure(stausCode);
                                }
                            });
                        } else {
                            handler.onSuccess(response.body().toString(), tag);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        // Only the HTTP status reaches the handler; the body of a failed request
                        // is dropped.
                        handler.onFailure(response.code());
                    }
                });
    }

    /**
     * JSON POST with no session header, no cache mode and no onCacheSuccess override, so the
     * handler only ever sees a live body or an HTTP failure code. map is used once, for
     * serialization, since nothing here retries.
     */
    public static void postJsonNoChareNoSession(final String url, final String tag, Map<String, Object> map, final LoadHandler handler) {
        final String json = GsonUtils.mapToJson(map);
        OkGo.<String>post(UrlAPi.BASE_URL + url)
                .tag(tag)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is passed on unparsed; any session or business error code
                        // inside it is left for the caller.
                        handler.onSuccess(response.body().toString(), tag);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        handler.onFailure(response.code());
                    }
                });
    }
}
