package app.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The paths the homepage's mission and account tabs call beside the account and game ones: the
 * missions' bonuses (mission_bonus), the user's check-in pool (bonus_pool) and its check-in
 * (bonus_pool/checkin: once a day, CHECKIN_COINS a time; the one that fills a round of
 * FULL_CHECKIN_DAYS takes the pool's POOL_MONEY and the days start again), the red-packet activities (activity_list.do) and the pushed messages (push/history).
 * Bonuses (but the new-user red packet's), activities and messages are those a run adds.
 */
public class HomeTabPaths {
    static final int CHECKIN_COINS = 30;
    static final int FULL_CHECKIN_DAYS = 7;
    /** What the pool pays (cents) to the check-in that fills a round. */
    static final int POOL_MONEY = 100;

    private final Map<Integer, Map<String, Object>> bonuses = new LinkedHashMap<>();
    private final Map<Long, Integer> checkinDays = new ConcurrentHashMap<>();
    private final Map<Long, LocalDate> lastCheckin = new ConcurrentHashMap<>();
    /** The red-packet activities, each in the keys the app reads. */
    public final List<Map<String, Object>> activities = Collections.synchronizedList(new ArrayList<>());
    /** The pushed messages, newest first, each in the keys the app reads. */
    public final List<Map<String, Object>> messages = Collections.synchronizedList(new ArrayList<>());

    HomeTabPaths(final StandInServer s) {
        // the new-user red packet (type 4), which grab_fresh_torvilin.do pays
        setBonus(4, 0, StartPaths.FRESH_TORVILIN_MONEY);
        s.handle("mission_bonus", (call, state) -> {
            if (user(call, state) == null) return invalid(s);
            Map<String, Object> list = new LinkedHashMap<>();
            synchronized (this) {
                list.put("bonusList", new ArrayList<>(bonuses.values()));
            }
            return s.errcode(list);
        });
        s.handle("bonus_pool", (call, state) -> {
            State.User u = user(call, state);
            return u == null ? invalid(s) : s.errcode(pool(u));
        });
        s.handle("bonus_pool/checkin", (call, state) -> {
            State.User u = user(call, state);
            if (u == null) return invalid(s);
            int money;
            synchronized (u) {
                if (LocalDate.now().equals(lastCheckin.get(u.uid))) return s.errcodeError(StartPaths.NOT_DUE, "今日已签到");
                checkinDays.put(u.uid, checkinDays.getOrDefault(u.uid, 0) % FULL_CHECKIN_DAYS + 1);
                lastCheckin.put(u.uid, LocalDate.now());
                u.addCoins(CHECKIN_COINS, "签到");
                // the check-in that fills the round takes the pool
                money = checkinDays.get(u.uid) == FULL_CHECKIN_DAYS ? POOL_MONEY : 0;
                u.money += money;
                u.poolMoney += money;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("coins", CHECKIN_COINS);
            m.put("money", money);
            m.put("bonusPool", pool(u));
            return s.errcode(m);
        });
        s.handle("activity_list.do", (call, state) -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("activityList", new ArrayList<>(activities));
            return s.errcode(m);
        });
        s.handle("push/history", (call, state) -> {
            int size = call.param("pageSize") == null ? 10 : Integer.parseInt(call.param("pageSize"));
            int page = call.param("page") == null ? 0 : Integer.parseInt(call.param("page"));
            List<Map<String, Object>> all = new ArrayList<>(messages);
            int from = Math.min(all.size(), page * size);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("messages", all.subList(from, Math.min(all.size(), from + size)));
            return s.errcode(m);
        });
    }

    /** What a mission of the given type pays (MissionCenter's types). */
    public synchronized void setBonus(int type, int coins, int money) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("type", type);
        b.put("coins", coins);
        b.put("money", money);
        bonuses.put(type, b);
    }

    /** A mission of the server's own (type 100000 up) and the page that it opens. */
    public synchronized void setBonusUrl(int type, String url) {
        setBonus(type, 0, 0);
        bonuses.get(type).put("url", url);
    }

    synchronized Map<String, Object> bonus(int type) {
        return bonuses.get(type);
    }

    private Map<String, Object> pool(State.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("checkinDays", checkinDays.getOrDefault(u.uid, 0));
        m.put("fullCheckinDays", FULL_CHECKIN_DAYS);
        m.put("money", POOL_MONEY);
        m.put("checkinToday", LocalDate.now().equals(lastCheckin.get(u.uid)));
        m.put("nextCoins", CHECKIN_COINS);
        return m;
    }

    private static State.User user(StandInServer.Call call, State state) {
        return state.signedIn(call.param("uid"), call.param("token"));
    }

    private static StandInServer.Answer invalid(StandInServer s) {
        return s.errcodeError(AccountPaths.INVALID_TOKEN, "登录信息已失效，请重新登录");
    }
}
