/*
 * Wraps one SupportFragment reference, given at construction and read back through the public
 * targetFragment field.
 */
package com.alvivo.skiing.event;

import me.yokeyword.fragmentation.SupportFragment;

public class CollectEvent {
    public SupportFragment targetFragment;
    public CollectEvent(SupportFragment targetFragment) {
        this.targetFragment = targetFragment;
    }

}
