/*
 * Callback contract with separate methods for live data, cached data and failure codes.
 */
package com.alvivo.skiing.net;

/**
 * 请求数据返回
 */

public interface LoadCacheHandler {

    void onSuccess(String data, String tag);

    void onFailure(int stausCode);

    void onCacheSuccess(String data, String tag);
}
