package com.alvivo.skiing.custom;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出时把表单布局往上推，让最后一个按钮留在键盘上方（再留 offset dp 的间距）；键盘收起后复原。
 */
public class InputManagerHelper {
    private Activity activity;
    private int offsetPx;

    private InputManagerHelper(Activity activity) {
        this.activity = activity;
    }

    public static InputManagerHelper attachToActivity(Activity activity) {
        return new InputManagerHelper(activity);
    }

    /**
     * Watches the layout of the form; layout is scrolled so lastVisibleView stays visible.
     */
    public InputManagerHelper bind(final ViewGroup layout, final View lastVisibleView) {
        final View rootView = activity.getWindow().getDecorView();
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int rootHeight = rootView.getHeight();
                // Counts as a keyboard when more than a quarter of the root height is hidden at
                // the bottom. For example, root 2000 with visible bottom 1400 hides 600, which is
                // more than 500.
                boolean keyboardShown = rootHeight > 0 && rootHeight - r.bottom > rootHeight / 4;
                int scrollY = 0;
                if (keyboardShown) {
                    int[] location = new int[2];
                    lastVisibleView.getLocationOnScreen(location);
                    // Bottom of the button as it would be without the current scroll, plus the gap.
                    int bottom = location[1] + layout.getScrollY() + lastVisibleView.getHeight() + offsetPx;
                    // Scrolls only by the part that is hidden, and never below 0. Once the
                    // keyboard is gone scrollY stays 0, which undoes the push.
                    scrollY = Math.max(0, bottom - r.bottom);
                }
                // Calls scrollTo only when the position actually changes.
                if (layout.getScrollY() != scrollY) {
                    layout.scrollTo(0, scrollY);
                }
            }
        });
        return this;
    }

    /**
     * Gap in dp kept between the bottom of the last view and the top of the keyboard.
     */
    public InputManagerHelper offset(int offset) {
        // offsetPx is read on every layout, so this can be called before or after bind. Example:
        // 10 dp at density 2 gives 20 px.
        this.offsetPx = (int) (offset * activity.getResources().getDisplayMetrics().density + 0.5f);
        return this;
    }
}
