/*
 * A RecyclerView that spots fast vertical flings and tells an IndexRecycleAdapter to enter a
 * scrolling state, then clears that state and refreshes the adapter once scrolling stops. Every
 * constructor wires the same two pieces: a touch listener that feeds raw events to a
 * GestureDetector whose callbacks are this view, and a scroll listener that watches motion and
 * state. The fling callback raises the adapter's flag. The scroll listener records any vertical
 * movement in scrlled and, on reaching idle, lowers the flag and calls notifyDataSetChanged.
 */
package com.alvivo.skiing.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.alvivo.skiing.adapter.IndexRecycleAdapter;

public class MyRecyclerView extends RecyclerView implements GestureDetector.OnGestureListener {
    public MyRecyclerView(Context context) {
        super(context);
        addOnScrollListener(new ImageAutoLoadScrollListener());
        // The listener reads mGestureDetector only when a touch arrives, so assigning it on the
        // next line is in time.
        setOnTouchListener(new MyThouchListenet());
        mGestureDetector = new GestureDetector(context, this);
    }

    private GestureDetector mGestureDetector;

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new ImageAutoLoadScrollListener());
        setOnTouchListener(new MyThouchListenet());
        mGestureDetector = new GestureDetector(context, this);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new ImageAutoLoadScrollListener());
        setOnTouchListener(new MyThouchListenet());
        mGestureDetector = new GestureDetector(context, this);
    }

    private LayoutManager layout;

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;

        super.setLayoutManager(layout);

    }

    private IndexRecycleAdapter adapter;

    public void setAdapter(Adapter adapter2) {
        // Only an IndexRecycleAdapter is stored here, and any other type is still handed to
        // RecyclerView but not kept.
        if (adapter2 instanceof IndexRecycleAdapter) {
            adapter = (IndexRecycleAdapter) adapter2;

        }
        super.setAdapter(adapter2);
    }

    @Override
    public boolean onDown(MotionEvent e) {

        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        System.out.println(velocityY);
        // 4000 is compared with the absolute velocityY in pixels per second, so -5200 or 5200
        // flags scrolling while 3000 does not.
        if (Math.abs(velocityY) > 4000) {
            if (adapter != null) {
                adapter.setScrolling(true);
            }
        }

        // The touch listener ignores the detector's result, so this return value changes nothing.
        return false;
    }

    public class MyThouchListenet implements View.OnTouchListener {
        public boolean onTouch(View v, MotionEvent event) {

            mGestureDetector.onTouchEvent(event);
            // Returning false lets RecyclerView handle every touch as usual, and the detector only
            // observes.
            return false;
        }

    }

    public class ImageAutoLoadScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Any vertical movement marks scrlled, which the idle branch needs before it
            // refreshes.
            if (dy != 0) {
                scrlled = true;
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 当不滚动时

            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE: // 闲置
                    // The refresh runs only when a fast fling set the flag and some vertical
                    // scroll happened since the last idle. A fling with no movement leaves the
                    // flag set until a later idle that follows real scrolling.
                    if (adapter != null && adapter.getScrolling()) {
                        if (scrlled) {
                            adapter.setScrolling(false);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // scrlled is reset at every idle, so movement in one gesture never counts for
                    // the next.
                    scrlled = false;
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING: // 拖动中

                    break;
                case RecyclerView.SCROLL_STATE_SETTLING: // 惯性滑动

                    break;
                default:

                    break;
            }
        }
    }

    private boolean scrlled;
}
