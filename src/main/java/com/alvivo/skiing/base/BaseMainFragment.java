package com.alvivo.skiing.base;

/**
 * desc : 首页底部tab页的基类
 */

public abstract class BaseMainFragment extends BaseFragment {
}
