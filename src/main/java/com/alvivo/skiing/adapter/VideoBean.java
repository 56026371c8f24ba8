/*
 * Value object for a video's cover URL, course title and name, set only by the constructor and
 * with no setters. Implementing Serializable lets standard Java serialization write it out as a
 * whole.
 */
package com.alvivo.skiing.adapter;

import java.io.Serializable;

/**
 * 下载任务里保存的视频信息（放在 Progress.extra1）：封面图地址、课程标题、视频名称。
 */
public class VideoBean implements Serializable {
    private String picurl;
    private String title;
    private String name;

    public VideoBean(String picurl, String title, String name) {
        this.picurl = picurl;
        this.title = title;
        this.name = name;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }
}
