/*
 * Message type contract that adds nothing to the base presenter lifecycle.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.base.BasePresenter;

public interface MessageTypePresenter extends BasePresenter {
}
