// Stand-in for the Umeng push SDK (the served push 6.0.1 lacks addExclusiveAlias): only the members this app calls, written from its callers.
package com.umeng.message.inapp;

import android.content.Context;

/**
 * In-app message settings; the splash activity reads the main activity path from here.
 */
public class InAppMessageManager {
    private static InAppMessageManager instance;

    private boolean debugMode;
    private String mainActivityPath;

    private InAppMessageManager() {
    }

    public static synchronized InAppMessageManager getInstance(Context context) {
        if (instance == null) {
            instance = new InAppMessageManager();
        }
        return instance;
    }

    public void setInAppMsgDebugMode(boolean debugMode) {
        // Only stored; nothing reads it, unlike the real SDK.
        this.debugMode = debugMode;
    }

    /** Full class name of the activity the splash goes on to. */
    public void setMainActivityPath(String path) {
        this.mainActivityPath = path;
    }

    public String getMainActivityPath() {
        return mainActivityPath;
    }
}
