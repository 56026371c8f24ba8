/*
 * Declares callbacks that deliver camp detail, agenda, evaluation and collection beans to the
 * screen. It also has separate success hooks for deleting and inserting a collection, the
 * progress-dialog show and dismiss pair, and a toast message.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.CampDetailBean;
import com.alvivo.skiing.bean.CampdetailAgendabean;
import com.alvivo.skiing.bean.CollectionBean;
import com.alvivo.skiing.bean.EvaluatesBean;

public interface CampDetailView {
    void showProssdialog();

    void dismssProssdialog();

    void getDataSuccess(CampDetailBean campDetail);

    void getgroupAgenda(CampdetailAgendabean agenda);

    void initEvaluates(EvaluatesBean evaluates);

    void initCollection(CollectionBean collection);

    void delCollectSuccess();

    void insCollectSuccess();

    void showToast(String s);

}
