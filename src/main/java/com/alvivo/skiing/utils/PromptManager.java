/*
 * Shows toasts and a loading dialog through static, reused instances. Each toast kind keeps one
 * MyToast that later calls re-text and show again, so a new message replaces the visible one
 * instead of queueing. The Context from the first call is the one kept. showProgreeDialog stores
 * the last ProgressHUD it opened, and dismissDialog closes only that one.
 */
package com.alvivo.skiing.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.alvivo.skiing.custom.MyToast;
import com.alvivo.skiing.custom.ProgressHUD;

/**
 * 用于管理吐司和加载框
 *
 */
public class PromptManager {

    private static MyToast mToast;
    private static MyToast mToastCenter;
    private static ProgressHUD mProgressHUD;

    /**
     * 显示吐司
     */
    public static void showToast(Context context, String msg) {
        if (mToast == null) {
            mToast = MyToast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
        }
        mToast.show();
    }

    /**
     * 显示吐司
     */
    public static void showToast(Context context, int msg) {
        if (mToast == null) {
            mToast = MyToast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
        }
        mToast.show();
    }

    public static void showToastCenter(Context context, CharSequence message) {
        if (mToastCenter == null) {
            mToastCenter = MyToast.makeText(context, message, Toast.LENGTH_SHORT);
            // Gravity is set only when this toast is created; later calls reuse the same toast, so
            // it stays centred.
            mToastCenter.setGravity(Gravity.CENTER, 0, 0);
        } else {
            mToastCenter.setText(message);
        }
        mToastCenter.show();
    }


    /**
     * 显示自定义圈圈加载框
     */
    public static void showProgreeDialog(Context context) {
        if (context != null) {
            mProgressHUD = ProgressHUD.show(context, false);
        }
    }

    /**
     * 取消正在显示的加载框
     */
    public static void dismissDialog() {
        // Does nothing if no dialog was ever opened or the stored one is already closed.
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
    }


}
