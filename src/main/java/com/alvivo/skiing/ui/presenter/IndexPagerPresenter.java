/*
 * Declares page-numbered loading and a search action for a paged list presenter.
 */
package com.alvivo.skiing.ui.presenter;

public interface IndexPagerPresenter{
    void initData(int page);
    void  search();
}
