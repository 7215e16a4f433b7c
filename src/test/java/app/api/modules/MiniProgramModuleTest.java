package app.api.modules;

import static app.JobsTestSupport.startStandIn;
import static app.JobsTestSupport.stopStandIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.server.StandInServer;

import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.vallavan.lib.leto.main.GamePackages;
import com.vallavan.lib.leto.main.LetoActivity;
import com.vallavan.lib.leto.main.WebViewActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A game opens another game by its id (navigateToMiniProgram through the container). */
@RunWith(RobolectricTestRunner.class)
public class MiniProgramModuleTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = startStandIn();
        DorvivoConfigSingleton.getDorvivoInstance().initSdks();
    }

    @After
    public void tearDown() {
        stopStandIn(server);
    }

    @Test
    public void navigateToMiniProgramOpensTheOtherGameAndAnswers() throws Exception {
        // The id 11002 here must match the appId string in the invoke call below.
        server.games.add(11002, "Other Run", 11, "1.0", "http://h5.leto.example/other/index.html");
        LetoActivity game = Robolectric.buildActivity(LetoActivity.class,
                GamePackages.launch(RuntimeEnvironment.getApplication(), "1001", null)).setup().get();
        final String[] answer = new String[1];
        game.invoke("navigateToMiniProgram", "{\"appId\":\"11002\"}", result -> answer[0] = result);
        Intent started = null;
        // Loops until both the intent and the answer have arrived, for at most 500 rounds of 10
        // ms.
        for (int i = 0; i < 500 && (started == null || answer[0] == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The intent is looked for first on the game screen and then on the application, since
            // either may be the context that starts it; getNextStartedActivity removes what it
            // returns, so polling stops once one is found.
            if (started == null) started = shadowOf(game).getNextStartedActivity();
            if (started == null) started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertNotNull("no game started", started);
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("navigateToMiniProgram:ok", new JSONObject(answer[0]).getString("errMsg"));
    }
}
