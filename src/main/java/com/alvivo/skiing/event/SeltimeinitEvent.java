/*
 * Carries one string value, set by the constructor and publicly writable.
 */
package com.alvivo.skiing.event;

/**
 * 选择时间的更新状态
 */

public class SeltimeinitEvent {

    public String string;

    public SeltimeinitEvent(String string) {
        this.string = string;
    }
}
