/*
 * Callback pair: body string plus tag on success, integer code on failure.
 */
package com.alvivo.skiing.net;

/**
 * 请求数据返回
 */

public interface LoadHandler {

    void onSuccess(String data, String tag);

    void onFailure(int stausCode);
}
