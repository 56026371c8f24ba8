/*
 * Same construction order as the fragment page base, but takes an Activity; callers take the built
 * view from getRootView and start loading with initData.
 */
package com.alvivo.skiing.base;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * desc : 基类，用在activity里面
 */
public abstract class BasePagerAc implements View.OnClickListener {

    protected Activity context;
    protected View view;
    protected FragmentActivity activity;
    protected String tag;
    /**
     * Public flag written through setIsload; nothing in this class reads it.
     */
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

    public BasePagerAc(Activity context, String tag) {
        this.context = context;
        this.tag = tag;
        // Throws ClassCastException unless the Activity passed in is a FragmentActivity.
        activity = (FragmentActivity) context;
        // Runs before subclass field initializers; it must assign view, which the bind below uses.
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
