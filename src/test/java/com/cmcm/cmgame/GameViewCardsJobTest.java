/*
 * Seeds the server with four games and a card layout, opens GameLbActivity, and checks that
 * GameView draws every card type in that layout and that taps route to the right screens. The
 * layout JSON uses single quotes, which Gson's lenient reading accepts. ICON is replaced with a
 * URL on the test server before parsing. The shared await helper finds a view by its text under a
 * root and returns it, so taps go to the view found.
 */
package com.cmcm.cmgame;

import static app.JobsTestSupport.await;
import static app.JobsTestSupport.startStandIn;
import static app.JobsTestSupport.stopStandIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.config5.AppConfig2;
import app.gamesdk.CmGameSdk;
import app.server.CmGamePaths;
import app.server.StandInServer;

import com.cmcm.cmgame.activity.BaseH5GameActivity;
import com.cmcm.cmgame.activity.H5GameActivity;
import com.cmcm.cmgame.activity.LuckyDrawActivity;
import com.cmcm.cmgame.common.promotebanner.PromoteBannerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordarex.dorvivo.activity.GameLbActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The game center tab's card page lays out the server's cards, and a card's game opens H5GameActivity. */
@RunWith(RobolectricTestRunner.class)
public class GameViewCardsJobTest {
    /**
     * Cards refer to games by id. The ranking card alone lists g4, so seeing "Rock Climb" proves
     * that card was drawn. Sub tab st2's card, "Top games", only appears once its tab is chosen.
     */
    private static final String LAYOUT = "["
            + "{'id':'b1','view':'banner','desc':{'scale':'2:1','data':[{'image':'','target':'cfgame://game?game_id=g1'}]}},"
            + "{'id':'r1','view':'card_reward','desc':{'data':[{'name':'Daily Gift','icon':'ICON','target':'cfgame://lucky_draw'}]}},"
            + "{'id':'s1','view':'card_search','desc':{'name':'Find a game','hot_key':'Race','data':[]}},"
            + "{'id':'rp1','view':'card_recent_play','desc':{'data':[]}},"
            + "{'id':'c1','view':'card_three_one','desc':{'title':'Hot','data':['g1','g2']}},"
            + "{'id':'t1','view':'tabs','desc':{'data':["
            + "  {'id':'st1','view':'sub_tab','desc':{'title':'New','data':[{'id':'c2','view':'card_three_one','desc':{'title':'New games','data':['g3']}}]}},"
            + "  {'id':'st2','view':'sub_tab','desc':{'title':'Top','data':[{'id':'c3','view':'card_three_one','desc':{'title':'Top games','data':['g2']}}]}}]}},"
            + "{'id':'l1','view':'card_game_list','desc':{'title':'All games','data':['g1','g3']}},"
            + "{'id':'h1','view':'card_half','desc':{'scale':'2:1','data':[{'title':'Half One','subtitle':'new','button_text':'Go','background':'','icon':'','target':'cfgame://game?game_id=g3'}]}},"
            + "{'id':'k1','view':'ranking','desc':{'title':'Ranking','data':['g3','g1','g2','g4']}},"
            + "{'id':'v1','view':'card_video','desc':{'name':'Videos','scale':'16:9','data':[{'title':'Cat video','desc':'watch','icon':'','target':'cfgame://game?game_id=g1','video_url':''}]}}]";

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
    public void cardPageShowsTheServersCardsAndAGameOpensInH5GameActivity() throws Exception {
        CmGamePaths.Catalogue c = server.state().cmgame;
        c.addGame("g1", "Jump Cat", "https://games.example/g1/index.html");
        c.addGame("g2", "Sea Race", "https://games.example/g2/index.html");
        c.addGame("g3", "Star Dash", "https://games.example/g3/index.html");
        c.addGame("g4", "Rock Climb", "https://games.example/g4/index.html");
        // Parsed into plain maps so the server can return the cards unchanged.
        List<Map<String, Object>> layout = new Gson().fromJson(LAYOUT.replace("ICON", server.url() + "/gift.png"),
                new TypeToken<List<Map<String, Object>>>() {}.getType());
        c.layout.addAll(layout);

        GameLbActivity host = Robolectric.buildActivity(GameLbActivity.class).setup().get();
        View root = host.getWindow().getDecorView();

        // Each text comes from a different card, so the loop fails on the first card type the page
        // does not draw.
        for (String text : Arrays.asList("Daily Gift", "Find a game", "Hot", "Jump Cat", "New", "Top", "Star Dash",
                "All games", "Half One", "Ranking", "Rock Climb", "Videos", "Cat video")) {
            await(root, text);
        }
        GameView gameView = host.findViewById(R.id.gameView);
        PromoteBannerView banner = gameView.findViewById(R.id.banner_view);
        // The banner's one entry becomes a single ImageView even with an empty image, since the
        // image loader given at init does nothing.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof ImageView);

        // Choosing the Top sub tab swaps in its card, making "Top games" reachable.
        await(root, "Top").performClick();
        await(root, "Top games");
        ((View) await(root, "Daily Gift").getParent()).performClick();
        assertEquals(LuckyDrawActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        ((View) await(root, "Sea Race").getParent()).performClick();
        // Tapping g2's item starts H5GameActivity with g2's URL from the catalogue.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(H5GameActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://games.example/g2/index.html", started.getStringExtra(BaseH5GameActivity.EXTRA_GAME_URL));

        // Creating the game activity records the play, so the recent-play card, empty in the
        // layout, then lists Sea Race.
        Robolectric.buildActivity(H5GameActivity.class, started).create();
        await(gameView.findViewById(R.id.cmgame_sdk_recent_play_recyclerView), "Sea Race");
    }
}
