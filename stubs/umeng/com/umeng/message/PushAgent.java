// Stand-in for the Umeng push SDK (the served push 6.0.1 lacks addExclusiveAlias): only the members this app calls, written from its callers.
package com.umeng.message;

import android.content.Context;

/**
 * Push registration. There is no push service here: an exclusive alias request always succeeds.
 */
public class PushAgent {
    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Binds alias as the only alias of aliasType and answers cb. */
    public void addExclusiveAlias(String alias, String aliasType, UTrack.ICallBack cb) {
        // Always succeeds at once; real Umeng answers asynchronously.
        if (cb != null) {
            cb.onMessage(true, "");
        }
    }
}
