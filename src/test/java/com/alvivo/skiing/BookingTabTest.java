/*
 * Drives the booking tab of MainActivity against the base class's server, and reads or edits the
 * server's store to set up and check data. openTab launches the app, switches to the second bottom
 * tab and waits for the first page of coaches. rows then polls the ViewPager page currently shown
 * until its adapter's item names equal the expected list, order included. The area chooser, search
 * box and filter drawer are worked through their views, and drags are sent as raw touch events.
 * Search conditions and location live in singletons, so the @After method clears them to keep one
 * test from changing the next.
 */
package com.alvivo.skiing;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alvivo.skiing.bean.CampBean;
import com.alvivo.skiing.bean.CoachListBean;
import com.alvivo.skiing.bean.SeasonCardListBean;
import com.alvivo.skiing.custom.BottomBar;
import com.alvivo.skiing.single.LocationSingleton;
import com.alvivo.skiing.single.SeachConditionSingle;
import com.alvivo.skiing.ui.fragment.MainFragment;
import com.alvivo.skiing.ui.fragment.first.ChoseSnowAreaFragment;
import com.alvivo.skiing.ui.fragment.first.IndexFragment;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The booking tab lists the chosen city's coaches (paged), camps, national camps and cards; another city
 * changes them; the search and the filter drawer narrow the coaches; a location offers the nearest area.
 */
public class BookingTabTest extends AppTestBase {

    private MainActivity main;
    private IndexFragment index;

    @After
    public void forgetSearchAndLocation() {
        SeachConditionSingle.getInstance().setSingledBean(null);
        SeachConditionSingle.getInstance().setDoubleBean(null);
        LocationSingleton.getInstance().setCity(null);
        LocationClient.setTestLocation(null);
    }

    @Test
    public void tabListsTheCitysOffersPagesAndFollowsAnotherCity() throws Exception {
        openTab();
        // The first coach row shows name, rating, count and price, found among every text of the
        // shown page.
        assertTrue(texts(page()).containsAll(Arrays.asList("张雪峰", "4.9分", "126次", "¥800")));
        // Scrolling to the tenth row and dragging up at the end loads the next page, which adds an
        // eleventh coach.
        scrollTo(9);
        pull(-600);
        rows("张雪峰", "王刚", "陈思雨", "刘洋", "周婷", "吴昊", "郑凯", "孙琳", "马超", "黄蕾", "林峰");
        // The first coach is removed from the store while its lock is held; a pull-down refresh
        // from the top then reloads the first page, so the list starts with the former second
        // coach and holds ten rows.
        synchronized (server.store()) {
            server.store().list("coaches").remove(0);
        }
        scrollTo(0);
        pull(600);
        rows("王刚", "陈思雨", "刘洋", "周婷", "吴昊", "郑凯", "孙琳", "马超", "黄蕾", "林峰");
        // Tabs 1 to 4 each list the same city's other offers.
        tab(1, "李晓雪");
        tab(2, "崇礼周末单板集训营", "双板进阶营");
        tab(3, "全国青少年冬令营");
        tab(4, "万龙雪季卡", "崇礼十次卡");

        ChoseSnowAreaFragment chooser = chooser();
        // The chooser opens with the current area selected; tapping grid position 1 switches the
        // city, and the tab's title shows the new one.
        assertEquals("崇礼", text(chooser, R.id.tv_select_area));
        GridView grid = (GridView) chooser.getView().findViewById(R.id.grid_all_area);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        idle();
        assertEquals("北京", text(index, R.id.tv_choice));
        // The pager is still on tab 4 from before the chooser, so that tab is checked first, then
        // every other tab for the new city.
        tab(4, "南山季卡");
        tab(0, "赵敏");
        tab(1, "赵敏", "孙悦");
        tab(2, "南山入门营");
        tab(3, "全国高山滑雪集训营·北京站");
        // After the chooser is closed, a pull-down refresh of tab 0 still lists only the new
        // city's coach, so a refresh keeps the chosen city.
        click(chooser(), R.id.img_close);
        tab(0, "赵敏");
        pull(600);
        settle();
        rows("赵敏");
    }

    @Test
    public void searchAndDrawerFiltersNarrowTheCoaches() throws Exception {
        openTab();
        // A partial name narrows the list to one coach, an unknown name empties it and shows the
        // empty-data text, and an empty name gives back the first page of ten.
        search("张");
        rows("张雪峰");
        search("无此人");
        rows();
        assertTrue(texts(page()).contains("暂无数据"));
        search("");
        rows("张雪峰", "王刚", "陈思雨", "刘洋", "周婷", "吴昊", "郑凯", "孙琳", "马超", "黄蕾");

        // Each confirm applies the drawer's choices: the second sex tag leaves four coaches, and
        // the second grade tag on top of it leaves two, so choices combine; reset brings back all
        // ten.
        drawer(R.id.flow_layout_sex, 1, R.id.bt_determine);
        rows("陈思雨", "周婷", "孙琳", "黄蕾");
        drawer(R.id.flow_layout_grade, 1, R.id.bt_determine);
        rows("周婷", "黄蕾");
        drawer(0, 0, R.id.bt_reset);
        rows("张雪峰", "王刚", "陈思雨", "刘洋", "周婷", "吴昊", "郑凯", "孙琳", "马超", "黄蕾");
        // The first time tag is chosen, tv_be_about is pressed and the drawer is confirmed; the
        // six expected coaches are compared in order, so their order is part of the check.
        drawer(R.id.flow_layout_time, 0, R.id.tv_be_about);
        click(index, R.id.bt_determine);
        rows("刘洋", "黄蕾", "王刚", "林峰", "吴昊", "孙琳");
    }

    @Test
    public void aLocationOffersTheNearestArea() throws Exception {
        // A test location given before launch makes the chooser offer its city as the selectable
        // area, and tapping that area selects it.
        LocationClient.setTestLocation(new BDLocation(40.32, 116.86, "北京"));
        openTab();
        ChoseSnowAreaFragment chooser = chooser();
        assertEquals("北京", text(chooser, R.id.tv_select_area));
        click(chooser, R.id.tv_select_area);
        assertEquals("北京", text(index, R.id.tv_choice));
        rows("赵敏");
    }

    private void openTab() throws Exception {
        main = launch(MainActivity.class, new Intent().putExtra("ISLOGIN", ""));
        ((BottomBar) main.findViewById(R.id.bottomBar)).getChildAt(1).performClick();
        idle();
        index = main.findFragment(MainFragment.class).findChildFragment(IndexFragment.class);
        // Every test starts from the same first page of ten coaches for the default city.
        rows("张雪峰", "王刚", "陈思雨", "刘洋", "周婷", "吴昊", "郑凯", "孙琳", "马超", "黄蕾");
    }

    private ChoseSnowAreaFragment chooser() throws Exception {
        click(index, R.id.tv_choice);
        // Waiting until the grid has as many child views as the store has regions makes sure the
        // areas are laid out before a test reads or taps one.
        ChoseSnowAreaFragment chooser = top(main, ChoseSnowAreaFragment.class);
        GridView grid = (GridView) chooser.getView().findViewById(R.id.grid_all_area);
        waitUntil("the areas", () -> grid.getChildCount() == server.store().list("regions").size());
        return chooser;
    }

    private static String text(SupportFragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** Types a name into the search box and presses the keyboard's search key. */
    private void search(String name) {
        EditText box = (EditText) index.getView().findViewById(R.id.et_seach_name);
        box.setText(name);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** Opens the filter drawer, taps one tag of a group (group 0: none), then the given button. */
    private void drawer(int group, int tag, int button) throws Exception {
        click(index, R.id.img_screen);
        TagFlowLayout grades = (TagFlowLayout) index.getView().findViewById(R.id.flow_layout_grade);
        // The grade tags signal that the drawer has loaded: the wait ends once it holds one tag
        // per rank in the store.
        waitUntil("the ranks", () -> grades.getChildCount() == server.store().list("ranks").size());
        // Group 0 means no tag is tapped; Android resource ids are never 0, so no real group id is
        // taken for it.
        if (group != 0) {
            ((TagFlowLayout) index.getView().findViewById(group)).getChildAt(tag).performClick();
        }
        click(index, button);
    }

    private void tab(int position, String... names) throws Exception {
        ((ViewPager) index.getView().findViewById(R.id.vp)).setCurrentItem(position, false);
        rows(names);
    }

    /** Waits until the shown page lists exactly these coaches, camps or cards. */
    private void rows(String... names) throws Exception {
        List<String> expected = Arrays.asList(names);
        // The wait compares whole lists, so an extra, missing or reordered row keeps it waiting.
        waitUntil("rows " + expected, () -> expected.equals(names()));
    }

    private List<String> names() {
        // With no shown page the adapter stays null and the loop adds nothing, giving an empty
        // list.
        BaseQuickAdapter<?, ?> adapter = page() == null ? null : (BaseQuickAdapter<?, ?>) list().getAdapter();
        List<String> out = new ArrayList<>();
        // The loop stops at the first position whose getItem is null and reads every item before
        // it.
        for (int i = 0; adapter != null && adapter.getItem(i) != null; i++) {
            Object o = adapter.getItem(i);
            // Coach rows give cname and camp rows give gname; any other item is cast to a card
            // bean for its cardname.
            out.add(o instanceof CoachListBean.Data ? ((CoachListBean.Data) o).cname
                    : o instanceof CampBean.Data ? ((CampBean.Data) o).gname : ((SeasonCardListBean.Data) o).cardname);
        }
        return out;
    }

    private View page() {
        ViewPager vp = (ViewPager) index.getView().findViewById(R.id.vp);
        for (int i = 0; i < vp.getChildCount(); i++) {
            // The shown page is the child whose left edge equals the pager's scroll offset; if
            // none matches, null is returned.
            if (vp.getChildAt(i).getLeft() == vp.getScrollX()) {
                return vp.getChildAt(i);
            }
        }
        return null;
    }

    private RecyclerView list() {
        return (RecyclerView) page().findViewById(R.id.rv_list);
    }

    private void scrollTo(int position) {
        list().scrollToPosition(position);
        idleFor(100);
    }

    /** Drags the shown page's list by dy pixels: down refreshes, up at the end loads more. */
    private void pull(float dy) {
        View layout = page().findViewById(R.id.swipeLayout);
        long t = SystemClock.uptimeMillis();
        // A pull down starts near the top at y 100 and a pull up near the bottom at y 700:
        // pull(-600) moves from 700 to 100, and pull(600) from 100 to 700.
        float y = dy > 0 ? 100 : 700;
        // Down, move and up carry event times 0, 50 and 100 ms after t, and the move and the up
        // share the same end point.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, y + dy, 0));
        idle();
    }
}
