// Stand-in for the Baidu location SDK (not served by any registry): only what this app needs, written from its callers.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
