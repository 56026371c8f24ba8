/*
 * Lets a VideoAvtivity be closed by dragging its content downward. The constructor builds a
 * private FrameLayout and hands it the activity, which at once lifts the window's
 * android.R.id.content view out of its parent, wraps it in this frame and puts the frame back in
 * its place. The frame takes over a gesture once the finger has moved down three touch slops and
 * drags the content by the vertical offset. On release it either slides the content back or slides
 * it off and calls activity.videoPlayEnd().
 */
package com.alvivo.skiing.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alvivo.skiing.ui.fragment.second.VideoAvtivity;

/**
 * 向下滑动退出
 */
public class SwipeToFinishView {
    private MySwipeView mySwipeView;

    /**
     * Creating the object rewires the activity's window at once, and there is no separate attach
     * call.
     */
    public SwipeToFinishView(VideoAvtivity activity) {
        mySwipeView = new MySwipeView(activity);
        mySwipeView.setActivity(activity);
    }

    private class MySwipeView extends FrameLayout {
        private VideoAvtivity activity;
        private ViewGroup decorView;
        private View contentView;

        public MySwipeView(Context context) {
            this(context, null);
        }

        public MySwipeView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public MySwipeView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            // The scaled touch slop is the device's minimum drag distance, and the intercept test
            // uses three times it.
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // MATCH_PARENT params make the frame fill the slot the content view leaves.
            setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {

            return shouldInterceptEvent(ev);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            processTouchEvent(event);
            // This always returns true, so once the frame owns a gesture it keeps receiving all of
            // that gesture's later events.
            return true;
        }

        public void setActivity(VideoAvtivity activity) {
            this.activity = activity;
            initCoverView();

        }

        private void initCoverView() {
            decorView = (ViewGroup) activity.getWindow().getDecorView();
            contentView = decorView.findViewById(android.R.id.content);
            ViewGroup contentParent = (ViewGroup) contentView.getParent();
            // Order matters because a view can have only one parent: the content must leave its
            // parent before it can be added here, and then the frame takes its place.
            contentParent.removeView(contentView);
            this.addView(contentView);
            // An opaque white background is forced on the content view, replacing any it had, so
            // it draws as a solid sheet while it moves.
            contentView.setBackgroundColor(0xffffffff);
            contentParent.addView(this);
        }

        private float intercept_X = 0, intercept_Y = 0;
        private int touchSlop = 0;

        private boolean shouldInterceptEvent(MotionEvent event) {
            boolean shouldInterceptEvent = false;
            switch (event.getAction()) {
                // DOWN reaches this method first, so these coordinates serve as the gesture's
                // start both for the test below and for the drag offset in processTouchEvent.
                case MotionEvent.ACTION_DOWN:
                    intercept_X = event.getX();
                    intercept_Y = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float offsetY = Math.abs(event.getY() - intercept_Y);
                    float offsetX = Math.abs(event.getX() - intercept_X);
                    // Only downward motion counts, by sign. With a slop of 24 px the frame takes
                    // the gesture once the finger is 72 px below its DOWN point, and sideways or
                    // upward moves stay with the children.
                    if ((event.getY() - intercept_Y) >= touchSlop * 3) {
                        shouldInterceptEvent = true;
                    } else if ((event.getX() - intercept_X) >= touchSlop * 3) {
                        shouldInterceptEvent = false;
                    } else {
                        shouldInterceptEvent = false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    shouldInterceptEvent = false;
                    break;
                default:
                    break;
            }
            return shouldInterceptEvent;
        }

        private void processTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // Integer division sets the release threshold. On content 1920 px tall, a
                    // translation of 640 or more closes the activity, and anything less springs
                    // back.
                    if (contentView.getTranslationY() >= contentView.getMeasuredHeight() / 3) {
                        collapse();
                    } else {
                        open();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float offsetX = event.getX() - intercept_X;
                    float offsety = event.getY() - intercept_Y;
                    // Only positive offsets move the content, so dragging back above the start
                    // leaves the last downward translation in place.
                    if (offsety > 0) {
                        contentView.setTranslationY(offsety);
                    }

                    break;
                default:
                    break;
            }
        }

        private void open() {
            contentView.clearAnimation();
            // No duration is set, so the animator's default of 300 ms applies.
            ObjectAnimator anim = ObjectAnimator.ofFloat(contentView, "translationY", 0);
            anim.start();
        }

        private void collapse() {
            contentView.clearAnimation();
            // The content slides down by its full measured height, which takes it entirely out of
            // the frame before the end callback runs.
            ObjectAnimator anim = ObjectAnimator.ofFloat(contentView, "translationY", contentView.getMeasuredHeight());
            anim.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    // This runs only after the slide-off completes, so the content is already out
                    // of view when videoPlayEnd is called.
                    activity.videoPlayEnd();
                }
            });
            anim.start();
        }
    }
}
