/*
 * Books camps through the app's screens and then checks the server's store. orders lists a user's
 * orders as "refId itemId", and enrolled lists the member ids holding places in one camp session.
 * openCamp goes from a booking tab page to a camp by name, and shown waits for its detail screen
 * to display that name, then lets pending work finish. Each booking first checks the refusal toast
 * for every missing field, then fills the fields and pays through the base class's pay with the
 * expected price.
 */
package com.alvivo.skiing;

import android.view.View;
import android.view.ViewGroup;

import com.alvivo.skiing.ui.fragment.MainFragment;
import com.alvivo.skiing.ui.fragment.first.CampOrderFragment;
import com.alvivo.skiing.ui.fragment.first.NationalDetailFragment;
import com.alvivo.skiing.ui.fragment.first.WinterPlaceOrderFragment;
import com.alvivo.skiing.ui.fragment.first.WinterPlaceOrderOneFragment;
import com.google.gson.JsonElement;
import com.youth.banner.Banner;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import skiserver.SkiStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A camp, a national winter camp from the booking tab and one from the home banner, each booked
 * for its members up to the payment page; a booking without the member its screen needs is refused.
 */
public class CampBookingTest extends AppTestBase {

    private MainActivity main;

    private NationalDetailFragment openCamp(int page, String name) throws Exception {
        openOffer(main, page, name);
        return shown(name);
    }

    private NationalDetailFragment shown(String name) throws Exception {
        final NationalDetailFragment camp = top(main, NationalDetailFragment.class);
        waitUntil("the camp " + name, () -> texts(camp.getView()).contains(name));
        settle();
        return camp;
    }

    /** The user's orders of camp sessions: "groupid gagenda" each. */
    private List<String> orders(String phone) {
        List<String> out = new ArrayList<>();
        for (SkiStore.Order o : server.store().orders(server.store().userByPhone(phone))) {
            // Every order here must be of type "1", so any other kind of order for the user fails
            // the test.
            assertEquals("1", o.type);
            out.add(o.refId + " " + o.itemId);
        }
        return out;
    }

    /** The members holding a place of the camp's session. */
    private List<String> enrolled(int camp, int session) {
        List<String> out = new ArrayList<>();
        // Reads camps[camp].agendas[session].enrolled from the store's JSON and returns each
        // entry's memberid in stored order.
        for (JsonElement e : server.store().list("camps").get(camp).getAsJsonObject().getAsJsonArray("agendas")
                .get(session).getAsJsonObject().getAsJsonArray("enrolled")) {
            out.add(e.getAsJsonObject().get("memberid").getAsString());
        }
        return out;
    }

    @Test
    public void userSeesACampWithItsSessionAndReviewsAndBooksAPlaceForAMember() throws Exception {
        main = bookingTab("13800000001");
        NationalDetailFragment camp = openCamp(2, "崇礼周末单板集训营");
        final View page = camp.getView();
        // The session count text appears once the sessions load; the third child of camp_sel is
        // then tapped before the reviews are awaited.
        waitUntil("the session", () -> texts(page).contains("2/20"));
        ((ViewGroup) page.findViewById(R.id.camp_sel)).getChildAt(2).performClick();
        waitUntil("the reviews", () -> texts(page).contains("两天进步很大，教练很负责。"));
        assertTrue(texts(page).containsAll(Arrays.asList("崇礼", "¥1980", "已有56个小伙伴体验过")));

        click(camp, R.id.bt_appointment);
        CampOrderFragment order = top(main, CampOrderFragment.class);
        View insurance = order.getView().findViewById(R.id.sb_md);
        // Clearing the flag first means the assertion sees only the invalidate this click causes,
        // the one that SwitchButton's setChecked override asks for.
        shadowOf(insurance).clearWasInvalidated();
        insurance.performClick();
        assertTrue("the switch is drawn again", shadowOf(insurance).wasInvalidated());
        // The second click sets the switch back to its first state before booking.
        insurance.performClick();
        click(order, R.id.bt_appointment);
        assertEquals("请选择预约人", lastToast());
        chooseMember(order, R.id.rl_reservation, 0);
        remark(order, "孩子第一次参加");
        pay(order, R.id.bt_appointment, "¥1980");
        // The user now has one order, for camp g-001 and session ga-001-1, and the session's list
        // ends with mb-0001, so the same member id can hold two places.
        assertEquals(Arrays.asList("g-001 ga-001-1"), orders("13800000001"));
        assertEquals(Arrays.asList("mb-0001", "mb-0002", "mb-0001"), enrolled(0, 1));
    }

    @Test
    public void userBooksANationalWinterCampFromTheBookingTabAndOneFromTheHomeBanner() throws Exception {
        main = bookingTab("13800000002");
        click(openCamp(3, "全国青少年冬令营"), R.id.bt_appointment);
        WinterPlaceOrderFragment family = top(main, WinterPlaceOrderFragment.class);
        // The family order screen checks the adult first: with none chosen the adult prompt shows,
        // the toast after the adult choice is checked, and a new submit then asks for a child.
        click(family, R.id.bt_feedback);
        assertEquals("请选择成人预约人", lastToast());
        chooseMember(family, R.id.rl_adult, 1, 0);
        assertEquals("请选择成人成员", lastToast());
        click(family, R.id.bt_feedback);
        assertEquals("请选择儿童预约人", lastToast());
        chooseMember(family, R.id.rl_children, 1);
        // After paying, the stack is popped back to MainFragment, with false keeping MainFragment
        // itself, so the home tab and its banner can be reached.
        pay(family, R.id.bt_feedback, "¥5800").popTo(MainFragment.class, false);
        idle();

        tab(main, 0);
        // Banner position 5 opens a second winter camp from the home tab.
        clickBanner((Banner) main.findViewById(R.id.banner), 5);
        click(shown("阿勒泰少儿冬令营"), R.id.bt_appointment);
        WinterPlaceOrderOneFragment child = top(main, WinterPlaceOrderOneFragment.class);
        click(child, R.id.bt_feedback);
        assertEquals("请选择儿童预约人", lastToast());
        chooseMember(child, R.id.rl_children, 1);
        // This screen needs a real name and an ID number besides the child member; the user's
        // second order stores both exactly as typed.
        type(child, R.id.tv_realname_one, "王小雪");
        type(child, R.id.tv_idcard_one, "110101201001011234");
        pay(child, R.id.bt_feedback, "¥4600");
        SkiStore.Order insured = server.store().orders(server.store().userByPhone("13800000002")).get(1);
        assertEquals(Arrays.asList("王小雪", "110101201001011234"), Arrays.asList(insured.realName, insured.realIdCard));
        // Each order names its camp and session; the first session of camp index 2 now holds three
        // members, and the first session of camp index 5 holds one.
        assertEquals(Arrays.asList("g-003 ga-003-1", "g-006 ga-006-1"), orders("13800000002"));
        assertEquals(Arrays.asList("mb-0001", "mb-0202", "mb-0201"), enrolled(2, 0));
        assertEquals(Arrays.asList("mb-0202"), enrolled(5, 0));
    }
}
