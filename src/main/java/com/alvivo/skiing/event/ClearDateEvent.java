/*
 * Carries a single string, given at construction and readable as string.
 */
package com.alvivo.skiing.event;

/**
 *清除日期的选择
 */

public class ClearDateEvent {

    public String string  ;
    public ClearDateEvent(String string) {
        this.string=string;
    }
}
