package com.alvivo.skiing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start, as the README's start command runs it: the launcher under Robolectric (the app's host
 * here) with the replacement server up; the splash passes to the main screen, whose texts are printed and
 * whose picture is written to target/start.png. Not part of the test run (its name is no test's name).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        final welcomeActivity splash = launch(welcomeActivity.class, null);
        // Each try idles a second before looking, so the splash's posted work and the server's
        // version reply get to run.
        waitUntil("the version check", () -> {
            idleFor(1000);
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        // MainActivity is launched with the intent the splash started, so it gets the same extras
        // as in a real start.
        final MainActivity main = launch(MainActivity.class, shadowOf(splash).getNextStartedActivity());
        final RecyclerView stores = (RecyclerView) main.findViewById(R.id.store_list);
        waitUntil("the home screen's stores", () -> stores.getAdapter() != null && stores.getAdapter().getItemCount() > 1);
        // Child 0 of child 0 of the banner is the first page image inside its pager; the
        // screenshot waits until that picture is set.
        final ImageView firstBanner = (ImageView) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0);
        waitUntil("the pictures", () -> firstBanner.getDrawable() != null);
        View root = main.getWindow().getDecorView();
        System.out.println("---- texts on screen ----");
        for (String s : texts(root)) {
            System.out.println(s);
        }
        // This uses the decor view's laid-out size; createBitmap throws if the width or height is
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static org.robolectric.shadows.ShadowActivity shadowOf(Activity a) {
        return org.robolectric.Shadows.shadowOf(a);
    }
}
