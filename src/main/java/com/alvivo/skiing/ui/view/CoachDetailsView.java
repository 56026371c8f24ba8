/*
 * Declares callbacks that hand coach detail, unavailable-date, glory, evaluation and collection
 * beans to the screen. It also has success hooks for deleting and inserting a collection and the
 * dialog pair showprossDialog and dimissprossDialig, and it declares no toast method.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.CannotDateBean;
import com.alvivo.skiing.bean.CoachDetailBean;
import com.alvivo.skiing.bean.CollectionBean;
import com.alvivo.skiing.bean.EvaluatesBean;
import com.alvivo.skiing.bean.GloryBean;

public interface CoachDetailsView {
	void showprossDialog();

	void dimissprossDialig();

	void coachDetailsSuccess(CoachDetailBean coachDetailBean);
	void initCannotDate(CannotDateBean cannotDate);
	void initGlory(GloryBean gloryBean);
	void initEvaluates(EvaluatesBean evaluatesBean);
	void initCollection(CollectionBean collection);
	void delCollectSuccess();
	void insCollectSuccess();
}
