/*
 * Abstract fragment template. onCreateView asks the subclass for its view and binds ButterKnife
 * fields to it. onActivityCreated then runs initTitle, setListener and changeView, in that order,
 * and the Fragmentation lazy hook calls initData. Subclasses must supply initView, setListener,
 * changeView and initData, while initTitle and onClick default to doing nothing.
 */
package com.alvivo.skiing.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * desc : 不带滑动退回的基类
 */

public abstract class BaseFragment extends SupportFragment implements View.OnClickListener {

    public View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater);
        // Binding here means bound views are ready before the hooks in onActivityCreated use them.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 初始化view
     */
    public abstract View initView(LayoutInflater inflater);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTitle();
        setListener();
        changeView();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Network loading waits for this lazy hook of the library rather than running in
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
