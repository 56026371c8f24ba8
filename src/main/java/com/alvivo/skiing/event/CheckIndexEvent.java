/*
 * Holds one string payload, passed to the constructor and exposed publicly.
 */
package com.alvivo.skiing.event;

/**
 * 选择搜索时间，选择当天
 */

public class CheckIndexEvent {
    public String string  ;
    public CheckIndexEvent(String string) {
        this.string=string;
    }
}
