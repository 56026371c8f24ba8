/*
 * Bundles a WechatLoginBean with a code string and a message string; the constructor sets all
 * three, which stay public and writable.
 */
package com.alvivo.skiing.event;

import com.alvivo.skiing.bean.WechatLoginBean;

/**
 * 微信登录返回信息
 */

public class WechatLoginEvent {

    public WechatLoginBean bean;
    public String code;
    public String message;

    public WechatLoginEvent(WechatLoginBean bean,String code,String message) {
        this.bean = bean;
        this.code = code;
        this.message=message;
    }
}
