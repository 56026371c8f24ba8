/*
 * Abstract callback for one login attempt: raw reply on success, integer code on failure.
 */
package com.alvivo.skiing.net;

/**
 * 用户登录之后反馈权限，并进行网络再请求
 */

public abstract class LoginHander {

    public abstract void onSuccess(String data);

    public abstract void onFailure(int stausCode);
}
