/*
 * Contract for loading one page of the video list.
 */
package com.alvivo.skiing.ui.presenter;

public interface VideoListPagerPresenter {
    void initData();
}
