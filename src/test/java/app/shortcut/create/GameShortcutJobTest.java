/*
 * Drives the game shortcut flow end to end under Robolectric. A server started per test serves a
 * game and a card, the SDK loads that layout, and cloud config turns on per-game shortcuts. A
 * GameShortcutNotifyHandler built for one activity then decides whether to offer the guide, shows
 * it, and pins a shortcut whose intent opens the game. startSdk must run first so CmGameSdk points
 * at that server, and stopServer shuts it down. The static await helper keeps idling the main
 * looper, because background results are delivered there.
 */
package app.shortcut.create;

import static android.os.Looper.getMainLooper;
import static app.JobsTestSupport.startStandIn;
import static app.JobsTestSupport.stopStandIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import app.cloudconfig.host.CloudConfigRegistry;
import app.cloudconfig.manager.CloudConfigManager;
import app.config5.AppConfig2;
import app.game.callback.LoadCallback;
import app.gamesdk.CmGameSdk;
import app.server.StandInServer;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.activity.BaseH5GameActivity;
import com.cmcm.cmgame.activity.H5GameActivity;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/** A game's desktop shortcut, from the guide that a game screen's notify handler shows. */
@RunWith(RobolectricTestRunner.class)
public class GameShortcutJobTest {
    private StandInServer server;
    private Application app;

    @Before
    public void startSdk() throws Exception {
        // One server per test, so catalogue and call state never leak between tests.
        server = startStandIn();
        app = RuntimeEnvironment.getApplication();
        AppConfig2 config = new AppConfig2();
        config.setAppId("testapp");
        config.setAppHost(server.url());
        // The host's image loader shows each icon as a plain colour.
        CmGameSdk.initSdk(app, config, (context, url, view, placeholder) -> view.setImageDrawable(new ColorDrawable(Color.BLUE)));
    }

    @After
    public void stopServer() {
        stopStandIn(server);
    }

    @Test
    public void aGameIsNotTakenAsClickedForAnotherWhoseLinkHoldsIt() {
        ShortcutClickRecorder recorder = new ShortcutClickRecorder();
        recorder.recordClick("cfgame://game?game_id=t12");
        // The recorded link starts with "game_id=t1", so this fails if clicked links are matched
        // by containment rather than by the whole id.
        assertFalse(recorder.isGameClicked("cfgame://game?game_id=t1"));
        assertTrue(recorder.isGameClicked("cfgame://game?game_id=t12"));
    }

    /**
     * Tries up to 500 times, idling the main looper and sleeping 10 ms between tries. A background
     * result gets about five seconds to land before the final check fails with the message below.
     */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("the app did not get there", done.call());
    }

    @Test
    public void theGuideCreatesTheGamesShortcutRecordsItAndReportsSuccess() throws Exception {
        server.state().cmgame.addGame("s1", "Jump Cat", "https://games.example/s1/index.html");
        server.state().cmgame.games.get("s1").put("icon_url_square", "https://games.example/s1/icon.png");
        server.state().cmgame.addCard("c1", "card_three_one", "Hot", Collections.singletonList("s1"));
        final boolean[] loaded = {false};
        CmGameSdk.loadLayoutList(new LoadCallback() {
            // Only a load that did not come from cache counts, so the wait ends once the server's
            // layout has actually arrived, not on an earlier cached answer.
            @Override public void onLoaded(List<GameInfo> list, boolean fromCache) { loaded[0] |= !fromCache; }
            @Override public void onFailure(Throwable throwable) { }
        });
        await(() -> loaded[0]);
        // The cloud config offers every game a shortcut of its own.
        CloudConfigRegistry.getHost().putString("cloud_config",
                "{\"3\":{\"section_sdk_shortcut\":{\"configs\":\"default\",\"default\":\"game\",\"config_time\":0}}}");
        // Loaded after putString so the manager picks up the shortcut section just stored.
        CloudConfigManager.getInstance().load(null);

        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        final GameShortcutNotifyHandler handler = new GameShortcutNotifyHandler(game, "s1");
        // The refresh finishes in the background and sets canShow, hence the wait that follows.
        handler.refreshShortcutState();
        await(() -> handler.canShow);
        Thread.sleep(5);
        assertTrue(handler.shouldShowDialog());
        handler.showShortcutDialog();
        shadowOf(getMainLooper()).idle();
        Dialog guide = ShadowDialog.getLatestDialog();
        // The guide shows the title of the game named at construction, taken from the catalogue.
        assertEquals("Jump Cat", ((TextView) guide.findViewById(R.id.game_title)).getText().toString());

        // Tapping create records the click, shows the success toast and pins the shortcut. Idling
        // the looper lets that posted work run before the checks.
        guide.findViewById(R.id.create_shortcut_btn).performClick();
        shadowOf(getMainLooper()).idle();
        String link = "cfgame://game?game_id=s1";
        // A new recorder still sees the click, so the record outlives the instance the handler
        // used.
        assertTrue(new ShortcutClickRecorder().isGameClicked(link));
        assertEquals(app.getString(R.string.cmgame_sdk_create_game_shortcut_create_success_tips), ShadowToast.getTextOfLatestToast());
        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("Jump Cat", pinned.get(0).getShortLabel().toString());
        // Once the shortcut exists, the guide is no longer offered for this game.
        assertFalse(handler.shouldShowDialog());

        // The shortcut opens the game.
        Intent shortcut = pinned.get(0).getIntent();
        // Replays the pinned shortcut's intent into the delegate activity, which starts
        // H5GameActivity with the game's URL from the catalogue.
        Robolectric.buildActivity(com.cmcm.cmgame.gameshortcut.activity.GameShortcutDelegateActivity.class, shortcut).setup();
        await(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && H5GameActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals("https://games.example/s1/index.html",
                shadowOf(app).getNextStartedActivity().getStringExtra(BaseH5GameActivity.EXTRA_GAME_URL));
    }
}
