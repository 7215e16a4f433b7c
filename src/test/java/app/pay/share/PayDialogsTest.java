/*
 * Runs a WeChat pay through PayDialogs against the server from startStandIn and checks the order
 * the server received: the amount in cents, an unpaid trade state, and a sign that matches
 * ApiSigner over the other fields with the configured appKey. The listener records every callback
 * as a string, so the final list shows exactly which callbacks fired and in what order. The server
 * is started once for the class.
 */
package app.pay.share;

import static android.os.Looper.getMainLooper;
import static app.JobsTestSupport.startStandIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import app.pay.wxpay.WeChatAuth;
import app.server.StandInServer;
import app.util2.ApiSigner;

import com.lordarex.libmars.activity.MartianActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** A WeChat pay: the signed unified order reaches the pay server, and the pay ends unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayDialogsTest {
    private static StandInServer server;

    /**
     * Started once for the whole class and not stopped here.
     */
    @BeforeClass
    public static void server() throws Exception {
        server = startStandIn();
    }

    @Test
    public void wxpayPlacesTheSignedOrderAndEndsUnpaid() throws Exception {
        MartianActivity activity = Robolectric.buildActivity(MartianActivity.class).setup().get();
        List<String> seen = new ArrayList<>();
        // "5.00" is the fee in yuan; the order must carry total_fee "500", the same amount in
        // cents.
        PayDialogs.startWxpayPayment(activity, "5.00", new PayDialogs.PayListener() {
            public void onAlipayFee(String payType, String fee) { seen.add("fee"); }
            public void onPaySuccess(String payType, String fee, String no) { seen.add("paid " + no); }
            public void onPayCancel(String payType, String fee, String no) { seen.add("cancel " + no); }
            public void onPayError(String payType, String err, String no) { seen.add("error " + no + " " + err); }
            public void onPayPaid(String payType, String fee, String no) { seen.add("paid " + no); }
            public void onPayResult(String payType, String fee, String no) { seen.add("paid " + no); }
        }, "充值");
        // Polls up to 100 rounds, advancing looper time 100 ms and sleeping 50 ms of real time
        // each round, until any callback has fired.
        for (int i = 0; i < 100 && seen.isEmpty(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(1, server.wxPay.orders.size());
        Map<String, String> order = server.wxPay.orders.values().iterator().next();
        assertEquals("500", order.get("total_fee"));
        assertEquals("NOTPAY", order.get("trade_state"));
        // Rebuilds the signed field set: a sorted map of the order without sign itself and
        // trade_state, which are not part of what was signed. buildSign over the rest must
        // reproduce the order's sign.
        TreeMap<String, String> signed = new TreeMap<>(order);
        signed.remove("sign");
        signed.remove("trade_state");
        assertEquals(ApiSigner.buildSign(signed, WeChatAuth.getInstance().getConfig().appKey), order.get("sign"));
        // WeChat takes no pay request without the merchant id that the app's account lacks
        assertEquals("[error " + order.get("out_trade_no") + " 微信支付失败]", seen.toString());
    }
}
