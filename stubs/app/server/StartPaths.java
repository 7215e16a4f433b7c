package app.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The paths the app's start calls besides the account ones: its options, the interval bonus and
 * its claim, the five-star bonus, the new-user red packet and the task list refresh (the URL
 * mission is MissionBonusPaths'). Each bonus is kept per user: the interval bonus comes due again an hour after a claim,
 * the one-off bonuses pay once.
 */
class StartPaths {
    static final int NOT_DUE = 40001;
    static final int INTERVAL_COINS = 20;
    static final long INTERVAL_MS = 60 * 60 * 1000L;
    static final int FIVE_STAR_COINS = 50;
    static final int FRESH_TORVILIN_MONEY = 30;

    private final Map<Long, Long> intervalDue = new ConcurrentHashMap<>();

    static void register(final StandInServer s) {
        final StartPaths p = new StartPaths();
        s.handle("options", (call, state) -> {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("splashRestartDelay", 5 * 60 * 1000L);
            o.put("enableThumbGame", true);
            o.put("enableLbGame", true);
            o.put("enableMzwGame", true);
            o.put("bonusVideoInterval", 3);
            o.put("missionBlockRunTimes", 3);
            o.put("videoBonusToutiaoPercent", 100);
            // the QR invite screen's link; the QM games' ad shares: all to Pangle (Csj), none to GDT or Baidu
            o.put("phoneInviteShareLink", s.url() + "/page/invite");
            o.put("qmgRewardVideoCsjPercent", 100);
            o.put("qmgBannerCsjPercent", 100);
            o.put("qmgInterAdCsjPercent", 100);
            o.put("qmgInterAdVideoCsjPercent", 100);
            return s.plain(o);
        });
        s.handle("interval_bonus.do", (call, state) -> {
            State.User u = state.signedIn(call.param("uid"), call.param("token"));
            if (u == null) return invalid(s);
            return s.errcode(interval(INTERVAL_COINS, 0, p.leftTime(u)));
        });
        s.handle("acquire_interval_bonus.do", (call, state) -> {
            State.User u = state.signedIn(call.param("uid"), call.param("token"));
            if (u == null) return invalid(s);
            synchronized (u) {
                if (p.leftTime(u) > 0) return s.errcodeError(NOT_DUE, "时段奖励还未到领取时间");
                u.addCoins(INTERVAL_COINS, "时段奖励");
                p.intervalDue.put(u.uid, System.currentTimeMillis() + INTERVAL_MS);
            }
            return s.errcode(interval(INTERVAL_COINS, 0, INTERVAL_MS));
        });
        s.handle("five_star.do", (call, state) -> {
            State.User u = state.signedIn(call.param("uid"), call.param("token"));
            if (u == null) return invalid(s);
            if (!u.paid.add("five_star")) return s.errcodeError(NOT_DUE, "已领取过五星好评奖励");
            u.addCoins(FIVE_STAR_COINS, "五星好评");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("coins", FIVE_STAR_COINS);
            return s.errcode(m);
        });
        s.handle("grab_fresh_torvilin.do", (call, state) -> {
            State.User u = state.signedIn(call.param("uid"), call.param("token"));
            if (u == null) return invalid(s);
            if (!u.paid.add("fresh_torvilin")) return s.errcodeError(NOT_DUE, "新人红包已领取");
            // what the mission list shows for the red packet (type 4)
            Map<String, Object> b = s.homeTabs.bonus(4);
            if ((Integer) b.get("coins") > 0) u.addCoins((Integer) b.get("coins"), "新人红包");
            synchronized (u) {
                u.money += (Integer) b.get("money");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("coins", b.get("coins"));
            m.put("money", b.get("money"));
            return s.errcode(m);
        });
        s.handle("refresh_task_list", (call, state) -> {
            State.User u = state.signedIn(call.param("uid"), call.param("token"));
            return u == null ? invalid(s) : s.errcode(true);
        });
    }

    private long leftTime(State.User u) {
        Long due = intervalDue.get(u.uid);
        return due == null ? 0 : Math.max(0, due - System.currentTimeMillis());
    }

    private static Map<String, Object> interval(int coins, int money, long leftTime) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("coins", coins);
        m.put("money", money);
        m.put("leftTime", leftTime);
        return m;
    }

    private static StandInServer.Answer invalid(StandInServer s) {
        return s.errcodeError(AccountPaths.INVALID_TOKEN, "登录信息已失效，请重新登录");
    }
}
