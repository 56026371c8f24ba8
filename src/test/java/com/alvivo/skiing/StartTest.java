/*
 * Checks the app's launch path under Robolectric with the test server. The splash stores the
 * default city and the screen size, asks the server for versions, then either starts the main
 * screen or shows an update dialog. Entries added to the store's versions list drive the optional
 * and forced update dialogs, the download with its progress dialog and the installer intent, and a
 * failed download that asks for the version again. The last two tests cover the mine tab while
 * logged out and login from a saved token, valid or not.
 */
package com.alvivo.skiing;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;

import com.alvivo.skiing.custom.BottomBar;
import com.alvivo.skiing.ui.fragment.MainFragment;
import com.alvivo.skiing.ui.fragment.index.NewIndexFragment;
import com.alvivo.skiing.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import skiserver.ContentApi;
import skiserver.SkiStore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash saves the default city and the screen size, checks the version and opens the main
 * screen with its three tabs; the "mine" tab asks for a login; a saved token logs in by itself.
 */
public class StartTest extends AppTestBase {

    /**
     * Resets shown dialogs so getLatestDialog reflects this launch, then polls one second at a
     * time until the splash starts an activity or shows an update dialog.
     */
    private welcomeActivity splashUntilVersionChecked() throws Exception {
        ShadowDialog.reset();
        final welcomeActivity splash = launch(welcomeActivity.class, null);
        waitUntil("the version check", () -> {
            idleFor(1000);
            return shadowOf(splash).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() instanceof AlertDialog;
        });
        return splash;
    }

    @Test
    public void splashOpensMainScreenWithThreeTabs() throws Exception {
        welcomeActivity splash = splashUntilVersionChecked();
        // The splash saved the city name and the store's default city id into shared preferences.
        assertEquals("崇礼", SharedPreferencesUtils.getString(splash, "CITY", null));
        assertEquals(SkiStore.DEFAULT_CITY, SharedPreferencesUtils.getString(splash, "CITYID", null));
        // The screen size is measured into GlobalParams while the splash runs.
        assertTrue(GlobalParams.winWidth > 0 && GlobalParams.winHeight > 0);

        MainActivity main = follow(splash, MainActivity.class);
        BottomBar bar = (BottomBar) main.findViewById(R.id.bottomBar);
        assertTrue(texts(bar).containsAll(Arrays.asList("学滑雪", "预约", "我的")));
        MainFragment mainFragment = main.findFragment(MainFragment.class);
        // The first tab's fragment is the one visible at start.
        assertTrue(mainFragment.findChildFragment(NewIndexFragment.class).isSupportVisible());
    }

    @Test
    public void newerVersionIsOfferedAndAForcedOneCanOnlyBeTakenOrLeft() throws Exception {
        // Storage permissions are granted so that the update download can write its file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A non-forced version 29 gives a dialog whose negative button, 下次再说, lets the splash go
        // on to the main screen.
        addVersion(29, false);
        welcomeActivity splash = splashUntilVersionChecked();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        Button later = offer.getButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("下次再说", later.getText().toString());
        later.performClick();
        idleFor(1000);
        follow(splash, MainActivity.class);
        // The next launch offers version 29 again and its positive button is taken.
        downloadsAndInstalls(splashUntilVersionChecked(), "下载更新", "files/skiing-29.apk");

        // A forced version 30 has 更新 as its positive button; the negative button finishes the
        // splash without starting anything.
        addVersion(30, true);
        splash = splashUntilVersionChecked();
        AlertDialog forced = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("更新", forced.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        forced.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idleFor(1000);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        downloadsAndInstalls(splashUntilVersionChecked(), "更新", "files/skiing-30.apk");
    }

    @Test
    public void aFailedDownloadOfTheUpdateAsksForTheVersionAgain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        addVersion(29, true);
        splashUntilVersionChecked();
        final AlertDialog forced = (AlertDialog) ShadowDialog.getLatestDialog();
        // Stopping the server makes the download fail.
        server.stop();
        forced.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the version is asked again, here answered from the cache, and the update offered again
        waitUntil("the offer again", () -> ShadowDialog.getLatestDialog() != forced
                && ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("更新", ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    /** Takes the update: the package downloads with the progress dialog, the installer is shown the file, and
     *  "下载成功" offers 安装. */
    private void downloadsAndInstalls(welcomeActivity splash, String button, String file) throws Exception {
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(button, update.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The installer intent is the sign that the download finished.
        waitUntil("the downloaded package", () -> shadowOf(splash).peekNextStartedActivity() != null);
        // Finds the progress dialog among all shown dialogs by its progress bar; it must end at
        // 100% and be closed.
        Dialog progress = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.pbProgress) != null).findFirst().get();
        assertEquals("100%", ((TextView) progress.findViewById(R.id.tvProgress)).getText().toString());
        assertFalse(progress.isShowing());
        Intent install = shadowOf(splash).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer is handed the same bytes the server serves for that file.
        assertArrayEquals(ContentApi.apk(file), read(install.getData()));
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("下载成功", ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        assertEquals("安装", done.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    /**
     * Adds a version entry to the store, e.g. code 29 gives name "29.0" and url
     * "/files/skiing-29.apk", the file downloadsAndInstalls compares.
     */
    private void addVersion(int code, boolean force) {
        JsonObject v = new JsonObject();
        v.addProperty("code", code);
        v.addProperty("name", code + ".0");
        v.addProperty("force", force);
        v.addProperty("describes", "新版本");
        v.addProperty("url", "/files/skiing-" + code + ".apk");
        server.store().list("versions").add(v);
    }

    @Test
    public void mineTabAsksForLoginWhileLoggedOut() throws Exception {
        // An empty ISLOGIN extra launches the main screen logged out.
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("ISLOGIN", ""));
        BottomBar bar = (BottomBar) main.findViewById(R.id.bottomBar);
        // Child 2 is the 我的 tab; logged out, the tap starts LoginActivity and the first tab stays
        // visible.
        bar.getChildAt(2).performClick();
        idle();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.findFragment(MainFragment.class).findChildFragment(NewIndexFragment.class).isSupportVisible());
    }

    @Test
    public void savedTokenLogsInByItselfAndAnExpiredOneAsksForLogin() throws Exception {
        // A store token for the user with login type "0", matching the logintype saved next to it.
        SkiStore.Token token = server.store().newToken(server.store().userByPhone("13800000001"), "0");
        SharedPreferencesUtils.saveString(RuntimeEnvironment.getApplication(), "token_id", token.id);
        SharedPreferencesUtils.saveString(RuntimeEnvironment.getApplication(), "logintype", "0");
        launch(MainActivity.class, new Intent().putExtra("ISLOGIN", ""));
        waitUntil("the token login", () -> GlobalParams.isLogin);
        String cookie = SharedPreferencesUtils.getString(RuntimeEnvironment.getApplication(), "cookie", null);
        // The cookie the app saved maps to a server session for that same user.
        assertEquals("13800000001", server.store().session(cookie).user.phone);

        // isLogin is static and still true from the first launch, so it is reset before the second
        // one.
        GlobalParams.isLogin = false;
        SharedPreferencesUtils.saveString(RuntimeEnvironment.getApplication(), "token_id", "no-such-token");
        final MainActivity main = launch(MainActivity.class, new Intent().putExtra("ISLOGIN", ""));
        // An unknown token makes the app start the login screen.
        waitUntil("the failed token login", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(GlobalParams.isLogin);
        // The failed login removes the saved token and leaves isLogin false.
        assertNull(SharedPreferencesUtils.getString(main, "token_id", null));
    }
}
