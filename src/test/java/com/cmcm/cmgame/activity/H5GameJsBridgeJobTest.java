/*
 * Starts a game by id through CmGameSdk and builds the H5GameActivity that was started. It then
 * checks that the activity's web view loads the game's URL and that the JavaScript interfaces
 * registered on it answer the page. setUp adds a reward video id to the config before init, and
 * the reward bridge checks run against that. await gives each step about five seconds while idling
 * the main looper.
 */
package com.cmcm.cmgame.activity;

import static android.os.Looper.getMainLooper;
import static app.JobsTestSupport.startStandIn;
import static app.JobsTestSupport.stopStandIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import app.config5.AppConfig2;
import app.device.X5State;
import app.gamesdk.CmGameSdk;
import app.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.Callable;

/** A game opens H5GameActivity on the X5 web view with its URL, and the page's JS bridges answer. */
@RunWith(RobolectricTestRunner.class)
public class H5GameJsBridgeJobTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = startStandIn();
        AppConfig2 config = new AppConfig2();
        config.setAppId("testapp");
        config.setAppHost(server.url());
        AppConfig2.TtInfo ttInfo = new AppConfig2.TtInfo();
        ttInfo.setRewardVideoId("rv1");
        config.setTtInfo(ttInfo);
        CmGameSdk.initSdk(RuntimeEnvironment.getApplication(), config, (context, url, view, placeholder) -> { });
    }

    @After
    public void tearDown() {
        stopStandIn(server);
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }

    @Test
    public void aGameOpensOnTheX5WebViewAndItsBridgesAnswerThePage() throws Exception {
        String url = server.url() + "/games/x5g/index.html";
        server.state().cmgame.addGame("x5g", "Jump Cat", url);
        // X5 initialization finishes in the background, so the game is started only after X5State
        // reports it done.
        await(X5State::getX5Initialized);

        CmGameSdk.startGameById("x5g");
        // startGameById starts the activity from the application context, so its shadow holds the
        // intent.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        H5GameActivity game = Robolectric.buildActivity(H5GameActivity.class, started).create().get();
        // The controller's web view is a container. The platform WebView that gets the URL and the
        // interfaces is its first child, and its shadow records loads and evaluated scripts.
        ViewGroup x5 = (ViewGroup) game.getWebController().getWebView();
        ShadowWebView page = shadowOf((android.webkit.WebView) x5.getChildAt(0));
        await(() -> url.equals(page.getLastLoadedUrl()));

        // Interfaces are looked up by the names the page uses, GameJs and RewardVideo.
        GameJs.GameJsInterface gameJs = (GameJs.GameJsInterface) page.getJavascriptInterface("GameJs");
        assertEquals("Jump Cat", gameJs.getGameNameByID("x5g"));

        RewardVideoJs.RewardVideoJsInterface reward = (RewardVideoJs.RewardVideoJsInterface) page.getJavascriptInterface("RewardVideo");
        assertTrue(reward.isRewardVideoEnabled());
        reward.showRewardVideo("onRewardVideo");
        // The bridge answers by calling back the function name it was given, with true, once the
        // video completes.
        await(() -> "javascript:onRewardVideo(true)".equals(page.getLastEvaluatedJavascript()));
        assertTrue(game.B1());
    }
}
