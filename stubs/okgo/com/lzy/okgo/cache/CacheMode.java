// Stand-in for OkGo 3.x (not served by any registry): only the members this app calls, written from its callers.
package com.lzy.okgo.cache;

/**
 * OkGo keeps this cache in a database that survives a restart; this stub keeps it in memory only.
 */
public enum CacheMode {
    /** No cache: failures go to onError. */
    NO_CACHE,
    /** Successful replies are kept in memory per URL and parameters; on failure the last one goes to onCacheSuccess. */
    REQUEST_FAILED_READ_CACHE
}
