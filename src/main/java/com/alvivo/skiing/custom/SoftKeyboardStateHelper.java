/*
 * Registers itself as a global layout listener of the given root view when constructed. On each
 * layout pass it compares the visible window frame with the root view's height to keep an opened
 * or closed flag. Listeners hear only when that flag flips, and on opening they get the covered
 * height.
 */
package com.alvivo.skiing.custom;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 监听软键盘的弹出和收起：根视图可见区域比窗口矮了四分之一以上就算键盘弹出。
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();
    private final View activityRootView;
    private boolean isSoftKeyboardOpened;

    public SoftKeyboardStateHelper(View activityRootView) {
        this.activityRootView = activityRootView;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        // The part of the window that the keyboard does not cover.
        activityRootView.getWindowVisibleDisplayFrame(r);
        // Example: a 1920px root and a 1100px visible frame give a difference of 820px, which is
        // above 480, so the keyboard counts as open.
        int rootHeight = activityRootView.getRootView().getHeight();
        int heightDiff = rootHeight - (r.bottom - r.top);
        // The rootHeight check skips passes that run before the root has a height.
        if (!isSoftKeyboardOpened && rootHeight > 0 && heightDiff > rootHeight / 4) {
            isSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (isSoftKeyboardOpened && heightDiff <= rootHeight / 4) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    /**
     * Listeners are never removed, and adding the same one twice notifies it twice.
     */
    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }
}
