/*
 * Declares callbacks that deliver detail, unavailable-time, evaluation and collection beans, with
 * success hooks for deleting and inserting a collection. It has the CannotDateBean, EvaluatesBean
 * and CollectionBean hooks of CoachDetailsView, but no glory hook, and it adds showToast.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.CannotDateBean;
import com.alvivo.skiing.bean.CollectionBean;
import com.alvivo.skiing.bean.EvaluatesBean;
import com.alvivo.skiing.bean.OneonOneDetailsBean;

public interface OneonOneDetailsView {

	void showProssdialog();

	void dismssProssdialog();

	void initDetailsSuccess(OneonOneDetailsBean oneonOneDetailsBean);

	void initCannotTimes(CannotDateBean cannotDateBean);
	void initEvaluates(EvaluatesBean evaluatesBean);
	void initCollection(CollectionBean collection);
	void delCollectSuccess();
	void insCollectSuccess();

	void showToast(String s);

}
