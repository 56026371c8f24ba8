/*
 * Extends BasePresenter with a single pager setup action, initpager.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.base.BasePresenter;

public interface IndexPresenter extends BasePresenter{
    void initpager();
}
