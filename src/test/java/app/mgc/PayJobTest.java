/*
 * Covers a game's pay request ending unpaid in three ways. The first goes through
 * MgcPayUtil.startPay with the login done by the host's callback, the second leaves the pay page
 * with back, and the third comes from a game's requestMidasPayment call. The class registers
 * itself on the greenrobot EventBus so onPayResult collects each PayResultEvent. tearDown
 * unregisters it and clears Leto's login callback so neither carries into other tests.
 * WebPayActivity's bridge methods are called directly in place of the page's script.
 */
package app.mgc;

import static app.JobsTestSupport.startStandIn;
import static app.JobsTestSupport.stopStandIn;
import static app.mgc.CoinJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.model3.PayResultEvent;
import app.server.StandInServer;
import app.server.State;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.api.bean.CustomPayParam;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.login.LoginManager;
import com.vallavan.lib.leto.main.GamePackages;
import com.vallavan.lib.leto.main.LetoActivity;
import com.vallavan.lib.leto.main.WebPayActivity;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.utils.MgcPayUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A game's pay request: the pay page, its login through the host with the account synced, and the unpaid end. */
@RunWith(RobolectricTestRunner.class)
public class PayJobTest {
    private StandInServer server;
    private Activity host;
    /**
     * A thread-safe list, since events can be added from another thread while the test polls it
     * through await.
     */
    public final List<PayResultEvent> results = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onPayResult(PayResultEvent event) {
        results.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server = startStandIn();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        Leto.init(host);
        // Reset as in CoinJobsTest, because initOK is static and would otherwise carry over
        // between tests.
        MGCSharedModel.initOK = false;
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Clears the login callback set by the first test so it cannot answer logins in a later
        // one.
        Leto.getInstance().setLoginCallBack(null);
        stopStandIn(server);
    }

    @Test
    public void thePayPageLogsInThroughTheHostSyncsTheAccountAndEndsUnpaid() throws Exception {
        State.User hostUser = server.state().newGuest();
        // The host's login callback reports success at once with the guest's uid and a phone
        // number, so the page's login completes without user input.
        Leto.getInstance().setLoginCallBack((context, listener) ->
                listener.onLoginSuccess(String.valueOf(hostUser.uid), "13800138000", true));
        CustomPayParam order = new CustomPayParam();
        order.setCp_order_id("G-1");
        order.setProduct_name("coins");
        order.setProduct_price(6f);
        MgcPayUtil.startPay(host, "7001", order);
        // startPay starts the activity synchronously, which is why the intent is read without
        // waiting.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(WebPayActivity.class.getName(), started.getComponent().getClassName());
        WebPayActivity pay = Robolectric.buildActivity(WebPayActivity.class, started).setup().get();
        // The web view loads the pay page asynchronously, and its URL must carry the order id as
        // cp_order_id.
        String page = await(() -> shadowOf(pay.getWebView()).getLastLoadedUrl());
        assertTrue(page, page.contains("pay/page") && page.contains("cp_order_id=G-1"));

        // The page's part: its login, then its pay button.
        pay.getBridge().login();
        // After the bridge login, the page is loaded again with the host user's token in its URL,
        // and the server must have received an account sync call.
        await(() -> shadowOf(pay.getWebView()).getLastLoadedUrl().contains("user_token=" + hostUser.token) ? true : null);
        assertTrue(server.calls().stream().anyMatch(c -> c.path.equals("api/user/sync")));
        pay.getBridge().pay("G-1");
        PayResultEvent result = await(() -> results.isEmpty() ? null : results.get(0));
        // The result carries status 0 and echoes the order and app ids; the pay activity is then
        // finishing.
        assertEquals(0, result.getStatus());
        assertEquals("G-1", result.getOrderId());
        assertEquals("7001", result.getAppId());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void leavingThePayPageEndsTheOrderUnpaid() throws Exception {
        CustomPayParam order = new CustomPayParam();
        order.setCp_order_id("G-2");
        order.setProduct_price(1f);
        MgcPayUtil.startPay(host, "7001", order);
        WebPayActivity pay = Robolectric.buildActivity(WebPayActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Back ends the order at once: exactly one result arrives without await, carrying the
        // order id and the error message checked below.
        pay.onBackPressed();
        assertEquals(1, results.size());
        assertEquals("G-2", results.get(0).getOrderId());
        assertEquals("未支付或支付结果未知", results.get(0).getErrMsg());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aGamesPayCallThroughTheDispatcherShowsThePayPageAndEndsUnpaid() throws Exception {
        // This test needs the SDKs initialised and the token of a new guest saved as the login
        // before the game is opened.
        DorvivoConfigSingleton.getDorvivoInstance().initSdks();
        LoginResultBean user = new LoginResultBean();
        user.setUser_token(server.state().newGuest().token);
        LoginManager.saveLoginInfo(host, user);
        LetoActivity game = Robolectric.buildActivity(LetoActivity.class,
                GamePackages.launch(host, "1001", null)).setup().get();
        String[] answer = new String[1];
        // A requestMidasPayment call with mode game, an offer id and a quantity is expected to
        // open the pay page from the game activity.
        game.invoke("requestMidasPayment", "{\"mode\":\"game\",\"offerId\":\"o1\",\"buyQuantity\":6}",
                result -> answer[0] = result);
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(WebPayActivity.class.getName(), started.getComponent().getClassName());
        WebPayActivity pay = Robolectric.buildActivity(WebPayActivity.class, started).setup().get();
        // Paying from the page ends the order, and the game's callback gets a reply whose errMsg
        // contains the same unpaid text as the back-press case.
        pay.getBridge().pay("20161028111");
        JSONObject got = new JSONObject(await(() -> answer[0]));
        assertTrue(got.toString(), got.getString("errMsg").contains("未支付"));
        assertTrue(pay.isFinishing());
    }
}
