/*
 * Wraps one string value, stored by the constructor in a public field.
 */
package com.alvivo.skiing.event;

/**
 * 选择区域
 */

public class ChoseAreaEvent {
    public String string  ;
    public ChoseAreaEvent(String string) {
        this.string=string;
    }
}
