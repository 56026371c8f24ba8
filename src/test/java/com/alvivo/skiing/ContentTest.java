/*
 * Checks the app's content screens against the base class's server: knowledge articles, video
 * categories and details, downloads, collections and messages. Each test launches MainActivity,
 * logged in or not, and moves through the screens by clicks. Before reading anything it waits on
 * RecyclerView adapter counts or texts. Helpers find the home and mine tabs through MainFragment,
 * the current page of the video and collection pagers, and rows by adapter position. The knowledge
 * test adds an article under the store's lock while the app runs.
 */
package com.alvivo.skiing;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.alvivo.skiing.custom.BottomBar;
import com.alvivo.skiing.ui.fragment.MainFragment;
import com.alvivo.skiing.ui.fragment.first.CampDetailFragment;
import com.alvivo.skiing.ui.fragment.first.CoachDetailsFragment;
import com.alvivo.skiing.ui.fragment.index.KnowledgeFragment;
import com.alvivo.skiing.ui.fragment.index.KonwLedgeDetailsFragment;
import com.alvivo.skiing.ui.fragment.index.NewIndexFragment;
import com.alvivo.skiing.ui.fragment.second.VideoAvtivity;
import com.alvivo.skiing.ui.fragment.third.CollectionFragment;
import com.alvivo.skiing.ui.fragment.third.DownloadVideoFragment;
import com.alvivo.skiing.ui.fragment.third.MessageActivity;
import com.alvivo.skiing.ui.fragment.third.MessageListActivity;
import com.alvivo.skiing.ui.fragment.third.NewMineFragment;
import com.alvivo.skiing.ui.fragment.video.VideoDetailsActivity;
import com.alvivo.skiing.ui.fragment.video.VideroListFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;
import skiserver.ContentApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Knowledge articles, video categories with details, comments and playback, downloads of the served
 * videos, the collected camps and coaches, and the message types with their messages.
 */
public class ContentTest extends AppTestBase {

    /**
     * The user whose session the logged-in tests use and whose collections the collection test
     * edits.
     */
    private static final String PHONE = "13800000001";

    @Test
    public void knowledgeArticlesListAndOpen() throws Exception {
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("ISLOGIN", ""));
        // The knowledge list starts with three articles; after a fourth is stored under the
        // store's lock, an automatic refresh shows four, so the list reloads from the server
        // instead of keeping its first reply.
        click(home(main), R.id.rl_ganhuo);
        KnowledgeFragment knowledge = top(main, KnowledgeFragment.class);
        RecyclerView list = (RecyclerView) knowledge.getView().findViewById(R.id.recycle_ganhuo);
        waitUntil("the articles", () -> count(list) == 3);
        assertTrue(texts(list).containsAll(Arrays.asList("新手第一次滑雪要准备什么", "单板换刃的三个要点")));
        synchronized (server.store()) {
            server.store().list("lores").add(new Gson().fromJson(
                    "{id: 'l-new', title: '雪季新文章', img: '', describe: '', mark_type: 'NORMAL', day: 0, content: ''}", JsonObject.class));
        }
        ((SmartRefreshLayout) knowledge.getView().findViewById(R.id.swipeLayout)).autoRefresh();
        waitUntil("the pulled articles", () -> count(list) == 4);
        // Row 1 opens its article, and the detail screen shows that article's title and its
        // content, trimmed.
        clickRow(list, 1);
        KonwLedgeDetailsFragment details = top(main, KonwLedgeDetailsFragment.class);
        waitUntil("the article", () -> text(details.getView(), R.id.tv_title).equals("单板换刃的三个要点"));
        assertEquals("换刃时重心放在前脚，视线看向转弯方向，保持节奏。", text(details.getView(), R.id.tv_content).trim());
    }

    @Test
    public void videoCategoriesListVideosThatOpenWithCommentsAndPlay() throws Exception {
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("ISLOGIN", ""));
        // videoDetails has already waited for the two courses, so the title, comments and courses
        // can be read at once.
        VideoDetailsActivity details = videoDetails(main);
        assertEquals("单板入门：站姿与推坡", text(details.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView comments = (RecyclerView) details.findViewById(R.id.recycle_comment);
        assertTrue(texts(comments).containsAll(Arrays.asList("双板老王", "讲得很清楚", "雪友小白: 同感")));
        RecyclerView courses = (RecyclerView) details.findViewById(R.id.recycle_course);
        assertTrue(texts(courses).containsAll(Arrays.asList("第一节 站姿", "第二节 推坡", "下载")));
        // Tapping the first course starts VideoAvtivity from the details activity; its URL is the
        // server's base URL with "api/" replaced by the file path, so a base ending in "/api/"
        // gives one ending in "/files/video-001-1.mp4".
        clickRow(courses, 0);
        VideoAvtivity player = follow(details, VideoAvtivity.class);
        VideoView video = (VideoView) player.findViewById(R.id.video_view);
        assertEquals(server.baseUrl().replace("api/", "files/video-001-1.mp4"), shadowOf(video).getVideoURIString());

        // The video list fragment is still on top of the main activity's stack because the details
        // are a separate activity; switching to page 1 shows the second category and not the first
        // one's video.
        VideroListFragment videos = top(main, VideroListFragment.class);
        ((ViewPager) videos.getView().findViewById(R.id.viewpager)).setCurrentItem(1, false);
        idle();
        waitUntil("the second category", () -> texts(videoPage(videos)).contains("双板入门：犁式刹车"));
        assertFalse(texts(videoPage(videos)).contains("单板入门：站姿与推坡"));

        // details closed before their reply arrives
        Robolectric.buildActivity(VideoDetailsActivity.class, new Intent().putExtra("id", "v-001")).create().destroy();
        // settle lets the late reply reach onSuccess, where the isDestroyed check returns before
        // Glide is called.
        settle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths, for the paused row's status
    public void aDownloadRunsPausesResumesCompletesAndIsDeletedWithItsFile() throws Exception {
        // Downloads are started by a logged-in user.
        MainActivity main = loggedInMain(PHONE);
        VideoDetailsActivity details = videoDetails(main);
        RecyclerView courses = (RecyclerView) details.findViewById(R.id.recycle_course);
        TextView button = (TextView) courses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_status);
        // Tapping the first course's status button starts the download, and the button text and
        // the toast change at once.
        button.performClick();
        idle();
        assertEquals("下载中", button.getText().toString());
        assertEquals("下载中,请去我的-教学视频中查看", lastToast());

        click(mine(main), R.id.rl_mine_video);
        RecyclerView list = (RecyclerView) top(main, DownloadVideoFragment.class).getView().findViewById(R.id.video_recycle);
        String url = server.baseUrl().replace("api/", "files/video-001-1.mp4");
        // The task is looked up in OkDownload by the file URL, and its Progress object is polled
        // for its status.
        Progress progress = OkDownload.getInstance().getTask(url).progress;
        waitUntil("the transfer", () -> progress.status == Progress.LOADING);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(Arrays.asList("单板入门：站姿与推坡", "第一节 站姿"), texts(row).subList(0, 2));
        // Tapping the row pauses the running transfer and shows the paused status text.
        row.findViewById(R.id.rl_content).performClick();
        idle();
        assertEquals("已暂停,点击继续下载", text(row, R.id.tv_status));
        idleFor(100);
        assertTrue("the paused row shows its status", row.findViewById(R.id.tv_status).getWidth() > 0);
        File file = new File(progress.filePath);
        waitUntil("the paused download", () -> progress.status == Progress.PAUSE);
        settle(); // the transfer's call has ended, so nothing writes to the file any more
        long partial = file.length();
        Thread.sleep(500); // the partial file stays as it is over a while
        idle();
        // Equal lengths, both below ContentApi.VIDEO_SIZE, show that the transfer stopped partway.
        assertEquals(partial, file.length());
        assertTrue(partial < ContentApi.VIDEO_SIZE);

        // A second tap resumes; the success toast marks the end, after which the file holds
        // exactly the bytes the server's mp4 gives for that path.
        row.findViewById(R.id.rl_content).performClick();
        waitUntil("the finished download", () -> "下载成功".equals(lastToast()));
        assertArrayEquals(ContentApi.mp4("files/video-001-1.mp4"), Files.readAllBytes(file.toPath()));
        assertEquals(View.GONE, row.findViewById(R.id.tv_status).getVisibility());
        row.findViewById(R.id.rl_content).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/*", view.getType());
        assertArrayEquals(ContentApi.mp4("files/video-001-1.mp4"), read(view.getData()));

        // Deleting the row removes the file from disk and leaves the list showing its empty-data
        // text.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnDelete).performClick();
        idle();
        assertFalse(file.exists());
        assertTrue(texts(list).contains("暂无数据"));
    }

    @Test
    public void collectedCampsAndCoachesListAndOpenTheirScreens() throws Exception {
        // The collection is added to the store before launch, so the collection screen's first
        // load already includes it.
        server.store().userByPhone(PHONE).collects.add("0:c-001");
        MainActivity main = loggedInMain(PHONE);
        click(mine(main), R.id.rl_mine_collection);
        CollectionFragment collection = top(main, CollectionFragment.class);
        // Page 0 of the collection pager lists camps; page 1, shown after tapping tv_two, lists
        // coaches.
        RecyclerView camps = pageList(collection, 0);
        waitUntil("the collected camps", () -> count(camps) == 1);
        assertTrue(texts(camps).containsAll(Arrays.asList("崇礼周末单板集训营", "崇礼", "1980")));
        clickRow(camps, 0);
        CampDetailFragment camp = top(main, CampDetailFragment.class);
        RecyclerView reviews = (RecyclerView) camp.getView().findViewById(R.id.recycle_evaluate);
        // The camp details count as loaded only when the count text and both reviews are present.
        waitUntil("the sessions and reviews", () -> text(camp.getView(), R.id.tv_count).equals("2/20") && count(reviews) == 2);
        settle();
        assertEquals("崇礼周末单板集训营", text(camp.getView(), R.id.tv_grname));
        assertTrue(texts(reviews).contains("两天进步很大，教练很负责。"));
        // Popping the camp returns to the collection screen for the coach page.
        camp.pop();
        idle();

        click(collection, R.id.tv_two);
        RecyclerView coaches = pageList(collection, 1);
        waitUntil("the collected coaches", () -> count(coaches) == 1);
        assertTrue(texts(coaches).containsAll(Arrays.asList("张雪峰", "4.9分", "126次", "¥800")));
        clickRow(coaches, 0);
        // A coach row first shows a board choice dialog; tv_double in it opens the coach's details
        // with "m-001-1" as the monomerid argument.
        waitUntil("the board choice", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_double) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_double).performClick();
        idle();
        CoachDetailsFragment coach = top(main, CoachDetailsFragment.class);
        assertEquals("m-001-1", coach.getArguments().getString("monomerid"));
    }

    @Test
    public void messageTypesListAndOpenTheirMessages() throws Exception {
        MainActivity main = loggedInMain(PHONE);
        // The message image on the mine tab opens MessageActivity with two types, and the first
        // row's texts include its unread count of 1.
        mine(main).getView().findViewById(R.id.img_message).performClick();
        MessageActivity types = follow(main, MessageActivity.class);
        RecyclerView list = (RecyclerView) types.findViewById(R.id.recycle_message);
        waitUntil("the message types", () -> count(list) == 2);
        assertTrue(texts(list).containsAll(Arrays.asList("系统消息", "通知")));
        assertTrue("the unread count shows", texts(list.findViewHolderForAdapterPosition(0).itemView).contains("1"));
        // Opening the first type lists only its two messages, not one of the other type, and the
        // title bar shows the type's name.
        clickRow(list, 0);
        MessageListActivity messages = follow(types, MessageListActivity.class);
        RecyclerView rows = (RecyclerView) messages.findViewById(R.id.recyclew_message_type);
        waitUntil("the messages", () -> count(rows) == 2);
        List<String> shown = texts(rows);
        assertTrue(shown.containsAll(Arrays.asList("欢迎加入", "账号安全提醒")));
        assertFalse(shown.contains("雪场开板通知"));
        assertEquals("系统消息", text(messages.getWindow().getDecorView(), R.id.textView_title));
    }

    /** Home → 视频集锦 → the first video of the first category, with its details loaded. */
    private VideoDetailsActivity videoDetails(MainActivity main) throws Exception {
        click(home(main), R.id.rl_shipin);
        VideroListFragment videos = top(main, VideroListFragment.class);
        // Waits for the first category's two videos and then opens the first; the wait on the
        // details ends once both courses are listed.
        waitUntil("the first category", () -> count(videoList(videos)) == 2);
        assertTrue(texts(videoList(videos)).containsAll(Arrays.asList("单板入门：站姿与推坡", "单板进阶：落叶飘")));
        clickRow(videoList(videos), 0);
        VideoDetailsActivity details = follow(main, VideoDetailsActivity.class);
        RecyclerView courses = (RecyclerView) details.findViewById(R.id.recycle_course);
        waitUntil("the video details", () -> count(courses) == 2);
        idle();
        return details;
    }

    /** The home tab once its list, whose header holds the knowledge and video entries, has loaded. */
    private NewIndexFragment home(MainActivity main) throws Exception {
        RecyclerView stores = (RecyclerView) main.findViewById(R.id.store_list);
        // The home fragment is looked up only after the store list holds more than one adapter
        // item.
        waitUntil("the home list", () -> count(stores) > 1);
        return main.findFragment(MainFragment.class).findChildFragment(NewIndexFragment.class);
    }

    private static View videoPage(VideroListFragment videos) {
        ViewPager vp = (ViewPager) videos.getView().findViewById(R.id.viewpager);
        for (int i = 0; i < vp.getChildCount(); i++) {
            // Same rule as the booking tab's page finder, but with no match the pager itself is
            // returned, so texts() reads every page it holds.
            if (vp.getChildAt(i).getLeft() == vp.getScrollX()) {
                return vp.getChildAt(i);
            }
        }
        return vp;
    }

    private static RecyclerView videoList(VideroListFragment videos) {
        return (RecyclerView) videoPage(videos).findViewById(R.id.rv_list);
    }

    private static RecyclerView pageList(CollectionFragment collection, int page) {
        ViewPager vp = (ViewPager) collection.getView().findViewById(R.id.viewPager_collection);
        // The page's fragment comes from the pager adapter's instantiateItem for that position,
        // and its recycle_view is returned.
        return (RecyclerView) ((SupportFragment) vp.getAdapter().instantiateItem(vp, page)).getView().findViewById(R.id.recycle_view);
    }

    private NewMineFragment mine(SupportActivity main) {
        ((BottomBar) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        idle();
        return main.findFragment(MainFragment.class).findChildFragment(NewMineFragment.class);
    }

    private static int count(RecyclerView list) {
        // -1 for a missing list or adapter never equals a wanted count, so waits on count keep
        // waiting until the list is set up.
        return list != null && list.getAdapter() != null ? list.getAdapter().getItemCount() : -1;
    }

    private void clickRow(RecyclerView list, int position) {
        // The row must already be laid out at that position; idle after the click lets the screen
        // it opens get ready.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
