/*
 * Shows a video screen for a URL passed in through newInstance's arguments and read in initView.
 * Two private helpers switch the host activity's window into or out of full screen by setting or
 * clearing FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS.
 */
package com.alvivo.skiing.ui.fragment.second;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alvivo.skiing.R;
import com.alvivo.skiing.base.BaseSwipeBackFragment;

/**
 * 视频播放
 */
public class PlayViderFragment extends BaseSwipeBackFragment {
    /**
     * Read from the arguments in initView; null if the "url" key was absent.
     */
    private String url;

    public static PlayViderFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        PlayViderFragment fragment = new PlayViderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_play_video, null);
        // getArguments is null for an instance not made by newInstance, which would throw here.
        url = getArguments().getString("url");
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void changeView() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 设置头部
     */
    @Override
    protected void initTitle() {
        super.initTitle();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    //退出全屏
    private void changeToPortrait() {
        WindowManager.LayoutParams attr = _mActivity.getWindow().getAttributes();
        // Clearing the bit with AND-NOT keeps the window's other flags; setAttributes then applies
        // the change.
        attr.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        Window window = _mActivity.getWindow();
        window.setAttributes(attr);
        // Without this the layout could still extend under the system bars after leaving full
        // screen.
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    //进入全屏
    private void changeToLandscape() {
        WindowManager.LayoutParams lp = _mActivity.getWindow().getAttributes();
        // OR sets the full-screen bit and leaves the other flags as they were.
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        Window window = _mActivity.getWindow();
        window.setAttributes(lp);
        // Lets the content extend past the system bars while in full screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
}
