package app.account.guard;

import static android.os.Looper.getMainLooper;
import static app.JobsTestSupport.app;
import static app.JobsTestSupport.find;
import static app.JobsTestSupport.noReportInFlight;
import static app.JobsTestSupport.startStandIn;
import static app.JobsTestSupport.started;
import static app.JobsTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.server.StandInServer;

import com.cmcm.cmgame.activity.H5GameActivity;
import com.google.gson.Gson;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.activity.BonusDetailActivity;
import com.lordarex.dorvivo.activity.DorvivoGameMissionDetailActivity;
import com.lordarex.dorvivo.activity.DorvivoH5GameWebViewActivity;
import com.lordarex.dorvivo.activity.FeedbackActivity;
import com.lordarex.dorvivo.activity.HomepageActivity;
import com.lordarex.dorvivo.activity.WeixinFansActivity;
import com.lordarex.dorvivo.activity.WeixinFansDetailActivity;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.response.QGame;
import com.lordarex.libmars.common.ConfigSingleton;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The rewards and missions beside the missions tab, from the screens that open them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
// the play clock reads System.currentTimeMillis: Robolectric answers it with its own clock in instrumented packages
@Config(instrumentedPackages = "app.account.guard")
public class RewardJobsTest {
    /**
     * Shared by every test, so data one test adds stays there for the next.
     */
    private static StandInServer server;

    @BeforeClass
    public static void server() throws Exception {
        server = startStandIn();
    }

    /**
     * Unlike JobsTestSupport.await, this idles without advancing simulated time, so timed events
     * don't fire early; it waits up to about 5 real seconds and ends with one more idle.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(getMainLooper()).idle();
    }

    /** The homepage, signed in as the start leaves it. */
    private static ActivityController<HomepageActivity> home() throws Exception {
        // The option is set first, then the SDKs, then the homepage; the wait ends once an account
        // exists and is signed in, or after about 5 s.
        ConfigSingleton.getInstance().setOptionEnabled("PRIVACY_ENABLE");
        app().initSdks();
        ActivityController<HomepageActivity> c = Robolectric.buildActivity(HomepageActivity.class).setup();
        await(() -> app().getAccount() != null && app().isLoggedIn());
        return c;
    }

    /** Plays a game screen for the given seconds, tapping every 20 s, and leaves it. */
    private static void play(Activity from, String id, int seconds) throws Exception {
        DorvivoH5GameWebViewActivity.startH5Game(from, server.url() + "/game.html", id, "方块");
        Intent i = started(DorvivoH5GameWebViewActivity.class);
        // Built from the intent the app actually queued, so the game screen receives the app's own
        // extras.
        ActivityController<DorvivoH5GameWebViewActivity> game = Robolectric.buildActivity(DorvivoH5GameWebViewActivity.class, i).setup();
        // the start's report is answered before play (the app sends one report at a time)
        await(() -> server.calls().stream().anyMatch(x -> x.path.equals("rt_coins.do") && x.param("st").equals("1"))
                && noReportInFlight());
        // Ten more short real waits let any last answer land before simulated time moves on.
        for (int n = 0; n < 10; n++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        // One round per 20 s: 60 seconds gives touches at 20, 40 and 60, and 20 seconds gives one.
        for (int t = 20; t <= seconds; t += 20) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
            long now = SystemClock.uptimeMillis();
            game.get().findViewById(R.id.game_touch_view).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        }
        // Leaving the game this way comes before the exit report, with st equal to 3, that the
        // tests read.
        game.pause().stop().destroy();
    }

    private static String exitReport() {
        // Keeps only rt_coins.do calls whose st is "3"; reduce keeps the d value of the last one,
        // and the result is null when none was sent.
        return server.calls().stream().filter(x -> x.path.equals("rt_coins.do") && "3".equals(x.param("st"))).map(x -> x.param("d")).reduce((x, y) -> y).orElse(null);
    }

    @Test
    public void playTimeIsReportedOnLeavingTheGameAndTheRewardDialogShowsTheCoins() throws Exception {
        ActivityController<HomepageActivity> home = home();
        // Paused first, so the homepage goes through a real resume after the game, as when
        // returning from it.
        home.pause();
        play(home.get(), "g1", 20);
        home.resume();
        HomepageActivity a = home.get();
        await(() -> a.findViewById(R.id.fr_bonus_num) != null && ((TextView) a.findViewById(R.id.fr_bonus_num)).length() > 0);
        // 20 seconds are reported; the server then holds 2 coins for the user, which the dialog
        // shows.
        assertEquals("20", exitReport());
        assertEquals(View.VISIBLE, a.findViewById(R.id.bonus_dialog_view).getVisibility());
        assertTrue(((TextView) a.findViewById(R.id.fr_bonus_num)).getText().toString().contains("2"));
        assertEquals(2, server.state().user(app().getLoginUser().getUid()).coins);
    }

    @Test
    public void closingAGameShowsItsOverlayWhoseButtonsShowMoreGamesStayAndLeave() throws Exception {
        ActivityController<HomepageActivity> home = home();
        // Seven recommendations are added before the game opens, enough for the overlay to page
        // past its first five.
        for (int i = 1; i <= 7; i++) server.dorvivoGames.addGame("h5", "r" + i, "推荐" + i, "休闲");
        server.state().cmgame.addGame("g7", "跳跳猫", "https://games.example/g7/index.html");
        QGame lb = new QGame();
        lb.setSourceName(DorvivoConfigSingleton.SOURCE_LB);
        lb.setSourceId("g7");
        app().openGame(home.get(), lb);
        // An array holds the intent because a lambda can only assign through an effectively final
        // reference.
        Intent[] i = new Intent[1];
        // Waits for the game SDK's own activity, skipping any other started screens.
        await(() -> (i[0] = started(H5GameActivity.class)) != null);
        H5GameActivity game = Robolectric.buildActivity(H5GameActivity.class, i[0]).setup().get();
        View screen = game.getWindow().getDecorView();

        // the game's close shows the overlay with the first five recommendations
        tap(game, game.findViewById(R.id.cmgame_sdk_close_button));
        await(() -> find(screen, "推荐5") != null);
        View overlay = game.findViewById(R.id.play_time_headers);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // the next page of recommendations
        tap(game, find(screen, game.getString(R.string.batch)));
        await(() -> find(screen, "推荐7") != null);
        // The first title is gone once the page has changed.
        assertNull(find(screen, "推荐1"));

        tap(game, find(screen, game.getString(R.string.continue_play)));
        // Continuing hides the overlay and keeps the game running.
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(game.isFinishing());

        // shown again, it has games again: past the last one the batches begin anew
        tap(game, game.findViewById(R.id.cmgame_sdk_close_button));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Awaited rather than asserted at once, because the titles appear only after the overlay
        // shows.
        await(() -> find(screen, "推荐4") != null);
        assertTrue(find(screen, "推荐4").isShown());
        tap(game, find(screen, game.getString(R.string.quit_app)));
        assertTrue(game.isFinishing());
    }

    @Test
    public void fansMissionsListAndOpenOne() throws Exception {
        home();
        Map<String, Object> mina = new LinkedHashMap<>();
        mina.put("id", "m1");
        mina.put("name", "关注公众号");
        mina.put("price", 0.5);
        mina.put("exdw", "元");
        mina.put("status", 1);
        server.rewards.minas.add(mina);
        WeixinFansActivity a = Robolectric.buildActivity(WeixinFansActivity.class).setup().get();
        await(() -> find(a.getWindow().getDecorView(), "关注公众号") != null);
        // The price and unit render together after a plus sign, and that text is also the tap
        // target.
        assertNotNull(find(a.getWindow().getDecorView(), "+0.5元"));
        tap(a, find(a.getWindow().getDecorView(), "+0.5元"));
        // The detail screen is built from the intent the tap started, so it gets the extras the
        // list sent.
        Intent detail = started(WeixinFansDetailActivity.class);
        WeixinFansDetailActivity d = Robolectric.buildActivity(WeixinFansDetailActivity.class, detail).setup().get();
        assertEquals("关注公众号", ((TextView) d.findViewById(R.id.wf_detail_title)).getText().toString());
    }

    @Test
    public void gameMissionDetailGrabsTheDayBonusOncePlayed() throws Exception {
        home();
        // Seeds a mission for game g2; before any play the screen shows +80 with the bonus unit
        // and a 0/1 day count.
        server.rewards.addMission("h5", "g2", "方块", new int[] {1, 5}, new int[] {80, 200});
        QGame game = new QGame();
        game.setSourceName("h5");
        game.setSourceId("g2");
        // The game goes to the screen as Gson JSON under this extra key.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DorvivoGameMissionDetailActivity.class)
                .putExtra("GAME_INTENT_INFO", new Gson().toJson(game));
        ActivityController<DorvivoGameMissionDetailActivity> c = Robolectric.buildActivity(DorvivoGameMissionDetailActivity.class, i).setup();
        View root = c.get().getWindow().getDecorView();
        await(() -> find(root, "+80" + c.get().getString(R.string.bonus_unit)) != null);
        View due = find(root, "0/1 天");
        assertNotNull(due);
        tap(c.get(), c.get().findViewById(R.id.game_mission_detail_play));
        // Consumes the play button's intent and checks that it carries g2; play() below then
        // starts its own game screen.
        assertEquals("g2", started(DorvivoH5GameWebViewActivity.class).getStringExtra(DorvivoH5GameWebViewActivity.SOURCE_ID_EXTRA));
        c.pause();
        play(c.get(), "g2", 60);
        c.resume();
        await(() -> c.get().findViewById(R.id.fr_close) != null && ((TextView) c.get().findViewById(R.id.fr_bonus_num)).length() > 0);
        // 60 seconds are reported on exit, from three rounds of 20 s.
        assertEquals("60", exitReport());
        tap(c.get(), c.get().findViewById(R.id.fr_close));
        String grab = c.get().getString(R.string.mission_fresh_torvilin_grab);
        await(() -> find(root, grab) != null);
        // The balance is taken just before grabbing, so the +80 check covers this grab alone.
        int before = server.state().user(app().getLoginUser().getUid()).coins;
        tap(c.get(), find(root, grab));
        await(() -> find(root, c.get().getString(R.string.mission_finished)) != null);
        assertEquals(before + 80, server.state().user(app().getLoginUser().getUid()).coins);
        assertNotNull(find(root, c.get().getString(R.string.mission_finished)));
        // Grabbing also opens the bonus detail screen.
        assertNotNull(started(BonusDetailActivity.class));
    }

    @Test
    public void feedbackSendsTextAndContactAndRefusesAnEmptyText() throws Exception {
        home();
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Calls the click handler directly, while the text field is still empty.
        a.onFeedbackClick(null);
        assertEquals("反馈意见不能为空", ShadowToast.getTextOfLatestToast());
        // Nothing reaches the server while the text is empty.
        assertTrue(server.rewards.feedback.isEmpty());
        ((EditText) a.findViewById(R.id.feddback_edit_text)).setText("游戏卡顿");
        ((EditText) a.findViewById(R.id.feddback_qq_text)).setText("12345");
        a.onFeedbackClick(null);
        // Waiting for the screen to finish is enough before reading the server's record.
        await(a::isFinishing);
        // The server stores each record as the text followed by the contact.
        assertEquals("游戏卡顿", server.rewards.feedback.get(0)[0]);
        assertEquals("12345", server.rewards.feedback.get(0)[1]);
        assertEquals(a.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
    }
}
