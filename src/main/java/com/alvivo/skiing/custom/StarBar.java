/*
 * Paints five stars in a row, each first in the empty colour and then, clipped to its filled
 * fraction, in the fill colour. The mark stays within 0..5 through setStarMark, which the touch
 * handler also uses, so rounding to whole stars applies to touches and direct calls alike. Stars
 * are 20dp with 6dp gaps unless the parent gives an exact height, which replaces the star size for
 * drawing and touch hit-testing.
 */
package com.alvivo.skiing.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分条：可以显示小数星（如 3.5 颗），也可以手指点选/滑动打分；setOnlyShow(true) 时只显示。
 */
public class StarBar extends View {
    private static final int STAR_COUNT = 5;
    private float starMark = 0f;
    private boolean onlyShow = false;
    private boolean integerMark = false;
    private float starSize;
    private float starSpacing;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        starSize = 20 * density;
        starSpacing = 6 * density;
        fillPaint.setColor(0xffffb400);
        emptyPaint.setColor(0xffdddddd);
    }

    /**
     * true: display only, touches do not change the mark.
     */
    public void setOnlyShow(boolean onlyShow) {
        this.onlyShow = onlyShow;
    }

    /**
     * true: marks set by touch are rounded up to whole stars.
     */
    public void setIntegerMark(boolean integer) {
        this.integerMark = integer;
    }

    /**
     * Mark between 0 and 5; for example 3.5 fills three and a half stars.
     */
    public void setStarMark(float mark) {
        if (integerMark) {
            // Rounding up happens before the clamp: 2.1 becomes 3 and -0.5 becomes 0.
            mark = (float) Math.ceil(mark);
        }
        starMark = Math.max(0f, Math.min(STAR_COUNT, mark));
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height sets the star size; otherwise the default 20dp is used.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            // Padding is taken out so the star fills the inner height; a result of zero or less
            // keeps the previous size.
            int h = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
            if (h > 0) {
                starSize = h;
            }
        }
        // Example at density 2: 40px stars and 12px gaps give 5*40 + 4*12 = 248px of width and
        // 40px of height, plus padding.
        int width = (int) (STAR_COUNT * starSize + (STAR_COUNT - 1) * starSpacing + 0.5f)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) (starSize + 0.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starSpacing);
            buildStar(left, top);
            canvas.drawPath(starPath, emptyPaint);
            // Fraction of star i to fill: with mark 3.5, stars 0 to 2 get 1, star 3 gets 0.5 and
            // star 4 gets 0.
            float fill = Math.max(0f, Math.min(1f, starMark - i));
            if (fill > 0f) {
                // A partly filled star is the full star clipped to its left part.
                int save = canvas.save();
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                canvas.drawPath(starPath, fillPaint);
                canvas.restoreToCount(save);
            }
        }
    }

    /**
     * Five-pointed star inside the square at (left, top) with side starSize.
     */
    private void buildStar(float left, float top) {
        float cx = left + starSize / 2;
        float cy = top + starSize / 2;
        float outer = starSize / 2;
        // The ten points alternate between the outer radius and 0.4 of it, 36 degrees apart,
        // starting straight up at -90 degrees.
        float inner = outer * 0.4f;
        // One Path is shared by all stars, so it is cleared before each rebuild.
        starPath.reset();
        for (int k = 0; k < 10; k++) {
            float r = (k % 2 == 0) ? outer : inner;
            double angle = Math.toRadians(-90 + k * 36);
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In display-only mode the plain View handling applies and the mark never changes.
        if (onlyShow) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float x = event.getX() - getPaddingLeft();
                // Each star and the gap after it make one step; inside a star the mark grows with x.
                int index = (int) (x / (starSize + starSpacing));
                // Example with 40px stars and 12px gaps: x = 110 gives index 2 and 6px into that
                // star, so mark 2.15. A touch in a gap counts as the full star before it, so x =
                // 45 gives 1. Touches left of the first star give 0, and past the last they clamp
                // to 5.
                float inStar = x - index * (starSize + starSpacing);
                float mark = index + Math.min(1f, Math.max(0f, inStar / starSize));
                setStarMark(mark);
                // Returning true on DOWN keeps the MOVE and UP events of the gesture coming to
                // this view.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
