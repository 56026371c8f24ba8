package com.alvivo.skiing;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.utils.PromptManager;
import com.alvivo.skiing.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;
import skiserver.SkiServer;
import skiserver.SkiStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up for the app's tests: a fresh replacement server per test with UrlAPi.BASE_URL pointed at it,
 * helpers that let the main looper run until the server's replies have arrived, and clean-up of the app's
 * process-wide state (EventBus subscribers, login flag, cached toast and dialog) between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected SkiServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = SkiServer.start(0);
        UrlAPi.BASE_URL = server.baseUrl();
    }

    @After
    public void stopAll() throws Exception {
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app itself
            }
        }
        server.stop();
        GlobalParams.isLogin = false;
        resetStatic(EventBus.class, "defaultInstance");
        resetStatic(PromptManager.class, "mToast");
        resetStatic(PromptManager.class, "mProgressHUD");
        resetStatic(LoginActivity.class, "instance");
    }

    private static void resetStatic(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Starts an activity the way the system would, and keeps it for clean-up. */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        idle();
        return c.get();
    }

    /** Follows the activity that {@code from} started last, as the system would. */
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return launch(expected, next);
    }

    /** The main screen of the given seeded user, whose saved token logged in by itself. */
    protected MainActivity loggedInMain(String phone) throws Exception {
        SkiStore.Token token = server.store().newToken(server.store().userByPhone(phone), "0");
        SharedPreferencesUtils.saveString(RuntimeEnvironment.getApplication(), "token_id", token.id);
        SharedPreferencesUtils.saveString(RuntimeEnvironment.getApplication(), "logintype", "0");
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("ISLOGIN", ""));
        waitUntil("the token login", () -> GlobalParams.isLogin);
        return main;
    }

    /** The fragment of that type, which must be open and on top. */
    protected static <T extends SupportFragment> T top(SupportActivity activity, Class<T> type) {
        T f = activity.findFragment(type);
        assertNotNull(type.getSimpleName() + " opened", f);
        assertTrue(type.getSimpleName() + " on top", f.isSupportVisible());
        return f;
    }

    protected static void type(SupportFragment f, int id, String text) {
        ((EditText) f.getView().findViewById(id)).setText(text);
    }

    protected void click(SupportFragment f, int id) {
        f.getView().findViewById(id).performClick();
        idle();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the main looper run, while real network replies come in, until the condition holds. */
    protected void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text shown in a view tree, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
