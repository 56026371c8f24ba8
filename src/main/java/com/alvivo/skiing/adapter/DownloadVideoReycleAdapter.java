/*
 * Lists OkDownload tasks as rows with a thumbnail, two titles, a status label and a progress bar.
 * Each bind registers a listener under the task's tag that redraws that row on progress, and the
 * label doubles as a pause/start toggle keyed on its own text. The two-argument refresh points the
 * shared fields at a row before the one-argument refresh draws into them. unRegister removes the
 * listener under each tag for every task OkDownload holds.
 */
package com.alvivo.skiing.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivo.skiing.R;
import com.alvivo.skiing.custom.NumberProgressBar;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.text.NumberFormat;
import java.util.List;
import java.util.Map;

public class DownloadVideoReycleAdapter extends BaseQuickAdapter<DownloadTask, BaseViewHolder> {

    /**
     * These fields point at the row being refreshed; callers point them at the task's own row
     * before refresh runs.
     */
    private TextView tv_status;
    private NumberProgressBar pbProgress;//进度条
    /**
     * Set in the constructor to two fraction digits, so 0.1234 formats as 12.34%.
     */
    private NumberFormat numberFormat = NumberFormat.getPercentInstance();

    public DownloadVideoReycleAdapter(List<DownloadTask> data) {
        super(R.layout.recycle_video_download_iten, data);
        numberFormat.setMinimumFractionDigits(2);
    }


    /**
     * 释放掉所有任务注册的监听
     */
    public void unRegister(){

        Map<String, DownloadTask> taskMap = OkDownload.getInstance().getTaskMap();
        for (DownloadTask task : taskMap.values()) {
            // Removing by progress.tag matches the tag each listener was registered under in
            // convert.
            task.unRegister(task.progress.tag);
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, final DownloadTask task) {
        // extra1 must hold a VideoBean, or this cast throws.
        VideoBean bean = (VideoBean) task.progress.extra1;

        ImageView img_thumbnail = helper.getView(R.id.img_thumbnail);
        final TextView status = helper.getView(R.id.tv_status);
        final NumberProgressBar bar = helper.getView(R.id.pbProgress);
        tv_status = status;
        // The label text is the toggle state. 暂停 means the task is downloading and a tap pauses
        // it. 开始 means it is paused and a tap starts it. Any other text, such as 完成, makes a tap
        // do nothing.
        tv_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status.getText().toString().trim().equals("暂停")) {//正在下载
                    task.pause();
                    // Redrawing with this row's own views updates the label at once instead of
                    // waiting for a progress callback.
                    refresh(task.progress, status, bar);
                } else if (status.getText().toString().trim().equals("开始")) {//被暂停了
                    task.start();
                    refresh(task.progress, status, bar);
                }
            }
        });
        Glide.with(mContext).load(bean.getPicurl()).into(img_thumbnail);
        helper.setText(R.id.tv_title, bean.getTitle());
        helper.setText(R.id.tv_video_title, bean.getName());
        pbProgress = bar;

        //刷新状态
        refresh(task.progress);
        //注册监听，用来更新进度
        task.register(new DownloadListener(task.progress.tag) {
            @Override
            public void onStart(Progress progress) {

            }

            @Override
            public void onProgress(Progress progress) {
                // Uses the views captured at bind time, so updates go to the row this listener was
                // created for.
                refresh(progress, status, bar);
            }

            @Override
            public void onError(Progress progress) {

            }

            @Override
            public void onFinish(File file, Progress progress) {

            }

            @Override
            public void onRemove(Progress progress) {

            }
        });

    }

    private void refresh(Progress progress, TextView status, NumberProgressBar bar) {
        tv_status = status;
        pbProgress = bar;
        refresh(progress);
    }

    /**
     * 刷新状态和进度
     */
    private void refresh(Progress progress) {
        //状态
        switch (progress.status) {
            case Progress.LOADING:
                tv_status.setText("暂停");
                break;
            case Progress.PAUSE:
                tv_status.setText("开始");
                break;
            case Progress.FINISH:
                tv_status.setText("完成");
                break;
            // Other statuses leave the label text unchanged.
            default:
                break;
        }
        //进度
        pbProgress.setMax(10000);
        // A max of 10000 keeps two decimal places of the fraction: 0.4567 becomes 4567.
        pbProgress.setProgress((int) (progress.fraction * 10000));
    }

}
