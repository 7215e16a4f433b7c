package game.rank.card;

import static app.JobsTestSupport.await;
import static app.JobsTestSupport.startStandIn;
import static app.JobsTestSupport.stopStandIn;
import static app.JobsTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.config5.AppConfig2;
import app.gamesdk.CmGameSdk;
import app.server.CmGamePaths;
import app.server.StandInServer;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.activity.BaseH5GameActivity;
import com.cmcm.cmgame.activity.H5GameActivity;
import com.lordarex.dorvivo.activity.GameLbActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The card page's rank card shows the server's ranking (top three, then numbered rows) and opens a game. */
@RunWith(RobolectricTestRunner.class)
public class RankCardJobTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = startStandIn();
        AppConfig2 config = new AppConfig2();
        config.setAppId("testapp");
        config.setAppHost(server.url());
        CmGameSdk.initSdk(RuntimeEnvironment.getApplication(), config, (context, url, view, placeholder) -> { });
    }

    @After
    public void tearDown() {
        stopStandIn(server);
    }

    @Test
    public void rankCardShowsTheServersRankingAndAGameOpensInH5GameActivity() throws Exception {
        CmGamePaths.Catalogue c = server.state().cmgame;
        c.addGame("rk1", "Jump Cat", "https://games.example/rk1/index.html");
        c.addGame("rk2", "Sea Race", "https://games.example/rk2/index.html");
        c.addGame("rk3", "Tower Up", "https://games.example/rk3/index.html");
        c.addGame("rk4", "Fruit Cut", "https://games.example/rk4/index.html");
        // This replaces the single "casual" tag that addGame gives every game, so the row's tag
        // text shows two tags joined by " | ".
        c.games.get("rk4").put("type_tag_list", Arrays.asList("Casual", "Puzzle"));
        // The card's id order is the ranking order: rk1 to rk3 take the top slots, and rk4 becomes
        // the first numbered row, numbered 4.
        c.addCard("rank1", "ranking", "Top games", Arrays.asList("rk1", "rk2", "rk3", "rk4"));

        GameLbActivity host = Robolectric.buildActivity(GameLbActivity.class).setup().get();
        View root = host.getWindow().getDecorView();
        await(root, "Top games");
        // Waiting for the fourth game's name as well makes sure the numbered row is shown before
        // its number and tags are read.
        await(root, "Fruit Cut");
        assertEquals("Jump Cat", text(root, R.id.cmgame_sdk_rank_game_name_first));
        assertEquals("Sea Race", text(root, R.id.cmgame_sdk_rank_game_name_second));
        assertEquals("Tower Up", text(root, R.id.cmgame_sdk_rank_game_name_third));
        assertEquals("4", text(root, R.id.cmgame_sdk_rank_adapter_item_ranking_num));
        assertEquals("Casual | Puzzle", text(root, R.id.cmgame_sdk_rank_adapter_item_game_tag_tv));

        Thread.sleep(1000); // a tap within a second of the last one is dropped
        ((View) await(root, "Sea Race").getParent()).performClick();
        // Robolectric records the started intent instead of launching the activity, so the class
        // and the game URL extra are read from that intent.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(H5GameActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://games.example/rk2/index.html", started.getStringExtra(BaseH5GameActivity.EXTRA_GAME_URL));
    }
}
