package com.alvivo.skiing.base;

/**
 * desc : 请求网络的基类
 */

public interface BasePresenter {

    /**
     * 初始化请求网络
     */
    void initData();

    /**
     * 取消订阅
     */
    void destory();
}
