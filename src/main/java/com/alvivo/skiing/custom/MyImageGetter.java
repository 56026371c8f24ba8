/*
 * Supplies drawables for img tags while Html text is parsed. getDrawable returns an empty
 * placeholder at once and starts a Glide bitmap load of the tag's source. When the bitmap arrives
 * it is wrapped, sized and put into the placeholder, and the TextView is redrawn. Every image is a
 * square whose side is the TextView's line height, or its text size when the line height is not
 * positive.
 */
package com.alvivo.skiing.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Html 里 img 标签（表情）的图片加载：先返回一个占位，图片从网络加载完后画进去并刷新 TextView。
 * 图片按文字行高显示成正方形。
 */
public class MyImageGetter implements Html.ImageGetter {
    private Context context;
    private TextView textView;

    public MyImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        // Example: a line height of 48px gives a 48x48 image; a line height of 0 falls back to the
        // text size, such as 42px.
        int size = textView.getLineHeight();
        if (size <= 0) {
            size = (int) textView.getTextSize();
        }
        final int side = size;
        // The span measures the drawable when the text is laid out, so the size is set now.
        urlDrawable.setBounds(0, 0, side, side);
        // The callback runs later, hence the final copy of the side; a failed load never reaches
        // onResourceReady, so that placeholder stays blank.
        Glide.with(context).load(source).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), resource);
                drawable.setBounds(0, 0, side, side);
                urlDrawable.drawable = drawable;
                // Only a redraw is needed, because the placeholder's bounds were fixed before
                // layout.
                textView.invalidate();
            }
        });
        return urlDrawable;
    }

    /**
     * Empty until its image has loaded.
     */
    private static class UrlDrawable extends Drawable {
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        /**
         * Alpha and colour filters are ignored; the inner bitmap is drawn as it is.
         */
        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
