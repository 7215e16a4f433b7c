package app.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The QM game SDK's paths (errcode envelope): sdk/game_center lists the channels that a run adds,
 * each with its first `size` games; sdk/channel_games pages one channel's games by mcid, page
 * (from 0) and pageSize, an empty list past the end; sdk/game_info answers a game by gid;
 * sdk/oauth/userinfo takes the host user's profile (appUid, nickname, header ...) under an openid;
 * sdk/package/<gid>.zip serves a packaged game that a run gives its zip (the game's apkgUrl names
 * it); games/framework.zip is the type-0 engine's framework, the folder framework/ that
 * LetoGameEngine unpacks and checks for.
 */
public class QMGamePaths {
    private final Map<Integer, Map<String, Object>> channels = new LinkedHashMap<>();
    private final Map<Integer, List<Map<String, Object>>> games = new LinkedHashMap<>();
    private final StandInServer server;

    QMGamePaths(final StandInServer s) {
        server = s;
        s.handle("sdk/game_center", (call, state) -> {
            List<Object> list = new ArrayList<>();
            synchronized (this) {
                for (Map.Entry<Integer, Map<String, Object>> c : channels.entrySet()) {
                    Map<String, Object> channel = new LinkedHashMap<>(c.getValue());
                    List<Map<String, Object>> all = games.get(c.getKey());
                    int size = (Integer) channel.get("size");
                    channel.put("gameList", all.subList(0, Math.min(size, all.size())));
                    channel.put("gameCount", all.size());
                    channel.put("hsaMore", all.size() > size);
                    list.add(channel);
                }
            }
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("channelList", list);
            return s.errcode(config);
        });
        s.handle("sdk/channel_games", (call, state) -> {
            List<Map<String, Object>> all;
            synchronized (this) {
                all = games.get(Integer.parseInt(call.param("mcid")));
            }
            if (all == null) {
                return s.errcodeError(-1, "暂无数据");
            }
            int page = Integer.parseInt(call.param("page"));
            int size = Integer.parseInt(call.param("pageSize"));
            int from = Math.min(page * size, all.size());
            return s.errcode(all.subList(from, Math.min(from + size, all.size())));
        });
        s.handle("games/framework.zip", (call, state) -> StandInServer.Answer.file("application/zip", framework()));
        s.handle("sdk/oauth/userinfo", (call, state) -> call.param("openid") == null ? s.errcodeError(-1, "用户未登录") : s.errcode(true));
        s.handle("sdk/game_info", (call, state) -> {
            Map<String, Object> g = game(call.param("gid"));
            return g == null ? s.errcodeError(404, "游戏不存在") : s.errcode(g);
        });
    }

    private static byte[] framework() {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("framework/"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return zip.toByteArray();
    }

    private synchronized Map<String, Object> game(String gid) {
        for (List<Map<String, Object>> list : games.values()) {
            for (Map<String, Object> g : list) {
                if (g.get("gid").equals(gid)) return g;
            }
        }
        return null;
    }

    /** A channel of the game center: its layout type (1 grid ... 7 ranked row) and how many games it shows. */
    public synchronized void addChannel(int mcid, String title, int layoutType, int size) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("mcid", mcid);
        c.put("title", title);
        c.put("layoutType", layoutType);
        c.put("size", size);
        channels.put(mcid, c);
        games.put(mcid, new ArrayList<Map<String, Object>>());
    }

    /** A game of a channel: type 0 mini game in the Leto container, 1 online H5, 3 packaged H5 mini game. */
    public synchronized Map<String, Object> addGame(int mcid, String gid, String name, int type) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("gid", gid);
        g.put("gameName", name);
        g.put("type", type);
        g.put("intro", name);
        g.put("icon", "");
        games.get(mcid).add(g);
        return g;
    }

    /** Serves a packaged game's zip and names it as the game's apkgUrl. */
    public void setPackage(String gid, byte[] zip) {
        String path = "sdk/package/" + gid + ".zip";
        server.handle(path, (call, state) -> StandInServer.Answer.file("application/zip", zip));
        game(gid).put("apkgUrl", server.url() + "/" + path);
    }
}
