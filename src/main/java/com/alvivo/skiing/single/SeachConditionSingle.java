/*
 * Shares two SearchBean slots, singledBean and doubleBean, through a lazily created instance
 * returned by getInstance. Each slot is null until set and holds whatever reference was stored
 * last.
 */
package com.alvivo.skiing.single;

import com.alvivo.skiing.bean.SearchBean;

public class SeachConditionSingle {
    private static SeachConditionSingle instance = null;

    public static SeachConditionSingle getInstance() {
        if (instance == null) {
            instance = new SeachConditionSingle();
        }
        return instance;
    }

    private SearchBean singledBean;

    public SearchBean getSingledBean() {
        return singledBean;
    }

    public void setSingledBean(SearchBean singledBean) {
        this.singledBean = singledBean;
    }

    private SearchBean doubleBean;

    public SearchBean getDoubleBean() {
        return doubleBean;
    }

    public void setDoubleBean(SearchBean doubleBean) {
        this.doubleBean = doubleBean;
    }

}
