// Stand-in for the Umeng push SDK (the served push 6.0.1 lacks addExclusiveAlias): only the members this app calls, written from its callers.
package com.umeng.message;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Push registration. There is no push service here: an exclusive alias is only kept in memory,
 * one per alias type, and the request always succeeds.
 */
public class PushAgent {
    private static PushAgent instance;

    private final Map<String, String> aliases = new HashMap<>();

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Binds alias as the only alias of aliasType, replacing an earlier one, and answers cb. */
    public void addExclusiveAlias(String alias, String aliasType, UTrack.ICallBack cb) {
        synchronized (aliases) {
            aliases.put(aliasType, alias);
        }
        if (cb != null) {
            cb.onMessage(true, "");
        }
    }

    /** The alias last bound for this type, or null. */
    public String getExclusiveAlias(String aliasType) {
        synchronized (aliases) {
            return aliases.get(aliasType);
        }
    }
}
