/*
 * Launches MainActivity with an empty ISLOGIN extra and checks the home tab against data held by
 * the server's store. home waits until the store list has more than one item, because row 0 is the
 * banner header, and it sets the shared main field that assertTop and the tests read. The banner
 * test clicks items one at a time, and assertTop checks that each opened fragment is visible, then
 * pops it before the next click. The video item is clicked last because it starts an activity
 * instead of a fragment.
 */
package com.alvivo.skiing;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alvivo.skiing.custom.ProgressHUD;
import com.alvivo.skiing.ui.fragment.first.NationalDetailFragment;
import com.alvivo.skiing.ui.fragment.first.SeasonCardDetailFragment;
import com.alvivo.skiing.ui.fragment.index.KonwLedgeDetailsFragment;
import com.alvivo.skiing.ui.fragment.index.StoreDetailFragment;
import com.alvivo.skiing.ui.fragment.index.WebFragment;
import com.alvivo.skiing.ui.fragment.video.VideoDetailsActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import me.yokeyword.fragmentation.SupportFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab shows the server's banners and stores; a store opens its details with its service
 * items; each kind of banner item opens its own screen.
 */
public class HomeTest extends AppTestBase {

    private MainActivity main;

    private MainActivity home() throws Exception {
        main = launch(MainActivity.class, new Intent().putExtra("ISLOGIN", ""));
        final RecyclerView stores = (RecyclerView) main.findViewById(R.id.store_list);
        // More than one item means at least one store row beyond the banner header.
        waitUntil("the store list", () -> stores.getAdapter() != null && stores.getAdapter().getItemCount() > 1);
        return main;
    }

    @Test
    public void storeOpensItsDetailsWithServiceItems() throws Exception {
        home();
        RecyclerView stores = (RecyclerView) main.findViewById(R.id.store_list);
        // the banner header, then one row a store
        assertEquals(1 + server.store().list("stores").size(), stores.getAdapter().getItemCount());
        assertTrue(texts(stores).contains("崇礼万龙旗舰店"));
        // Position 1 is the first store row, since position 0 is the banner header.
        stores.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        final StoreDetailFragment detail = main.findFragment(StoreDetailFragment.class);
        final RecyclerView services = (RecyclerView) detail.getView().findViewById(R.id.recycle_service);
        waitUntil("the service items", () -> services.getAdapter() != null && services.getAdapter().getItemCount() > 0);
        assertTrue(detail.isSupportVisible());
        assertEquals("崇礼万龙旗舰店", ((TextView) detail.getView().findViewById(R.id.tv_store_name)).getText().toString());
    }

    @Test
    public void bannerItemsOpenTheirScreens() throws Exception {
        home();
        Banner banner = (Banner) main.findViewById(R.id.banner);
        assertEquals(6, pager(banner).getAdapter().getCount());
        clickBanner(banner, 0);
        assertTop(NationalDetailFragment.class);
        clickBanner(banner, 1);
        assertTop(SeasonCardDetailFragment.class);
        clickBanner(banner, 2);
        assertTop(KonwLedgeDetailsFragment.class);
        // Item 4 is clicked before item 3 because item 3 opens VideoDetailsActivity, which is
        // checked through the next started activity instead of assertTop.
        clickBanner(banner, 4);
        assertTop(WebFragment.class);
        clickBanner(banner, 3);
        assertEquals(VideoDetailsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeClosesItsLoadingBoxWhenTheServerCannotBeReached() throws Exception {
        // The server is stopped before launch, so the test passes only if the loading box shown at
        // launch gets closed anyway.
        server.stop();
        main = launch(MainActivity.class, new Intent().putExtra("ISLOGIN", ""));
        // get() fails the test outright if no ProgressHUD was shown.
        final Dialog loading = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressHUD).findFirst().get();
        waitUntil("the loading box closed", () -> !loading.isShowing());
    }

    /**
     * Fails unless the fragment is found and visible, then pops it so the next banner click starts
     * again from the home tab.
     */
    private void assertTop(Class<? extends SupportFragment> type) throws Exception {
        SupportFragment top = main.findFragment(type);
        assertTrue(type.getSimpleName() + " on top", top != null && top.isSupportVisible());
        settle();
        top.pop();
        idle();
    }
}
