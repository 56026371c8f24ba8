/*
 * Declares loading achievement records for one member, given that member's id.
 */
package com.alvivo.skiing.ui.presenter;

/**
 * 获取个人成绩数据接口
 */

public interface AchievementPagerPresenter {
     void initData(String memberid);
}
