/*
 * Carries one SupportFragment reference, set by the constructor and read back through the public
 * targetFragment field.
 */
package com.alvivo.skiing.event;

import me.yokeyword.fragmentation.SupportFragment;

/**
 *  订单列表界面跳转到订单详情调用
 */

public class TransactionEvent {

    public SupportFragment targetFragment;

    public TransactionEvent(SupportFragment targetFragment) {
        this.targetFragment = targetFragment;
    }
}
