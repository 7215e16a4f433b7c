package app.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The mission center's paths beside HomeTabPaths': the bonus pool's rank list (bonus_pool/rank: the
 * users who took the pool, most money first), the guess red packets (redpapers, torvilin, grab_torvilin: one grab a user and packet, paying
 * the packet's coins) and the appwall tasks (get_appwall_task.do, with the task's app when it has one; start_current_subtask.do starts
 * the first unfinished subtask, complete_current_subtask.do completes a started one and pays its
 * coins; a task whose subtasks are all done answers COMPLETED), the appwall host's pages (lucky_draw,
 * playxian: plain pages) and the game host's lightning hall (mi/index.html, linking a game under mi/game). Packets and
 * tasks are those a run adds.
 */
public class MissionPaths {
    /** The red packets by vrid, each in the keys the app reads, plus "coins" paid on a grab. */
    public final Map<Long, Map<String, Object>> packets = new ConcurrentHashMap<>();
    private final Set<String> grabs = ConcurrentHashMap.newKeySet();
    /** The appwall tasks by awid; each user works on a copy of a task's subtasks. */
    private final Map<String, Map<String, Object>> tasks = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> progress = new ConcurrentHashMap<>();

    MissionPaths(final StandInServer s) {
        s.handle("bonus_pool/rank", (call, state) -> {
            List<Map<String, Object>> rank = new ArrayList<>();
            state.users().stream().filter(u -> u.poolMoney > 0).sorted((a, b) -> b.poolMoney - a.poolMoney).forEach(u -> {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("header", "");
                row.put("nickname", u.nickname);
                row.put("money", u.poolMoney);
                rank.add(row);
            });
            return s.errcode(Collections.singletonMap("bonusPoolRank", rank));
        });
        s.handle("redpapers", (call, state) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Long vrid : packets.keySet()) list.add(card(vrid, call.param("uid")));
            return s.errcode(Collections.singletonMap("torvilinList", list));
        });
        s.handle("torvilin", (call, state) -> {
            Long vrid = Long.valueOf(call.param("vrid"));
            return packets.containsKey(vrid) ? s.errcode(card(vrid, call.param("uid"))) : s.errcodeError(-1, "红包不存在");
        });
        s.handle("grab_torvilin", (call, state) -> {
            State.User u = state.signedIn(call.param("uid"), call.param("token"));
            Map<String, Object> p = packets.get(Long.valueOf(call.param("vrid")));
            if (u == null || p == null) return s.errcodeError(-1, "红包不存在");
            if (!grabs.add(u.uid + "/" + p.get("vrid"))) return s.errcodeError(-1, "您已抢过该红包");
            int coins = (Integer) p.get("coins");
            u.addCoins(coins, "猜口令");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("coins", coins);
            m.put("money", 0);
            return s.errcode(m);
        });
        // the web pages of the appwall host that the mission center opens: the lucky draw and the playxian wall
        s.handle("lucky_draw", (call, state) -> StandInServer.Answer.page("大转盘"));
        s.handle("playxian", (call, state) -> StandInServer.Answer.page("闲玩任务"));
        // the game host's lightning hall (闪电玩) and its game: the hall's link lies under the game path mi/game
        s.handle("mi/index.html", (call, state) -> new StandInServer.Answer(200, "text/html; charset=UTF-8", "<!DOCTYPE html><html><head>"
                + "<meta charset=\"utf-8\"><title>闪电玩</title></head><body><a href=\"http://www.shandw.com/mi/game?gid=1\">小游戏</a></body></html>"));
        s.handle("mi/game", (call, state) -> StandInServer.Answer.page("小游戏"));
        s.handle("get_appwall_task.do", (call, state) -> {
            Map<String, Object> t = task(call.param("awid"), call.param("uid"));
            return t == null ? s.errcodeError(-1, "任务不存在") : s.errcode(t);
        });
        s.handle("start_current_subtask.do", (call, state) -> {
            State.User u = state.signedIn(call.param("uid"), call.param("token"));
            Map<String, Object> sub = u == null ? null : current(call.param("awid"), call.param("uid"));
            if (sub == null) return s.errcodeError(-1, "没有可开始的任务");
            sub.put("status", "EXECUTABLE");
            return s.errcode(new LinkedHashMap<>());
        });
        s.handle("complete_current_subtask.do", (call, state) -> {
            State.User u = state.signedIn(call.param("uid"), call.param("token"));
            Map<String, Object> sub = u == null ? null : current(call.param("awid"), call.param("uid"));
            if (sub == null || !"EXECUTABLE".equals(sub.get("status"))) return s.errcodeError(-1, "任务未开始");
            sub.put("status", "COMPLETED");
            u.addCoins((Integer) sub.get("coins"), "试玩");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("coins", sub.get("coins"));
            m.put("appwallTasks", task(call.param("awid"), call.param("uid")));
            return s.errcode(m);
        });
    }

    /** A red packet that opens at startTime (ms) and pays the given coins to a right guess. */
    public void addPacket(long vrid, String title, long startTime, int coins) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("vrid", vrid);
        p.put("title", title);
        p.put("startTime", startTime);
        p.put("coins", coins);
        packets.put(vrid, p);
    }

    /** An appwall task; each subtask is {content, coins, minutes}. */
    public void addTask(String awid, String title, Object[]... subtasks) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("awid", awid);
        t.put("title", title);
        t.put("desc", title);
        List<Map<String, Object>> subs = new ArrayList<>();
        int coins = 0;
        for (Object[] o : subtasks) {
            Map<String, Object> sub = new LinkedHashMap<>();
            sub.put("content", o[0]);
            sub.put("coins", o[1]);
            sub.put("userDurationInMins", o[2]);
            subs.add(sub);
            coins += (Integer) o[1];
        }
        t.put("coins", coins);
        t.put("subtasks", subs);
        tasks.put(awid, t);
    }

    /** The app that an appwall task's subtasks are done in: its package, and the link to it. */
    public void setTaskApp(String awid, String packageName, String homepageUrl) {
        Map<String, Object> app = new LinkedHashMap<>();
        app.put("packageName", packageName);
        app.put("homepageUrl", homepageUrl);
        tasks.get(awid).put("app", app);
    }

    private Map<String, Object> task(String awid, String uid) {
        Map<String, Object> t = tasks.get(awid);
        if (t == null) return null;
        Map<String, Object> copy = new LinkedHashMap<>(t);
        copy.put("subtasks", subtasks(awid, uid));
        if (current(awid, uid) == null) copy.put("status", "COMPLETED");
        return copy;
    }

    @SuppressWarnings("unchecked")
    private synchronized List<Map<String, Object>> subtasks(String awid, String uid) {
        return progress.computeIfAbsent(uid + "/" + awid, k -> {
            List<Map<String, Object>> subs = new ArrayList<>();
            for (Map<String, Object> sub : (List<Map<String, Object>>) tasks.get(awid).get("subtasks")) {
                subs.add(new LinkedHashMap<>(sub));
            }
            return subs;
        });
    }

    /** The user's first subtask of the task that isn't completed. */
    private synchronized Map<String, Object> current(String awid, String uid) {
        if (!tasks.containsKey(awid)) return null;
        for (Map<String, Object> sub : subtasks(awid, uid)) {
            if (!"COMPLETED".equals(sub.get("status"))) return sub;
        }
        return null;
    }

    private Map<String, Object> card(Long vrid, String uid) {
        Map<String, Object> c = new LinkedHashMap<>(packets.get(vrid));
        c.put("grabbed", grabs.contains(uid + "/" + vrid));
        return c;
    }
}
