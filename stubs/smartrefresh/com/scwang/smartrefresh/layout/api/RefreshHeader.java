// Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): only the members this app calls, written from its callers.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * The view shown above the content while pulling down and while refreshing.
 */
public interface RefreshHeader {

    /** The view the layout places above its content. */
    View getView();

    /** A refresh has started; height is the header height in px, extendHeight the extra pull room. */
    void onStartAnimator(RefreshLayout layout, int height, int extendHeight);

    /** The refresh has ended; the header is hidden right after. */
    void onFinish(RefreshLayout layout, boolean success);
}
