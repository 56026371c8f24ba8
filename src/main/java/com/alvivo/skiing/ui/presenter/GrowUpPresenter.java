/*
 * Declares loading one member's details by id and loading the member list.
 */
package com.alvivo.skiing.ui.presenter;

public interface GrowUpPresenter {
    void initMemberData(String memberid);
    void initMemberLisst();
}
