/*
 * Robolectric tests that drive the app's coupon screens against the test server and check the
 * result both on screen and in the server's store. Each test logs in the first seeded user through
 * mineTab, usually reaches the coupon list through couponCentre, and then walks a booking screen
 * through its pickers and dialogs. shown, choose and find search the top dialog's views for a
 * text, and bottomSheet makes a bottom dialog lay out so its rows can be found. book ends each
 * booking by waiting for the success dialog and the reloaded list, then compares the list with
 * user(), which reads the store directly. The fields main and coupons are shared state: mineTab
 * sets main and couponCentre sets coupons, so any helper that reads them needs those calls first.
 */
package com.alvivo.skiing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivo.skiing.ui.fragment.second.SimulationAppointmentFragment;
import com.alvivo.skiing.ui.fragment.selectiontime.SelectionDateFragment;
import com.alvivo.skiing.ui.fragment.selectiontime.SelectionTimeFragment;
import com.alvivo.skiing.ui.fragment.third.AddMemberFragment;
import com.alvivo.skiing.ui.fragment.third.ChoiceMemberFragment;
import com.alvivo.skiing.ui.fragment.third.CouponFragment;
import com.alvivo.skiing.ui.fragment.third.CouponOrderUpdataFragment;
import com.alvivo.skiing.ui.fragment.third.CouponQRcodeFragment;
import com.alvivo.skiing.ui.fragment.third.CouponWintercampOneFragment;
import com.alvivo.skiing.ui.fragment.third.CouponWintercampParentingFragment;
import com.alvivo.skiing.ui.fragment.third.MemberFragment;
import com.alvivo.skiing.ui.fragment.third.SimulationCouponAppointmentFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;
import skiserver.SkiStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * From the "mine" tab a user exchanges codes for coupons, shows a coupon's QR code and books with
 * coupons a lesson, winter camps and a simulator session, each spending its coupon, but not a taken time; a member
 * books a simulator session with a times card; the exchange's refusals.
 */
public class CouponTest extends AppTestBase {

    /**
     * Set by mineTab; every open and top call that finds a screen goes through this activity.
     */
    private MainActivity main;
    /**
     * Set by couponCentre; exchange and book read it, so they fail until couponCentre has run.
     */
    private CouponFragment coupons;

    /** The coupon centre of a logged-in user, reached from the "mine" tab, after exchanging those codes. */
    private RecyclerView couponCentre(String... codes) throws Exception {
        mineTab();
        coupons = open(main, R.id.rl_coupon_center, CouponFragment.class);
        RecyclerView list = (RecyclerView) coupons.getView().findViewById(R.id.recycle_coupon);
        // Waiting for the empty marker makes sure the first load has finished before any exchange,
        // so a later count cannot be one the app fetched earlier.
        waitUntil("no coupons yet", () -> texts(list).contains("暂无数据"));
        for (String code : codes) {
            // Taken from the store before each exchange; for the second code of ("XUEQZ2026",
            // "XUEDR2026") before is 1, so the wait below needs 2 rows.
            int before = user().size();
            exchange(code);
            // The adapter can still be null at this point, and checking for the marker keeps a
            // list that still shows it from passing the count check.
            waitUntil(code, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == before + 1 && !texts(list).contains("暂无数据"));
        }
        return list;
    }

    private void exchange(String code) {
        type(coupons, R.id.et_coupon, code);
        click(coupons, R.id.bt_exchange);
    }

    /** The user's usable coupons as the server keeps them. */
    private List<JsonObject> user() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.store().list("couponCodes")) {
            JsonObject c = e.getAsJsonObject();
            // Counts any coupon with a userId that has no "used" mark, whichever user holds it.
            if (c.has("userId") && !c.has("used")) {
                out.add(c);
            }
        }
        return out;
    }

    private <T extends SupportFragment> T open(RecyclerView list, int row, Class<T> screen) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the row
        // must be on screen when this runs.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
        return top(main, screen);
    }

    /** What shows that text in the dialog on top, once it shows. */
    private View shown(String text) throws Exception {
        waitUntil(text, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Taps what shows that text in the dialog on top (a region, site, board type, session or time). */
    private void choose(String text) throws Exception {
        View v = shown(text);
        // Climbs from the matched text to the first ancestor with a click listener, because a row
        // usually sets its listener on the container and not on the text.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    private static View find(View v, String text) {
        // A prefix match, so "10:00" also finds a label that goes on past the time; the search is
        // depth first and returns the first match in child order.
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The host pads the content of a dialog whose window is pushed below the screen (a bottom sheet) by the
     *  screen's width, so nothing in it gets laid out; a device keeps such a window at the bottom edge. */
    private void bottomSheet() {
        ((View) ShadowDialog.getLatestDialog().findViewById(android.R.id.content).getParent()).setPadding(0, 0, 0, 0);
        // Gives the dialog time to lay out again with the new padding before anything searches it.
        idleFor(100);
    }

    /** The "mine" tab of the first seeded user. */
    private void mineTab() throws Exception {
        main = loggedInMain("13800000001");
        // the screen size the splash keeps, which the pickers size their dialogs by
        GlobalParams.winWidth = main.getResources().getDisplayMetrics().widthPixels;
        GlobalParams.winHeight = main.getResources().getDisplayMetrics().heightPixels;
        tab(main, 2);
    }

    /** Picks tomorrow's 10:00 simulator slot through the screen's time picker. */
    private void pickTomorrowAtTen(SupportFragment session) throws Exception {
        click(session, R.id.rl_time);
        SelectionTimeFragment times = top(main, SelectionTimeFragment.class);
        pickDays(times, 1);
        idleFor(100);
        // Has to run after the time dialog shows and before choose, because until then the time
        // rows are not laid out and "10:00" cannot be found.
        bottomSheet();
        choose("10:00");
        // The first complete button closes the time dialog and the second closes the picker
        // screen, returning to the booking.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete).performClick();
        click(times, R.id.tv_complete);
    }

    /** Books on the screen, lets the success box close, and waits for the coupon list to reload with those left. */
    private void book(SupportFragment booking, int buttonId, int couponsLeft) throws Exception {
        click(booking, buttonId);
        shown("预约成功");
        idleFor(2000);
        // Fails unless the booking screen has closed back to the coupon list.
        top(main, CouponFragment.class);
        RecyclerView list = (RecyclerView) coupons.getView().findViewById(R.id.recycle_coupon);
        // With none left the list shows only the empty marker, so that case waits for the marker
        // instead of a row count.
        waitUntil("the list reloaded", () -> couponsLeft == 0 ? texts(list).contains("暂无数据")
                : list.getAdapter().getItemCount() == couponsLeft && !texts(list).contains("暂无数据"));
        assertEquals(couponsLeft, user().size());
    }

    /** Today plus that many days, at that hour, in ms. */
    private static long day(int plus, int hour) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, plus);
        // Setting the fields clears minutes and seconds but not milliseconds, so the next line
        // does that; day(1, 10) is tomorrow at 10:00:00.000 local time.
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), hour, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private SkiStore.Order lastOrder() {
        List<SkiStore.Order> orders = server.store().orders(server.store().userByPhone("13800000001"));
        // The last entry of that user's order list in the store; if the user has no orders this
        // throws.
        return orders.get(orders.size() - 1);
    }

    @Test
    public void userExchangesACodeAndShowsTheCouponsQRCode() throws Exception {
        RecyclerView list = couponCentre("XUEQR2026");
        assertEquals("兑换成功!", lastToast());
        assertTrue(texts(list).containsAll(Arrays.asList("模拟练车体验券", "¥199", "立即使用")));
        CouponQRcodeFragment qr = open(list, 0, CouponQRcodeFragment.class);
        // The QR screen shows the userCouponId that the server gave the only coupon.
        assertEquals(user().get(0).get("userCouponId").getAsString(), ((TextView) qr.getView().findViewById(R.id.tv_id)).getText().toString());
        assertNotNull(((ImageView) qr.getView().findViewById(R.id.img_qrcode)).getDrawable());
    }

    @Test
    public void emptyWrongAndReusedCodesAreRefused() throws Exception {
        couponCentre("XUEQR2026");
        exchange("  ");
        // Checked with no wait, so a blank code is refused when the button is clicked.
        assertEquals("请输入优惠券兑换码", lastToast());
        exchange("XUE0000");
        waitUntil("the refusal", () -> "兑换码不存在".equals(lastToast()));
        exchange("XUEQR2026");
        waitUntil("the refusal", () -> "兑换码已使用".equals(lastToast()));
        // Neither refusal added a coupon, and the reused code did not take a second one.
        assertEquals(1, user().size());
    }

    @Test
    public void userBooksALessonWithACoupon() throws Exception {
        CouponOrderUpdataFragment order = open(couponCentre("XUEKE2026"), 0, CouponOrderUpdataFragment.class);
        click(order, R.id.rl_field);
        choose("崇礼");
        choose("万龙");
        click(order, R.id.rl_time);
        SelectionDateFragment dates = top(main, SelectionDateFragment.class);
        pickDays(dates, 1);
        click(dates, R.id.tv_complete);
        click(order, R.id.rl_type);
        choose("单板");
        chooseMember(order, R.id.rl_reservation, 0);
        book(order, R.id.bt_appointment, 0);
        SkiStore.Order o = lastOrder();
        assertEquals(Arrays.asList("0", "s-wanlong", day(0, 0), "mb-0001"),
                Arrays.asList(o.type, o.siteId, o.days.get(0), o.people.get(0).getAsJsonObject().get("memberid").getAsString()));
    }

    @Test
    public void userBooksAWinterCampWithEachKindOfWinterCoupon() throws Exception {
        // Two winter coupons; once the first is spent, the second moves up to row 0, which is why
        // both bookings open row 0.
        RecyclerView list = couponCentre("XUEQZ2026", "XUEDR2026");
        CouponWintercampParentingFragment parenting = open(list, 0, CouponWintercampParentingFragment.class);
        click(parenting, R.id.rl_selection_time);
        choose("第一期");
        click(parenting, R.id.rl_adult);
        MemberFragment members = top(main, MemberFragment.class);
        waitUntil("the member list", () -> members.getView().findViewById(R.id.tv_add_member) != null);
        click(members, R.id.tv_add_member);
        AddMemberFragment add = top(main, AddMemberFragment.class);
        click(add, R.id.radio_adult);
        click(add, R.id.radio_female);
        type(add, R.id.et_nickname, "雪妈");
        type(add, R.id.et_phonenum, "13900002222");
        click(add, R.id.bt_add);
        waitUntil("the new member", () -> texts(members.getView()).contains("雪妈"));
        RecyclerView rows = (RecyclerView) members.getView().findViewById(R.id.recy_member);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        chooseMember(parenting, R.id.rl_children, 0);
        remark(parenting, "孩子第一次滑雪");
        // One coupon is spent and the other is left.
        book(parenting, R.id.bt_feedback, 1);
        // The order holds two people: the member added above and the chosen child.
        assertEquals(Arrays.asList("1", "g-003", "ga-003-1", 2, "孩子第一次滑雪"),
                Arrays.asList(lastOrder().type, lastOrder().refId, lastOrder().itemId, lastOrder().people.size(), lastOrder().text));

        CouponWintercampOneFragment one = open(list, 0, CouponWintercampOneFragment.class);
        click(one, R.id.rl_selection_time);
        choose("第二期");
        chooseMember(one, R.id.rl_children, 0);
        type(one, R.id.tv_realname_one, "李小北");
        type(one, R.id.tv_idcard_one, "110101201202021234");
        book(one, R.id.bt_feedback, 0);
        assertEquals(Arrays.asList("ga-003-2", 1, "李小北", "110101201202021234"),
                Arrays.asList(lastOrder().itemId, lastOrder().people.size(), lastOrder().realName, lastOrder().realIdCard));
    }

    @Test
    public void userBooksASimulatorSessionWithACouponAtAFreeTimeNotATakenOne() throws Exception {
        SimulationCouponAppointmentFragment session = open(couponCentre("XUESIM2026"), 0, SimulationCouponAppointmentFragment.class);
        click(session, R.id.rl_field);
        choose("云顶");
        pickTomorrowAtTen(session);
        click(session, R.id.rl_type);
        choose("单板");
        chooseMember(session, R.id.rl_reservation, 0);
        SkiStore.Order taken;
        // Holds the store's lock while seeding because the server's handlers run on their own
        // threads and take the same lock around each request.
        synchronized (server.store()) {
            // Another seeded user's order of type "2", placed on the same site and slot the
            // session asks for, so the first try is refused.
            taken = server.store().newOrder(server.store().userByPhone("13800000002"), "2", "", 0);
            taken.siteId = "s-yunding";
            taken.days.add(day(1, 10));
        }
        click(session, R.id.bt_appointment);
        settle();
        assertTrue(lastToast(), lastToast().endsWith("已被预约"));
        // Marking that order with ustatus "1" frees the slot, so the same booking can now go
        // through.
        taken.ustatus = "1";
        book(session, R.id.bt_appointment, 0);
        assertEquals(Arrays.asList("2", "s-yunding", day(1, 10)), Arrays.asList(lastOrder().type, lastOrder().siteId, lastOrder().days.get(0)));
    }

    @Test
    public void memberBooksASimulatorSessionWithATimesCard() throws Exception {
        JsonObject card = server.store().list("userCards").get(1).getAsJsonObject();
        synchronized (server.store()) {
            // Writes the fields that an activation sets, binding the second seeded card to the
            // first member so the times-card screen has a card to book with.
            JsonObject member = server.store().userByPhone("13800000001").members.get(0).getAsJsonObject();
            card.addProperty("status", "1");
            card.addProperty("memberid", member.get("memberid").getAsString());
            member.addProperty("usercardid", "uc-0002");
            member.addProperty("usercardDelType", "0");
        }
        mineTab();
        ChoiceMemberFragment choice = open(main, R.id.rl_card_yuyue, ChoiceMemberFragment.class);
        RecyclerView rows = (RecyclerView) choice.getView().findViewById(R.id.recy_member);
        waitUntil("the members", () -> rows.getChildCount() > 0);
        // getChildAt counts only laid-out rows, so this is the first member shown.
        rows.getChildAt(0).performClick();
        idle();
        SimulationAppointmentFragment session = top(main, SimulationAppointmentFragment.class);
        settle();
        pickTomorrowAtTen(session);
        click(session, R.id.bt_appointment);
        shown("预约成功");
        // Booking records the chosen day on the card and takes one time off for each day, so 9 is
        // one less than the card held before.
        assertEquals(Arrays.asList(day(1, 10), 9), Arrays.asList(card.getAsJsonArray("dates").get(0).getAsLong(), card.get("times").getAsInt()));
    }
}
