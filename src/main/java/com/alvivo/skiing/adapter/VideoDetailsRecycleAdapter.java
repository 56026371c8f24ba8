/*
 * Lists the lessons of a video course and ties each row to OkDownload. Tapping a row posts a
 * VideoEvent with the lesson's video URL and title on the default EventBus. Tapping the status
 * text starts a download keyed by the same URL. On each bind, the saved download records are
 * restored, and the row's task, if any, decides whether the status text is hidden, shows a
 * downloading label or offers a download.
 */
package com.alvivo.skiing.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivo.skiing.R;
import com.alvivo.skiing.bean.VideoDetailsBean;
import com.alvivo.skiing.event.VideoEvent;
import com.alvivo.skiing.utils.PromptManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoDetailsRecycleAdapter extends BaseQuickAdapter<VideoDetailsBean.Data.Course, BaseViewHolder> {


    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    List<VideoDetailsBean.Data.Course> data;
    /**
     * Course picture URL and course title from the constructor, stored as extras with every
     * download this adapter starts.
     */
    private String picul;
    private String title;

    public VideoDetailsRecycleAdapter(List<VideoDetailsBean.Data.Course> data,String picurl,String title) {
        super(R.layout.recycle_video_details_item, data);
        this.data=data;
        this.picul=picurl;
        this.title=title;

    }

    @Override
    protected void convert(BaseViewHolder holder, final VideoDetailsBean.Data.Course item) {

            holder.setText(R.id.tv_time, item.title);

            final TextView tv_status=holder.getView(R.id.tv_status);

           holder.itemView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                EventBus.getDefault().post(new VideoEvent(item.video,item.title));
               }
           });


            // Restores the persisted download records into OkDownload before the lookup, so tasks
            // saved in earlier sessions are found; this runs on every bind.
            OkDownload.restore(DownloadManager.getInstance().getAll());
            // Tasks are looked up by the video URL, the same tag given to OkDownload.request in
            // the click handler below.
            DownloadTask downloadTask = OkDownload.getInstance().getTask(item.video);
            if (downloadTask != null) {
                System.out.println(downloadTask.progress.status);
                // Status 5 hides the status text. Any other status shows a disabled downloading
                // label, and no task at all shows an enabled download label.
                if (downloadTask.progress.status==5)
                {
                    tv_status.setVisibility(View.GONE);

                }else {
                    tv_status.setVisibility(View.VISIBLE);
                    tv_status.setText("下载中");
                    tv_status.setEnabled(false);
                }

            } else {
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText("下载");
                tv_status.setEnabled(true);

            }

            tv_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label switches at once and is disabled, before the download reports any
                    // progress.
                    tv_status.setText("下载中");
                    tv_status.setEnabled(false);
                    PromptManager.showToast(mContext,"下载中,请去我的-教学视频中查看");
                    // The request is saved under the video URL as its tag and writes to the lesson
                    // title plus ".mp4". It carries the course picture, lesson title and course
                    // title as extras. save runs before start, so the record exists for the
                    // restore on later binds.
                    GetRequest<File> request = OkGo.get(item.video);
                    OkDownload.request(item.video, request)
                            .fileName(item.title+".mp4")
                            .extra1(picul)
                            .extra2(item.title)
                            .extra3(title)
                            .save()
                            .start();

                }
            });


        }



}
