/*
 * Main screen contract: tab fragment setup and switching, plus login by password or by token.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.base.BasePresenter;

public interface MainPresenter extends BasePresenter {
   void changeView();
   void showHideFragment(int from,int to);
   void login(final String phone,final String pass);
   void loginbyToken(final  String token,final String type);
}
