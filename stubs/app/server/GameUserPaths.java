package app.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The mini-game SDK's login of a player in a game (GET, data = the request's JSON), in its
 * envelope {code: 200, msg, data}: user/code gives a login code for the player (mobile) and game,
 * user/code2session its session key, user/check_session whether a key holds (status 1),
 * user/game_info the player's info for a login code (the SDK user of mgc_mobile without one).
 */
class GameUserPaths {
    private GameUserPaths() {
    }

    static void register(StandInServer s) {
        final Gson gson = new Gson();
        final Map<String, String> players = new ConcurrentHashMap<>();
        final Map<String, String> sessions = new ConcurrentHashMap<>();
        s.handle("api/user/code", (call, state) -> {
            JsonObject req = data(gson, call);
            if (!req.has("mobile") || !req.has("app_id")) {
                return envelope(400, "no player", null);
            }
            String code = UUID.randomUUID().toString().replace("-", "");
            players.put(code, req.get("mobile").getAsString());
            JsonObject data = new JsonObject();
            data.addProperty("code", code);
            return envelope(200, "", data);
        });
        s.handle("api/user/code2session", (call, state) -> {
            JsonObject req = data(gson, call);
            String player = req.has("js_code") ? players.get(req.get("js_code").getAsString()) : null;
            if (player == null) {
                return envelope(400, "bad code", null);
            }
            String key = UUID.randomUUID().toString().replace("-", "");
            sessions.put(key, player);
            JsonObject data = new JsonObject();
            data.addProperty("session_key", key);
            return envelope(200, "", data);
        });
        s.handle("api/user/check_session", (call, state) -> {
            JsonObject req = data(gson, call);
            JsonObject o = new JsonObject();
            o.addProperty("code", 200);
            o.addProperty("msg", "");
            o.addProperty("status", req.has("user_token") && sessions.containsKey(req.get("user_token").getAsString()) ? 1 : 0);
            return StandInServer.Answer.json(o.toString());
        });
        s.handle("api/user/game_info", (call, state) -> {
            JsonObject req = data(gson, call);
            String player = req.has("code") ? players.get(req.get("code").getAsString()) : null;
            if (player == null && req.has("mgc_mobile")) {
                player = req.get("mgc_mobile").getAsString();
            }
            if (player == null) {
                return envelope(400, "no player", null);
            }
            State.User u = state.sdkUser(player);
            JsonObject data = new JsonObject();
            data.addProperty("nickName", u.nickname);
            data.addProperty("avatarUrl", "");
            data.addProperty("openId", String.valueOf(u.uid));
            return envelope(200, "", data);
        });
    }

    private static JsonObject data(Gson gson, StandInServer.Call call) {
        String data = call.param("data");
        return data == null ? new JsonObject() : gson.fromJson(data, JsonObject.class);
    }

    private static StandInServer.Answer envelope(int code, String msg, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data);
        }
        return StandInServer.Answer.json(o.toString());
    }
}
