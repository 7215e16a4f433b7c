/*
 * Checks that a refused getGameReward reaches the game with the server's errCode and message and
 * shows no toast. The server from startStandIn is started before the host SDKs and stopped after
 * each test. The container comes from ModuleDispatcherTest.start.
 */
package app.module.runtime;

import com.lordarex.dorvivo.application.DorvivoConfigSingleton;

import static app.JobsTestSupport.startStandIn;
import static app.JobsTestSupport.stopStandIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.server.StandInServer;

import com.vallavan.lib.leto.main.LetoActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RewardModuleTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = startStandIn();
        // The app, as host, starts its SDKs once the user has agreed to the privacy terms.
        DorvivoConfigSingleton.getDorvivoInstance().initSdks();
    }

    @After
    public void stopServer() {
        stopStandIn(server);
    }

    @Test
    public void refusedRewardFailsWithTheServersCodeAndMessage() throws Exception {
        LetoActivity game = ModuleDispatcherTest.start();
        final String[] answer = new String[1];
        game.invoke("getGameReward", "{\"amount\":5}", r -> answer[0] = r);
        // The reward answer comes back asynchronously. The loop polls up to 500 times, idling the
        // main looper and sleeping 10 ms each time, about 5 s at most, and stops as soon as the
        // callback has run.
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        JSONObject got = new JSONObject(answer[0]);
        assertEquals("奖励请求有误", got.getString("errMsg"));
        assertEquals(400, got.getInt("errCode"));
        // Waits briefly and drains the looper again, so a toast posted just after the answer would
        // still be counted.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
