package com.alvivo.skiing.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 上拉加载更多的底部：转圈加"正在加载..."；没有更多数据时只显示"没有更多数据了"。
 */
public class MyRefreshFooter extends LinearLayout implements RefreshFooter {
    private ProgressBar mProgress;
    private TextView mTitle;
    private boolean mLoadmoreFinished;

    public MyRefreshFooter(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (60 * density + 0.5f)));

        int size = (int) (20 * density + 0.5f);
        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        mProgress.setVisibility(GONE);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = (int) (8 * density + 0.5f);
        addView(mProgress, progressParams);

        mTitle = new TextView(context);
        mTitle.setTextSize(14);
        mTitle.setTextColor(0xff666666);
        mTitle.setText("上拉加载更多");
        addView(mTitle, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
        if (!mLoadmoreFinished) {
            mProgress.setVisibility(VISIBLE);
            mTitle.setText("正在加载...");
        }
    }

    /**
     * The layout hides the footer right after this, so it goes back to its pull text.
     */
    @Override
    public void onFinish(RefreshLayout layout, boolean success) {
        if (!mLoadmoreFinished) {
            mProgress.setVisibility(GONE);
            mTitle.setText("上拉加载更多");
        }
    }

    @Override
    public void setLoadmoreFinished(boolean finished) {
        mLoadmoreFinished = finished;
        mProgress.setVisibility(GONE);
        mTitle.setText(finished ? "没有更多数据了" : "上拉加载更多");
    }
}
