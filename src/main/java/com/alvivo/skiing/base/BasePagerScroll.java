/*
 * Page base like the fragment one, with extra state a caller can push in before loading: a member
 * id through setmemberid and two level numbers through setLevelone and setLeveltwo. The
 * constructor casts the context to FragmentActivity, runs initView, binds ButterKnife against
 * view, then calls setListener.
 */
package com.alvivo.skiing.base;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * desc : 基类，用在fragment里面的
 */
public abstract class BasePagerScroll implements View.OnClickListener {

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

    public String memberid;//用来判断是谁来赋值

    public void setmemberid(String memberid) {
        this.memberid = memberid;
    }

    public BasePagerScroll(Context context, String tag) {
        this.context = context;
        this.tag = tag;
        activity = (FragmentActivity) context;
        // Runs before subclass field initializers and before any setter below can be called, so
        // initView must not rely on memberid or the levels; it must assign view.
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

    protected int levelone;//等级
    protected int leveltwo;//一级分类

    public void setLevelone(int levelone) {
        this.levelone = levelone;
    }

    public void setLeveltwo(int leveltwo) {
        this.leveltwo = leveltwo;
    }
}
