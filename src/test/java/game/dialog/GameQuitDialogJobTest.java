/*
 * Runs CmGameSdk's exit-recommend dialog against the StandInServer. startSdk points the SDK at the
 * server's URL with app id testapp and a no-op callback, then seeds four games in the cmgame
 * catalogue. The test adds a card holding all four games, waits for a layout list loaded from the
 * network, then calls showExitRecommend. A tap on a game in the dialog starts H5GameActivity with
 * that game's URL and closes the dialog. await polls by idling the main looper and sleeping.
 */
package game.dialog;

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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ad3.AdConfigCache;
import app.config5.AppConfig2;
import app.game.callback.LoadCallback;
import app.gamesdk.CmGameSdk;
import app.server.CmGamePaths;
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

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** The quit-game dialog that CmGameSdk.showExitRecommend shows, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GameQuitDialogJobTest {
    private StandInServer server;
    private Application app;

    @Before
    public void startSdk() throws Exception {
        server = startStandIn();
        app = RuntimeEnvironment.getApplication();
        AppConfig2 config = new AppConfig2();
        config.setAppId("testapp");
        config.setAppHost(server.url());
        CmGameSdk.initSdk(app, config, (context, url, view, placeholder) -> { });
        CmGamePaths.Catalogue c = server.state().cmgame;
        c.addGame("q1", "Jump Cat", "https://games.example/q1/index.html");
        c.addGame("q2", "Sea Race", "https://games.example/q2/index.html");
        c.addGame("q3", "Tower Up", "https://games.example/q3/index.html");
        c.addGame("q4", "Fruit Cut", "https://games.example/q4/index.html");
    }

    @After
    public void stopServer() {
        stopStandIn(server);
    }

    /**
     * Up to 500 rounds of idling the looper and sleeping 10 ms, about 5 seconds, before failing.
     */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer reached the app", done.call());
    }

    @Test
    public void quitDialogShowsTheServersRelatedGamesAndStartsOneOrQuits() throws Exception {
        server.state().cmgame.addCard("c1", "card_three_one", "Hot", Arrays.asList("q1", "q2", "q3", "q4"));
        final boolean[] loaded = {false};
        CmGameSdk.loadLayoutList(new LoadCallback() {
            // Only a load that did not come from the cache counts, so the layout is known to have
            // come from the server.
            @Override public void onLoaded(List<GameInfo> list, boolean fromCache) { loaded[0] |= !fromCache; }
            @Override public void onFailure(Throwable throwable) { }
        });
        await(() -> loaded[0]);
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();

        // The first call fetches the related games; the dialog shows once they are there.
        CmGameSdk.showExitRecommend(game, "q1");
        // Polls the cache that the SDK fills with the related games for q1.
        await(() -> AdConfigCache.getRelatedGames("q1") != null);
        CmGameSdk.showExitRecommend(game, "q1");
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView list = dialog.findViewById(R.id.cmgame_sdk_game_recommend_layout);
        // Measuring and laying out the list by hand makes the RecyclerView create its child views;
        // without a layout pass, getChildAt has nothing to return.
        list.measure(0, 0);
        list.layout(0, 0, 900, 1200);
        assertEquals(4, list.getAdapter().getItemCount());
        // Child 1 is the second game on the card, q2.
        TextView name = list.getChildAt(1).findViewById(R.id.cmgame_sdk_gameNameTv);
        assertEquals("Sea Race", name.getText().toString());

        Thread.sleep(1000); // a tap within a second of the last one is dropped
        // The game is started through the application, so its intent is read from the
        // application's shadow.
        list.getChildAt(1).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(H5GameActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://games.example/q2/index.html", started.getStringExtra(BaseH5GameActivity.EXTRA_GAME_URL));
        assertFalse(dialog.isShowing());

        // The first, empty call counted too: a third the same day shows nothing (two a day by default).
        CmGameSdk.showExitRecommend(game, "q1");
        shadowOf(getMainLooper()).idle();
        // getLatestDialog still returning the earlier dialog shows that no new one appeared.
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
    }
}
