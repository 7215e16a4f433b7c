package app.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The game center SDK's paths (cmgame): tourist login (a new user), auth login (the user that the
 * body's restore payload names) and token refresh (the caller's token for a new one) from the run's users,
 * the game token for a token those logins handed out, config support, a scene's card layout with
 * the infos of the games its cards name, game infos by id, related games, the SDK ad config (its
 * default file, which holds every app's section), play-time and stats reports. Answers are in the
 * envelopes that the SDK's beans read ({resp_common:{ret,msg}, ...}; {code,msg,data} for the game
 * token), from the catalogue kept in State.
 */
public class CmGamePaths {

    /** The games (by id, in the SDK's GameInfo keys), the card layout and the ad configs of the run. */
    public static class Catalogue {
        public final Map<String, Map<String, Object>> games = new LinkedHashMap<>();
        public final List<Map<String, Object>> layout = new ArrayList<>();
        /** The SDK ad config's sections by app id ("common" for all apps). */
        public final Map<String, Object> adConfigs = new LinkedHashMap<>();
        /** The uid of each token that the SDK's logins handed out. */
        public final Map<String, Long> tokens = new java.util.concurrent.ConcurrentHashMap<>();

        /** Adds an H5 game to the catalogue. */
        public void addGame(String id, String name, String url) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("game_id", id);
            g.put("name", name);
            g.put("icon_url", "");
            g.put("type", 1);
            g.put("type_tag_list", java.util.Collections.singletonList("casual"));
            Map<String, Object> h5 = new LinkedHashMap<>();
            h5.put("h5_game_url", url);
            g.put("h5_game", h5);
            games.put(id, g);
        }

        /** Adds a card of the given view type that lists these game ids under a title. */
        public void addCard(String id, String view, String title, List<String> gameIds) {
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("id", id);
            card.put("view", view);
            Map<String, Object> desc = new LinkedHashMap<>();
            desc.put("title", title);
            desc.put("data", gameIds);
            card.put("desc", desc);
            layout.add(card);
        }
    }

    static void register(final StandInServer s) {
        s.handle("xyx_sdk/user/tourist_login", (call, state) -> login(s, state, state.newGuest()));
        s.handle("xyx_sdk/user/auth_login", (call, state) -> {
            // the caller is named by the restore payload that its login handed out ("uid=<uid>")
            String payload = common(call, "restore_payload");
            State.User u = payload.startsWith("uid=") ? state.user(Long.parseLong(payload.substring(4))) : null;
            return u == null ? fail(s, "用户不存在") : login(s, state, u);
        });
        s.handle("v1/thirdgame/getToken", (call, state) -> {
            Map<String, Object> o = new LinkedHashMap<>();
            JsonElement token = body(call).get("token");
            if (token == null || token.isJsonNull() || !state.cmgame.tokens.containsKey(token.getAsString())) {
                o.put("code", 1);
                o.put("msg", "token无效");
                return s.plain(o);
            }
            Map<String, Object> game = new LinkedHashMap<>();
            game.put("game_token", java.util.UUID.randomUUID().toString());
            game.put("expire_time", System.currentTimeMillis() / 1000 + 3600);
            o.put("code", 0);
            o.put("msg", "");
            o.put("data", java.util.Collections.singletonMap("cmcp", game));
            return s.plain(o);
        });
        s.handle("xyxjili/gamedata/report", (call, state) -> s.plain(ok()));
        s.handle("xyx_sdk/user/refresh_token", (call, state) -> {
            Long uid = state.cmgame.tokens.remove(common(call, "token"));
            if (uid == null) return fail(s, "token无效");
            String token = java.util.UUID.randomUUID().toString();
            state.cmgame.tokens.put(token, uid);
            Map<String, Object> o = ok();
            o.put("refresh_token", token);
            return s.plain(o);
        });
        s.handle("xyx_sdk/config/support", (call, state) -> s.plain(ok()));
        s.handle("report", (call, state) -> s.plain(ok()));
        s.handle("operate/layout/config", (call, state) -> {
            Catalogue c = state.cmgame;
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> card : c.layout) {
                Object ids = ((Map<?, ?>) card.get("desc")).get("data");
                for (Object id : (List<?>) ids) {
                    if (c.games.containsKey(id)) data.add(wrapper(c.games.get(id)));
                }
            }
            Map<String, Object> o = ok();
            o.put("layout", c.layout);
            o.put("data", data);
            o.put("order_version", 1);
            return s.plain(o);
        });
        s.handle("operate/layout/games", (call, state) -> {
            List<Object> data = new ArrayList<>();
            for (JsonElement id : body(call).getAsJsonArray("game_ids")) {
                Map<String, Object> g = state.cmgame.games.get(id.getAsString());
                if (g != null) data.add(wrapper(g));
            }
            Map<String, Object> o = ok();
            o.put("data", data);
            o.put("order_version", 1);
            return s.plain(o);
        });
        s.handle("gamesdk/default/cmgamesdk_ad_config.json", (call, state) ->
                s.plain(java.util.Collections.singletonMap("ad_config", state.cmgame.adConfigs)));
        s.handle("xyx-personalize/recommend/related_games", (call, state) -> {
            List<Object> games = new ArrayList<>();
            for (String id : state.cmgame.games.keySet()) {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("game_id", id);
                games.add(g);
            }
            Map<String, Object> o = ok();
            o.put("games", games);
            return s.plain(o);
        });
    }

    private static StandInServer.Answer login(StandInServer s, State state, State.User u) {
        state.cmgame.tokens.put(u.token, u.uid);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uid", u.uid);
        info.put("token", u.token);
        info.put("restore_payload", "uid=" + u.uid);
        Map<String, Object> o = ok();
        o.put("user_info", info);
        return s.plain(o);
    }

    /** A field of the body's "common" part, "" when missing. */
    private static String common(StandInServer.Call call, String name) {
        JsonElement e = body(call).getAsJsonObject("common").get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static StandInServer.Answer fail(StandInServer s, String msg) {
        Map<String, Object> common = new LinkedHashMap<>();
        common.put("ret", 1);
        common.put("msg", msg);
        return s.plain(java.util.Collections.singletonMap("resp_common", common));
    }

    private static Map<String, Object> wrapper(Map<String, Object> game) {
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("game_id", game.get("game_id"));
        w.put("info", game);
        return w;
    }

    private static JsonObject body(StandInServer.Call call) {
        return JsonParser.parseString(call.body).getAsJsonObject();
    }

    private static Map<String, Object> ok() {
        Map<String, Object> common = new LinkedHashMap<>();
        common.put("ret", 0);
        common.put("msg", "ok");
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("resp_common", common);
        return o;
    }
}
