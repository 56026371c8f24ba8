/*
 * Builds a modal loading box entirely in code: a padded, rounded, translucent vertical panel
 * holding an indeterminate spinner and a white caption, used as the content of a title-less
 * dialog. The constructor is private, so show is the only way to get one. It shows the dialog
 * before returning it, and the caller keeps the result to dismiss later.
 */
package com.alvivo.skiing.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 自定义圈圈加载框：半透明黑底上一个转圈和"加载中..."。
 */
public class ProgressHUD extends Dialog {

    private ProgressHUD(Context context) {
        super(context);
    }

    /**
     * Creates, shows and returns the dialog; cancelable decides whether back closes it.
     */
    public static ProgressHUD show(Context context, boolean cancelable) {
        ProgressHUD dialog = new ProgressHUD(context);
        // Must run before setContentView, since requesting a window feature after content is added
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 20dp padding in pixels, e.g. 60px at density 3; the caption sits half that distance
        // below the spinner.
        int pad = (int) (20 * density + 0.5f);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xcc000000);
        bg.setCornerRadius(8 * density);
        content.setBackgroundDrawable(bg);

        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        content.addView(spinner);

        TextView message = new TextView(context);
        message.setText("加载中...");
        message.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = pad / 2;
        content.addView(message, params);

        dialog.setContentView(content);
        dialog.setCancelable(cancelable);
        // A touch outside never closes the box, even when the back key may.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // Only the rounded box shows, on a lightly dimmed screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.2f);
        }
        dialog.show();
        return dialog;
    }
}
