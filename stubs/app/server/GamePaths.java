package app.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The mini-game SDK server's paths: a game's detail by app_id in the SDK's envelope
 * {code: 200, msg, data}, and the game packages at leto/package/<id>.zip, from the games that a
 * run adds (its own packages, made by the run); and the game rewards (GET, data = JSON of app_id,
 * mobile, amount), summed per player and game; and the game center (api/gamecenter/list): one
 * section (compact 2, rows) of the games added.
 */
public class GamePaths {
    static final String DETAIL = "api/game/detail";
    static final String REWARD = "api/game/reward";
    static final String GAME_CENTER = "api/gamecenter/list";
    static final String PACKAGE_HOST = "http://cdn.leto.example/";

    private final Map<String, Map<String, Object>> details = new ConcurrentHashMap<>();
    private final Map<String, byte[]> packages = new ConcurrentHashMap<>();
    private final Map<String, Integer> rewards = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private final StandInServer s;

    GamePaths(StandInServer s) {
        this.s = s;
        s.handle(DETAIL, (call, state) -> {
            Map<String, Object> detail = details.get(String.valueOf(call.param("app_id")));
            return detail == null ? sdk(404, "游戏不存在", null) : sdk(200, "", detail);
        });
        s.handle(GAME_CENTER, (call, state) -> {
            Map<String, Object> section = new LinkedHashMap<>();
            section.put("id", 1);
            section.put("name", "全部游戏");
            section.put("compact", 2);
            section.put("gameList", details.values());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("gameCenterType", 1);
            data.put("gameCenterData", java.util.Collections.singletonList(section));
            return sdk(200, "", data);
        });
        // The games recommended in a game (at its top, and its guess-you-like list): the others added.
        for (String path : new String[]{"api/game/top", "api/game/guess"}) {
            s.handle(path, (call, state) -> {
                java.util.List<Map<String, Object>> others = new java.util.ArrayList<>(details.values());
                others.remove(details.get(String.valueOf(call.param("app_id"))));
                return sdk(200, "", others);
            });
        }
        s.handle(REWARD, (call, state) -> {
            JsonObject req = gson.fromJson(call.param("data"), JsonObject.class);
            int amount = req == null || !req.has("amount") ? 0 : req.get("amount").getAsInt();
            if (amount <= 0 || !details.containsKey(req.get("app_id").getAsString())) {
                return sdk(400, "奖励请求有误", null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("amount", amount);
            data.put("total", rewards.merge(req.get("mobile").getAsString() + "/" + req.get("app_id").getAsString(), amount, Integer::sum));
            return sdk(200, "", data);
        });
    }

    /**
     * Adds a game: classify 7 mini game, 10/11 H5 URL (url), 12 packaged H5. Its package URL names
     * leto/package/<id>.zip, served once setPackage gave the bytes (404 until then).
     */
    public Map<String, Object> add(int id, String name, int classify, String version, String url) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("id", id);
        g.put("appid", String.valueOf(id));
        g.put("name", name);
        g.put("classify", classify);
        g.put("version", version);
        final String path = "leto/package/" + id + ".zip";
        g.put("packageurl", url != null ? url : PACKAGE_HOST + path);
        details.put(String.valueOf(id), g);
        s.handle(path, (call, state) -> {
            byte[] zip = packages.get(path);
            return zip == null ? StandInServer.Answer.status(404, "no package") : StandInServer.Answer.file("application/zip", zip);
        });
        return g;
    }

    public void setPackage(int id, byte[] zip) {
        packages.put("leto/package/" + id + ".zip", zip);
    }

    private StandInServer.Answer sdk(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", gson.toJsonTree(data));
        }
        return StandInServer.Answer.json(o.toString());
    }
}
