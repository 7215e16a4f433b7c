package com.cmcm.cmgame.search;

import static app.JobsTestSupport.startStandIn;
import static app.JobsTestSupport.stopStandIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config5.AppConfig2;
import app.gamesdk.CmGameSdk;
import app.link.router.Router;
import app.server.StandInServer;

import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.R;
import com.cmcm.cmgame.activity.BaseH5GameActivity;
import com.cmcm.cmgame.activity.CommonWebviewActivity;
import com.cmcm.cmgame.activity.CubeActivity;
import com.cmcm.cmgame.activity.H5GameActivity;
import com.cmcm.cmgame.activity.LuckyDrawActivity;
import com.cmcm.cmgame.cube.list.GameListAdapter;
import com.cmcm.cmgame.membership.MembershipCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** The game SDK's search page from its deep link, and the deep links that reach their handlers. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndLinksJobTest {
    private StandInServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = startStandIn();
        AppConfig2 config = new AppConfig2();
        config.setAppId("testapp");
        config.setAppHost(server.url());
        CmGameSdk.initSdk(RuntimeEnvironment.getApplication(), config, (context, url, view, placeholder) -> { });
        server.state().cmgame.addGame("k1", "Jump Frog", "https://games.example/k1/index.html");
        server.state().cmgame.addGame("k2", "Sun Rally", "https://games.example/k2/index.html");
        server.state().cmgame.addGame("k3", "Moon Rally", "https://games.example/k3/index.html");
        server.state().cmgame.addCard("c1", "card_three_one", "Hot", Arrays.asList("k1", "k2", "k3"));
        host = Robolectric.buildActivity(Activity.class).setup().get();
        new GameView(host).r(host);
    }

    @After
    public void tearDown() {
        stopStandIn(server);
    }

    /**
     * Gives background work about five seconds, idling the main looper between checks.
     */
    private static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("not reached", done.call());
    }

    @Test
    public void searchFindsTheServersGamesByKeywordAndOpensOne() throws Exception {
        // The search link starts CmSearchActivity, which is then built from that intent.
        assertEquals(200, Router.dispatchUrl(host, "cfgame://search"));
        Intent intent = shadowOf(host).getNextStartedActivity();
        CmSearchActivity search = Robolectric.buildActivity(CmSearchActivity.class, intent).setup().get();
        RecyclerView list = search.findViewById(R.id.search_list);
        EditText input = search.findViewById(R.id.search_input);

        // Two of the three names contain "Rally". Once results arrive the list holds a
        // GameListAdapter of 2, with k3 "Moon Rally" at position 1.
        input.setText("Rally");
        await(() -> list.getAdapter() instanceof GameListAdapter && list.getAdapter().getItemCount() == 2);
        // One more idle lays out the rows so the view holder at position 1 exists.
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertEquals("Moon Rally", ((TextView) row.itemView.findViewById(R.id.game_title_tv)).getText().toString());
        row.itemView.performClick();
        Intent game = shadowOf(search).getNextStartedActivity();
        assertEquals(H5GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("https://games.example/k3/index.html", game.getStringExtra(BaseH5GameActivity.EXTRA_GAME_URL));

        // Clearing the query replaces the results adapter with another kind.
        input.setText("");
        ShadowLooper.idleMainLooper();
        assertFalse(list.getAdapter() instanceof GameListAdapter);
    }

    @Test
    public void theHomePageOpensSearchAgainAfterASceneWasClosed() throws Exception {
        // A separate home activity with a GameView as its content, as on the real home page.
        ActivityController<Activity> home = Robolectric.buildActivity(Activity.class).setup();
        GameView view = new GameView(home.get());
        home.get().setContentView(view);
        view.r(home.get());
        assertEquals(200, Router.dispatchUrl(home.get(), "cfgame://cube?scene=main&title=Hot"));
        ActivityController<CubeActivity> scene =
                Robolectric.buildActivity(CubeActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup();
        // The scene is fully destroyed before focus returns home. The check below shows
        // GameView.getActivity() is the home activity again after that focus change.
        scene.pause().stop().destroy();
        // back on the home page
        home.windowFocusChanged(true);
        // Runs the work posted by the focus change before the check.
        ShadowLooper.idleMainLooper();

        // the home page's cards open their screens from the home page again, not the closed scene
        assertSame(home.get(), GameView.getActivity());
        // Search must start from the home activity, not from the destroyed scene.
        assertEquals(200, Router.dispatchUrl(home.get(), "cfgame://search"));
        assertEquals(CmSearchActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deepLinksReachTheirHandlers() throws Exception {
        // Each handled link returns 200 and starts one activity, which is read back at once so the
        // next check sees only its own start.
        assertEquals(200, Router.dispatchUrl(host, "cfgame://cube?scene=main&title=Hot"));
        assertEquals(CubeActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // The url parameter is percent-decoded before it is passed on as EXTRA_URL.
        assertEquals(200, Router.dispatchUrl(host, "cfgame://h5?url=https%3A%2F%2Fweb.example%2Fa.html"));
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(CommonWebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://web.example/a.html", web.getStringExtra(CommonWebviewActivity.EXTRA_URL));
        assertEquals(200, Router.dispatchUrl(host, "cfgame://lucky_draw"));
        assertEquals(LuckyDrawActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals(200, Router.dispatchUrl(host, "cfgame://vip?page_id=2"));
        assertEquals(MembershipCenterActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // A game link's start is recorded on the application after background work, so it is
        // awaited there, not on the host.
        assertEquals(200, Router.dispatchUrl(host, "cfgame://game?game_id=k2"));
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("https://games.example/k2/index.html",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra(BaseH5GameActivity.EXTRA_GAME_URL));

        // A cube link without a title returns 801, an unknown cfgame target 404, and a link
        // outside the cfgame scheme 800. None of them starts an activity, as the last check shows.
        assertEquals(801, Router.dispatchUrl(host, "cfgame://cube?scene=main"));
        assertEquals(404, Router.dispatchUrl(host, "cfgame://nowhere"));
        assertEquals(800, Router.dispatchUrl(host, "https://web.example/"));
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
