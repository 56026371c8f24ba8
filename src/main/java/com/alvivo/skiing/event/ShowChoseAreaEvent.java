/*
 * Wraps a single string, stored by the constructor in a public field.
 */
package com.alvivo.skiing.event;

/***
 * 区域显示和隐藏
 */

public class ShowChoseAreaEvent {
    public String string;

    public ShowChoseAreaEvent(String string) {
        this.string=string;
    }
}
