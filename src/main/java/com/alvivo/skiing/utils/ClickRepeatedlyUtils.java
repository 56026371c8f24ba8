package com.alvivo.skiing.utils;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class ClickRepeatedlyUtils {
    /**
     * Must stay below the 200 ms after which MyPopupWindow calls dismiss() a second time to really
     * close, or that second call would be refused.
     */
    private static final long MIN_CLICK_DELAY_TIME = 150;
    /**
     * Time of the last accepted call; -1 until the first one, which is always accepted.
     */
    private static long lastClickTime = -1;

    /**
     * Returns true when the call is allowed (the first call, or at least MIN_CLICK_DELAY_TIME since
     * the last allowed one) and false for a too-fast repeat. Refused calls do not move the time.
     */
    public static boolean isFastClicks() {
        // Uptime is monotonic, so changing the wall clock cannot block clicks.
        long time = SystemClock.uptimeMillis();
        // The state is static, so a click on any button blocks every other caller for 150 ms.
        if (lastClickTime == -1 || time - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = time;
            return true;
        }
        return false;
    }
}
