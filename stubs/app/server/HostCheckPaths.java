package app.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for what the SDK's game hosts check: service/getIpInfo.php (the first IP-to-city
 * service of app.whitelist, which the transport sends here) answers the city set in {@link #city};
 * api/sdk/whitelist the black list's version and file URL, api/sdk/whitelist_file the list: per
 * channel the cities where the "more games" button is off ({@link #blackList}); api/user/check_status
 * the player of a user token, refused (1001) for a guest or an unknown token; api/user/verify (the page's
 * verify call) answers the same way; api/pay/queryorder how a game's pay order stands: unpaid ("1")
 * unless a test has marked it paid in {@link #paidOrders} ("2").
 */
public class HostCheckPaths {
    public volatile String city = "杭州";
    public final Map<String, String[]> blackList = new LinkedHashMap<>();
    public final Set<String> paidOrders = ConcurrentHashMap.newKeySet();
    private int version;

    HostCheckPaths(StandInServer s) {
        final Gson gson = new Gson();
        s.handle("service/getIpInfo.php", (call, state) -> {
            JsonObject data = new JsonObject();
            data.addProperty("city", city);
            JsonObject o = new JsonObject();
            o.addProperty("code", 0);
            o.add("data", data);
            return StandInServer.Answer.json(o.toString());
        });
        s.handle("api/sdk/whitelist", (call, state) -> {
            JsonObject data = new JsonObject();
            data.addProperty("version", String.valueOf(version()));
            data.addProperty("url", "http://sdk.leto.example/api/sdk/whitelist_file");
            return envelope(200, "", data);
        });
        s.handle("api/sdk/whitelist_file", (call, state) -> {
            JsonArray list = new JsonArray();
            synchronized (blackList) {
                for (Map.Entry<String, String[]> e : blackList.entrySet()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("channel", e.getKey());
                    item.add("area", gson.toJsonTree(e.getValue()));
                    list.add(item);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("version", String.valueOf(version()));
            o.add("blacklist", list);
            return StandInServer.Answer.json(o.toString());
        });
        StandInServer.Handler player = (call, state) -> {
            JsonObject req = call.param("data") == null ? new JsonObject() : gson.fromJson(call.param("data"), JsonObject.class);
            State.User u = null;
            for (State.User each : state.users()) {
                if (req.has("user_token") && each.token.equals(req.get("user_token").getAsString())) u = each;
            }
            if (u == null || u.guest) {
                return envelope(1001, "未登录", null);
            }
            JsonObject login = new JsonObject();
            login.addProperty("mem_id", String.valueOf(u.uid));
            login.addProperty("user_token", u.token);
            login.addProperty("nickname", u.nickname);
            return envelope(200, "", login);
        };
        s.handle("api/user/check_status", player);
        s.handle("api/user/verify", player);
        s.handle("api/pay/queryorder", (call, state) -> {
            JsonObject req = gson.fromJson(call.param("data"), JsonObject.class);
            String orderId = req.has("order_id") ? req.get("order_id").getAsString() : "";
            JsonObject order = new JsonObject();
            order.addProperty("cp_order_id", orderId);
            order.addProperty("status", paidOrders.contains(orderId) ? "2" : "1");
            return envelope(200, "", order);
        });
    }

    /** A new version whenever the black list changes, so that the SDK fetches it again. */
    private int version() {
        synchronized (blackList) {
            return version = blackList.hashCode();
        }
    }

    private static StandInServer.Answer envelope(int code, String msg, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return StandInServer.Answer.json(o.toString());
    }
}
