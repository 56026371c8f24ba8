package com.alvivo.skiing;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alvivo.skiing.custom.BottomBar;
import com.alvivo.skiing.custom.MonthViewL;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.fragment.first.OrderPaymentFragment;
import com.alvivo.skiing.ui.fragment.first.RemarksFragment;
import com.alvivo.skiing.ui.fragment.selectiontime.SelectionDateFragment;
import com.alvivo.skiing.ui.fragment.third.MemberFragment;
import com.alvivo.skiing.ui.fragment.third.OrderListFragment;
import com.alvivo.skiing.utils.AppConst;
import com.alvivo.skiing.utils.PromptManager;
import com.alvivo.skiing.utils.SharedPreferencesUtils;
import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.Okio;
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
        // BASE_URL is static, so every request the app makes during this test goes to this server.
        UrlAPi.BASE_URL = server.baseUrl();
        // as on a phone; FileProvider keeps the folders of the first test's device, which each test makes anew
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // sCache is a private field of the support library, hence the reflection; if it is renamed
        // there, every test fails here.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stopAll() throws Exception {
        for (ActivityController<?> c : controllers) {
            try {
                // Runs the activity through the rest of its lifecycle so its subscriptions and
                // handlers end with the test.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app itself
            }
        }
        // a reply still in flight would reach the next test's screens
        OkGo.getInstance().getOkHttpClient().dispatcher().cancelAll();
        // cancelAll does not wait, so running calls get up to 5 seconds to end before the server
        // stops.
        long end = System.currentTimeMillis() + 5000;
        while (OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        server.stop();
        GlobalParams.isLogin = false;
        // With defaultInstance null, EventBus.getDefault() builds a fresh bus, which drops the
        // subscribers of destroyed screens.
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
        // setup() runs create, start, post-create, resume and visible, as when the system shows an
        // activity.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        idle();
        return c.get();
    }

    /** Follows the activity that {@code from} started last, as the system would. */
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity also takes the intent off the queue, so each started activity is
        // followed only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return launch(expected, next);
    }

    /** The main screen of the given seeded user, whose saved token logged in by itself; the screens opened before
     *  are closed. */
    protected MainActivity loggedInMain(String phone) throws Exception {
        // Screens from earlier steps are torn down so only the new main screen receives events.
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
        controllers.clear();
        GlobalParams.isLogin = false;
        // The token is made directly in the server's store and saved where the app looks for it,
        // so start-up logs in without the login screen.
        SkiStore.Token token = server.store().newToken(server.store().userByPhone(phone), "0");
        SharedPreferencesUtils.saveString(RuntimeEnvironment.getApplication(), "token_id", token.id);
        SharedPreferencesUtils.saveString(RuntimeEnvironment.getApplication(), "logintype", "0");
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("ISLOGIN", ""));
        // The main screen logs in with the saved token by itself; the flag turns true once that
        // reply has arrived.
        waitUntil("the token login", () -> GlobalParams.isLogin);
        return main;
    }

    /** Lets the server's replies in flight arrive. */
    protected void settle() throws Exception {
        // Replies are handled on the main looper, so it runs once more after the calls have ended.
        waitUntil("the replies", () -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        idle();
    }

    /** Picks a photo in the gallery a screen opens from that view; the system answers with a picture file, which
     *  the screen uploads. */
    protected void pickPhoto(SupportFragment f, int id) throws Exception {
        click(f, id);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_gallery).performClick();
        idle();
        ShadowActivity.IntentForResult asked = shadowOf(f.getActivity()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
        File picture = File.createTempFile("photo", ".jpg");
        // A real 400x300 JPEG, so the app's decoding and upload get an actual image.
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        // Answers the gallery intent as the system would, with the file's uri as the result data.
        shadowOf(f.getActivity()).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        settle();
    }

    /** Switches the main screen to one of its bottom tabs (0 home, 1 booking, 2 mine). */
    protected void tab(MainActivity main, int index) {
        ((BottomBar) main.findViewById(R.id.bottomBar)).getChildAt(index).performClick();
        idle();
    }

    /** Opens the screen that view of the shown screens leads to. */
    protected <T extends SupportFragment> T open(SupportActivity main, int id, Class<T> screen) {
        main.findViewById(id).performClick();
        idle();
        return top(main, screen);
    }

    /** Opens the offer (camp, card) of that name on a page of the booking tab, once the tab has its pages. */
    protected void openOffer(MainActivity main, int page, String name) throws Exception {
        final ViewPager pages = (ViewPager) main.findViewById(R.id.vp);
        final List<View> row = new ArrayList<>();
        waitUntil(name, () -> {
            pages.setCurrentItem(page, false);
            // Every attached page is searched, since the pager keeps neighbouring pages alive too;
            // the first matching row wins.
            for (int p = 0; p < pages.getChildCount() && row.isEmpty(); p++) {
                ViewGroup list = (ViewGroup) pages.getChildAt(p).findViewById(R.id.rv_list);
                for (int i = 0; list != null && i < list.getChildCount(); i++) {
                    if (texts(list.getChildAt(i)).contains(name)) {
                        row.add(list.getChildAt(i));
                    }
                }
            }
            return !row.isEmpty();
        });
        row.get(0).performClick();
        idle();
    }

    /** Picks the first free days of a calendar screen (dates or times), in calendar order. */
    protected void pickDays(SupportFragment dates, int count) {
        ViewGroup months = (ViewGroup) dates.getView().findViewById(R.id.ll_date);
        for (int m = 0; m < months.getChildCount() && count > 0; m++) {
            // Only MonthViewL children hold days; any other child of the container is skipped.
            if (!(months.getChildAt(m) instanceof MonthViewL)) {
                continue;
            }
            ViewGroup month = (ViewGroup) months.getChildAt(m);
            for (int w = 0; w < month.getChildCount() && count > 0; w++) {
                ViewGroup week = (ViewGroup) month.getChildAt(w);
                for (int d = 0; d < week.getChildCount() && count > 0; d++) {
                    // Only selectable days have a click listener; the others are passed over.
                    if (week.getChildAt(d).hasOnClickListeners()) {
                        week.getChildAt(d).performClick();
                        count--;
                    }
                }
            }
        }
        idle();
    }

    /** The server's simulated payment of the order, called by the test itself (no screen of the app calls it). */
    protected void simulatedPayment(SkiStore.Order order) throws Exception {
        String session = SharedPreferencesUtils.getString(RuntimeEnvironment.getApplication(), "cookie", null);
        // A separate OkHttpClient, outside OkGo, so the call runs synchronously on the test thread
        // with the app's session header.
        String reply = new OkHttpClient().newCall(new Request.Builder().header("X-SESSION-ID", session)
                .url(server.baseUrl() + "analogy/pay/payment?orderId=" + order.oid + "&orderType=" + order.type + "&payType=2").build())
                .execute().body().string();
        // The reply is the assertion message, so a refusal shows what the server said.
        assertTrue(reply, reply.contains("\"code\":\"0\""));
    }

    /** The booking tab of a seeded user logged in by saved token. */
    protected MainActivity bookingTab(String phone) throws Exception {
        MainActivity main = loggedInMain(phone);
        tab(main, 1);
        return main;
    }

    /** Opens a booking screen's member picker and taps the members of these rows in turn (a refused one keeps the
     *  picker open). */
    protected void chooseMember(SupportFragment order, int opener, int... rows) throws Exception {
        click(order, opener);
        MemberFragment members = top((SupportActivity) order.getActivity(), MemberFragment.class);
        final RecyclerView list = (RecyclerView) members.getView().findViewById(R.id.recy_member);
        for (int row : rows) {
            // Rows appear only after the member list has been filled.
            waitUntil("the members", () -> list.findViewHolderForAdapterPosition(row) != null);
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
            idle();
        }
    }

    /** Writes a booking's remarks on the remarks screen. */
    protected void remark(SupportFragment order, String text) {
        click(order, R.id.rl_remarks);
        RemarksFragment remarks = top((SupportActivity) order.getActivity(), RemarksFragment.class);
        type(remarks, R.id.et_remarks, text);
        click(remarks, R.id.bt_updata);
        // The order screen shows the remark once the remarks screen has closed.
        assertEquals(text, ((TextView) order.getView().findViewById(R.id.tv_remarks)).getText().toString());
    }

    /** Books with the screen's button and waits for the payment page showing the order's price. */
    protected OrderPaymentFragment pay(SupportFragment order, int button, String price) throws Exception {
        final SupportActivity activity = (SupportActivity) order.getActivity();
        click(order, button);
        waitUntil("the payment page", () -> activity.findFragment(OrderPaymentFragment.class) != null);
        OrderPaymentFragment pay = top(activity, OrderPaymentFragment.class);
        final TextView shown = (TextView) pay.getView().findViewById(R.id.tv_price);
        waitUntil("the price " + price, () -> shown.getText().toString().equals(price));
        assertTrue(((TextView) pay.getView().findViewById(R.id.tv_time)).getText().length() > 0);
        return pay;
    }

    /** The site picker of a coach's or one-on-one order screen. */
    protected TagFlowLayout sites(SupportFragment order) throws Exception {
        click(order, R.id.rl_select_sites);
        // Waits for both the dialog and its flow layout, since either may appear only after a
        // server reply.
        waitUntil("the sites", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.color_flow_layout) != null);
        return (TagFlowLayout) ShadowDialog.getLatestDialog().findViewById(R.id.color_flow_layout);
    }

    /** Fills a coach's or one-on-one order screen (site, two free days, the first member, remarks) and books up to
     *  the payment page. */
    protected OrderPaymentFragment book(SupportFragment order, int site, String price) throws Exception {
        TagFlowLayout sites = sites(order);
        // Choosing a site may send requests, so their replies are awaited before the dates are
        // picked.
        sites.getChildAt(site).performClick();
        settle();
        click(order, R.id.rl_selection_time);
        SelectionDateFragment dates = top((SupportActivity) order.getActivity(), SelectionDateFragment.class);
        pickDays(dates, 2);
        click(dates, R.id.tv_complete);
        chooseMember(order, R.id.rl_reservation, 0);
        remark(order, "第一次上课");
        return pay(order, R.id.bt_appointment, price);
    }

    /** What WeChat hands the app's callback activity with its answer, as its SDK reads it. */
    protected static Intent wechatAnswer(Class<? extends Activity> callback, BaseResp resp) {
        Bundle extras = new Bundle();
        // The answer's fields go into the extras through the SDK's own toBundle.
        resp.toBundle(extras);
        // The same content, SDK version and package name are put into the extras and into the
        // checksum below.
        String content = "weixin://sendresp?appid=" + AppConst.WEIXINAPPID;
        // Imitates the intent the WeChat app sends; the callback activity passes it on to
        // handleIntent.
        return new Intent(RuntimeEnvironment.getApplication(), callback).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_wxapi_command_type", resp.getType())
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.VERSION.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum",
                        com.tencent.mm.opensdk.channel.a.a.a(content, Build.VERSION.SDK_INT, "com.tencent.mm"));
    }

    /** The rows of the order list's page shown. */
    protected RecyclerView orderRows(OrderListFragment list) throws Exception {
        final ViewPager pages = (ViewPager) list.getView().findViewById(R.id.viewPager_order);
        final RecyclerView[] shown = new RecyclerView[1];
        waitUntil("the orders", () -> {
            for (int i = 0; i < pages.getChildCount(); i++) {
                View page = pages.getChildAt(i);
                // The page whose left edge matches the scroll offset is the one on screen; its
                // neighbours are attached as well.
                if (page.getLeft() == pages.getScrollX()) {
                    shown[0] = (RecyclerView) page.findViewById(R.id.order_recycler);
                }
            }
            return shown[0] != null && shown[0].getAdapter() != null;
        });
        return shown[0];
    }

    /** The fragment of that type, which must be open and on top. */
    protected static <T extends SupportFragment> T top(SupportActivity activity, Class<T> type) {
        T f = activity.findFragment(type);
        assertNotNull(type.getSimpleName() + " opened", f);
        // isSupportVisible is false for a screen hidden under another, so this fails when a screen
        // above was not closed.
        assertTrue(type.getSimpleName() + " on top", f.isSupportVisible());
        return f;
    }

    protected static void type(SupportFragment f, int id, String text) {
        ((EditText) f.getView().findViewById(id)).setText(text);
    }

    protected void click(SupportFragment f, int id) {
        f.getView().findViewById(id).performClick();
        // Runs whatever the click posted to the main looper before the next step.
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
        // 15 seconds for the real network. The looper runs between checks because replies are
        // delivered on it.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            // Gives OkHttp's threads time to read the reply.
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    protected static ViewPager pager(Banner banner) {
        for (int i = 0; i < banner.getChildCount(); i++) {
            // The banner holds its ViewPager among other children; the first pager found is used.
            if (banner.getChildAt(i) instanceof ViewPager) {
                return (ViewPager) banner.getChildAt(i);
            }
        }
        throw new AssertionError("no pager in the banner");
    }

    /** Clicks the banner's page at the given position, as a user who swiped to it would. */
    protected void clickBanner(Banner banner, int position) {
        ViewPager pager = pager(banner);
        // No smooth scroll, so the page is in place right after idle.
        pager.setCurrentItem(position, false);
        idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("banner page " + position + " not shown");
    }

    /** The bytes of the file behind a URI the app hands to another app. */
    protected static byte[] read(Uri uri) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            return Okio.buffer(Okio.source(in)).readByteArray();
        }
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
        // Skips any subtree that is not VISIBLE, INVISIBLE ones included, so only what a user sees
        // is collected.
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
