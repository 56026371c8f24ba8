/*
 * Draws a thin bar split at the current progress, with the whole-number percentage written in the
 * gap between the reached and unreached parts. The setters keep max positive and progress within
 * 0..max, and each change redraws. The bar is 2dp high and the text is 10sp with a 3dp gap on each
 * side. The measured height fits the taller of the text and the bar, plus padding.
 */
package com.alvivo.skiing.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.alvivo.skiing.R;

/**
 * 带百分比数字的进度条：已完成部分（主题色）+ 百分比文字 + 未完成部分（灰色）。
 */
public class NumberProgressBar extends View {
    private int mMax = 100;
    private int mProgress = 0;
    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mBarHeight;
    private final float mTextOffset;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        mBarHeight = 2 * density;
        mTextOffset = 3 * density;
        int reachedColor = ContextCompat.getColor(context, R.color.appColor);
        mReachedPaint.setColor(reachedColor);
        mUnreachedPaint.setColor(0xffcccccc);
        mTextPaint.setColor(reachedColor);
        mTextPaint.setTextSize(10 * scaledDensity);
    }

    public void setMax(int max) {
        if (max > 0) {
            mMax = max;
            // Lowering max pulls progress down with it: progress 80 followed by setMax(50) becomes
            // 50. A zero or negative max is ignored, so onDraw never divides by zero.
            mProgress = Math.min(mProgress, mMax);
            invalidate();
        }
    }

    /**
     * Values outside 0..max are clamped to it.
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Text height is descent minus ascent; the width is whatever the parent offers, or the
        // suggested minimum when the parent sets no bound.
        int wanted = (int) (Math.max(mTextPaint.descent() - mTextPaint.ascent(), mBarHeight)
                + getPaddingTop() + getPaddingBottom() + 0.5f);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The long product keeps large progress values from overflowing; integer division rounds
        // down, so 2 of 3 shows 66%.
        String text = (mProgress * 100L / mMax) + "%";
        float textWidth = mTextPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // Only the space left after the text and its two gaps scales with progress, so the text
        // still fits at 100%. Example: a 300px inner width, 30px of text and two 9px gaps leave
        // 252px; 50 of 100 ends the reached part 126px in.
        float usable = right - left - textWidth - 2 * mTextOffset;
        if (usable < 0) {
            usable = 0;
        }
        // The text sits right after the reached part and moves along with it.
        float reachedEnd = left + usable * mProgress / mMax;
        if (mProgress > 0) {
            canvas.drawRect(left, centerY - mBarHeight / 2, reachedEnd, centerY + mBarHeight / 2, mReachedPaint);
        }
        // At zero progress no reached part is drawn, and the text starts right at the left
        // padding, with no gap before it.
        float textStart = mProgress > 0 ? reachedEnd + mTextOffset : left;
        // Shifting the baseline by half of descent plus ascent centres the glyphs vertically on
        // the bar's line.
        float textY = centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(text, textStart, textY, mTextPaint);
        float unreachedStart = textStart + textWidth + mTextOffset;
        // The unreached part is skipped when the text already reaches the right edge.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - mBarHeight / 2, right, centerY + mBarHeight / 2, mUnreachedPaint);
        }
    }
}
