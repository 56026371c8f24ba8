/*
 * Base for a page object shown inside a fragment; the constructor builds it in a fixed order, and
 * callers take the result from getRootView and start loading with initData.
 */
package com.alvivo.skiing.base;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * desc : 基类，用在fragment里面的
 */
public abstract class BasePager implements View.OnClickListener {

    protected Context context;
    protected View view;
    protected FragmentActivity activity;
    protected String tag;
    public boolean isload;


    /**
     * 初始网络慢的时候添加yobtn 去搜索
     */
    public void seach() {

    }

    /***
     * 用来判断频道是因为第一次展示还是没有数据展示
     */
    public void setIsload(boolean isload) {
        this.isload = isload;
    }

    public BasePager(Context context, String tag) {
        this.context = context;
        this.tag = tag;
        activity = (FragmentActivity) context;
        // Called from the constructor, before any subclass field initializers run; it must assign
        // view, which the bind on the next line needs.
        initView();
        ButterKnife.bind(this, view);
        setListener();
    }

    /**
     * 初始化组件
     */
    public abstract void initView();

    public View getRootView() {
        return view;
    }

    /**
     * 发生网络请求
     */
    public abstract void initData();

    /**
     * 设置监听
     */
    public abstract void setListener();

    @Override
    public void onClick(View view) {

    }
}
