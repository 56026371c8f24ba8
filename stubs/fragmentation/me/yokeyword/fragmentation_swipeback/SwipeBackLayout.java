// Stand-in for Fragmentation swipe-back (not served by any registry): only the members this app calls, written from its callers.
package me.yokeyword.fragmentation_swipeback;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds the content view of a SwipeBackFragment. A horizontal drag that starts at the left edge
 * moves the content to the right and shows the fragment below; released past a third of the width
 * (or flung), the content slides out and the fragment is popped, otherwise it slides back.
 */
public class SwipeBackLayout extends FrameLayout {

    private static final int EDGE_DP = 20;
    private static final int DURATION = 200;

    private final SwipeBackFragment mFragment;
    private final int mEdgeSize;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private View mContentView;
    private View mPreView;
    private float mParallaxOffset;
    private boolean mTracking;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    private VelocityTracker mVelocityTracker;

    public SwipeBackLayout(Context context, SwipeBackFragment fragment) {
        super(context);
        mFragment = fragment;
        mEdgeSize = (int) (EDGE_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 8;
    }

    void setContentView(View view) {
        mContentView = view;
        addView(view);
    }

    void setParallaxOffset(float offset) {
        mParallaxOffset = offset;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                trackMove(ev);
                return mDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopTracking();
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // No child took the touch (tracking began in onInterceptTouchEvent); keep the
                // gesture when it began at the edge.
                return mTracking;
            case MotionEvent.ACTION_MOVE:
                trackMove(ev);
                if (mDragging) {
                    moveTo(ev.getX() - mDownX);
                }
                return mTracking || mDragging;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    trackVelocity(ev);
                    mVelocityTracker.computeCurrentVelocity(1000);
                    release(ev.getX() - mDownX, mVelocityTracker.getXVelocity());
                }
                stopTracking();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    release(0, 0);
                }
                stopTracking();
                return true;
            default:
                return mDragging;
        }
    }

    private void startTracking(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mDragging = false;
        mTracking = mContentView != null && mDownX <= mEdgeSize && mContentView.getTranslationX() == 0
                && mFragment.getPreFragment() != null;
        if (mTracking) {
            trackVelocity(ev);
        }
    }

    private void trackMove(MotionEvent ev) {
        if (!mTracking) {
            return;
        }
        trackVelocity(ev);
        if (mDragging) {
            return;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (dx > mTouchSlop && dx > Math.abs(dy)) {
            mDragging = true;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            showPreView();
        } else if (Math.abs(dy) > mTouchSlop) {
            mTracking = false;
        }
    }

    private void trackVelocity(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
    }

    private void stopTracking() {
        mTracking = false;
        mDragging = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void showPreView() {
        Fragment pre = (Fragment) mFragment.getPreFragment();
        mPreView = pre != null ? pre.getView() : null;
        if (mPreView != null) {
            mPreView.setVisibility(View.VISIBLE);
        }
    }

    private void moveTo(float dx) {
        int width = getWidth();
        if (width == 0) {
            return;
        }
        dx = Math.max(0, Math.min(dx, width));
        // Only the content and the view below are moved: no edge shadow or scrim is drawn, unlike
        // Fragmentation's swipe-back layout, which draws both while dragging.
        mContentView.setTranslationX(dx);
        if (mPreView != null) {
            mPreView.setTranslationX(-mParallaxOffset * width * (1 - dx / width));
        }
    }

    private void release(float dx, float velocityX) {
        int width = getWidth();
        boolean finish = width > 0 && (dx > width / 3f || (velocityX > mMinFlingVelocity && dx > 0));
        if (mPreView != null) {
            mPreView.animate().translationX(finish ? 0 : -mParallaxOffset * width).setDuration(DURATION);
        }
        mContentView.animate().translationX(finish ? width : 0).setDuration(DURATION).withEndAction(finish
                ? new Runnable() {
                    @Override
                    public void run() {
                        resetPreView(false);
                        mFragment.pop();
                    }
                }
                : new Runnable() {
                    @Override
                    public void run() {
                        resetPreView(true);
                    }
                });
    }

    /** Puts the view below back; when the swipe was cancelled its fragment stays hidden. */
    private void resetPreView(boolean cancelled) {
        if (mPreView == null) {
            return;
        }
        mPreView.animate().cancel();
        mPreView.setTranslationX(0);
        Fragment pre = (Fragment) mFragment.getPreFragment();
        if (cancelled && pre != null && pre.getView() == mPreView && pre.isHidden()) {
            mPreView.setVisibility(View.GONE);
        }
        mPreView = null;
    }
}
