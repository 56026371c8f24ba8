// Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): only the members this app calls, written from its callers.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * The view shown below the content while pulling up and while loading more.
 */
public interface RefreshFooter {

    /** The view the layout places below its content. */
    View getView();

    /** A load-more has started; height is the footer height in px, extendHeight the extra pull room. */
    void onStartAnimator(RefreshLayout layout, int height, int extendHeight);

    /** The load-more has ended; the footer is hidden right after. */
    void onFinish(RefreshLayout layout, boolean success);

    /** true once there is no more data (load-more stops), false when it is reset. */
    void setLoadmoreFinished(boolean finished);
}
