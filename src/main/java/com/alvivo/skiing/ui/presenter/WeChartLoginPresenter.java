/*
 * Contract for requesting a code sent to a phone number.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.base.BasePresenter;

public interface WeChartLoginPresenter extends BasePresenter {
    void getCode();
}
