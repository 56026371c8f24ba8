/*
 * Draws a pill-shaped on/off switch straight onto the canvas, with no button drawable. onMeasure
 * asks for a 46 by 26 dp box plus padding. onDraw fills the padded area with the on or off track
 * colour and places the white thumb at the right end when checked and at the left end otherwise. A
 * click goes through CompoundButton's toggle into setChecked, and its override invalidates the
 * view so the next onDraw shows the new state.
 */
package com.alvivo.skiing.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.alvivo.skiing.R;

/**
 * 开关按钮：圆角轨道加白色圆钮，打开时轨道为主题色、圆钮在右；点击切换，经 OnCheckedChangeListener 通知。
 */
public class SwitchButton extends CompoundButton {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackRect = new RectF();
    /**
     * Read from the app's colour resource once, in the constructor; onDraw uses it for the track
     * when checked and offColor when unchecked.
     */
    private final int onColor;
    private final int offColor = 0xffdddddd;
    private final float density;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        onColor = ContextCompat.getColor(context, R.color.appColor);
        thumbPaint.setColor(0xffffffff);
        // Without a button style a CompoundButton is not clickable, and a click is what toggles it.
        setClickable(true);
        setFocusable(true);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // With no drawable whose state changes, nothing else asks for the new state to be drawn.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Adding 0.5f before the int cast rounds to the nearest pixel: at density 2 the width is
        // 46 × 2 + 0.5 = 92.5, cast to 92, and the height is 26 × 2 + 0.5 = 52.5, cast to 52;
        // resolveSize then gives way to an exact or smaller size from the parent.
        int width = (int) (46 * density + 0.5f) + getPaddingLeft() + getPaddingRight();
        int height = (int) (26 * density + 0.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        trackRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        // Half the height as corner radius makes both track ends semicircles; the thumb is kept 2
        // dp inside them, so a 52 px high track at density 2 has radius 26 and a thumb of radius
        // 22.
        float radius = trackRect.height() / 2;
        trackPaint.setColor(isChecked() ? onColor : offColor);
        canvas.drawRoundRect(trackRect, radius, radius, trackPaint);
        float gap = 2 * density;
        float thumbRadius = radius - gap;
        // The thumb centre sits one track radius in from the chosen end, so the circle lines up
        // with the rounded end it rests in.
        float cx = isChecked() ? trackRect.right - radius : trackRect.left + radius;
        canvas.drawCircle(cx, trackRect.centerY(), thumbRadius, thumbPaint);
    }
}
