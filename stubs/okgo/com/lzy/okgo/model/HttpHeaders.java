// Stand-in for OkGo 3.x (not served by any registry): only the members this app calls, written from its callers.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

/**
 * Request headers in insertion order. A null key or value is dropped.
 */
public class HttpHeaders {
    public LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public HttpHeaders() {
    }

    public HttpHeaders(String key, String value) {
        put(key, value);
    }

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    public void put(HttpHeaders headers) {
        if (headers != null) {
            headersMap.putAll(headers.headersMap);
        }
    }
}
