/*
 * Holds one system Toast and forwards text, gravity and show calls to it, so a single instance can
 * be kept and shown again with new text.
 */
package com.alvivo.skiing.custom;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司：包着一个系统 Toast，可以反复改文字后再显示（PromptManager 只保留一个实例）。
 */
public class MyToast {
    private Toast mToast;

    /**
     * Private, so instances come only from the makeText factories.
     */
    private MyToast(Toast toast) {
        this.mToast = toast;
    }

    /**
     * The application context is used, so a cached toast does not hold on to an activity.
     */
    public static MyToast makeText(Context context, CharSequence text, int duration) {
        return new MyToast(Toast.makeText(context.getApplicationContext(), text, duration));
    }

    /**
     * Same as above, but with a string resource id; an id that does not exist makes Toast.makeText
     * throw.
     */
    public static MyToast makeText(Context context, int resId, int duration) {
        return new MyToast(Toast.makeText(context.getApplicationContext(), resId, duration));
    }

    public void setText(CharSequence s) {
        mToast.setText(s);
    }

    public void setText(int resId) {
        mToast.setText(resId);
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        mToast.setGravity(gravity, xOffset, yOffset);
    }

    public void show() {
        mToast.show();
    }
}
