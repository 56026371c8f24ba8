package com.alvivo.skiing.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 营地、卡片和轮播图用的图片：高度不固定时，高度为宽度的 2/3，图片按中心裁剪。
 */
public class RectangleImagevewCamp extends ImageView {

    public RectangleImagevewCamp(Context context) {
        super(context);
        // Made in code for the banner, so there is no XML to give a scale type.
        setScaleType(ScaleType.CENTER_CROP);
    }

    public RectangleImagevewCamp(Context context, AttributeSet attrs) {
        // The XML constructor leaves the scale type to the XML attributes.
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // An exact height (set by the adapter, fixed in XML or match_parent) is kept as it is.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = getMeasuredWidth();
            // Integer division truncates: a width of 1080 gives 720, a width of 100 gives 66.
            setMeasuredDimension(width, width * 2 / 3);
        }
    }
}
