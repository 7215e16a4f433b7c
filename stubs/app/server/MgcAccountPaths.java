package app.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The mini-game SDK's account sync (api/user/sync, data = the sync request's JSON): the host app's
 * user (agentUser.agent_userid) gets its SDK account, answered as the SDK's login result in its
 * envelope {code: 200, msg, data}; a phone, nickname and avatar given are kept on the user.
 */
class MgcAccountPaths {
    private MgcAccountPaths() {
    }

    static void register(StandInServer s) {
        final Gson gson = new Gson();
        // The SDK account of a player (data = {mobile: the player's id, user_token}), as the sync answers it.
        s.handle("api/user/sync_info", (call, state) -> {
            JsonObject req = call.param("data") == null ? new JsonObject() : gson.fromJson(call.param("data"), JsonObject.class);
            JsonObject o = new JsonObject();
            if (!req.has("mobile")) {
                o.addProperty("code", 400);
                o.addProperty("msg", "用户不存在");
                return StandInServer.Answer.json(o.toString());
            }
            State.User u = state.sdkUser(req.get("mobile").getAsString());
            Map<String, Object> login = new LinkedHashMap<>();
            login.put("mem_id", String.valueOf(u.uid));
            login.put("user_token", u.token);
            login.put("mobile", req.get("mobile").getAsString());
            login.put("nickname", u.nickname);
            o.addProperty("code", 200);
            o.addProperty("msg", "");
            o.add("data", gson.toJsonTree(login));
            return StandInServer.Answer.json(o.toString());
        });
        s.handle("api/user/sync", (call, state) -> {
            JsonObject req = call.param("data") == null ? new JsonObject() : gson.fromJson(call.param("data"), JsonObject.class);
            JsonObject agent = req.has("agentUser") ? req.getAsJsonObject("agentUser") : new JsonObject();
            JsonObject o = new JsonObject();
            if (!agent.has("agent_userid")) {
                o.addProperty("code", 400);
                o.addProperty("msg", "用户不存在");
                return StandInServer.Answer.json(o.toString());
            }
            State.User u = state.sdkUser(agent.get("agent_userid").getAsString());
            if (agent.has("agent_nickname")) {
                u.nickname = agent.get("agent_nickname").getAsString();
            }
            Map<String, Object> login = new LinkedHashMap<>();
            login.put("mem_id", String.valueOf(u.uid));
            login.put("user_token", u.token);
            login.put("mobile", req.has("mobile") ? req.get("mobile").getAsString() : "");
            login.put("nickname", u.nickname);
            login.put("suggest_action", 0);
            o.addProperty("code", 200);
            o.addProperty("msg", "");
            o.add("data", gson.toJsonTree(login));
            return StandInServer.Answer.json(o.toString());
        });
    }
}
