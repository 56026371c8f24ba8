// Stand-in for OkGo 3.x (not served by any registry): only the members this app calls, written from its callers.
package com.lzy.okgo.model;

/**
 * The outcome handed to a callback: the converted body, the HTTP status code (-1 when no reply
 * came) and the exception of a failure.
 */
public final class Response<T> {
    private T body;
    private int code = -1;
    private Throwable exception;
    /**
     * This stub has no isFromCache() getter, unlike OkGo's Response.
     */
    private boolean fromCache;

    public static <T> Response<T> success(boolean fromCache, T body, int code) {
        Response<T> r = new Response<>();
        r.fromCache = fromCache;
        r.body = body;
        r.code = code;
        return r;
    }

    public static <T> Response<T> error(int code, Throwable exception) {
        Response<T> r = new Response<>();
        r.code = code;
        r.exception = exception;
        return r;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

}
