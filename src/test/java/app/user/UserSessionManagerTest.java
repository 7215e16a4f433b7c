/*
 * Checks the QM SDK user session under Robolectric, with ConfigSingleton as the application. A
 * second init keeps the same openid. setUserInfo sends the profile to the server's
 * sdk/oauth/userinfo path under that openid, but only when a field that counts has changed. syncs
 * counts those calls once background work has had time to settle.
 */
package app.user;

import static app.JobsTestSupport.startStandIn;
import static app.JobsTestSupport.stopStandIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.server.StandInServer;

import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.qmgame.QMGameInstance;
import com.lordarex.qmgame.model.QMAppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The QM SDK's session: kept across starts, and the host user's profile synced under it once per change. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConfigSingleton.class)
public class UserSessionManagerTest {
    private StandInServer server;
    private Application app;
    private QMAppConfig config;

    @Before
    public void setUp() throws Exception {
        server = startStandIn();
        app = RuntimeEnvironment.getApplication();
        config = new QMAppConfig();
        config.setAppid("qm-app");
    }

    @After
    public void tearDown() {
        stopStandIn(server);
    }

    /**
     * Always runs all 50 rounds, about one second, idling the main looper and recounting from zero
     * each round. The value returned is the final total, not the first non-zero count, so a late
     * duplicate call would still show up.
     */
    private int syncs() throws InterruptedException {
        int n = 0;
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            n = 0;
            for (StandInServer.Call c : server.calls()) {
                if (c.path.equals("sdk/oauth/userinfo")) n++;
            }
            Thread.sleep(20);
        }
        return n;
    }

    @Test
    public void profileIsSentUnderTheKeptSessionOncePerChange() throws Exception {
        QMGameInstance.init(app, config);
        String openid = QMGameInstance.getInstance().getUserMgr().getUser().getOpenid();
        assertNotNull(openid);
        // A second init on the same application must restore the stored openid, not create a new
        // session.
        QMGameInstance.init(app, config);
        assertEquals(openid, QMGameInstance.getInstance().getUserMgr().getUser().getOpenid());

        QMGameInstance.getInstance().setUserInfo("7", "小明", "h.png", "", "杭州", "浙江");
        assertEquals(1, syncs());
        StandInServer.Call call = server.lastCall();
        assertEquals(openid, call.param("openid"));
        assertEquals("小明", call.param("nickname"));

        // Only city and province differ from the last call and the count stays at 1, so these
        // fields alone do not trigger a sync. The changed nickname below does.
        QMGameInstance.getInstance().setUserInfo("7", "小明", "h.png", "", "上海", "上海");
        assertEquals(1, syncs());
        QMGameInstance.getInstance().setUserInfo("7", "小红", "h.png", "", "杭州", "浙江");
        assertEquals(2, syncs());
    }
}
