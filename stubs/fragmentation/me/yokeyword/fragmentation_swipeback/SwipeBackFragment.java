// Stand-in for Fragmentation swipe-back (not served by any registry): only the members this app calls, written from its callers.
package me.yokeyword.fragmentation_swipeback;

import android.view.View;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * A SupportFragment whose view can be dragged to the right, from the left edge, to pop it.
 */
public class SwipeBackFragment extends SupportFragment {

    private SwipeBackLayout mSwipeBackLayout;
    private float mParallaxOffset = 0.33f;

    /**
     * Wraps the content view in a SwipeBackLayout; return the wrapper from onCreateView.
     */
    public View attachToSwipeBack(View view) {
        mSwipeBackLayout = new SwipeBackLayout(view.getContext(), this);
        mSwipeBackLayout.setParallaxOffset(mParallaxOffset);
        mSwipeBackLayout.setContentView(view);
        return mSwipeBackLayout;
    }

    /**
     * How far the fragment below moves along while dragging: it starts offset times the width to
     * the left and reaches its place when the drag ends.
     */
    public void setParallaxOffset(float offset) {
        mParallaxOffset = offset;
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.setParallaxOffset(offset);
        }
    }
}
