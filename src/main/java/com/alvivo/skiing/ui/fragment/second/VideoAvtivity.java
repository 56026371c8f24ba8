/*
 * Plays the video at the intent's "url" extra as soon as the activity is created, with the
 * platform media controller for pausing and seeking.
 */
package com.alvivo.skiing.ui.fragment.second;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.alvivo.skiing.R;
import com.alvivo.skiing.custom.SwipeToFinishView;

/**
 * 全屏播放视频, 向下滑动退出
 */

public class VideoAvtivity extends Activity {

    private VideoView video_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        new SwipeToFinishView(this);
        video_view = findViewById(R.id.video_view);
        video_view.setMediaController(new MediaController(this));
        // Playback is requested right after the URI is set; VideoView begins once the stream is
        // prepared.
        video_view.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        video_view.start();
    }

    /**
     * 结束播放并退出
     */
    public void videoPlayEnd() {
        video_view.stopPlayback();
        finish();
    }
}
