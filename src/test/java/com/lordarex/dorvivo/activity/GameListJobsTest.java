package com.lordarex.dorvivo.activity;

import static android.os.Looper.getMainLooper;
import static app.JobsTestSupport.find;
import static app.JobsTestSupport.noReportInFlight;
import static app.JobsTestSupport.shown;
import static app.JobsTestSupport.startStandIn;
import static app.JobsTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.JobsTestSupport;
import app.server.StandInServer;

import base.lib.mars.widget.recyclerview.listener.OnLoadMoreListener;

import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.data.SearchRecordDao;
import com.lordarex.dorvivo.response.QGame;
import com.lordarex.libmars.common.ConfigSingleton;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The game lists as the game center tab opens them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GameListJobsTest {
    private static StandInServer server;

    @BeforeClass
    public static void server() throws Exception {
        server = startStandIn();
        // the home feed shows a channel's games that have an icon
        for (int i = 1; i <= 12; i++) server.dorvivoGames.addGame("h5", "c" + i, "消除" + i, "休闲").put("icon", "android.resource://com.lordarex.dorvivo/" + R.drawable.image_loading_default);
        for (int i = 1; i <= 14; i++) server.dorvivoGames.addGame("h5", "r" + i, "赛车" + i, "竞速");
        server.dorvivoGames.addGame("h5", "p1", "拼图1", "益智");
        String[] channel = new String[12];
        for (int i = 0; i < 12; i++) channel[i] = "h5/c" + (i + 1);
        server.dorvivoGames.addChannel(901, "精选推荐", 1, channel);
        server.dorvivoGames.setRank(1, "h5/c1", "h5/c2", "h5/c3", "h5/c4");
        server.dorvivoGames.setRank(2, "h5/r1", "h5/r2", "h5/r3", "h5/r4", "h5/r5");
        server.dorvivoGames.setRank(3, "h5/r6", "h5/r7", "h5/r8", "h5/r9");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(server.calls().stream().map(c -> c.path).collect(java.util.stream.Collectors.joining(",")), done.getAsBoolean());
    }

    /** The rows of a paged list, less its refresh header, header and footer. */
    private static int rows(Activity a, int id) {
        return ((androidx.recyclerview.widget.RecyclerView) a.findViewById(id)).getAdapter().getItemCount() - 3;
    }

    /** A finger's tap where the text shows on the screen. */
    private static void tap(Activity a, String text) {
        JobsTestSupport.tap(a, shown(a.getWindow().getDecorView(), text));
    }

    @Test
    public void gameCenterSlotsOpenWhatTheyShowWhenTapped() throws Exception {
        HomepageActivity h = home().get();
        androidx.recyclerview.widget.RecyclerView feed = h.findViewById(R.id.dorvivo_game_home_recy);
        tap(h, h.getString(R.string.see_all));
        assertEquals("精选推荐", started(DorvivoGameChannelListActivity.class).getStringExtra("GAME_CHANNEL_TITLE"));

        // the last row: the server's first three categories, then the fixed sources
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 2);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        tap(h, "竞速");
        assertEquals("竞速", started(GameCategoryActivity.class).getStringExtra("CATEGORY_NAME"));
        tap(h, "精品游戏");
        assertNotNull(started(GameLbActivity.class));
        tap(h, "发现游戏");
        assertNotNull(started(GameMzwActivity.class));
    }

    private static <T extends Activity> T open(Class<T> type) {
        Intent intent = started(type);
        assertNotNull(type.getSimpleName() + " not started", intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The homepage of a signed-in guest, its game center tab showing the server's channels. */
    private static ActivityController<HomepageActivity> home() throws Exception {
        ConfigSingleton.getInstance().setOptionEnabled("PRIVACY_ENABLE");
        DorvivoConfigSingleton.getDorvivoInstance().initSdks();
        ActivityController<HomepageActivity> c = Robolectric.buildActivity(HomepageActivity.class).setup();
        DorvivoConfigSingleton app = DorvivoConfigSingleton.getDorvivoInstance();
        await(() -> app.getAccount() != null && app.isLoggedIn() && find(c.get(), "精选推荐") != null);
        return c;
    }

    /** Pages on as the list's footer does when it scrolls into view. */
    private static void more(FragmentActivity a, int index) {
        Fragment f = a.getSupportFragmentManager().getFragments().get(index);
        ((OnLoadMoreListener) f).onLoadMore(null);
    }

    @Test
    public void channelCategoryAndRankListsPageFromTheServerAndOpenTheirGames() throws Exception {
        HomepageActivity h = home().get();

        h.findViewById(R.id.dorvivo_game_more_view).performClick();
        DorvivoGameChannelListActivity channel = open(DorvivoGameChannelListActivity.class);
        // the channel's first page of ten, in the order of the app's seed, then the rest
        await(() -> rows(channel, R.id.str_irc) == 10);
        assertEquals("0", server.lastCall().param("page"));
        more(channel, 0);
        await(() -> rows(channel, R.id.str_irc) == 12);
        assertEquals("901", server.lastCall().param("mcid"));
        assertEquals("1", server.lastCall().param("page"));
        int n = 1;
        while (find(channel, "消除" + n) == null) n++;
        View row = find(channel, "消除" + n);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.game_mission_item_view).performClick();
        Intent game = started(DorvivoH5GameWebViewActivity.class);
        assertEquals("c" + n, game.getStringExtra(DorvivoH5GameWebViewActivity.SOURCE_ID_EXTRA));

        JobsTestSupport.tap(h, h.findViewById(R.id.icon_category));
        GameCategoryActivity category = open(GameCategoryActivity.class);
        await(() -> rows(category, R.id.category_recyclerview) == 10);
        more(category, 0);
        await(() -> rows(category, R.id.category_recyclerview) == 12);
        // a tap on the second category lists its games from the first page
        tap(category, "竞速");
        await(() -> rows(category, R.id.category_recyclerview) == 10 && find(category, "赛车1") != null);
        assertEquals("竞速", server.lastCall().param("category"));
        // the fragment's view made anew shows the titles again
        Fragment f = category.getSupportFragmentManager().getFragments().get(0);
        category.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
        category.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
        await(() -> shown(category.findViewById(R.id.category_title_list), "竞速") != null);

        JobsTestSupport.tap(h, h.findViewById(R.id.icon_rank));
        GameRankListActivity rank = open(GameRankListActivity.class);
        await(() -> find(rank, "消除1") != null && find(rank, "消除4") != null);
        // a tap on the third tab turns the pager to it
        tap(rank, "推荐榜");
        ViewPager pages = rank.findViewById(R.id.lb_content);
        // the pager turns in its frames (computeScroll), which Robolectric does not draw: each step of the wait runs one
        await(() -> {
            pages.computeScroll();
            return pages.getCurrentItem() == 2 && pages.getScrollX() == 2 * pages.getWidth()
                    && find(rank, "赛车6") != null && find(rank, "赛车9") != null;
        });
        assertTrue(server.calls().stream().anyMatch(c -> c.path.endsWith("rank_games") && "2".equals(c.param("type"))));
        // the first of the top three, shown over the list
        JobsTestSupport.tap(rank, (View) find(rank, "赛车6").getParent());
        assertEquals("r6", started(DorvivoH5GameWebViewActivity.class).getStringExtra(DorvivoH5GameWebViewActivity.SOURCE_ID_EXTRA));
    }

    @Test
    public void searchListsTheServersMatchesKeepsTheKeywordAndClearsTheHistory() throws Exception {
        Robolectric.buildActivity(GameCategoryActivity.class).setup().get().onMenuIconClick(null);
        GameSearchActivity search = open(GameSearchActivity.class);
        EditText keyword = search.findViewById(R.id.sc_edit_text);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls().stream().noneMatch(c -> c.path.endsWith("search_games")));

        keyword.setText("赛车1");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // the six games named with it, between the list's header and footer
        await(() -> rows(search, R.id.game_search_irc) == 6);
        ((androidx.recyclerview.widget.RecyclerView) search.findViewById(R.id.game_search_irc)).scrollToPosition(7);
        await(() -> find(search, "赛车14") != null);
        View history = search.findViewById(R.id.search_record_view);
        assertNotNull(find(history, "赛车1"));
        assertEquals("[赛车1]", new SearchRecordDao(search).getRecordsList().toString());
        // no game is named with the next keyword: the last keyword's games go; its answer comes when the history shows it
        keyword.setText("飞机");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEND);
        await(() -> find(history, "飞机") != null);
        assertEquals(0, rows(search, R.id.game_search_irc));
        // the box's clear button empties it and goes back to the history
        JobsTestSupport.tap(search, search.findViewById(R.id.btn_clear_search_text));
        assertEquals("", keyword.getText().toString());
        assertEquals(View.GONE, search.findViewById(R.id.game_search_view).getVisibility());

        search.findViewById(R.id.sp_clear).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, history.getVisibility());
        assertTrue(new SearchRecordDao(search).getRecordsList().isEmpty());
    }

    private static List<QGame> recent() {
        return DorvivoConfigSingleton.getDorvivoInstance().getGameInfoManager().getGameList().getqGameList();
    }

    /** Plays a game page for 20 s with a tap and leaves it, as the play-time report counts play. */
    private static void play(Activity from, String id) throws Exception {
        DorvivoH5GameWebViewActivity.startH5Game(from, server.url() + "/game.html", id, id);
        ActivityController<DorvivoH5GameWebViewActivity> game =
                Robolectric.buildActivity(DorvivoH5GameWebViewActivity.class, started(DorvivoH5GameWebViewActivity.class)).setup();
        // the game's start report is answered (the app sends one report at a time)
        await(() -> server.calls().stream().anyMatch(x -> x.path.equals("rt_coins.do") && id.equals(x.param("s").split("\\|")[1]))
                && noReportInFlight());
        for (int n = 0; n < 10; n++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
        long now = SystemClock.uptimeMillis();
        game.get().findViewById(R.id.game_touch_view).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        game.pause().stop().destroy();
    }

    @Test
    @Config(instrumentedPackages = "app.account.guard") // the play clock reads System.currentTimeMillis, Robolectric's clock there
    public void recentGamesListWhatWasPlayedAndBatchDeleteRemovesTheChosen() throws Exception {
        ActivityController<HomepageActivity> home = home();
        HomepageActivity h = home.get();
        for (String id : new String[] {"c3", "c4"}) {
            home.pause();
            play(h, id);
            home.resume();
            // the game is listed and its exit report answered (a start report sent while one is in flight is dropped)
            await(() -> !recent().isEmpty() && id.equals(recent().get(0).getSourceId())
                    && noReportInFlight());
        }
        assertEquals(2, recent().size());

        h.findViewById(R.id.recent_game_more_view).performClick();
        MyRecentGameActivity list = open(MyRecentGameActivity.class);
        // the latest first
        await(() -> rows(list, R.id.bookmall_irc) == 2 && find(list, "消除4") != null);

        list.onActionMenuClick(null);
        GameBatchProcessActivity batch = open(GameBatchProcessActivity.class);
        await(() -> rows(batch, R.id.batch_process_irc) == 2 && find(batch, "消除4") != null);
        View row = find(batch, "消除4");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        batch.onDeleteClick(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, rows(batch, R.id.batch_process_irc));
        assertEquals(null, find(batch, "消除4"));
        assertEquals(1, recent().size());
        assertEquals("c3", recent().get(0).getSourceId());

        // a new install: the signed-in user's recent games come back from the server
        recent().clear();
        DorvivoConfigSingleton.getDorvivoInstance().getGameInfoManager().fetchRecentGames(h, null);
        await(() -> recent().size() == 2);
        assertEquals("c4", recent().get(0).getSourceId());
    }
}
