package app.gamesdk;

import static android.os.Looper.getMainLooper;
import static app.JobsTestSupport.startStandIn;
import static app.JobsTestSupport.stopStandIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.config5.AdConfigSource;
import app.config5.AppConfig2;
import app.device.AdConfigUtil;
import app.game.callback.LoadCallback;
import app.server.CmGamePaths;
import app.server.StandInServer;

import com.cmcm.cmgame.activity.BaseH5GameActivity;
import com.cmcm.cmgame.activity.H5GameActivity;
import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** The game center SDK's jobs, from CmGameSdk as the app's start initialises it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CmGameJobsTest {
    private StandInServer server;
    private Application app;

    @Before
    public void startSdk() throws Exception {
        server = startStandIn();
        app = RuntimeEnvironment.getApplication();
        AppConfig2 config = new AppConfig2();
        config.setAppId("testapp");
        config.setAppHost(server.url());
        // The fourth argument is a no-op lambda; nothing in these tests needs what it is given.
        CmGameSdk.initSdk(app, config, (context, url, view, placeholder) -> { });
    }

    @After
    public void stopServer() {
        stopStandIn(server);
    }

    static void await(Callable<Boolean> done) throws Exception {
        // Polls the condition, idling the main looper between tries, for up to 500 rounds of 10
        // ms, then asserts it.
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer reached the callbacks", done.call());
    }

    @Test
    public void cardHomeLaysOutTheServersGamesAndOpensOneInH5GameActivity() throws Exception {
        CmGamePaths.Catalogue c = server.state().cmgame;
        c.addGame("g1", "Jump Cat", "https://games.example/g1/index.html");
        c.addGame("g2", "Sea Race", "https://games.example/g2/index.html");
        c.addCard("c1", "card_three_one", "Hot", Arrays.asList("g1", "g2"));

        final List<GameInfo> games = new ArrayList<>();
        CmGameSdk.loadLayoutList(new LoadCallback() {
            @Override public void onLoaded(List<GameInfo> list, boolean fromCache) {
                // Results marked fromCache are skipped, so the list holds only the server's
                // answer.
                if (!fromCache) games.addAll(list);
            }
            @Override public void onFailure(Throwable throwable) { }
        });
        await(() -> !games.isEmpty());
        List<String> names = new ArrayList<>();
        for (GameInfo g : games) names.add(g.getName());
        assertTrue(names.containsAll(Arrays.asList("Jump Cat", "Sea Race")));

        // names was built from games in the same order, so indexOf gives the matching GameInfo.
        CmGameSdk.startGame(games.get(names.indexOf("Sea Race")));
        // No idle comes before this read: startGame has started H5GameActivity by the time it
        // returns, and the intent carries the game's url as an extra.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(H5GameActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://games.example/g2/index.html", started.getStringExtra(BaseH5GameActivity.EXTRA_GAME_URL));
    }

    @Test
    public void adConfigIsFetchedSavedAndReadBack() throws Exception {
        Map<String, Object> feed = new LinkedHashMap<>();
        feed.put("game_end_feed_ad_switch", false);
        // This local map named app hides the Application field for the rest of the test; it holds
        // the server's ad config for testapp, whose default entry sets the switch to false.
        Map<String, Object> app = new LinkedHashMap<>();
        app.put("interactionADConfig", Collections.singletonMap("default", feed));
        server.state().cmgame.adConfigs.put("testapp", app);

        CmGameSdk.initAccount();
        // Waits until the saved config exists and has the testapp entry, which both checks below
        // need.
        await(() -> AdConfigSource.loadAdConfig() != null && AdConfigSource.loadAdConfig().getAdConfig().containsKey("testapp"));
        CmGameAdConfig saved = AdConfigSource.loadAdConfig();
        assertNotNull(saved.getAdConfig().get("testapp"));
        // The default passed is true, so a false result shows that the saved switch was read.
        assertFalse(AdConfigUtil.getAdConfigValue("", "game_end_feed_ad_switch", true, Boolean.class));
    }
}
