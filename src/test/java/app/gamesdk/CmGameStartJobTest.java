/*
 * Drives the app's SDK start-up and a game launch from start to finish. A game is registered on
 * the server and any saved login is cleared. The SDKs are then initialised, and starting the game
 * is expected to log in, store a value under cmcp, register the account's token with the server
 * and open H5GameActivity.
 */
package app.gamesdk;

import static app.JobsTestSupport.startStandIn;
import static app.JobsTestSupport.stopStandIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.device.SpUtil;
import app.server.StandInServer;

import com.cmcm.cmgame.activity.H5GameActivity;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start initialises the game SDK with its app id; a game logs in, gets a game token and opens. */
@RunWith(RobolectricTestRunner.class)
public class CmGameStartJobTest {
    /**
     * A new server is created before each test and stopped after it, so games and tokens from one
     * test never reach another.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = startStandIn();
    }

    @After
    public void tearDown() {
        stopStandIn(server);
    }

    @Test
    public void appStartInitialisesTheSdkAndAGameGetsItsToken() throws Exception {
        server.state().cmgame.addGame("g7", "Jump Cat", "https://games.example/g7/index.html");
        // Clearing the saved login first means the token checked below comes from this run's
        // login, not from an earlier one.
        AccountManager.getInstance().clearLoginData();

        DorvivoConfigSingleton.getDorvivoInstance().initSdks();
        assertEquals("YOUR_MINIGAME_APP_ID", CmGameSdk.getConfig().getAppId());

        CmGameSdk.startGameById("g7");
        // startGameById works asynchronously, so the test waits for a non-empty string under cmcp
        // before it checks the server and the started activity.
        CmGameJobsTest.await(() -> !SpUtil.getString("cmcp", "").isEmpty());
        assertTrue(server.state().cmgame.tokens.containsKey(AccountManager.getInstance().getToken2()));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(H5GameActivity.class.getName(), started.getComponent().getClassName());
    }
}
