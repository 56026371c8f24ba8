/*
 * Drives MainActivity's booking tab under Robolectric against the server's SkiStore, from the
 * coach list to a details screen, then an order screen, then the payment screen. Each test starts
 * with bookingTab, which sets the shared main field that coaches, openFirst and top read, so it
 * has to come first. Free and booked-up days are read from three day marks by comparing each
 * mark's drawable with R.drawable.cuowu. The order the app creates is then read back from the
 * store through booked. The last test checks refusal toasts and that no order was stored.
 */
package com.alvivo.skiing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;

import com.alvivo.skiing.ui.fragment.first.ChoseSnowAreaFragment;
import com.alvivo.skiing.ui.fragment.first.CoachDetailsFragment;
import com.alvivo.skiing.ui.fragment.first.OneonOneDetailsFragment;
import com.alvivo.skiing.ui.fragment.first.OneonOneOrderFragment;
import com.alvivo.skiing.ui.fragment.first.OrderPaymentFragment;
import com.alvivo.skiing.ui.fragment.first.PlaceOrderFragment;
import com.alvivo.skiing.ui.fragment.selectiontime.SelectionDateFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;
import skiserver.SkiStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the booking tab a coach's details, collecting him, and booking a lesson or a one-on-one
 * session for a member on free days up to the payment page; the order screen's refusals.
 */
public class CoachBookingTest extends AppTestBase {

    /**
     * Set by bookingTab and read by every helper that looks up views or fragments; a helper called
     * before bookingTab would dereference a null field.
     */
    private MainActivity main;

    /**
     * Logs in as the seeded user and returns the list only once the expected coach fills row 0, so
     * callers can click position 0 straight away.
     */
    private RecyclerView bookingTab() throws Exception {
        main = bookingTab("13800000001");
        return coaches("张雪峰");
    }

    /** The coach list of the booking tab's first page once it shows that coach first. */
    private RecyclerView coaches(String first) throws Exception {
        // Requiring the coach's text and not just a bound holder lets a caller tell a reloaded
        // list from the one shown before, as the one-on-one test does after choosing another area.
        waitUntil("the coaches", () -> {
            RecyclerView list = (RecyclerView) main.findViewById(R.id.rv_list);
            return list != null && list.findViewHolderForAdapterPosition(0) != null
                    && texts(list.findViewHolderForAdapterPosition(0).itemView).contains(first);
        });
        // Looked up again because the list found inside the check is local to the lambda.
        return (RecyclerView) main.findViewById(R.id.rv_list);
    }

    /**
     * idle() sits between the click and the lookup so that the screen the click opens can be found
     * on main's stack.
     */
    private <T extends SupportFragment> T openFirst(RecyclerView coaches, Class<T> screen) {
        coaches.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        return top(main, screen);
    }

    /** Which of tomorrow, the day after and three days from now the details page marks as booked up. */
    private void waitForMarks(SupportFragment details, Boolean... busy) throws Exception {
        // The id order matches the busy flags: busy[0] is tomorrow, busy[1] the day after, busy[2]
        // three days out, so a call needs at least three flags.
        int[] ids = {R.id.view_tomorrow, R.id.view_after_tomorrow, R.id.view_three_days_from_now};
        waitUntil("the marks " + Arrays.asList(busy), () -> {
            for (int i = 0; i < ids.length; i++) {
                ImageView mark = (ImageView) details.getView().findViewById(ids[i]);
                // A mark counts as booked up only when its drawable was created from
                // R.drawable.cuowu; a missing drawable keeps the wait going. For example, (true,
                // true, false) needs the first two marks on cuowu and the third on any other
                // image.
                if (mark.getDrawable() == null || (shadowOf(mark.getDrawable()).getCreatedFromResId() == R.drawable.cuowu) != busy[i]) {
                    return false;
                }
            }
            return true;
        });
    }

    private SkiStore.User user() {
        // Looked up on every call rather than kept in a field, so each check reads the store at
        // that moment.
        return server.store().userByPhone("13800000001");
    }

    /** The user's single order, unpaid, for the first member on two days. */
    private SkiStore.Order booked() {
        List<SkiStore.Order> orders = server.store().orders(user());
        // Exactly one order is required, so a second order created by the same flow fails here.
        assertEquals(1, orders.size());
        SkiStore.Order o = orders.get(0);
        assertFalse(o.paid);
        assertEquals(2, o.days.size());
        // Only the first entry of the people JSON array is compared.
        assertEquals("mb-0001", o.people.get(0).getAsJsonObject().get("memberid").getAsString());
        assertEquals("第一次上课", o.text);
        return o;
    }

    @Test
    public void userSeesACoachCollectsHimAndBooksTwoFreeDaysUpToThePayment() throws Exception {
        RecyclerView coaches = bookingTab();
        CoachDetailsFragment coach = openFirst(coaches, CoachDetailsFragment.class);
        // Before booking only the third day is free; after the two-day booking all three marks
        // must read booked up.
        waitForMarks(coach, true, true, false);
        final View page = coach.getView();
        WebView honours = (WebView) page.findViewById(R.id.webview);
        waitUntil("the honours", () -> shadowOf(honours).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(honours).getLastLoadDataWithBaseURL().data.contains("全国单板公开赛第三名"));
        ((ViewGroup) page.findViewById(R.id.tl_2)).getChildAt(2).performClick();
        waitUntil("the reviews", () -> texts(page).contains("讲解清楚，很快学会了换刃。"));
        assertTrue(texts(page).containsAll(Arrays.asList("张雪峰", "¥800", "126人预约过", "技术很好。")));

        click(coach, R.id.img_coach_collect);
        // The collection is checked in the store as type and coach id joined by a colon, the same
        // "0" and "c-001" the order's type and refId show below.
        waitUntil("collected", () -> user().collects.contains("0:c-001"));
        settle();
        // Popping and reopening gives a new details fragment, so the heart checked next belongs to
        // a fragment that never saw the click above.
        coach.pop();
        idle();
        coach = openFirst(coaches, CoachDetailsFragment.class);
        // Copied to a final local because coach was reassigned and the lambdas below can only
        // capture an effectively final variable.
        final CoachDetailsFragment again = coach;
        waitUntil("the collected heart", () -> again.isCollect);
        click(coach, R.id.img_coach_collect);
        waitUntil("uncollected", () -> !again.isCollect);
        assertFalse(user().collects.contains("0:c-001"));

        click(coach, R.id.bt_appointment);
        PlaceOrderFragment order = top(main, PlaceOrderFragment.class);
        // Two days at ¥800 give the ¥1600 total passed to book.
        OrderPaymentFragment pay = book(order, 1, "¥1600");
        SkiStore.Order o = booked();
        // The price 160000 is the ¥1600 total times 100; comparing lists reports all five fields
        // in one failure.
        assertEquals(Arrays.asList("0", "c-001", "m-001-0", "s-yunding", 160000),
                Arrays.asList(o.type, o.refId, o.itemId, o.siteId, o.price));

        pay.pop();
        idle();
        order.pop();
        idle();
        // Popping the payment and order screens returns to the same details fragment, whose third
        // mark must now be booked up as well.
        waitForMarks(coach, true, true, true);
    }

    @Test
    public void userBooksAOneOnOneSessionInAnotherCityUpToThePayment() throws Exception {
        bookingTab();
        // tv_choice opens the area chooser; grid child 1 is the second area, after which the list
        // must reload with a different coach first.
        main.findViewById(R.id.tv_choice).performClick();
        idle();
        ChoseSnowAreaFragment chooser = top(main, ChoseSnowAreaFragment.class);
        final GridView grid = (GridView) chooser.getView().findViewById(R.id.grid_all_area);
        waitUntil("the areas", () -> grid.getChildCount() > 1);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        idle();
        OneonOneDetailsFragment session = openFirst(coaches("赵敏"), OneonOneDetailsFragment.class);
        waitForMarks(session, false, true, false);

        click(session, R.id.bt_appointment);
        // Index 0 and a ¥2400 total are passed here; the store keeps the total times 100, 240000.
        OrderPaymentFragment pay = book(top(main, OneonOneOrderFragment.class), 0, "¥2400");
        SkiStore.Order o = booked();
        assertEquals(Arrays.asList("4", "a-004-0", "s-nanshan", 240000), Arrays.asList(o.type, o.refId, o.siteId, o.price));

        pay.pop();
        idle();
        top(main, OneonOneOrderFragment.class).pop();
        idle();
        waitForMarks(session, true, true, true);
    }

    @Test
    public void datesBeforeASiteABookingWithoutDatesAndDatesOfAnotherSiteAreRefused() throws Exception {
        CoachDetailsFragment coach = openFirst(bookingTab(), CoachDetailsFragment.class);
        click(coach, R.id.bt_appointment);
        PlaceOrderFragment order = top(main, PlaceOrderFragment.class);
        click(order, R.id.rl_selection_time);
        assertEquals("请先选择滑雪场地", lastToast());
        sites(order);
        click(order, R.id.bt_appointment);
        assertEquals("请选择预约时间", lastToast());

        // days confirmed for one site are dropped when another site is chosen
        sites(order).getChildAt(1).performClick();
        // Days are picked and confirmed for site 1, then site 0 is chosen and a member added, so
        // the only thing missing at booking time is the days.
        settle();
        click(order, R.id.rl_selection_time);
        SelectionDateFragment dates = top(main, SelectionDateFragment.class);
        pickDays(dates, 2);
        click(dates, R.id.tv_complete);
        sites(order).getChildAt(0).performClick();
        idle();
        chooseMember(order, R.id.rl_reservation, 0);
        click(order, R.id.bt_appointment);
        assertEquals("请选择预约时间", lastToast());
        // None of the refused attempts may leave an order in the store.
        assertTrue(server.store().orders(user()).isEmpty());
    }
}
