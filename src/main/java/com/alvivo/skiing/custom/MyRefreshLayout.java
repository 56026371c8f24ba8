/*
 * Refresh layout that installs a new MyRefreshHeader in both constructors, since the one-argument
 * one delegates with null attributes, and gives pages complete() to end a pull-to-refresh.
 */
package com.alvivo.skiing.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 应用自己的下拉刷新布局：默认用 MyRefreshHeader，complete() 结束刷新动画。
 */
public class MyRefreshLayout extends SmartRefreshLayout {

    public MyRefreshLayout(Context context) {
        this(context, null);
    }

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRefreshHeader(new MyRefreshHeader(context));
    }

    /**
     * Ends the refresh and hides the header.
     */
    public void complete() {
        finishRefresh();
    }
}
