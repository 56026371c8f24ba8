/*
 * A bottom-anchored popup that slides up with a bounce when shown and slides back down before it
 * really closes. setRootView must run first, since it installs the content and measures
 * ll_pop_content to get its natural height. show then clamps that height to the space above the
 * anchor and builds both animators. dismiss plays the slide-down, waits 200 ms through a Handler
 * message, then calls itself again to close the window.
 */
package com.alvivo.skiing.custom;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alvivo.skiing.R;
import com.alvivo.skiing.utils.ClickRepeatedlyUtils;

public class MyPopupWindow extends PopupWindow {
    private View rootView;
    private int rootViewHeight;

    public MyPopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    private Context context;

    public void setRootView(View rootView) {
        this.rootView = rootView;
        setContentView(rootView);
        // A background drawable is set so that, with outside touch enabled, touches outside the
        // popup reach its dismiss path.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setFocusable(false);
        setOutsideTouchable(true);
        View contentView = rootView.findViewById(R.id.ll_pop_content);
        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the content's natural
        // height with no parent limit.
        contentView.measure(0, 0);
        rootViewHeight = contentView.getMeasuredHeight();
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private ObjectAnimator animShow;
    private ObjectAnimator animDismiss;
    private boolean isShow;

    @SuppressLint("NewApi")
    public void show(View archor, int screentHeight) {
        int height = archor.getMeasuredHeight();
        int width = archor.getMeasuredWidth();
        int[] location = new int[2];
        archor.getLocationOnScreen(location);
        // This simplifies to location[1] - height. For example, an anchor top at 800 with height
        // 100 gives 700, so a 900 px content is cut to 700, and the clamp stays in rootViewHeight
        // for later shows.
        int h = screentHeight - (screentHeight - location[1]) - height;
        if (rootViewHeight > h) {
            this.rootViewHeight = h;
        }
        this.setHeight(rootViewHeight);
        // The slide starts rootViewHeight - height below its resting place, overshoots to 100 and
        // then -100, and settles at 0 over 300 ms.
        animShow = ObjectAnimator.ofFloat(rootView, "translationY", rootViewHeight - height, 100, -100, 0).setDuration(300);
        animDismiss = ObjectAnimator.ofFloat(rootView, "translationY", 0, rootViewHeight).setDuration(200);
        // Gravity.BOTTOM with a y of height lifts the popup off the window bottom by the anchor's
        // height.
        this.showAtLocation(archor, Gravity.BOTTOM, 0, height);
        animShow.start();
        isShow = true;
    }

    private boolean needDismiss = false;
    /**
     * It is created with the no-arg Handler constructor, so it binds to the Looper of the thread
     * that builds this window.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            needDismiss = true;
            MyPopupWindow.this.dismiss();
        }
    };

    @SuppressLint("NewApi")
    @Override
    public void dismiss() {
        // Nothing happens unless ClickRepeatedlyUtils.isFastClicks() returns true.
        if (ClickRepeatedlyUtils.isFastClicks()) {
            if (!needDismiss) {
                animDismiss.start();
                // The delay matches animDismiss's 200 ms, so the real dismiss arrives as the
                // slide-down ends. Message 10 is the same one removed in the branch below.
                handler.sendEmptyMessageDelayed(10, 200);
            }
            // This branch is reached on the handler's re-entry. Clearing message 10 and resetting
            // the flag make the next dismiss animate again.
            if (needDismiss) {
                handler.removeMessages(10);
                needDismiss = false;
                super.dismiss();
            }
        }
    }
}
