package app.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The reward paths of the game screens and the missions: the play-time report (rt_coins.do: a
 * coin for each SECONDS_PER_COIN seconds played, added to the user and to the game's time), the
 * WeChat fans missions (mina_list.do), a game's missions (game_mission_details: its items, each
 * due once the game's time reaches the item's duration in minutes) with the day bonus
 * (grap_game_task: a due item pays its coins once) and the feedback messages (feedback.do).
 * Fans missions and game missions are those a run adds.
 */
public class RewardPaths {
    static final int SECONDS_PER_COIN = 10;

    /** The WeChat fans missions, each in the keys the app reads. */
    public final List<Map<String, Object>> minas = Collections.synchronizedList(new ArrayList<>());
    /** The feedback received: content, then qq. */
    public final List<String[]> feedback = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Map<String, Object>> missions = new LinkedHashMap<>();
    private final Map<String, Integer> played = new LinkedHashMap<>();

    RewardPaths(final StandInServer s) {
        s.handle("rt_coins.do", (call, state) -> {
            State.User u = state.signedIn(call.param("uid"), call.param("token"));
            if (u == null) return s.errcodeError(AccountPaths.INVALID_TOKEN, "登录信息已失效，请重新登录");
            int d = Integer.parseInt(call.param("d"));
            synchronized (this) {
                played.merge(call.param("s"), d, Integer::sum);
            }
            s.dorvivoGames.played(call.param("uid"), call.param("s"));
            s.missionBonuses.played(u, call.param("s"), d);
            if (d / SECONDS_PER_COIN > 0) u.addCoins(d / SECONDS_PER_COIN, "游戏时长");
            return s.errcode(d / SECONDS_PER_COIN);
        });
        s.handle("mina_list.do", (call, state) -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("minaList", new ArrayList<>(minas));
            return s.errcode(m);
        });
        s.handle("game_mission_details", (call, state) -> {
            Map<String, Object> m = mission(call);
            return m == null ? s.errcodeError(-1, "没有该游戏的任务") : s.errcode(Collections.singletonList(m));
        });
        s.handle("grap_game_task", (call, state) -> {
            State.User u = state.signedIn(call.param("uid"), call.param("token"));
            Map<String, Object> m = mission(call);
            if (u == null || m == null) return s.errcodeError(-1, "领取失败");
            synchronized (this) {
                for (Object o : (List<?>) m.get("items")) {
                    @SuppressWarnings("unchecked") Map<String, Object> item = (Map<String, Object>) o;
                    if (String.valueOf(item.get("days")).equals(call.param("days")) && (Integer) item.get("status") == 2) {
                        item.put("status", 3);
                        u.addCoins((Integer) item.get("coins"), "游戏任务");
                        m.put("totalCoins", (Integer) m.get("totalCoins") + (Integer) item.get("coins"));
                        Map<String, Object> bonus = new LinkedHashMap<>();
                        bonus.put("coins", item.get("coins"));
                        bonus.put("money", 0);
                        return s.errcode(Collections.singletonList(bonus));
                    }
                }
            }
            return s.errcodeError(-1, "任务未完成");
        });
        s.handle("feedback.do", (call, state) -> {
            feedback.add(new String[] {call.param("content"), call.param("qq")});
            return s.errcode(true);
        });
    }

    /** Adds a game's mission: an item a day, paying coins[i] once the game was played minutes[i]. */
    public synchronized void addMission(String sourceName, String sourceId, String gameName, int[] minutes, int[] coins) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 0; i < minutes.length; i++) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("days", i + 1);
            item.put("duration", minutes[i]);
            item.put("coins", coins[i]);
            item.put("status", i == 0 ? 1 : 0);
            items.add(item);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("gameName", gameName);
        m.put("sourceName", sourceName);
        m.put("sourceId", sourceId);
        m.put("days", 0);
        m.put("durationToday", 0);
        m.put("totalCoins", 0);
        m.put("items", items);
        missions.put(sourceName + "|" + sourceId, m);
    }

    private synchronized Map<String, Object> mission(StandInServer.Call call) {
        String key = call.param("sourceName") + "|" + call.param("sourceId");
        Map<String, Object> m = missions.get(key);
        if (m == null) return null;
        int seconds = played.getOrDefault(key, 0);
        m.put("durationToday", seconds / 60);
        for (Object o : (List<?>) m.get("items")) {
            @SuppressWarnings("unchecked") Map<String, Object> item = (Map<String, Object>) o;
            if ((Integer) item.get("status") == 1 && seconds >= 60 * (Integer) item.get("duration")) {
                item.put("status", 2);
                m.put("days", item.get("days"));
            }
        }
        return m;
    }
}
