/*
 * Declares one parameterless action, initList, for a presenter to implement.
 */
package com.alvivo.skiing.ui.presenter;

public interface KnowledgePresenter {
    void initList();
}
