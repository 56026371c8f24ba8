/*
 * Shows one video's introduction, its course list and its comments, loaded from the server by the
 * "id" extra of the starting intent. onCreate binds the views and registers on the default
 * EventBus before the request starts. The reply fills the image, title, brief and both lists, or
 * shows the server's message. A VideoEvent posted while the activity is registered opens
 * VideoAvtivity with the event's URL, and onDestroy unregisters.
 */
package com.alvivo.skiing.ui.fragment.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivo.skiing.R;
import com.alvivo.skiing.adapter.VideoCommentRecycleAdapter;
import com.alvivo.skiing.adapter.VideoDetailsRecycleAdapter;
import com.alvivo.skiing.bean.VideoDetailsBean;
import com.alvivo.skiing.event.VideoEvent;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.fragment.second.VideoAvtivity;
import com.alvivo.skiing.utils.GsonUtils;
import com.alvivo.skiing.utils.PromptManager;
import com.bumptech.glide.Glide;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 视频详情: 简介, 课程列表, 评论
 */

public class VideoDetailsActivity extends Activity implements View.OnClickListener {

    private ImageView img_video;
    private TextView tv_title, tv_brief;
    private RecyclerView recycle_course, recycle_comment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        // Registration here is paired with the unregister in onDestroy, so playVideo also receives
        // events while another screen covers this one.
        EventBus.getDefault().register(this);
        img_video = findViewById(R.id.img_video);
        tv_title = findViewById(R.id.tv_title);
        tv_brief = findViewById(R.id.tv_brief);
        recycle_course = findViewById(R.id.recycle_course);
        recycle_comment = findViewById(R.id.recycle_comment);
        // Both lists are vertical, and their adapters are set only when a successful reply
        // arrives, so until then they stay empty.
        recycle_course.setLayoutManager(new LinearLayoutManager(this));
        recycle_comment.setLayoutManager(new LinearLayoutManager(this));
        ((TextView) findViewById(R.id.textView_title)).setText("视频详情");
        findViewById(R.id.img_title_left).setOnClickListener(this);
        initData(getIntent().getStringExtra("id"));
    }

    private void initData(String id) {
        // The dialog is shown before the request and dismissed in both callbacks, so it closes
        // whether the call succeeds or fails.
        PromptManager.showProgreeDialog(this);
        HttpUtils.getNoCacheNoSession(UrlAPi.NEWVIDEODETAILS, "NEWVIDEODETAILS", new HttpParams("id", id), new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                // Dismissing before the destroyed check closes the dialog even when the reply
                // itself is dropped.
                PromptManager.dismissDialog();
                // Glide refuses a destroyed activity, so a reply after the screen closed is dropped.
                if (isDestroyed()) {
                    return;
                }
                VideoDetailsBean bean = GsonUtils.json2Bean(data, VideoDetailsBean.class);
                // Only code "0" fills the screen; any other code leaves the views as laid out and
                // shows the reply's message as a toast.
                if (bean.code.equals("0")) {
                    Glide.with(VideoDetailsActivity.this).load(bean.data.introduce.img).into(img_video);
                    tv_title.setText(bean.data.introduce.title);
                    tv_brief.setText(bean.data.introduce.brief);
                    // The course adapter receives the introduction's image and title along with
                    // the course list.
                    recycle_course.setAdapter(new VideoDetailsRecycleAdapter(bean.data.course_list, bean.data.introduce.img, bean.data.introduce.title));
                    recycle_comment.setAdapter(new VideoCommentRecycleAdapter(bean.data.evaluate_list));
                } else {
                    PromptManager.showToast(VideoDetailsActivity.this, bean.message);
                }
            }

            @Override
            public void onFailure(int stausCode) {
                PromptManager.dismissDialog();
            }
        });
    }

    /**
     * 点击课程播放视频
     */
    @Subscribe
    public void playVideo(VideoEvent event) {
        Intent intent = new Intent(this, VideoAvtivity.class);
        intent.putExtra("url", event.url);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's left image has this listener, so any other view reaching here does
        // nothing.
        if (v.getId() == R.id.img_title_left) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
