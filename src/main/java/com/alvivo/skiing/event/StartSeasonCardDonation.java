/*
 * Wraps one SupportFragment reference, stored by the constructor in the public targetFragment
 * field for whoever receives the event.
 */
package com.alvivo.skiing.event;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 季卡转赠
 */

public class StartSeasonCardDonation {
    public SupportFragment targetFragment;
    public StartSeasonCardDonation(SupportFragment targetFragment) {
        this.targetFragment = targetFragment;
    }
}
