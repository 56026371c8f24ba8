/*
 * ImageView that keeps the normal measure, then replaces the height with the measured width
 * whenever the parent did not fix the height.
 */
package com.alvivo.skiing.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 教练缩略图：高度不固定时，高度等于宽度（正方形）。
 */
public class RectangleImagevew extends ImageView {

    public RectangleImagevew(Context context) {
        this(context, null);
    }

    public RectangleImagevew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // An exact height (fixed size or match_parent) is kept as it is.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Example: a measured width of 240px gives a 240x240 view, whatever the image's own
            // aspect ratio.
            int width = getMeasuredWidth();
            setMeasuredDimension(width, width);
        }
    }
}
