/*
 * Declares five argument-less operations beyond BasePresenter's for a training camp detail screen.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.base.BasePresenter;

/**
 * 类描述： 训练营详情接口
 */

public interface CampDetailPresenter extends BasePresenter {
	 void initEvaluate();

	void initgroupAgenda();
	void Collection();
	void CancelCollection();
	void Collections();

}
