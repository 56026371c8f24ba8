// Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): only the members this app calls, written from its callers.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as the listeners see it.
 */
public interface RefreshLayout {

    /** Ends a running refresh and hides the header. */
    RefreshLayout finishRefresh();

    /** Ends a running load-more and hides the footer. */
    RefreshLayout finishLoadmore();
}
