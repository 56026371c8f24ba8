// Stand-in for the Zhuge analytics SDK (not served by any registry): only the members this app calls, written from its callers.
package com.zhuge.analysis.stat;

import android.content.Context;
import android.util.Log;

/**
 * Event tracking. There is no analytics service here: each event name is written to the log.
 */
public class ZhugeSDK {
    private static ZhugeSDK instance;

    private ZhugeSDK() {
    }

    public static synchronized ZhugeSDK getInstance() {
        if (instance == null) {
            instance = new ZhugeSDK();
        }
        return instance;
    }

    public void track(Context context, String eventName) {
        // Logs only; the real SDK sends events.
        Log.i("ZhugeSDK", "track: " + eventName);
    }
}
