/*
 * Drives the app's order screens under Robolectric against the test server's store. bookLesson
 * books a coach lesson through the booking tab, which reaches the payment page, and keeps the
 * store's order in a field. orders() returns to the main screen and opens the mine tab's list for
 * one status entry. The tests check what a listed order and its details show, cancel a paid order,
 * try the payment page's Alipay and WeChat buttons with a faked WeChat install and answer, and
 * evaluate a finished order. An order only becomes paid through simulatedPayment on the store, and
 * every test calls bookLesson first because it sets both fields.
 */
package com.alvivo.skiing;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alvivo.skiing.custom.BottomBar;
import com.alvivo.skiing.custom.StarBar;
import com.alvivo.skiing.ui.fragment.MainFragment;
import com.alvivo.skiing.ui.fragment.first.CoachDetailsFragment;
import com.alvivo.skiing.ui.fragment.first.OrderPaymentFragment;
import com.alvivo.skiing.ui.fragment.first.PlaceOrderFragment;
import com.alvivo.skiing.ui.fragment.third.EvaluateFragment;
import com.alvivo.skiing.ui.fragment.third.OrderDetailsFragment;
import com.alvivo.skiing.ui.fragment.third.OrderListFragment;
import com.alvivo.skiing.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import com.google.gson.JsonObject;

import java.util.Arrays;

import skiserver.SkiStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The orders a booking made, under their status in "mine"; their details, cancelling, the payment page
 * handing the order to Alipay or WeChat (only the server's simulated payment pays), and evaluating a finished order.
 */
public class OrdersTest extends AppTestBase {

    /**
     * Set by bookLesson; orders() and all three tests navigate this activity, so bookLesson must
     * run before them.
     */
    private MainActivity main;
    /**
     * The store's order for the booking; tests read ustatus and paid after acting in the app and
     * expect the server's changes to show there.
     */
    private SkiStore.Order order;

    /** Books a lesson with the first coach for the first member on two days; the payment page shows it. */
    private OrderPaymentFragment bookLesson() throws Exception {
        main = bookingTab("13800000001");
        // Coach rows load asynchronously, so waiting for a view holder at position 0 keeps the
        // next line from clicking a null itemView.
        waitUntil("the coaches", () -> main.findViewById(R.id.rv_list) != null
                && ((RecyclerView) main.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(0) != null);
        ((RecyclerView) main.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Lets the coach details fragment come up before top() looks for it on the stack.
        idle();
        click(top(main, CoachDetailsFragment.class), R.id.bt_appointment);
        // ¥1600 is the price the place-order page must show; the list row and the details page are
        // later checked for the same amount.
        OrderPaymentFragment pay = book(top(main, PlaceOrderFragment.class), 1, "¥1600");
        // Takes the first order the store lists for this phone, relying on the booking just made
        // being that order.
        order = server.store().orders(server.store().userByPhone("13800000001")).get(0);
        return pay;
    }

    /** Goes back to the main screen and opens the order list from the mine tab's entry (待支付, 进行中, 已完成, 退款). */
    private RecyclerView orders(int entry) throws Exception {
        // Returns to MainFragment from whatever screen a test left on top, so the bottom bar and
        // the mine tab's entries can be reached.
        main.findFragment(MainFragment.class).popTo(MainFragment.class, false);
        idle();
        ((BottomBar) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        idle();
        // The entry id chooses the status list, e.g. R.id.rl_pending for unpaid orders or
        // R.id.rl_complete for finished ones.
        main.findViewById(entry).performClick();
        idle();
        return orderRows(top(main, OrderListFragment.class));
    }

    /** Plays WeChat's part: installed, signed with its certificate, taking pay requests in its pay screen. */
    private void installWechat() {
        // Robolectric's package manager shadow will report this package as installed, so the
        // WeChat SDK's install check passes.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Without this signature the SDK does not accept the package as WeChat and the app shows
        // its not-installed toast.
        wechat.signatures = new Signature[]{new Signature(WECHAT_CERTIFICATE)};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new Bundle();
        // Names the pay activity inside WeChat; the intent the app starts must target the
        // com.tencent.mm package.
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.pay.PayUI");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** WeChat's pay answer (0 paid, -2 cancelled by the user) through the app's pay callback activity. */
    private void wechatPays(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // The prepay id is "wx" plus the order id, the same value the payment page put into its
        // request to WeChat.
        resp.prepayId = "wx" + order.oid;
        // Delivers the answer to WXPayEntryActivity the way WeChat would, so the app's own pay
        // callback handles it.
        launch(WXPayEntryActivity.class, wechatAnswer(WXPayEntryActivity.class, resp));
    }

    @Test
    public void ordersShowUnderTheirStatusOpenTheirDetailsAndAPaidOneIsCancelledAndMoves() throws Exception {
        bookLesson();
        RecyclerView rows = orders(R.id.rl_pending);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        // The pending row shows the service, the price, the place and the coach's name.
        assertTrue(texts(row).containsAll(Arrays.asList("服务预约:教练预约(单板)", "¥1600", "崇礼 云顶", "张雪峰")));
        row.performClick();
        idle();
        OrderDetailsFragment details = top(main, OrderDetailsFragment.class);
        // The details page adds the member's name and phone and the booking's note.
        assertTrue(texts(details.getView()).containsAll(Arrays.asList("待支付：", "¥1600", "教练预约(单板)", "白小雪 13800000001", "第一次上课")));
        details.pop();
        idle();
        // The row's pay button reopens the payment page, which loads the order again; the wait
        // covers that request.
        row.findViewById(R.id.bt_payment).performClick();
        idle();
        OrderPaymentFragment pay = top(main, OrderPaymentFragment.class);
        waitUntil("the order to pay", () -> texts(pay.getView()).contains("¥1600"));
        pay.pop();
        idle();

        // Pays on the server side; after this the order belongs under the in-progress page rather
        // than the unpaid one.
        simulatedPayment(order);
        OrderListFragment list = top(main, OrderListFragment.class);
        // tv_two switches the list to its second page, where a paid lesson shows 待服务.
        click(list, R.id.tv_two);
        rows = orderRows(list);
        assertTrue(texts(rows.findViewHolderForAdapterPosition(0).itemView).contains("待服务"));
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_cancel).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A final copy of rows is needed because the lambda below cannot capture a variable that
        // is reassigned.
        final RecyclerView paid = rows;
        // Done once the list holds a single row and that row has no cancel button, meaning the
        // cancelled order's row is gone.
        waitUntil("the cancelled order leaving", () -> paid.getAdapter().getItemCount() == 1 && paid.findViewHolderForAdapterPosition(0) != null
                && paid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_cancel) == null);
        assertEquals("取消成功!", lastToast());
        // The store's order now carries ustatus "1", and the fourth page, the refund page, lists
        // it as cancelled.
        assertEquals("1", order.ustatus);
        click(list, R.id.tv_four);
        assertTrue(texts(orderRows(list).findViewHolderForAdapterPosition(0).itemView).containsAll(Arrays.asList("服务预约:教练预约(单板)", "取消")));
    }

    @Test
    public void thePaymentPageHandsTheOrderToAlipayOrWechatAndOnlyTheSimulatedPaymentPays() throws Exception {
        OrderPaymentFragment pay = bookLesson();
        // Clearing the log first means the msp check below only sees output caused by this click.
        ShadowLog.clear();
        click(pay, R.id.bt_immediately);
        // A log under the msp tag is taken as Alipay's reply; no Alipay payment completes, so the
        // payment page must stay on top.
        waitUntil("Alipay's answer", () -> !ShadowLog.getLogsForTag("msp").isEmpty());
        idle();
        assertTrue(pay.isSupportVisible());
        // Selects WeChat as the pay method; without the package installed the app answers with a
        // toast instead of starting WeChat.
        click(pay, R.id.rl_wxpay);
        click(pay, R.id.bt_immediately);
        waitUntil("the missing WeChat", () -> "您还未安装微信客户端".equals(lastToast()));

        installWechat();
        click(pay, R.id.bt_immediately);
        // peek leaves the intent queued, so getNextStartedActivity below can still take it.
        waitUntil("WeChat's pay screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent toWechat = shadowOf(main).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWechat.getComponent().getPackageName());
        // The open SDK passes the prepay id under this extra, so the intent carries the order's
        // id.
        assertEquals("wx" + order.oid, toWechat.getStringExtra("_wxapi_payreq_prepayid"));
        // A cancel code of -2 must leave the payment page where it was.
        wechatPays(-2);
        assertTrue(pay.isSupportVisible());
        // A success code of 0 takes the app back to the main screen after two seconds, yet the
        // store's order stays unpaid: only the server's simulated payment pays.
        wechatPays(0);
        idleFor(2000);
        top(main, MainFragment.class);
        assertFalse(order.paid);

        simulatedPayment(order);
        // Once paid, the order shows 待服务 in the in-progress list.
        assertTrue(texts(orders(R.id.rl_have_in_hand).findViewHolderForAdapterPosition(0).itemView).contains("待服务"));
    }

    /** Taps a star bar as far along as that part of its width. */
    private void tapStars(EvaluateFragment page, int id, float part) {
        StarBar stars = (StarBar) page.getView().findViewById(id);
        // ACTION_UP at x equal to width times part, e.g. a 200-pixel bar and part 0.7 give x =
        // 140. The test expects part 1 to score 10 and part 0.7 to score 8.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() * part, 1, 0));
    }

    @Test
    public void aFinishedOrderIsEvaluatedWithStarsAndTextButNotWithoutText() throws Exception {
        bookLesson();
        simulatedPayment(order);
        // The write holds the store's monitor, so it cannot interleave with other code that
        // synchronizes on the same store.
        synchronized (server.store()) {
            order.ustatus = "3"; // the lesson was given: the coach's side (no screen of this app) finishes the order
        }
        // Status "3" puts the order in the finished list with 待评价 and an evaluate button.
        View row = orders(R.id.rl_complete).findViewHolderForAdapterPosition(0).itemView;
        assertTrue(texts(row).contains("待评价"));
        row.findViewById(R.id.bt_evaluate).performClick();
        idle();
        EvaluateFragment page = top(main, EvaluateFragment.class);
        tapStars(page, R.id.star_teach, 1);
        tapStars(page, R.id.star_service, 0.7f);
        // Releasing with stars but no text is refused with a toast, and the order's status stays
        // "3".
        click(page, R.id.bt_release);
        assertEquals("请输入您的评价", lastToast());
        assertEquals("3", order.ustatus);

        type(page, R.id.et_evaluate, "教练很耐心，进步很快。");
        click(page, R.id.bt_release);
        // Each check idles half a second so that the success dialog's timed close and the page's
        // pop can run.
        waitUntil("the success dialog closing", () -> {
            idleFor(500);
            return main.findFragment(EvaluateFragment.class) == null;
        });
        // After evaluating, the store's status is "0" and the row shows 完成 instead of 待评价.
        assertEquals("0", order.ustatus);
        final RecyclerView rows = orderRows(top(main, OrderListFragment.class));
        waitUntil("the evaluated order", () -> texts(rows).contains("完成") && !texts(rows).contains("待评价"));
        // The newest entry in the store's evaluates list is the one just released.
        JsonObject evaluation = server.store().list("evaluates").get(server.store().list("evaluates").size() - 1).getAsJsonObject();
        // The evaluation names the coach c-001, teaching score 10, service score 8, and the typed
        // text.
        assertEquals(Arrays.asList("coach", "c-001", "10", "8", "教练很耐心，进步很快。"), Arrays.asList(evaluation.get("kind").getAsString(),
                evaluation.get("id").getAsString(), evaluation.get("tscore").getAsString(), evaluation.get("sscore").getAsString(),
                evaluation.get("content").getAsString()));
    }

    /** WeChat's signing certificate, which its SDK checks an installed WeChat against. */
    private static final String WECHAT_CERTIFICATE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b30090603550406130238363112"
            + "3010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63"
            + "656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154"
            + "656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e"
            + "0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b30"
            + "0906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e313530"
            + "33060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564"
            + "313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e"
            + "742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902"
            + "818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86d"
            + "af56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e32"
            + "54c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c"
            + "8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481a"
            + "ac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389"
            + "a3f365588a9fcb439e069d3629cd7732a13fff7b891499";
}
