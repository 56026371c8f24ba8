/*
 * Carries a url string and a title string, both stored by the constructor.
 */
package com.alvivo.skiing.event;

/**
 * 设置横竖屏幕
 */

public class VideoEvent {
    public String url;
    public String title;
    public VideoEvent(String url, String title) {
        this.url = url;
        this.title = title;
    }

}
