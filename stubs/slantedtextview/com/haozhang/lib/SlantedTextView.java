// Stand-in for SlantedTextView (not served by any registry): only the members this app calls, written from its callers.
package com.haozhang.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A slanted band across the top-right corner with a short text on it.
 */
public class SlantedTextView extends View {

    private final Paint mBandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private String mText = "";

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        // Only the view's own attributes are read here; the library's view also reads its slanted
        // colour, text, size, length and mode from XML.
        super(context, attrs);
        mBandPaint.setColor(Color.RED);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public SlantedTextView setSlantedBackgroundColor(int color) {
        mBandPaint.setColor(color);
        invalidate();
        return this;
    }

    public SlantedTextView setText(String text) {
        mText = text == null ? "" : text;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float size = Math.min(w, h);
        float band = size / 2.5f;
        // The band runs from the top edge to the right edge, between two parallel diagonals.
        mPath.reset();
        mPath.moveTo(w - size, 0);
        mPath.lineTo(w - size + band, 0);
        mPath.lineTo(w, size - band);
        mPath.lineTo(w, size);
        mPath.close();
        canvas.drawPath(mPath, mBandPaint);

        canvas.save();
        float cx = w - size / 2 + band / 4;
        float cy = size / 2 - band / 4;
        canvas.rotate(45, cx, cy);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        canvas.drawText(mText, cx, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
        canvas.restore();
    }
}
