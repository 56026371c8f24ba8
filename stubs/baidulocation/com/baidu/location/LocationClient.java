// Stand-in for the Baidu location SDK (not served by any registry): only what this app needs, written from its callers.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Location source. There is no location service here: start() reports, on the main thread, the
 * location set with setTestLocation, or a failed fix (TypeServerError, no city) when none was set.
 */
public class LocationClient {
    private static BDLocation testLocation;

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
    }

    /** The location every client reports from now on; null for none. */
    public static synchronized void setTestLocation(BDLocation location) {
        testLocation = location;
    }

    private static synchronized BDLocation currentLocation() {
        return testLocation;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation set = currentLocation();
                BDLocation location;
                if (set != null) {
                    location = new BDLocation(set.getLatitude(), set.getLongitude(), set.getCity());
                    location.setLocType(set.getLocType());
                } else {
                    location = new BDLocation();
                }
                for (BDLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

}
