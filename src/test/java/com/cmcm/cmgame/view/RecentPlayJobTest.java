package com.cmcm.cmgame.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.config5.AppConfig2;
import app.gamesdk.CmGameSdk;
import app.server.CmGamePaths;
import app.server.StandInServer;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.activity.H5GameActivity;
import com.cmcm.cmgame.activity.RecentPlayActivity;
import com.lordarex.dorvivo.activity.GameLbActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

/** Job 4: the card page's recent-play card lists the games played, newest first, and its "more" opens them all. */
@RunWith(RobolectricTestRunner.class)
public class RecentPlayJobTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        System.setProperty(StandInServer.SETTING, server.url());
        AppConfig2 config = new AppConfig2();
        config.setAppId("testapp");
        config.setAppHost(server.url());
        CmGameSdk.initSdk(RuntimeEnvironment.getApplication(), config, (context, url, view, placeholder) -> { });
    }

    @After
    public void tearDown() {
        System.clearProperty(StandInServer.SETTING);
        server.stop();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals("the page did not get there", true, done.call());
    }

    /** The names that the recent-play card shows, left to right. */
    private static String recent(View root) {
        View card = root.findViewById(R.id.cmgame_sdk_recent_play_recyclerView);
        if (card == null || !card.isShown()) return "";
        StringBuilder names = new StringBuilder();
        ViewGroup list = (ViewGroup) card;
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.game_name_tv)).getText()).append(' ');
        }
        return names.toString().trim();
    }

    private void play(GameLbActivity host, View hot, String name) throws Exception {
        Thread.sleep(1000); // a tap within a second of the last one is dropped
        ((View) find(hot, name).getParent()).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(H5GameActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void recentCardListsThePlayedGamesNewestFirst() throws Exception {
        CmGamePaths.Catalogue c = server.state().cmgame;
        c.addGame("p1", "Jump Cat", "https://games.example/p1/index.html");
        c.addGame("p2", "Sea Race", "https://games.example/p2/index.html");
        c.addCard("recent1", "card_recent_play", "", Collections.<String>emptyList());
        c.addCard("c1", "card_three_one", "Hot", Arrays.asList("p1", "p2"));

        GameLbActivity host = Robolectric.buildActivity(GameLbActivity.class).setup().get();
        final View root = host.getWindow().getDecorView();
        await(() -> find(root, "Hot") != null);
        View hot = (View) find(root, "Hot").getParent().getParent();

        play(host, hot, "Sea Race");
        await(() -> recent(root).startsWith("Sea Race"));
        play(host, hot, "Jump Cat");
        await(() -> recent(root).startsWith("Jump Cat Sea Race"));

        root.findViewById(R.id.cmgame_sdk_recent_play_more_btn).performClick();
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RecentPlayActivity.class.getName(), more.getComponent().getClassName());
        RecentPlayActivity all = Robolectric.buildActivity(RecentPlayActivity.class, more).setup().get();
        View allRoot = all.getWindow().getDecorView();
        await(() -> find(allRoot, "Jump Cat") != null && find(allRoot, "Sea Race") != null);
        assertNotNull(find(allRoot, "Sea Race"));
    }
}
