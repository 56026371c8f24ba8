/*
 * ScrollView that forwards each scroll offset change to one optional listener, after the normal
 * handling, passing itself plus the new and old x and y offsets.
 */
package com.alvivo.skiing.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可以监听滚动位置的 ScrollView（详情页标题栏随滚动渐变）。
 */
public class myScrollView extends ScrollView {
    private OnScrollChangedListener mListener;

    public myScrollView(Context context) {
        super(context);
    }

    public myScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        // Only one listener is kept; a later call replaces it, and null stops the callbacks.
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(ScrollView who, int x, int y, int oldx, int oldy);
    }
}
