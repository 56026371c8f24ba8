/*
 * Builds a full-width horizontal row, 60dp tall, holding a hidden indeterminate spinner and a 14sp
 * text, and acts as a SmartRefreshLayout header by returning itself from getView. The layout's
 * start-animator call shows the spinner with the working text; its finish call hides the spinner
 * and restores the idle text. Subclasses pass their own two texts through the protected
 * constructor and may change mTitle directly.
 */
package com.alvivo.skiing.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 下拉刷新的头部：转圈加"正在刷新..."，结束后回到"下拉刷新"。
 */
public class MyRefreshHeader extends LinearLayout implements RefreshHeader {
    private ProgressBar mProgress;
    /**
     * Protected so a subclass can put its own message here, as the footer does for its
     * no-more-data state.
     */
    protected TextView mTitle;
    private String pullText;
    private String workText;

    public MyRefreshHeader(Context context) {
        this(context, "下拉刷新", "正在刷新...");
    }

    /**
     * pullText is shown while idle, workText while refreshing or loading.
     */
    protected MyRefreshHeader(Context context, String pullText, String workText) {
        super(context);
        this.pullText = pullText;
        this.workText = workText;
        // Dp sizes become pixels as dp times density plus 0.5, rounded down: at density 3, 60dp
        // gives 180px and 20dp gives 60px.
        float density = context.getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (60 * density + 0.5f)));

        int size = (int) (20 * density + 0.5f);
        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        // Starts hidden so the idle row shows only the centred text.
        mProgress.setVisibility(GONE);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = (int) (8 * density + 0.5f);
        addView(mProgress, progressParams);

        mTitle = new TextView(context);
        mTitle.setTextSize(14);
        mTitle.setTextColor(0xff666666);
        mTitle.setText(pullText);
        addView(mTitle, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
        // Both parameters are unused; only the two child views change.
        mProgress.setVisibility(VISIBLE);
        mTitle.setText(workText);
    }

    /**
     * The layout hides the header right after this, so it goes back to its pull text.
     */
    @Override
    public void onFinish(RefreshLayout layout, boolean success) {
        mProgress.setVisibility(GONE);
        mTitle.setText(pullText);
    }
}
