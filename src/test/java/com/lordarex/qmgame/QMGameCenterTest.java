/*
 * Drives the QM game center end to end against the StandInServer. setUp starts the server and
 * initialises QMGameInstance with the appid qm-app, and the test seeds the server's qmGames
 * catalogue before opening anything. Activities are built from the intents that the center and the
 * mission view fire. awaitText then pumps the paused main looper and sleeps, so that background
 * loads can post their results back. The channel activity's list is checked for a first page of
 * ten and a second page after scrolling, and tearDown stops the server so each test starts fresh.
 */
package com.lordarex.qmgame;

import static app.JobsTestSupport.startStandIn;
import static app.JobsTestSupport.stopStandIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.server.StandInServer;
import app.ui2.GameCacheManager;

import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.qmgame.activity.QMChannelGameActivity;
import com.lordarex.qmgame.activity.QMGameCenterActivity;
import com.lordarex.qmgame.model.QMAppConfig;
import com.lordarex.qmgame.model.QMGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The QM game center: the server's channels with their games, a channel's paged games, and the recent games. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConfigSingleton.class)
public class QMGameCenterTest {
    /**
     * Started fresh in setUp and stopped in tearDown; the test seeds its qmGames catalogue and
     * reads back the requests it recorded.
     */
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = startStandIn();
        app = RuntimeEnvironment.getApplication();
        QMAppConfig config = new QMAppConfig();
        config.setAppid("qm-app");
        // QMGameInstance has to be initialised before startQMGameCenter is called, and the appid
        // set here is what the server later receives as the appid parameter.
        QMGameInstance.init(app, config);
    }

    @After
    public void tearDown() {
        stopStandIn(server);
    }

    /**
     * Collects the text of every shown TextView under v, depth first, with a bar after each one.
     * For example, contains("Game 1|") then matches Game 1 but not Game 10, Game 11 or Game 12.
     */
    private static String texts(View v) {
        StringBuilder b = new StringBuilder();
        // Views that are not shown are skipped, so text in hidden or gone views cannot satisfy a
        // check.
        if (v instanceof TextView && v.isShown()) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /**
     * Polls up to 300 times, each round advancing the main looper by 20 ms and sleeping 10 ms for
     * worker threads, so it gives up after about 9 seconds; on timeout the assertion fails with
     * the text that was shown.
     */
    private static String awaitText(Activity a, String text) throws InterruptedException {
        String shown = "";
        for (int i = 0; i < 300 && !shown.contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
            shown = texts(a.getWindow().getDecorView());
        }
        assertTrue(shown, shown.contains(text));
        return shown;
    }

    @Test
    public void listsTheServersChannelsAndRecentGamesAndPagesAChannel() throws Exception {
        server.qmGames.addChannel(7, "热门推荐", 3, 2);
        // Twelve games in channel 7 let the paging checks below expect a first page of ten and a
        // second page of two.
        for (int i = 1; i <= 12; i++) server.qmGames.addGame(7, "g" + i, "Game " + i, 1);
        QMGame played = new QMGame();
        played.setGid("g9");
        played.setGameName("Game 9");
        // Recording one recent game before the center opens is what makes the recent row hold
        // exactly one child.
        GameCacheManager.getInstance().addRecentGame(played);

        QMGameInstance.getInstance().startQMGameCenter();
        // startQMGameCenter only fires an intent, which Robolectric records; building the activity
        // from that intent runs the center as the app would.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(QMGameCenterActivity.class.getName(), intent.getComponent().getClassName());
        Activity center = Robolectric.buildActivity(QMGameCenterActivity.class, intent).setup().get();
        String shown = awaitText(center, "Game 2");
        // The center's channel section is expected to show Game 1 and Game 2 but not Game 3.
        assertTrue(shown, shown.contains("热门推荐") && shown.contains("Game 1|") && !shown.contains("Game 3"));
        assertEquals(1, ((LinearLayout) center.findViewById(R.id.qmg_recent_game_view)).getChildCount());

        // The mission view starts the channel activity from the center, so its intent is read from
        // the center's shadow, not the application's.
        center.findViewById(R.id.qmg_game_mission).performClick();
        Intent channel = shadowOf(center).getNextStartedActivity();
        Activity games = Robolectric.buildActivity(QMChannelGameActivity.class, channel).setup().get();
        RecyclerView list = games.findViewById(R.id.qmg_channel_game_recy);
        awaitText(games, "Game 1|");
        // At this point only the first page has arrived: ten of the twelve games.
        assertEquals(10, list.getAdapter().getItemCount());
        // Scrolling to the last loaded item makes the list ask for the next page; the loop then
        // waits up to about 9 seconds for the count to reach 12.
        list.scrollToPosition(9);
        for (int i = 0; i < 300 && list.getAdapter().getItemCount() < 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertEquals(12, list.getAdapter().getItemCount());
        // The last recorded request is the next-page fetch, and its params carry page 1, channel
        // id 7 and the configured appid.
        assertEquals("1", server.lastCall().param("page"));
        assertEquals("7", server.lastCall().param("mcid"));
        assertEquals("qm-app", server.lastCall().param("appid"));
    }
}
