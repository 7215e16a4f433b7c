package app.mission;

import static android.os.Looper.getMainLooper;
import static app.JobsTestSupport.app;
import static app.JobsTestSupport.await;
import static app.JobsTestSupport.field;
import static app.JobsTestSupport.find;
import static app.JobsTestSupport.noReportInFlight;
import static app.JobsTestSupport.reveal;
import static app.JobsTestSupport.startStandIn;
import static app.JobsTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.JobsTestSupport;
import app.server.StandInServer;
import app.server.State;

import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.activity.AppwallTaskDetailActivity;
import com.lordarex.dorvivo.activity.BonusDetailActivity;
import com.lordarex.dorvivo.activity.BonusPollActivity;
import com.lordarex.dorvivo.activity.DorvivoGameChannelListActivity;
import com.lordarex.dorvivo.activity.DorvivoH5GameWebViewActivity;
import com.lordarex.dorvivo.activity.DorvivoLightNingWebViewActivity;
import com.lordarex.dorvivo.activity.DorvivoWebViewActivity;
import com.lordarex.dorvivo.activity.GuessTorvilinDetailActivity;
import com.lordarex.dorvivo.activity.GuessTorvilinListActivity;
import com.lordarex.dorvivo.activity.HomepageActivity;
import com.lordarex.dorvivo.fragment.MissionCenterFragment;
import com.lordarex.libmars.common.ConfigSingleton;

import lib.common.feature.widget.floating.FloatingViewManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/** The missions tab's jobs, from the homepage the splash opens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MissionJobsTest {
    private static StandInServer server;

    @BeforeClass
    public static void server() throws Exception {
        server = startStandIn();
    }

    private static HomepageActivity missions() throws Exception {
        return missions(Robolectric.buildActivity(HomepageActivity.class));
    }

    /** The homepage on its missions tab, with the server's account, bonuses and appwall task in. */
    private static HomepageActivity missions(ActivityController<HomepageActivity> home) throws Exception {
        ConfigSingleton.getInstance().setOptionEnabled("PRIVACY_ENABLE");
        app().initSdks();
        // as the splash opens it: the guest is signed in before the tabs' first layout fetches their data as that user
        home.create();
        await(() -> app().isLoggedIn() && app().getAccount() != null);
        HomepageActivity a = home.start().postCreate(null).resume().visible().topActivityResumed(true).get();
        await(() -> count("bonus_pool") > 0);
        JobsTestSupport.tap(a, ((ViewGroup) a.findViewById(R.id.bottom_navigation_bar)).getChildAt(1));
        // the tab has rebuilt its rows with the server's bonuses (a row tapped before that rebuild is gone)
        await(() -> a.getWindow().getDecorView().findViewWithTag(MissionCenter.TYPE_APPWALL_TASK) != null
                && !app().getVideoManager().getBonusList2().isEmpty());
        return a;
    }

    /** Taps the mission's row where it shows, the list scrolled to it first. */
    private static void tap(Activity a, int missionType) {
        View row = a.getWindow().getDecorView().findViewWithTag(missionType);
        reveal(row);
        JobsTestSupport.tap(a, row);
    }

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    private static State.User serverUser() {
        return server.state().user(app().getLoginUser().getUid());
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void missionListShowsTheServersMissionsAndATapOpensWhatItsTypeNames() throws Exception {
        server.homeTabs.setBonus(MissionCenter.TYPE_COIN_GAME, 55, 0);
        server.missions.addTask("99999", "试玩三国", new Object[] {"玩满1分钟", 40, 0});
        HomepageActivity a = missions();
        View root = a.getWindow().getDecorView();
        assertNotNull(find(root, "+55金币"));
        assertNotNull(find(root, "试玩三国"));
        tap(a, MissionCenter.TYPE_COIN_GAME);
        // the channel screen keeps the title that it sets: the app's label does not overwrite it
        DorvivoGameChannelListActivity channel = open(DorvivoGameChannelListActivity.class);
        String title = channel.getIntent().getStringExtra("GAME_CHANNEL_TITLE");
        assertEquals(title, ((TextView) channel.findViewById(R.id.actionbar_title)).getText().toString());
        tap(a, MissionCenter.TYPE_GUESS_PACKET);
        assertNotNull(started(GuessTorvilinListActivity.class));
        tap(a, MissionCenter.TYPE_APPWALL_TASK);
        assertNotNull(started(DorvivoLightNingWebViewActivity.class));
        // the reading mission opens its appwall task's detail, which the server fills in
        server.missions.addTask("45", "读小说", new Object[] {"阅读10分钟", 20, 10}, new Object[] {"阅读30分钟", 60, 30});
        tap(a, MissionCenter.TYPE_FICTION_READ);
        AppwallTaskDetailActivity detail = open(AppwallTaskDetailActivity.class);
        ListView subtasks = detail.findViewById(R.id.martian_task_listview);
        await(() -> subtasks.getAdapter() != null && subtasks.getAdapter().getCount() == 2);
        assertEquals(2, subtasks.getAdapter().getCount());
        assertEquals("80" + detail.getString(R.string.bonus_unit), ((TextView) detail.findViewById(R.id.task_coins)).getText().toString());
    }

    @Test
    public void accountBannerOfAServersOwnMissionOpensTheMissionsPage() throws Exception {
        server.homeTabs.setBonusUrl(100001, server.url() + "/mission100001.html");
        server.homeTabs.activities.add(Map.of("activityId", 7, "title", "新任务", "missionType", 100001));
        HomepageActivity a = missions();
        await(() -> app().getVideoManager().createMissionItem(a, 100001) != null);
        JobsTestSupport.tap(a, ((ViewGroup) a.findViewById(R.id.bottom_navigation_bar)).getChildAt(2));
        ViewGroup pages = (ViewGroup) ((ViewGroup) a.findViewById(R.id.gameView_title_banner)).getChildAt(0);
        await(() -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        assertTrue(started(DorvivoWebViewActivity.class).toUri(0).contains("mission100001.html"));
    }

    @Test
    public void checkinOnceADayMarksTheCalendarAndASecondIsRefused() throws Exception {
        // a user who took the pool at the end of a round
        State.User taker = server.state().newGuest();
        taker.poolMoney = 120;
        HomepageActivity a = missions();
        JobsTestSupport.tap(a, a.findViewById(R.id.mc_bonus));
        Intent poll = started(BonusPollActivity.class);
        assertNotNull(poll);
        BonusPollActivity first = Robolectric.buildActivity(BonusPollActivity.class, poll).setup().get();
        BonusPollActivity second = Robolectric.buildActivity(BonusPollActivity.class, poll).setup().get();
        RecyclerView days = first.findViewById(R.id.bonus_sign_recy);
        await(() -> days.getChildCount() == 7);
        assertEquals("1", day1(days));
        ViewGroup rank = first.findViewById(R.id.bonus_rank_view);
        await(() -> rank.getChildCount() > 0);
        assertEquals(1, rank.getChildCount());
        assertNotNull(find(rank, taker.nickname));
        assertNotNull(find(rank, "1.20"));
        int coins = serverUser().coins;

        JobsTestSupport.tap(first, first.findViewById(R.id.bonus_grab));
        await(() -> day1(days).isEmpty());
        assertEquals("", day1(days));
        assertEquals(coins + 30, serverUser().coins);
        assertNotNull(started(BonusDetailActivity.class));
        assertEquals(first.getString(R.string.checkined_today), ((TextView) first.findViewById(R.id.bonus_grab)).getText().toString());

        // the other screen still has the pool from before the check-in: the server refuses it
        JobsTestSupport.tap(second, second.findViewById(R.id.bonus_grab));
        await(() -> toast() != null && toast().startsWith("分红失败"));
        assertEquals("分红失败:今日已签到", toast());
        assertEquals(coins + 30, serverUser().coins);
    }

    /** The calendar's first day: its number, or nothing once checked. */
    private static String day1(RecyclerView days) {
        return ((TextView) days.getChildAt(0).findViewById(R.id.bonus_sign_item_day)).getText().toString();
    }

    @Test
    public void redPacketCountsDownTellsAWrongGuessAndAVideoGivesMoreTries() throws Exception {
        // the options the splash fetches give the reward video to one ad source
        app().getConfigHolder().startBackgroundTask();
        await(() -> app().getOptions().getVideoBonusToutiaoPercent() > 0);
        HomepageActivity a = missions();
        tap(a, MissionCenter.TYPE_GUESS_PACKET);
        GuessTorvilinListActivity list = open(GuessTorvilinListActivity.class);
        // empty at first: the empty tip's tap loads the packet added since
        View tip = list.findViewById(R.id.libmars_empty_text);
        await(() -> tip.getVisibility() == View.VISIBLE);
        server.missions.addPacket(71, "整点红包", 0, 88);
        JobsTestSupport.tap(list, tip);
        await(() -> find(list.getWindow().getDecorView(), "整点红包") != null);
        // the list has its packet: no empty tip or spinner beside it
        assertEquals(View.GONE, tip.getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.pb_loading).getVisibility());
        View row = find(list.getWindow().getDecorView(), "整点红包");
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView lv = (ListView) row.getParent();
        server.missions.addPacket(71, "整点红包", System.currentTimeMillis() + 3000, 88);
        lv.performItemClick(row, lv.getPositionForView(row), 0);
        GuessTorvilinDetailActivity d = open(GuessTorvilinDetailActivity.class);
        await(() -> d.getRemainingTime() != -1);
        ViewGroup keypad = d.findViewById(R.id.ly_guess_keyboard);
        Field answer = GuessTorvilinDetailActivity.class.getDeclaredField("answer");
        answer.setAccessible(true);
        int right = answer.getInt(d);
        JobsTestSupport.tap(d, key(keypad, (right + 1) % 10));
        assertEquals("口令尚未准备好哦~", toast());

        await(() -> d.getRemainingTime() <= 0);
        JobsTestSupport.tap(d, key(keypad, (right + 1) % 10));
        assertEquals("哎呀，猜错了...", toast());
        JobsTestSupport.tap(d, key(keypad, (right + 2) % 10));
        assertEquals("不能猜了哦~", toast());

        // the reward video's close gives two tries
        JobsTestSupport.tap(d, d.findViewById(R.id.tv_open_vip));
        await(() -> "2".contentEquals(((TextView) keypad.findViewById(R.id.gk_num_leave)).getText()));
        assertEquals("2", ((TextView) keypad.findViewById(R.id.gk_num_leave)).getText().toString());
        int coins = serverUser().coins;
        JobsTestSupport.tap(d, key(keypad, right));
        shadowOf(getMainLooper()).idle();
        JobsTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ShadowDialog.getLatestDialog().findViewById(R.id.rd_grab_open));
        Intent[] bonus = new Intent[1];
        await(() -> (bonus[0] = started(BonusDetailActivity.class)) != null);
        assertEquals(coins + 88, serverUser().coins);
        assertNotNull(bonus[0]);
    }

    /** The keypad's digit key (the keypad also holds the tries left). */
    private static View key(ViewGroup keypad, int digit) {
        for (int i = 0; i < keypad.getChildCount(); i++) {
            View k = keypad.getChildAt(i);
            if (k.hasOnClickListeners() && String.valueOf(digit).contentEquals(((TextView) k).getText())) return k;
        }
        return null;
    }

    /** The status badge of a subtask's row, as the task screen shows it. */
    private static TextView subtaskStatus(ListView subtasks, int row) {
        return subtasks.getChildAt(row).findViewById(R.id.subtask_status);
    }

    @Test
    public void appwallTaskScreenStartsTheCurrentSubtaskAndFinishingItPaysItsCoins() throws Exception {
        server.missions.addTask("45", "读小说", new Object[] {"阅读10分钟", 20, 10}, new Object[] {"阅读30分钟", 60, 30});
        server.missions.setTaskApp("45", "com.lordarex.ttbookhd", server.url() + "/ttbook.apk");
        HomepageActivity a = missions();
        tap(a, MissionCenter.TYPE_FICTION_READ);
        AppwallTaskDetailActivity detail = open(AppwallTaskDetailActivity.class);
        ListView subtasks = detail.findViewById(R.id.martian_task_listview);
        await(() -> subtasks.getChildCount() == 2);
        // only the current subtask, the first, answers a tap: it starts and opens the task's app, here its page
        subtaskStatus(subtasks, 1).performClick();
        subtaskStatus(subtasks, 0).performClick();
        await(() -> subtasks.getChildCount() == 2 && "进行中".contentEquals(subtaskStatus(subtasks, 0).getText()));
        assertEquals(1, count("start_current_subtask.do"));
        assertNotNull(started(DorvivoWebViewActivity.class));
        int coins = serverUser().coins;
        subtaskStatus(subtasks, 0).performClick();
        await(() -> serverUser().coins == coins + 20 && "已完成".contentEquals(subtaskStatus(subtasks, 0).getText()));
        assertEquals(coins + 20, serverUser().coins);
        assertEquals(20, started(BonusDetailActivity.class).getIntExtra("BONUS_COINS", 0));

        // the app isn't installed: the install button downloads it, and the task waits for its install
        TextView install = detail.findViewById(R.id.task_install);
        assertEquals("安装", install.getText().toString());
        install.performClick();
        DownloadManager dm = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(server.url() + "/ttbook.apk", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
        assertNotNull(app().findTaskByPackage("com.lordarex.ttbookhd"));
    }

    /** The play screens count their play on the clock that idleFor moves (their package instrumented). */
    @Test
    @Config(instrumentedPackages = "com.lordarex.dorvivo.activity")
    public void lightningHallPaysItsSubtaskOnceOnlyAfterAMinuteOfItsGamesIsPlayed() throws Exception {
        server.missions.addTask("99999", "试玩三国", new Object[] {"玩满1分钟", 40, 1});
        HomepageActivity a = missions();
        int coins = serverUser().coins;
        for (int spells : new int[] {1, 4}) {
            long starts = count("start_current_subtask.do");
            tap(a, MissionCenter.TYPE_APPWALL_TASK);
            // (Robolectric keys a started intent's request code by its class alone: the code is taken as recorded)
            ShadowActivity.IntentForResult open = shadowOf(a).getNextStartedActivityForResult();
            ActivityController<DorvivoLightNingWebViewActivity> hall = Robolectric.buildActivity(DorvivoLightNingWebViewActivity.class, open.intent).setup();
            // the hall has the start's answer, which grants the reward it returns after the play
            await(() -> count("start_current_subtask.do") > starts && (boolean) field(DorvivoLightNingWebViewActivity.class, "rewardGranted", hall.get()));
            // the hall's page, from the server, links a game: tapped, it opens full screen for a result
            android.webkit.WebView web = (android.webkit.WebView) hall.get().webView.getChildAt(0);
            String page = new String(new java.net.URL(app.http.HttpUtil.route(shadowOf(web).getLastLoadedUrl())).openStream().readAllBytes(), "UTF-8");
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page.replaceFirst("(?s).*href=\"([^\"]*)\".*", "$1"));
            hall.pause().stop();
            ShadowActivity.IntentForResult game = shadowOf(hall.get()).getNextStartedActivityForResult();
            DorvivoLightNingWebViewActivity play = Robolectric.buildActivity(DorvivoLightNingWebViewActivity.class, game.intent).setup().get();
            // spells of 20 s, counted at each touch on the page; the floating button leaves the game
            for (int i = 0; i < spells; i++) {
                shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
                JobsTestSupport.tap(play, play.playTimeHeader);
            }
            View floating = FloatingViewManager.getInstance().getView();
            floating.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            floating.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
            assertTrue(play.isFinishing());
            hall.get().onActivityResult(game.requestCode, shadowOf(play).getResultCode(), shadowOf(play).getResultIntent());
            hall.restart().start().resume();
            // a touch in the hall adds up its play; the back key leaves it with the result it has then
            JobsTestSupport.tap(hall.get(), hall.get().playTimeHeader);
            hall.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            hall.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertTrue(hall.get().isFinishing());
            a.onActivityResult(open.requestCode, shadowOf(hall.get()).getResultCode(), shadowOf(hall.get()).getResultIntent());
            if (spells == 1) {
                assertEquals("时间不足,需要重新开始", toast());
            } else {
                await(() -> serverUser().coins == coins + 40);
            }
            assertEquals(spells == 1 ? coins : coins + 40, serverUser().coins);
        }
        assertEquals(1, count("complete_current_subtask.do"));
    }

    /** The requests to a path so far (the server adds to its list while this reads it). */
    private static long count(String path) {
        return server.calls().stream().filter(x -> x.path.equals(path)).count();
    }

    /** The page visit is timed on the clock that idleFor moves (TimeUtils' package instrumented). */
    @Test
    @Config(instrumentedPackages = "app.core.account")
    public void urlMissionPaysEachVisitUntilTheDaysRunsAreUsedThenRefuses() throws Exception {
        HomepageActivity a = missions();
        await(() -> a.getWindow().getDecorView().findViewWithTag(MissionCenter.TYPE_URL_MISSION) != null);
        int coins = serverUser().coins;
        long started = count("start_url_mission.do"), finished = count("finish_url_mission.do");
        Fragment tab = a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MissionCenterFragment).findFirst().get();
        for (int run = 1; run <= 4; run++) {
            final int n = run;
            tap(a, MissionCenter.TYPE_URL_MISSION);
            Intent page = started(DorvivoWebViewActivity.class);
            // the missions tab has the start's answer: the visit's delay (none before the first)
            await(() -> count("start_url_mission.do") == started + n && (int) field(MissionCenterFragment.class, "urlMissionDelay", tab) > 0);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(14));
            // back from the page: the homepage hands the result to the missions tab
            shadowOf(a).receiveResult(page, Activity.RESULT_CANCELED, null);
            // the tab has the finish's answer (the bonus screen, or the refusal), and its row is rebuilt, before the next tap
            await(() -> count("finish_url_mission.do") == finished + n && (n < 4 ? started(BonusDetailActivity.class) != null : toast() != null));
        }
        assertEquals(coins + 3 * 100, serverUser().coins);
        assertEquals("今日浏览任务已完成", toast());
        assertNotNull(find(a.getWindow().getDecorView(), "浏览页面领金币（今日已完成）"));
    }

    /** The title of a mission's row. */
    private static String title(Activity a, int missionType) {
        return ((TextView) a.getWindow().getDecorView().findViewWithTag(missionType).findViewById(R.id.mc_item_title)).getText().toString();
    }

    /** The play clock reads System.currentTimeMillis: Robolectric moves it in instrumented packages. */
    @Test
    @Config(instrumentedPackages = "app.account.guard")
    public void playRowsFollowTheGamesPlayedOnReturnToTheHomepage() throws Exception {
        ActivityController<HomepageActivity> home = Robolectric.buildActivity(HomepageActivity.class);
        HomepageActivity a = missions(home);
        assertEquals("新手玩3个游戏 (已完成0/3)", title(a, MissionCenter.TYPE_FRESH_GAME_COUNT));
        for (String id : new String[] {"p1", "p2", "p3"}) {
            server.dorvivoGames.addGame("h5", id, "拼图" + id, "益智");
            long reports = count("rt_coins.do");
            home.pause();
            DorvivoH5GameWebViewActivity.startH5Game(a, server.url() + "/game.html", id, "方块");
            ActivityController<DorvivoH5GameWebViewActivity> game =
                    Robolectric.buildActivity(DorvivoH5GameWebViewActivity.class, started(DorvivoH5GameWebViewActivity.class)).setup();
            // the game's start report is answered (the app sends one report at a time)
            await(() -> count("rt_coins.do") == reports + 1 && noReportInFlight());
            // a minute of play, touched every 20 s, then back on the homepage
            for (int t = 0; t < 60; t += 20) {
                Thread.sleep(100);
                shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
                long now = SystemClock.uptimeMillis();
                game.get().findViewById(R.id.game_touch_view).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
            }
            game.pause().stop().destroy();
            home.resume();
            await(() -> !app().getTaskManager().hasSession());
        }
        await(() -> title(a, MissionCenter.TYPE_FRESH_GAME_COUNT).endsWith("(已完成3/3)") && title(a, MissionCenter.TYPE_FRESH_DURATION).endsWith("(3分钟)"));
        assertEquals("新手玩3个游戏 (已完成3/3)", title(a, MissionCenter.TYPE_FRESH_GAME_COUNT));
        assertEquals("累计玩游戏(3分钟)", title(a, MissionCenter.TYPE_FRESH_DURATION));
    }

    /** The play clock reads System.currentTimeMillis: Robolectric moves it in instrumented packages. */
    @Test
    @Config(instrumentedPackages = "app.account.guard")
    public void playTimeBonusPaysOnceFortyMinutesArePlayedAndIsRefusedASecondTime() throws Exception {
        HomepageActivity a = missions();
        long reports = count("rt_coins.do");
        DorvivoH5GameWebViewActivity.startH5Game(a, server.url() + "/game.html", "g40", "方块");
        ActivityController<DorvivoH5GameWebViewActivity> game =
                Robolectric.buildActivity(DorvivoH5GameWebViewActivity.class, started(DorvivoH5GameWebViewActivity.class)).setup();
        // the game's start report is answered (the app sends one report at a time)
        await(() -> count("rt_coins.do") == reports + 1 && noReportInFlight());
        // 42 minutes of play, touched every 20 s: each 5 minutes are reported
        for (int t = 0; t < 42 * 60; t += 20) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
            long now = SystemClock.uptimeMillis();
            game.get().findViewById(R.id.game_touch_view).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
            Thread.sleep(10);
        }
        await(() -> count("rt_coins.do") == reports + 9 && noReportInFlight());
        game.pause().stop().destroy();
        int coins = serverUser().coins;
        tap(a, MissionCenter.TYPE_FRESH_DURATION);
        shadowOf(getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.rd_grab_open).performClick();
        Intent[] bonus = new Intent[1];
        await(() -> (bonus[0] = started(BonusDetailActivity.class)) != null);
        assertNotNull(bonus[0]);
        assertEquals(coins + 20000, serverUser().coins);
        // a second device still showing the mission claims it again: the server refuses
        app().getAccount().setFreshDuration(1);
        tap(a, MissionCenter.TYPE_FRESH_DURATION);
        shadowOf(getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.rd_grab_open).performClick();
        await(() -> "您已领取过奖励".equals(toast()));
        assertEquals("您已领取过奖励", toast());
        assertEquals(coins + 20000, serverUser().coins);
    }
}
