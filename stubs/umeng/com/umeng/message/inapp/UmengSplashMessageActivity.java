// Stand-in for the Umeng push SDK (the served push 6.0.1 lacks addExclusiveAlias): only the members this app calls, written from its callers.
package com.umeng.message.inapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Splash activity. onCreate asks onCustomPretreatment(): when it returns true the subclass goes
 * on by itself; otherwise a plain splash shows for about a second, then the activity named by
 * InAppMessageManager.setMainActivityPath is started and this one finishes.
 */
public class UmengSplashMessageActivity extends Activity {
    private static final long SPLASH_MILLIS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable goMain = new Runnable() {
        @Override
        public void run() {
            if (isFinishing()) {
                return;
            }
            String path = InAppMessageManager.getInstance(UmengSplashMessageActivity.this).getMainActivityPath();
            if (path != null) {
                Intent intent = new Intent();
                intent.setClassName(UmengSplashMessageActivity.this, path);
                startActivity(intent);
            }
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!onCustomPretreatment()) {
            // A blank white screen for one second; Umeng's real splash can show a fetched splash
            // message.
            FrameLayout splash = new FrameLayout(this);
            splash.setBackgroundColor(Color.WHITE);
            setContentView(splash);
            handler.postDelayed(goMain, SPLASH_MILLIS);
        }
    }

    /** Return true to handle what follows the splash yourself. */
    public boolean onCustomPretreatment() {
        return false;
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(goMain);
        super.onDestroy();
    }
}
