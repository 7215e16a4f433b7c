package app.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app API's game paths (errcode envelope), from the games, channels, categories and rank
 * lists that a run adds: game_mall (categories and channels with their first games),
 * game_channel_list, game_category_titles, game_category_games, rank_games (type) and
 * search_games (keywords in the game's name; maxPage and the page's games), game_info (a game by
 * sourceName and sourceId) and my_recent_games (the games of the user's play-time reports, latest
 * first, pageSize at most), the recommendations, the appwall's game channels, the user's game
 * accounts and the H5 game's page (see below). Lists come a page of
 * PAGE at a time from page 0; a seed above 0 shuffles a channel's games in its own fixed order.
 */
public class DorvivoGamePaths {
    static final int PAGE = 10;

    private final Map<String, Map<String, Object>> games = new LinkedHashMap<>();
    private final Map<Integer, Map<String, Object>> channels = new LinkedHashMap<>();
    private final Map<Integer, List<String>> channelGames = new LinkedHashMap<>();
    private final Map<Integer, List<String>> ranks = new LinkedHashMap<>();
    private final Map<String, Map<String, Long>> played = new LinkedHashMap<>();
    private final Map<String, String> gameAccounts = new ConcurrentHashMap<>();

    DorvivoGamePaths(final StandInServer s) {
        s.handle("game_mall", (call, state) -> {
            Map<String, Object> mall = new LinkedHashMap<>();
            synchronized (this) {
                mall.put("categoryList", categories());
                List<Object> list = new ArrayList<>();
                for (Map.Entry<Integer, Map<String, Object>> c : channels.entrySet()) {
                    Map<String, Object> channel = new LinkedHashMap<>(c.getValue());
                    List<Map<String, Object>> all = shuffled(c.getKey(), intParam(call, "seed"));
                    channel.put("gameCount", all.size());
                    channel.put("hasMore", all.size() > PAGE);
                    channel.put("gameList", page(all, 0));
                    list.add(channel);
                }
                mall.put("channelList", list);
            }
            return s.errcode(mall);
        });
        s.handle("game_channel_list", (call, state) -> {
            synchronized (this) {
                return s.errcode(page(shuffled(intParam(call, "mcid"), intParam(call, "seed")), intParam(call, "page")));
            }
        });
        s.handle("game_category_titles", (call, state) -> {
            synchronized (this) {
                return s.errcode(categories());
            }
        });
        s.handle("game_category_games", (call, state) -> {
            List<Map<String, Object>> found = new ArrayList<>();
            synchronized (this) {
                for (Map<String, Object> g : games.values()) {
                    if (g.get("categoryName").equals(call.param("category"))) found.add(g);
                }
            }
            return s.errcode(page(found, intParam(call, "page")));
        });
        s.handle("rank_games", (call, state) -> {
            synchronized (this) {
                return s.errcode(page(of(ranks.get(intParam(call, "type"))), intParam(call, "page")));
            }
        });
        s.handle("search_games", (call, state) -> {
            String keywords = call.param("keywords");
            List<Map<String, Object>> found = new ArrayList<>();
            synchronized (this) {
                for (Map<String, Object> g : games.values()) {
                    if (keywords != null && !keywords.isEmpty() && ((String) g.get("gameName")).contains(keywords)) found.add(g);
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("maxPage", (found.size() + PAGE - 1) / PAGE);
            result.put("games", page(found, intParam(call, "page")));
            return s.errcode(result);
        });
        s.handle("game_info", (call, state) -> {
            Map<String, Object> g;
            synchronized (this) {
                g = games.get(call.param("sourceName") + "/" + call.param("sourceId"));
            }
            return g == null ? s.errcodeError(-1, "游戏不存在") : s.errcode(g);
        });
        s.handle("my_recent_games", (call, state) -> {
            List<Map<String, Object>> recent = new ArrayList<>();
            synchronized (this) {
                List<Map.Entry<String, Long>> mine = new ArrayList<>(played.getOrDefault(call.param("uid"), new LinkedHashMap<>()).entrySet());
                mine.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
                for (Map.Entry<String, Long> e : mine.subList(0, Math.min(mine.size(), intParam(call, "pageSize")))) {
                    Map<String, Object> g = new LinkedHashMap<>(games.get(e.getKey()));
                    g.put("modifiedOn", e.getValue());
                    recent.add(g);
                }
            }
            return s.errcode(recent);
        });
        recommendations(s);
        userGames(s);
    }

    /**
     * The recommendations: game_feeds the games the user has not played, recommend_games the games
     * other than the source's, pageSize to a page, round and round.
     */
    private void recommendations(final StandInServer s) {
        s.handle("game_feeds", (call, state) -> {
            if (state.signedIn(call.param("uid"), call.param("token")) == null) return invalid(s);
            List<Map<String, Object>> found = new ArrayList<>();
            synchronized (this) {
                for (Map.Entry<String, Map<String, Object>> g : games.entrySet()) {
                    if (!played.getOrDefault(call.param("uid"), Collections.emptyMap()).containsKey(g.getKey())) found.add(g.getValue());
                }
            }
            return s.errcode(page(found, intParam(call, "page")));
        });
        s.handle("recommend_games", (call, state) -> {
            List<Map<String, Object>> others = new ArrayList<>();
            synchronized (this) {
                for (Map.Entry<String, Map<String, Object>> g : games.entrySet()) {
                    if (!g.getKey().equals(call.param("sourceName") + "/" + call.param("sourceId"))) others.add(g.getValue());
                }
            }
            int size = intParam(call, "pageSize") > 0 ? intParam(call, "pageSize") : PAGE;
            // "换一批" pages on without end: past the last game the pages start again from the first
            int from = others.isEmpty() ? 0 : intParam(call, "page") * size % others.size();
            return s.errcode(new ArrayList<>(others.subList(from, Math.min(from + size, others.size()))));
        });
        // the channels of the appwall's games (mcid 10001 the switcher's, 10002 the list's), each with all its games
        s.handle("xianwan_games", (call, state) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (this) {
                for (int mcid : new int[] {10001, 10002}) {
                    if (!channels.containsKey(mcid)) continue;
                    Map<String, Object> channel = new LinkedHashMap<>(channels.get(mcid));
                    channel.put("gameList", of(channelGames.get(mcid)));
                    list.add(channel);
                }
            }
            return s.errcode(list);
        });
    }

    /**
     * The user's game accounts (game_account: the record update_game_account stored, "" before)
     * and the H5 game's page (h5_game) and list events (game_event, kept for a signed-in user).
     */
    private void userGames(final StandInServer s) {
        s.handle("game_account", (call, state) -> state.signedIn(call.param("uid"), call.param("token")) == null
                ? invalid(s) : s.errcode(gameAccounts.getOrDefault(call.param("uid"), "")));
        s.handle("update_game_account", (call, state) -> {
            if (state.signedIn(call.param("uid"), call.param("token")) == null) return invalid(s);
            gameAccounts.put(call.param("uid"), call.param("accountInfo"));
            return s.errcode(call.param("accountInfo"));
        });
        s.handle("game_event", (call, state) -> AccountPaths.report(s, state, call));
        s.handle("h5_game", (call, state) -> {
            Map<String, Object> g;
            synchronized (this) {
                g = games.get(call.param("sourceName") + "/" + call.param("sourceId"));
            }
            return g == null ? StandInServer.Answer.status(404, "游戏不存在") : StandInServer.Answer.page((String) g.get("gameName"));
        });
    }

    private static StandInServer.Answer invalid(StandInServer s) {
        return s.errcodeError(AccountPaths.INVALID_TOKEN, "登录信息已失效，请重新登录");
    }

    /** A play-time report of a user for a game of the catalogue ("sourceName|sourceId"). */
    synchronized void played(String uid, String sourceKey) {
        String key = sourceKey == null ? "" : sourceKey.replace('|', '/');
        if (games.containsKey(key)) played.computeIfAbsent(uid, u -> new LinkedHashMap<>()).put(key, System.currentTimeMillis());
    }

    /** A game of the catalogue; its source (sourceName, sourceId) is how the app opens it. */
    public synchronized Map<String, Object> addGame(String sourceName, String sourceId, String gameName, String category) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("sourceName", sourceName);
        g.put("sourceId", sourceId);
        g.put("gameName", gameName);
        g.put("categoryName", category);
        g.put("icon", "");
        g.put("coins", 0);
        g.put("playNum", 0);
        games.put(sourceName + "/" + sourceId, g);
        return g;
    }

    public synchronized void addChannel(int mcid, String title, int layoutType, String... gameKeys) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("mcid", mcid);
        c.put("title", title);
        c.put("layoutType", layoutType);
        channels.put(mcid, c);
        List<String> keys = new ArrayList<>();
        Collections.addAll(keys, gameKeys);
        channelGames.put(mcid, keys);
    }

    /** A rank list (type 1 hot, 2 amused, 3 recommended) in the given order of games. */
    public synchronized void setRank(int type, String... gameKeys) {
        List<String> keys = new ArrayList<>();
        Collections.addAll(keys, gameKeys);
        ranks.put(type, keys);
    }

    private List<Map<String, Object>> categories() {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Object> names = new ArrayList<>();
        for (Map<String, Object> g : games.values()) {
            if (!names.contains(g.get("categoryName"))) {
                names.add(g.get("categoryName"));
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("name", g.get("categoryName"));
                list.add(c);
            }
        }
        return list;
    }

    private List<Map<String, Object>> of(List<String> keys) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (keys != null) {
            for (String k : keys) list.add(games.get(k));
        }
        return list;
    }

    private List<Map<String, Object>> shuffled(int mcid, int seed) {
        List<Map<String, Object>> list = of(channelGames.get(mcid));
        if (seed > 0) Collections.shuffle(list, new Random(seed));
        return list;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, int page) {
        int from = Math.min(Math.max(page, 0) * PAGE, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + PAGE, all.size())));
    }

    private static int intParam(StandInServer.Call call, String name) {
        String v = call.param(name);
        return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
    }
}
