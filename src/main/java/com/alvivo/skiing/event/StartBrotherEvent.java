/*
 * Wraps one SupportFragment reference, stored by the constructor in the public targetFragment
 * field for whoever receives the event.
 */
package com.alvivo.skiing.event;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 二级页面调起之间的替代
 */

public class StartBrotherEvent {
    public SupportFragment targetFragment;
    public StartBrotherEvent(SupportFragment targetFragment) {
        this.targetFragment = targetFragment;
    }
}
