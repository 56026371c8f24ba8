/*
 * Exercises the app's season card screens against the test server's store. The tests buy a card
 * from an offer and pay for it only through the store's simulated payment, list the cards a user
 * owns, activate one for a member through the activation form's checks, give one to another phone,
 * and book days with an activated card until none remain. cards() switches the page of "my cards"
 * and polls the adapter's beans until names and states match. bookOneDay() walks the member
 * choice, board type and day picker, whose refusals come before a successful booking. The expected
 * names rely on the cards and members the store holds for the two phones.
 */
package com.alvivo.skiing;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvivo.skiing.bean.MineSeasonCardListBean;
import com.alvivo.skiing.ui.fragment.first.SeasonCardDetailFragment;
import com.alvivo.skiing.ui.fragment.second.SeasonCardAppointmentFragment;
import com.alvivo.skiing.ui.fragment.selectiontime.SelectionDateFragment;
import com.alvivo.skiing.ui.fragment.third.ActivationCardFragment;
import com.alvivo.skiing.ui.fragment.third.ChoiceMemberFragment;
import com.alvivo.skiing.ui.fragment.third.MemberFragment;
import com.alvivo.skiing.ui.fragment.third.OrderDetailsBuyFragment;
import com.alvivo.skiing.ui.fragment.third.OrderListFragment;
import com.alvivo.skiing.ui.fragment.third.SeasonCardDonationFragment;
import com.alvivo.skiing.ui.fragment.third.SeasonCardFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import skiserver.SkiStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Buying a season card, owned once the server's simulated payment paid it; the cards a user owns (activate one for a
 * member, give one to another user's phone, who receives it), booking days with an activated card until it is used
 * up; the refusals of the activation and of the card booking.
 */
public class SeasonCardTest extends AppTestBase {

    /**
     * Set by each test, either through bookingTab or loggedInMain, before any helper uses it.
     */
    private MainActivity main;

    /** The names and states of the cards on a page (0 to activate, 1 no longer valid) of "my cards", once it shows them. */
    private RecyclerView cards(SeasonCardFragment screen, int page, String... names) throws Exception {
        // Page 0 is the tv_one tab of cards waiting for activation; any other value picks tv_two,
        // the cards no longer valid.
        click(screen, page == 0 ? R.id.tv_one : R.id.tv_two);
        final List<String> expected = Arrays.asList(names);
        final List<RecyclerView> found = new ArrayList<>();
        // Rebuilds the rows on every poll and clears found each time, so the list returned is the
        // one from the passing check.
        waitUntil("the cards " + expected, () -> {
            found.clear();
            // The child fragment at index page is taken to be the one showing that tab's list.
            View shown = screen.getChildFragmentManager().getFragments().get(page).getView();
            RecyclerView list = (RecyclerView) shown.findViewById(R.id.order_recycler);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            List<String> rows = new ArrayList<>();
            // Reads items until getItem gives null past the end; with no adapter yet the rows stay
            // empty, which only matches a call with no names.
            for (int i = 0; adapter != null && adapter.getItem(i) != null; i++) {
                MineSeasonCardListBean.Data card = (MineSeasonCardListBean.Data) adapter.getItem(i);
                // Each row becomes name and state, e.g. "崇礼十次卡 待激活".
                rows.add(card.cardname + " " + card.cardstatuss);
            }
            found.add(list);
            return rows.equals(expected);
        });
        return found.get(0);
    }

    private void clickRow(RecyclerView list, int row, int id) {
        // getChildAt counts attached row views, so row must be a row that is on screen.
        list.getChildAt(row).findViewById(id).performClick();
        idle();
    }

    private JsonObject member(String phone, int index) {
        // The member as the store holds it, in JSON, so tests can check the fields the activation
        // or the booking changed.
        return server.store().userByPhone(phone).members.get(index).getAsJsonObject();
    }

    @Test
    public void userBuysACardAndOwnsItOncePaid() throws Exception {
        main = bookingTab("13800000001");
        openOffer(main, 4, "万龙雪季卡");
        SeasonCardDetailFragment detail = top(main, SeasonCardDetailFragment.class);
        final TextView price = (TextView) detail.getView().findViewById(R.id.tv_price);
        // The offer's price loads asynchronously; ¥3999 is the first price shown.
        waitUntil("the card", () -> price.getText().toString().equals("¥3999"));
        click(detail, R.id.bt_appointment);
        // The first tap changes the displayed price to the day card's ¥4299.0 before the paying
        // tap.
        waitUntil("the day card's price", () -> price.getText().toString().equals("¥4299.0"));
        pay(detail, R.id.bt_appointment, "¥4299");
        SkiStore.Order o = server.store().orders(server.store().userByPhone("13800000001")).get(0);
        // Type "3" with the card and item ids; the price is kept in cents, ¥4299 × 100 = 429900.
        assertEquals(Arrays.asList("3", "k-001", "kc-001-10", 429900), Arrays.asList(o.type, o.refId, o.itemId, o.price));
        tab(main, 2);
        SeasonCardFragment unpaid = open(main, R.id.rl_card_manger, SeasonCardFragment.class);
        // While the order is unpaid, the new card is not among the owned cards.
        cards(unpaid, 0, "将军山少儿季卡 待激活", "崇礼十次卡 待激活");
        // Lets outstanding requests finish before the screen is popped.
        settle();
        unpaid.pop();
        idle();
        View row = orderRows(open(main, R.id.rl_pending, OrderListFragment.class)).findViewHolderForAdapterPosition(0).itemView;
        // The unpaid purchase row shows the product, 120 days, the place and the price.
        assertTrue(texts(row).containsAll(Arrays.asList("产品购买:万龙雪季卡", "120", "万龙", "¥4299")));
        row.performClick();
        idle();
        OrderDetailsBuyFragment bought = top(main, OrderDetailsBuyFragment.class);
        assertTrue(texts(bought.getView()).containsAll(Arrays.asList("待支付：", "万龙雪季卡", "120天", "1张")));
        // Pops the details page and the order list together (true includes the target), leaving
        // the mine tab.
        bought.popTo(OrderListFragment.class, true);
        idle();
        simulatedPayment(o);
        OrderListFragment done = open(main, R.id.rl_complete, OrderListFragment.class);
        View paid = orderRows(done).findViewHolderForAdapterPosition(0).itemView;
        // After payment the purchase moves to the finished list as 完成, with no cancel button.
        assertTrue(texts(paid).containsAll(Arrays.asList("产品购买:万龙雪季卡", "完成")));
        assertFalse(texts(paid).contains("取消订单"));
        done.pop();
        idle();
        // The paid card now appears as a third card waiting for activation.
        cards(open(main, R.id.rl_card_manger, SeasonCardFragment.class), 0, "将军山少儿季卡 待激活", "崇礼十次卡 待激活", "万龙雪季卡 待激活");
    }

    @Test
    public void userActivatesACardForAMemberAndGivesOneToAnotherUserWhoReceivesIt() throws Exception {
        main = loggedInMain("13800000001");
        tab(main, 2);
        SeasonCardFragment cards = open(main, R.id.rl_card_manger, SeasonCardFragment.class);
        RecyclerView toActivate = cards(cards, 0, "将军山少儿季卡 待激活", "崇礼十次卡 待激活");
        // Activating the first card first asks which member gets it.
        clickRow(toActivate, 0, R.id.tv_activation);
        MemberFragment members = top(main, MemberFragment.class);
        final RecyclerView rows = (RecyclerView) members.getView().findViewById(R.id.recy_member);
        waitUntil("the members", () -> rows.getChildCount() > 0);
        clickRow(rows, 0, R.id.rl_usually);
        ActivationCardFragment activation = top(main, ActivationCardFragment.class);
        // The form checks in order: the front photo, then the real name, then the ID number; each
        // refusal is a toast.
        click(activation, R.id.bt_updata);
        assertEquals("请上传正面彩色照", lastToast());
        pickPhoto(activation, R.id.img_select_portrait);
        // Typing an empty string clears the name field so that the name check is reached.
        type(activation, R.id.et_realname, "");
        click(activation, R.id.bt_updata);
        assertEquals("请输入真实姓名", lastToast());
        type(activation, R.id.et_realname, "白小雪");
        click(activation, R.id.bt_updata);
        assertEquals("请输入身份证号", lastToast());
        type(activation, R.id.et_idcard, "110101201501010022");
        click(activation, R.id.bt_updata);
        // The member list marks the member 已绑卡 once the activation request succeeds.
        waitUntil("the member with the card", () -> texts(rows).contains("已绑卡"));
        // The store's member now holds card uc-0001 with usercardDelType "3" and the real name
        // entered.
        assertEquals(Arrays.asList("uc-0001", "3", "白小雪"), Arrays.asList(member("13800000001", 0).get("usercardid").getAsString(),
                member("13800000001", 0).get("usercardDelType").getAsString(), member("13800000001", 0).get("name").getAsString()));
        top(main, MemberFragment.class).pop();
        idle();

        // After the activation only the ten-visit card waits; its give button opens the giving
        // form.
        clickRow(cards(cards, 0, "崇礼十次卡 待激活"), 0, R.id.tv_turn);
        SeasonCardDonationFragment give = top(main, SeasonCardDonationFragment.class);
        // Giving to the user's own phone is refused with the phone-number toast, and the progress
        // dialog must be closed again.
        type(give, R.id.et_phonenum, "13800000001");
        click(give, R.id.bt_tran);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("请输入正确的手机号码", lastToast());
        assertFalse("the progress dialog is closed", ShadowDialog.getLatestDialog().isShowing());
        type(give, R.id.et_phonenum, "13800000002");
        click(give, R.id.bt_tran);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // After a valid phone, the given card leaves the first page, which is expected to be
        // empty.
        idleFor(3000);
        cards(top(main, SeasonCardFragment.class), 0);

        // Logs in as the receiving phone to check the card arrives.
        main = loggedInMain("13800000002");
        tab(main, 2);
        // the screen takes the given card with a request sent beside its list's: the list shown next time has it
        SeasonCardFragment first = open(main, R.id.rl_card_manger, SeasonCardFragment.class);
        // The settle lets the take-the-card request finish; the list is only current once the
        // screen is reopened.
        settle();
        first.pop();
        idle();
        cards(open(main, R.id.rl_card_manger, SeasonCardFragment.class), 0, "崇礼十次卡 待激活");
    }

    /** Books one free day for the member of that row of the card booking's member choice; returns the success
     *  message; a missing board type and a missing day are refused first. */
    private String bookOneDay(int row) throws Exception {
        ChoiceMemberFragment choice = open(main, R.id.rl_card_yuyue, ChoiceMemberFragment.class);
        final RecyclerView rows = (RecyclerView) choice.getView().findViewById(R.id.recy_member);
        // Waits until the member list has more rows than the index used.
        waitUntil("the members", () -> rows.getChildCount() > row);
        rows.getChildAt(row).performClick();
        idle();
        SeasonCardAppointmentFragment booking = top(main, SeasonCardAppointmentFragment.class);
        final TextView type = (TextView) booking.getView().findViewById(R.id.tv_type);
        // The card's details are loaded once the type field shows its 请选择板型 placeholder.
        waitUntil("the card", () -> type.getText().toString().equals("请选择板型"));
        settle();
        // Booking with no board type is refused first, then booking with no day.
        click(booking, R.id.bt_appointment);
        assertEquals("请选择板型", lastToast());
        click(booking, R.id.rl_type);
        ((TagFlowLayout) ShadowDialog.getLatestDialog().findViewById(R.id.color_flow_layout)).getChildAt(1).performClick();
        idle();
        click(booking, R.id.bt_appointment);
        assertEquals("请选择时间", lastToast());
        click(booking, R.id.rl_time);
        SelectionDateFragment dates = top(main, SelectionDateFragment.class);
        // Picks one free day in the date page, and tv_complete hands it back to the booking form.
        pickDays(dates, 1);
        click(dates, R.id.tv_complete);
        click(booking, R.id.bt_appointment);
        // Success is an AlertDialog that is showing; its message is read before it is dismissed.
        waitUntil("the booking", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) done.findViewById(android.R.id.message)).getText().toString();
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Popping the member choice returns to the mine tab, so the next call can open it again.
        choice.pop();
        idle();
        return message;
    }

    @Test
    public void memberBooksDaysWithACardUntilItIsUsedUp() throws Exception {
        main = loggedInMain("13800000002");
        tab(main, 2);
        // Row 1 is the second member; the first booking leaves one day, the second leaves none.
        assertEquals("已预约1次，剩余1次", bookOneDay(1));
        assertEquals("已预约1次，剩余0次", bookOneDay(1));
        // Once the card is used up, the member's usercardid is emptied.
        assertEquals("", member("13800000002", 1).get("usercardid").getAsString());
        // The store's third user card records both booked days.
        assertEquals(2, server.store().list("userCards").get(2).getAsJsonObject().getAsJsonArray("dates").size());
        SeasonCardFragment cards = open(main, R.id.rl_card_manger, SeasonCardFragment.class);
        cards(cards, 0);
        // The used-up card leaves the to-activate page and shows as 已用完 on the second page.
        cards(cards, 1, "将军山少儿季卡 已用完");
    }
}
