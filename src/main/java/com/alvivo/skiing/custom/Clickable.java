/*
 * Span that passes clicks on its text to the given listener and does nothing when that listener is
 * null. It draws as a link but without an underline.
 */
package com.alvivo.skiing.custom;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 可点击的文字（用户协议）：点击交给传入的监听处理。
 */
public class Clickable extends ClickableSpan {
    private final View.OnClickListener mListener;

    public Clickable(View.OnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (mListener != null) {
            mListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Keeps the link colour but drops the underline.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
