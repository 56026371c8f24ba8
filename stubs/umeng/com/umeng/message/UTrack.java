// Stand-in for the Umeng push SDK (the served push 6.0.1 lacks addExclusiveAlias): only the members this app calls, written from its callers.
package com.umeng.message;

public class UTrack {

    private UTrack() {
    }

    /** Answer to an alias request. */
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
