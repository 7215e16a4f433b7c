package app.ad;

import static app.JobsTestSupport.startStandIn;
import static app.JobsTestSupport.stopStandIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import ad.video.player.RewardRequester;
import app.server.StandInServer;
import app.server.State;

import com.pelnefen.game.base.bean.ThirdUser;
import com.pelnefen.game.base.http.SdkConstant;
import com.pelnefen.game.base.util.GameUtil;
import com.vallavan.lib.leto.Leto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** The mini-game SDK's ads against the stand-in server: their start with the SDK, and the coins of a watched video. */
@RunWith(RobolectricTestRunner.class)
public class SdkAdJobsTest {
    private StandInServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = startStandIn();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        stopStandIn(server);
    }

    /**
     * Polls up to 500 times, draining the main looper before each call to what, and returns the
     * first non-null result; with the 10 ms sleeps it gives up after about five seconds with an
     * AssertionError.
     */
    private static <T> T await(Callable<T> what) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T got = what.call();
            if (got != null) return got;
            Thread.sleep(10);
        }
        throw new AssertionError("nothing came");
    }

    @Test
    public void sdkInitFetchesTheAdConfigsAndStartsThePlatform() throws Exception {
        // Sets the static instance field to null by reflection, so Leto.init starts with no
        // instance left by an earlier test in the same JVM.
        Field leto = Leto.class.getDeclaredField("instance");
        leto.setAccessible(true);
        leto.set(null, null);
        Leto.init(host);
        AdManager manager = AdManager.getInstance();
        assertNotNull(await(() -> manager.currentConfig));
        assertEquals("toutiao", manager.currentConfig.getPlatform());
        assertEquals("yike", manager.defaultConfig.getPlatform());
        // findFirst().get() throws if the server recorded no api/ad/config call, which fails the
        // test before the param check.
        StandInServer.Call call = server.calls().stream().filter(c -> c.path.equals("api/ad/config")).findFirst().get();
        assertEquals(SdkConstant.deviceMd5, call.param("device_md5"));
    }

    @Test
    public void watchedVideoAddsTheServersCoinsToTheBoundUser() throws Exception {
        State.User user = server.state().newGuest();
        ThirdUser bound = new ThirdUser();
        bound.setGuid(String.valueOf(user.uid));
        bound.setToken(user.token);
        GameUtil.setThirdUserInfo(host, bound);
        server.coins.videoCoins = 30;
        // A two-slot array lets the lambda hand back the description and the coin text; the wait
        // is on got[1] alone.
        String[] got = new String[2];
        RewardRequester.requestCoins(host, "7001", null, (desc, coin) -> {
            got[0] = desc;
            got[1] = coin;
        });
        await(() -> got[1]);
        assertEquals("30", got[1]);
        assertEquals(30, user.coins);
    }
}
