/*
 * Reuses the refresh header view as a load-more footer with its own two texts and adds a finished
 * flag. While the flag is set, the layout's start and finish calls no longer switch the spinner or
 * text, so the no-more-data message stays put.
 */
package com.alvivo.skiing.custom;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 上拉加载更多的底部：转圈加"正在加载..."；没有更多数据时只显示"没有更多数据了"。
 */
public class MyRefreshFooter extends MyRefreshHeader implements RefreshFooter {
    private boolean mLoadmoreFinished;

    public MyRefreshFooter(Context context) {
        super(context, "上拉加载更多", "正在加载...");
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
        if (!mLoadmoreFinished) {
            super.onStartAnimator(layout, height, extendHeight);
        }
    }

    @Override
    public void onFinish(RefreshLayout layout, boolean success) {
        if (!mLoadmoreFinished) {
            super.onFinish(layout, success);
        }
    }

    @Override
    public void setLoadmoreFinished(boolean finished) {
        // The flag is cleared first so that onFinish really hides the spinner and restores the
        // text; only then is the new state stored. The null layout is fine because the parent
        // ignores it.
        mLoadmoreFinished = false;
        onFinish(null, true);
        mLoadmoreFinished = finished;
        if (finished) {
            mTitle.setText("没有更多数据了");
        }
    }
}
