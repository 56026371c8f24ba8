/*
 * Drives the member screens reached from MainActivity's mine tab, logged in as the seeded user,
 * and compares what they show with the members JSON array the store keeps for that user. The
 * helpers chain together: mineTab sets the shared main field, addScreen opens the form and picks
 * type and sex, save types name and phone and submits, and rows waits until a list holds a given
 * number of members. The tests also reach members from a coach's order screen, the growth record
 * pages and the season-card member choice. They check the toast each refusal shows and that
 * refused input never reaches the store.
 */
package com.alvivo.skiing;

import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvivo.skiing.ui.fragment.first.CoachDetailsFragment;
import com.alvivo.skiing.ui.fragment.first.PlaceOrderFragment;
import com.alvivo.skiing.ui.fragment.second.NewGrowUpFragment;
import com.alvivo.skiing.ui.fragment.second.VideoFragment;
import com.alvivo.skiing.ui.fragment.third.AddMemberFragment;
import com.alvivo.skiing.ui.fragment.third.ChoiceMemberFragment;
import com.alvivo.skiing.ui.fragment.third.MemberFragment;
import com.alvivo.skiing.utils.SharedPreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;


import me.yokeyword.fragmentation.SupportFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A logged-in user's members (add with a photo, edit, list, pick for a booking, delete) and
 * their growth records, from the "mine" tab against the replacement server; the refusals of the member form and
 * of the card booking's member choice.
 */
public class MembersTest extends AppTestBase {

    /**
     * Set by mineTab and read by every helper that finds fragments or switches tabs.
     */
    private MainActivity main;

    /**
     * Read from the store on each call; the assertions expect index 0 to be the seeded member and
     * added members to follow in the order they were saved.
     */
    private JsonArray stored() {
        return server.store().userByPhone("13800000001").members;
    }

    private void mineTab() throws Exception {
        main = loggedInMain("13800000001");
        tab(main, 2);
    }

    /** A member list once it shows that many rows (its footer aside). */
    private RecyclerView rows(SupportFragment list, final int count) throws Exception {
        final RecyclerView recycler = (RecyclerView) list.getView().findViewById(R.id.recy_member);
        // The adapter count includes the BaseQuickAdapter footer, so it is subtracted: with two
        // members and one footer the count is 3, and 3 - 1 matches a count of 2. The cast requires
        // the adapter to be a BaseQuickAdapter.
        waitUntil(count + " members", () -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount()
                - ((BaseQuickAdapter) recycler.getAdapter()).getFooterLayoutCount() == count);
        return recycler;
    }

    private View row(RecyclerView recycler, int position) {
        // Only bound positions have a holder; an unbound position returns null, and reading
        // itemView then throws.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private void clickRow(RecyclerView recycler, int position, int id) {
        row(recycler, position).findViewById(id).performClick();
        idle();
    }

    private AddMemberFragment addScreen(MemberFragment members, int typeId, int sexId) {
        click(members, R.id.tv_add_member);
        AddMemberFragment add = top(main, AddMemberFragment.class);
        // The caller passes radio ids for member type and sex, and they are clicked before any
        // text is typed.
        click(add, typeId);
        click(add, sexId);
        return add;
    }

    private void save(AddMemberFragment form, String nickname, String phone) {
        type(form, R.id.et_nickname, nickname);
        type(form, R.id.et_phonenum, phone);
        // Submits without waiting, so callers confirm the outcome through rows, a toast or
        // waitUntil.
        click(form, R.id.bt_add);
    }


    private static String text(SupportFragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void userAddsEditsPicksForABookingAndDeletesMembers() throws Exception {
        mineTab();
        MemberFragment members = open(main, R.id.rl_member_manger, MemberFragment.class);
        rows(members, 1);
        AddMemberFragment add = addScreen(members, R.id.radio_children, R.id.radio_male);
        // Only the first added member gets a photo, so its avatar must point under the server's
        // files URL while the second member's avatar stays empty.
        pickPhoto(add, R.id.img_portrait);
        save(add, "小北", "13900001111");
        rows(members, 2);
        save(addScreen(members, R.id.radio_adult, R.id.radio_female), "北妈", "13900002222");
        RecyclerView list = rows(members, 3);
        String avatar = stored().get(1).getAsJsonObject().get("avatar").getAsString();
        // The expected prefix is the base URL with api/ replaced by files/.
        assertTrue(avatar, avatar.startsWith(server.baseUrl().replace("api/", "files/")));
        assertEquals("", stored().get(2).getAsJsonObject().get("avatar").getAsString());

        clickRow(list, 1, R.id.img_member_edit);
        AddMemberFragment edit = top(main, AddMemberFragment.class);
        assertEquals("小北", text(edit, R.id.et_nickname));
        // The edit form opens filled with the stored name, and saving changes both name and phone.
        save(edit, "北北", "13900003333");
        final View shown = members.getView();
        waitUntil("the edited member", () -> texts(shown).contains("北北"));
        // The seeded member's name and level line must still appear next to the two added members.
        assertTrue(texts(shown).containsAll(Arrays.asList("小雪", "单板lv2   双板lv1", "北妈")));
        assertEquals("13900003333", stored().get(1).getAsJsonObject().get("phone").getAsString());
        // The avatar stored before the edit must be unchanged, since no photo was picked in the
        // edit form.
        assertEquals(avatar, stored().get(1).getAsJsonObject().get("avatar").getAsString());

        // the member picker of a booking: booking tab, a coach, his order screen
        members.pop();
        // Tab 1 is the booking tab; the wait below only needs a non-empty list.
        tab(main, 1);
        waitUntil("the coaches", () -> {
            RecyclerView coachList = main.findViewById(R.id.rv_list);
            return coachList != null && coachList.getAdapter() != null && coachList.getAdapter().getItemCount() > 0;
        });
        final RecyclerView coaches = main.findViewById(R.id.rv_list);
        row(coaches, 0).performClick();
        idle();
        CoachDetailsFragment coach = top(main, CoachDetailsFragment.class);
        // Waits for the coach's name so the details have loaded before booking is tapped.
        waitUntil("the coach's details", () -> text(coach, R.id.tv_name).length() > 0);
        click(coach, R.id.bt_appointment);
        PlaceOrderFragment order = top(main, PlaceOrderFragment.class);
        click(order, R.id.rl_reservation);
        MemberFragment picker = top(main, MemberFragment.class);
        RecyclerView choices = rows(picker, 3);
        assertTrue(texts(picker.getView()).containsAll(Arrays.asList("小雪", "北北", "北妈")));
        // Row 1 is the edited member; picking it fills the order screen with its phone and name
        // joined by a space.
        row(choices, 1).performClick();
        idle();
        assertEquals("13900003333 北北", text(top(main, PlaceOrderFragment.class), R.id.tv_nickname));

        // With true, popTo removes the target CoachDetailsFragment as well as the order screen
        // above it.
        order.popTo(CoachDetailsFragment.class, true);
        idle();
        tab(main, 2);
        members = open(main, R.id.rl_member_manger, MemberFragment.class);
        // Row 2 is the second added member; it is removed only after the dialog's positive button
        // is pressed.
        clickRow(rows(members, 3), 2, R.id.img_member_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        rows(members, 2);
        assertEquals(2, stored().size());
        // After the delete the edited member is still at index 1.
        assertEquals("北北", stored().get(1).getAsJsonObject().get("nickname").getAsString());
    }

    /** The records of one page (0 single board, 1 double board) of the growth screen. */
    private RecyclerView page(NewGrowUpFragment grow, int index) {
        ViewPager pager = (ViewPager) grow.getView().findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        idle();
        // The record list is taken from the pager child at the same index as the page, so the test
        // relies on the page views being attached in page order.
        return (RecyclerView) pager.getChildAt(index).findViewById(R.id.rv_list);
    }

    @Test
    public void growthRecordShowsASeededMembersArchiveWithVideosAndANewMembersEmptyOne() throws Exception {
        mineTab();
        MemberFragment members = open(main, R.id.rl_member_manger, MemberFragment.class);
        rows(members, 1);
        // This member is added without a photo and without any growth records.
        save(addScreen(members, R.id.radio_children, R.id.radio_female), "小北", "13900001111");
        rows(members, 2);
        members.pop();
        idle();

        NewGrowUpFragment grow = open(main, R.id.rl_see_achievement, NewGrowUpFragment.class);
        final RecyclerView single = page(grow, 0);
        waitUntil("the archive", () -> texts(single).contains("落叶飘"));
        assertEquals("小雪", text(grow, R.id.tv_nickname));
        // The seeded member has two rows on the single-board page. Row 0 lists its level, then
        // each skill followed by whether it was achieved.
        assertEquals(2, single.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Level 1", "落叶飘", "已达成", "J型转弯", "未达成"), texts(row(single, 0)));
        RecyclerView actions = (RecyclerView) row(single, 0).findViewById(R.id.recycle);
        row(actions, 0).performClick();
        idle();
        final VideoFragment videos = top(main, VideoFragment.class);
        waitUntil("the videos", () -> texts(videos.getView()).contains("重心稳定，转弯流畅"));
        assertTrue(texts(videos.getView()).containsAll(Arrays.asList("第二次练习，速度控制更好", "落叶飘")));
        // The expected video date is today minus 20 days, written as yyyy/MM/dd and computed when
        // the test runs.
        Calendar passed = Calendar.getInstance();
        passed.add(Calendar.DAY_OF_MONTH, -20);
        assertTrue(texts(videos.getView()).contains(new SimpleDateFormat("yyyy/MM/dd").format(passed.getTime())));
        videos.pop();
        idle();
        final RecyclerView both = page(grow, 1);
        waitUntil("the double board archive", () -> texts(both).contains("犁式制动"));

        click(grow, R.id.img_select_member);
        // Row 1 of the picker is the newly added member; choosing it must empty both pages.
        row(rows(top(main, MemberFragment.class), 2), 1).performClick();
        waitUntil("the new member", () -> "小北".equals(text(grow, R.id.tv_nickname)));
        settle();
        // The double-board page is checked first, then page 0 is selected again and checked too.
        assertEquals(0, both.getAdapter().getItemCount());
        RecyclerView first = page(grow, 0);
        settle();
        assertEquals(0, first.getAdapter().getItemCount());
    }

    @Test
    public void emptyNameOrPhoneAndACardlessMemberAreRefusedAndDeletingTheGrowthMemberForgetsIt() throws Exception {
        mineTab();
        // The growth screen is opened first so the seeded member becomes the growth member that
        // the delete below must clear.
        NewGrowUpFragment grow = open(main, R.id.rl_see_achievement, NewGrowUpFragment.class);
        waitUntil("the growth member", () -> "小雪".equals(text(grow, R.id.tv_nickname)));
        settle();
        grow.pop();
        idle();
        ChoiceMemberFragment choice = open(main, R.id.rl_card_yuyue, ChoiceMemberFragment.class);
        // The seeded member has no season card bound, so choosing it only shows a toast.
        row(rows(choice, 1), 0).performClick();
        assertEquals("成员没有绑定季卡", lastToast());
        choice.pop();
        idle();

        MemberFragment members = open(main, R.id.rl_member_manger, MemberFragment.class);
        RecyclerView list = rows(members, 1);
        AddMemberFragment add = addScreen(members, R.id.radio_adult, R.id.radio_male);
        // Each empty field is tried on its own with the other one filled in.
        save(add, "", "13900001111");
        assertEquals("请输入昵称", lastToast());
        save(add, "老白", "");
        assertEquals("请输入联系电话", lastToast());
        add.pop();
        idle();
        clickRow(list, 0, R.id.img_member_edit);
        AddMemberFragment edit = top(main, AddMemberFragment.class);
        save(edit, "", "13900001111");
        assertEquals("请输入昵称", lastToast());
        save(edit, "小雪", "");
        // The edit form words the missing-phone toast differently from the add form.
        assertEquals("请输入联系方式", lastToast());
        edit.pop();
        settle();
        // None of the refused saves reached the store: the seeded member is still the only one and
        // keeps its phone.
        assertEquals(1, stored().size());
        assertEquals("13800000001", stored().get(0).getAsJsonObject().get("phone").getAsString());

        clickRow(list, 0, R.id.img_member_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        rows(members, 0);
        // Deleting the only member empties the list, and memberID must be gone from shared
        // preferences; it is read with a null default, so a missing key yields null.
        assertNull(SharedPreferencesUtils.getString(main, "memberID", null));
        members.pop();
        idle();
        NewGrowUpFragment again = open(main, R.id.rl_see_achievement, NewGrowUpFragment.class);
        settle();
        // Reopening the growth screen must no longer show the deleted member's name.
        assertNotEquals("小雪", text(again, R.id.tv_nickname));
    }
}
