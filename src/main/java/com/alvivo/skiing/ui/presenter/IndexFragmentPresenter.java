/*
 * Extends BasePresenter with two loaders, one for menus and one for rankings.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.base.BasePresenter;

public interface IndexFragmentPresenter extends BasePresenter{
    void initMenuList();
    void initRanklist();
}
