// Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): only the members this app calls, written from its callers.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content child. Pulling down past the header height refreshes, pulling up past the
 * footer height loads more (only once a load-more listener is set). The content and the
 * header/footer are moved with translationY; nothing is animated.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;

    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private float mDownY;
    // 1 while pulling down, -1 while pulling up, 0 otherwise
    private int mPulling;
    private float mOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        addView(header.getView(), 0, edgeParams(header.getView(), Gravity.TOP));
        applyOffset();
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        addView(footer.getView(), 0, edgeParams(footer.getView(), Gravity.BOTTOM));
        footer.setLoadmoreFinished(mNoMoreData);
        applyOffset();
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    /**
     * Shows the header and calls onRefresh on the next pass of the main looper (never
     * synchronously). Returns false while a refresh or load-more is already running.
     */
    public boolean autoRefresh() {
        if (mRefreshing || mLoading) {
            return false;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mRefreshing && !mLoading) {
                    startRefresh();
                }
            }
        });
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            header().onFinish(this, true);
        }
        setOffset(0);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        if (mLoading) {
            mLoading = false;
            footer().onFinish(this, true);
        }
        setOffset(0);
        return this;
    }

    /** Ends the load-more and stops further load-more until resetNoMoreData(). */
    public SmartRefreshLayout finishLoadmoreWithNoMoreData() {
        finishLoadmore();
        mNoMoreData = true;
        if (mRefreshFooter != null) {
            mRefreshFooter.setLoadmoreFinished(true);
        }
        return this;
    }

    /** Allows load-more again. */
    public SmartRefreshLayout resetNoMoreData() {
        mNoMoreData = false;
        if (mRefreshFooter != null) {
            mRefreshFooter.setLoadmoreFinished(false);
        }
        return this;
    }

    private void startRefresh() {
        mRefreshing = true;
        RefreshHeader header = header();
        int height = edgeHeight(header.getView());
        // The header jumps fully open at once in this stub, unlike the library, which animates it
        // to its refresh height before refreshing.
        setOffset(height);
        header.onStartAnimator(this, height, height);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        mLoading = true;
        RefreshFooter footer = footer();
        int height = edgeHeight(footer.getView());
        setOffset(-height);
        footer.onStartAnimator(this, height, height);
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
    }

    // ---- touch -------------------------------------------------------------------------------

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = 0;
                super.dispatchTouchEvent(ev);
                // Keep receiving the gesture even when no child takes it.
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mDownY;
                if (mPulling == 0) {
                    if (dy > mTouchSlop && canPullDown()) {
                        mPulling = 1;
                    } else if (dy < -mTouchSlop && canPullUp()) {
                        mPulling = -1;
                    }
                    if (mPulling != 0) {
                        // The children lose the gesture from here on.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mPulling != 0) {
                    pullTo(dy);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling != 0) {
                    boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                    if (up) {
                        pullTo(ev.getY() - mDownY);
                    }
                    release(up);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean canPullDown() {
        return !mRefreshing && !mLoading && !canScroll(content(), -1);
    }

    private boolean canPullUp() {
        return mLoadmoreListener != null && !mNoMoreData && !mRefreshing && !mLoading
                && !canScroll(content(), 1);
    }

    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void pullTo(float dy) {
        float offset = dy * DRAG_RATE;
        if (mPulling > 0) {
            setOffset(Math.max(0, offset));
        } else {
            setOffset(Math.min(0, offset));
        }
    }

    private void release(boolean up) {
        int pulling = mPulling;
        mPulling = 0;
        if (up && pulling > 0 && mOffset >= edgeHeight(header().getView())) {
            startRefresh();
        } else if (up && pulling < 0 && -mOffset >= edgeHeight(footer().getView())) {
            startLoadmore();
        } else {
            // Short pulls and cancelled gestures snap the content and the edges straight back to
            // offset 0 in this stub, unlike the library, which animates the rebound.
            setOffset(0);
        }
    }

    // ---- placement ---------------------------------------------------------------------------

    private void setOffset(float offset) {
        mOffset = offset;
        applyOffset();
    }

    private void applyOffset() {
        View content = content();
        if (content != null) {
            content.setTranslationY(mOffset);
        }
        if (mRefreshHeader != null) {
            View view = mRefreshHeader.getView();
            view.setTranslationY(mOffset - edgeHeight(view));
            view.setVisibility(mOffset > 0 ? VISIBLE : INVISIBLE);
        }
        if (mRefreshFooter != null) {
            View view = mRefreshFooter.getView();
            view.setTranslationY(mOffset + edgeHeight(view));
            view.setVisibility(mOffset < 0 ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Heights are known only now.
        applyOffset();
    }

    /** The first child that is neither the header nor the footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((mRefreshHeader == null || child != mRefreshHeader.getView())
                    && (mRefreshFooter == null || child != mRefreshFooter.getView())) {
                return child;
            }
        }
        return null;
    }

    private int edgeHeight(View view) {
        int height = view.getHeight();
        if (height <= 0) {
            height = (int) (60 * getResources().getDisplayMetrics().density);
        }
        return height;
    }

    private static LayoutParams edgeParams(View view, int gravity) {
        ViewGroup.LayoutParams old = view.getLayoutParams();
        int height = old != null ? old.height : LayoutParams.WRAP_CONTENT;
        return new LayoutParams(LayoutParams.MATCH_PARENT, height, gravity);
    }

    private RefreshHeader header() {
        if (mRefreshHeader == null) {
            setRefreshHeader(new TextIndicator(getContext(), "正在刷新..."));
        }
        return mRefreshHeader;
    }

    private RefreshFooter footer() {
        if (mRefreshFooter == null) {
            setRefreshFooter(new TextIndicator(getContext(), "正在加载..."));
        }
        return mRefreshFooter;
    }

    /**
     * Plain text header/footer used when the app sets none.
     */
    static class TextIndicator extends TextView implements RefreshHeader, RefreshFooter {

        private final String mText;

        TextIndicator(Context context, String text) {
            super(context);
            mText = text;
            setText(text);
            setGravity(Gravity.CENTER);
            setTextColor(Color.GRAY);
            setTextSize(14);
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (60 * context.getResources().getDisplayMetrics().density)));
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
        }

        @Override
        public void onFinish(RefreshLayout layout, boolean success) {
        }

        @Override
        public void setLoadmoreFinished(boolean finished) {
            setText(finished ? "没有更多数据了" : mText);
        }
    }
}
