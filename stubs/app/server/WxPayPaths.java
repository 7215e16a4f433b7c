package app.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for WeChat pay's unified order (a billing service, not rebuilt): each order gets a
 * prepay id and stays unpaid ("NOTPAY"); nothing here pays it.
 */
public class WxPayPaths {
    private static final Pattern FIELD = Pattern.compile("<(\\w+)><!\\[CDATA\\[(.*?)]]></\\1>");
    /** The orders received, by out_trade_no: their fields and "trade_state". */
    public final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
    private final AtomicInteger prepayIds = new AtomicInteger();

    WxPayPaths(StandInServer s) {
        s.handle("pay/unifiedorder", (call, state) -> {
            Map<String, String> order = new LinkedHashMap<>();
            for (Matcher m = FIELD.matcher(call.body); m.find(); ) order.put(m.group(1), m.group(2));
            // Any order with out_trade_no succeeds here, with no sign or field checks, unlike
            // WeChat Pay's unified order, which rejects a bad or missing sign.
            if (order.get("out_trade_no") == null) return xml("FAIL", "FAIL", "缺少订单号", null);
            order.put("trade_state", "NOTPAY");
            orders.put(order.get("out_trade_no"), order);
            return xml("SUCCESS", "SUCCESS", "OK", "wx" + prepayIds.incrementAndGet());
        });
    }

    private static StandInServer.Answer xml(String returnCode, String resultCode, String msg, String prepayId) {
        return new StandInServer.Answer(200, "text/xml; charset=UTF-8", "<xml><return_code>" + returnCode
                + "</return_code><return_msg>" + msg + "</return_msg><result_code>" + resultCode + "</result_code>"
                + (prepayId == null ? "" : "<prepay_id>" + prepayId + "</prepay_id>") + "</xml>");
    }
}
