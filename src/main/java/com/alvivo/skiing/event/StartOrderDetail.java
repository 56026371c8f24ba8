/*
 * Holds one SupportFragment reference, given to the constructor and exposed through the public
 * targetFragment field.
 */
package com.alvivo.skiing.event;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 订单详情
 */

public class StartOrderDetail {
    public SupportFragment targetFragment;
    public StartOrderDetail(SupportFragment targetFragment) {
        this.targetFragment = targetFragment;
    }
}
