/*
 * Shows a list of download tasks under a back-button title bar. initData rebuilds tasks from every
 * stored download record, gives the list a vertical layout, and attaches a fresh
 * DownloadvideoRecycleswAdapter after calling updateData. onDestroyView unregisters the adapter's
 * callbacks, so initData must have created the adapter before the view is destroyed.
 */
package com.alvivo.skiing.ui.fragment.third;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alvivo.skiing.R;
import com.alvivo.skiing.adapter.DownloadvideoRecycleswAdapter;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 教学视频
 */
public class DownloadVideoFragment extends BaseSwipeBackFragment {
    @BindView(R.id.img_title_left)
    ImageView img_title_left;
    @BindView(R.id.textView_title)
    TextView textView_title;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.video_recycle)
    RecyclerView video_recycle;
    /**
     * Holds the task list returned by OkDownload.restore and is replaced on each initData call.
     */
    private List<DownloadTask> values = new ArrayList<>();
    private DownloadvideoRecycleswAdapter adapter;

    public static DownloadVideoFragment newInstance() {
        Bundle args = new Bundle();
        DownloadVideoFragment fragment = new DownloadVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_download_video, null);
        return view;
    }

    @Override
    public void initData() {
        values.clear();
        // OkDownload.restore builds DownloadTask objects from all records that DownloadManager
        // holds.
        values = OkDownload.restore(DownloadManager.getInstance().getAll());
        video_recycle.setLayoutManager(new LinearLayoutManager(_mActivity));
        // A new adapter is built on every initData, and it loads its rows through updateData
        // before being attached.
        adapter = new DownloadvideoRecycleswAdapter(_mActivity);
        adapter.updateData();
        video_recycle.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        // The adapter created in initData is unregistered after the base teardown.
        super.onDestroyView();
        // 取消Adapter中的回调
        adapter.unRegister();
    }

    @Override
    public void setListener() {
        img_title_left.setOnClickListener(this);
    }

    @Override
    public void changeView() {

    }


    @Override
    protected void initTitle() {
        super.initTitle();
        textView_title.setText("教学视频");

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_title_left:
                // The back arrow pops this fragment off the stack.
                pop();
                break;
            default:
                break;
        }
    }
}
