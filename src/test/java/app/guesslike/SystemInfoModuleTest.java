package app.guesslike;

import static app.JobsTestSupport.await;
import static app.JobsTestSupport.startStandIn;
import static app.JobsTestSupport.stopStandIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.core.kit.event.EventBus;
import app.server.StandInServer;

import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.pelnefen.game.base.util.MResource;
import com.vallavan.lib.leto.main.GamePackages;
import com.vallavan.lib.leto.main.LetoActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host-app API that a game calls: its app info, its messages to the app and its SDK settings. */
@RunWith(RobolectricTestRunner.class)
public class SystemInfoModuleTest {

    /**
     * Returns the answer as JSON, or null when no callback ran. The one-slot array lets the lambda
     * store the result, since a lambda can only capture effectively final locals.
     */
    private static JSONObject call(LetoActivity game, String name, String params) throws Exception {
        final String[] answer = new String[1];
        game.invoke(name, params, result -> answer[0] = result);
        // Runs the main looper's pending work, so an answer that is posted rather than given at
        // once is still caught before the method returns.
        shadowOf(Looper.getMainLooper()).idle();
        return answer[0] == null ? null : new JSONObject(answer[0]);
    }

    @Test
    public void gameAsksTheAppAndPostsToItsSubscribers() throws Exception {
        LetoActivity game = Robolectric.buildActivity(LetoActivity.class,
                GamePackages.launch(RuntimeEnvironment.getApplication(), "1001", null)).setup().get();
        JSONObject info = call(game, "getAppInfo", "{}");
        assertEquals("getAppInfo:ok", info.getString("errMsg"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), info.getString("packageName"));

        final Object[] got = new Object[1];
        EventBus bus = new EventBus();
        // The subscriber is added before postMessage is sent and removed right after, and the
        // value it got is checked only then.
        bus.subscribe("coins", value -> got[0] = value);
        call(game, "postMessage", "{\"msg\":\"coins\",\"data\":5}");
        bus.unregister();
        // The data 5 arrives as a boxed Integer, so assertEquals compares two equal Objects.
        assertEquals(5, got[0]);

        assertEquals("setSDKSettings:ok", call(game, "setSDKSettings", "{\"disableLandingPage\":true}").getString("errMsg"));
        assertTrue(SystemInfoModule.isLandingPageDisabled());
        // Sends empty settings after the check, because the setting read by isLandingPageDisabled
        // is static and outlives this test's activity.
        call(game, "setSDKSettings", "{}");
    }

    @Test
    public void postMessageAnswersTheGame() throws Exception {
        // The app, as host, starts its SDKs once the user has agreed to the privacy terms.
        DorvivoConfigSingleton.getDorvivoInstance().initSdks();
        LetoActivity game = Robolectric.buildActivity(LetoActivity.class,
                GamePackages.launch(RuntimeEnvironment.getApplication(), "1001", null)).setup().get();
        JSONObject answer = call(game, "postMessage", "{\"msg\":\"coins\",\"data\":5}");
        // The null check turns a missing answer into an assertion failure instead of a
        // NullPointerException.
        assertEquals("postMessage:ok", answer == null ? null : answer.getString("errMsg"));
    }

    @Test
    public void guessYouLikeHiddenBeforeItsGamesArriveStaysHidden() throws Exception {
        StandInServer server = startStandIn();
        try {
            // One game on the server, so the list's first child should end up with exactly one
            // row.
            server.games.add(7001, "Other", 7, "1.0", null);
            LetoActivity game = Robolectric.buildActivity(LetoActivity.class,
                    GamePackages.launch(RuntimeEnvironment.getApplication(), "1001", null)).setup().get();
            call(game, "createGuessYouLike", "{}");
            // Show and hide are sent one after the other with no idling between them, so the hide
            // comes before the games load.
            game.invoke("GuessYouLike_show", "{}", result -> { });
            game.invoke("GuessYouLike_hide", "{}", result -> { });
            ViewGroup list = game.findViewById(MResource.getIdByName(game, "R.id.listView"));
            // Waits for the rows to arrive after the hide, then checks that the late data did not
            // make the list visible again.
            await(() -> ((ViewGroup) list.getChildAt(0)).getChildCount() > 0);
            assertEquals(1, ((ViewGroup) list.getChildAt(0)).getChildCount());
            assertEquals(View.GONE, list.getVisibility());
        } finally {
            stopStandIn(server);
        }
    }
}
