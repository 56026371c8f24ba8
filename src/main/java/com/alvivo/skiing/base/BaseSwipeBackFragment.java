/*
 * Fragment base with swipe-to-go-back support: onCreateView builds the view through initView,
 * binds ButterKnife, and wraps it for swiping when cansw is true; onActivityCreated then sets up
 * the title, listeners and view colors, and the lazy-init callback starts the network load with
 * initData.
 */
package com.alvivo.skiing.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

/**
 * desc : 用来滑动退回的类
 */

public abstract class BaseSwipeBackFragment extends SwipeBackFragment implements View.OnClickListener {

    /**
     * Read only in onCreateView, so changing it afterwards has no effect on the view already
     * built.
     */
    public boolean cansw = true;//是否能够滑动
    public View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //初始化带有滑动退回的类
        View view = initView(inflater);
        ButterKnife.bind(this, view);
        if (cansw) {
            view = attachToSwipeBack(view);
        }
        return view;
    }

    /**
     * 初始化view
     */
    public abstract View initView(LayoutInflater inflater);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setParallaxOffset(0.4f);
        initTitle();
        setListener();
        changeView();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The request is tied to the library's lazy-init point rather than to view setup in
        // onActivityCreated.
        initData();
    }

    protected void initTitle() {

    }

    /**
     * 设置监听
     */
    public abstract void setListener();

    /**
     * 修改颜色view
     */
    public abstract void changeView();

    @Override
    public void onClick(View view) {

    }

    /**
     * 发起网络请求
     */
    public abstract void initData();
}
