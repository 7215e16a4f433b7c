package app.mgc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.server.StandInServer;
import app.server.State;

import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.login.LoginManager;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.mgc.bean.AddCoinResultBean;
import com.vallavan.lib.leto.mgc.bean.PreAddCoinResultBean;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** The mini-game SDK's coin jobs against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CoinJobsTest {
    private StandInServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        System.setProperty(StandInServer.SETTING, server.url());
        host = Robolectric.buildActivity(Activity.class).setup().get();
        Leto.init(host);
        MGCSharedModel.initOK = false;
    }

    @After
    public void tearDown() {
        System.clearProperty(StandInServer.SETTING);
        server.stop();
    }

    static <T> T await(Callable<T> what) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T got = what.call();
            if (got != null) return got;
            Thread.sleep(10);
        }
        throw new AssertionError("nothing came");
    }

    State.User player() {
        return server.state().sdkUser(LoginManager.getUserId(host));
    }

    @Test
    public void preAddedCoinsAreAddedByTheirTokenToTheServersUser() throws Exception {
        final Object[] got = new Object[2];
        MGCApiUtil.preAddCoin(host, "7001", 60, 30, 1, new HttpCallbackDecode(host, null) {
            @Override public void onDataSuccess(Object data) { got[0] = data; }
        });
        PreAddCoinResultBean pre = (PreAddCoinResultBean) await(() -> got[0]);
        assertEquals(10, pre.getAdd_coins());
        MGCApiUtil.addCoin(host, "7001", 30, pre.getCoins_token(), 3, new HttpCallbackDecode(host, null) {
            @Override public void onDataSuccess(Object data) { got[1] = data; }
        });
        assertEquals(30, ((AddCoinResultBean) await(() -> got[1])).getTotal_coins());
        assertEquals(30, player().coins);
    }
}
