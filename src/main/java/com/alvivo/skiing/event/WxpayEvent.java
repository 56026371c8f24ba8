/*
 * Carries a single status string given to the constructor.
 */
package com.alvivo.skiing.event;

/**
 * 微信支付调起
 */

public class WxpayEvent {

    public String status ;
    public WxpayEvent(String status) {
        this.status = status;
    }
}
