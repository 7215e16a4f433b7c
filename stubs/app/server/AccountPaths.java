package app.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The account paths of the app's API: guest login, account sync (with the seconds played, the games
 * played and the new user's bonuses still open), user info, coin history and the device check's reports ("b",
 * kept per user). Paths that need a user answer errcode 205 (invalid token) when uid and token don't match one.
 */
class AccountPaths {
    static final int INVALID_TOKEN = 205;

    static void register(final StandInServer s) {
        s.handle("guest_login", (call, state) -> {
            List<Object> users = new ArrayList<>();
            users.add(userJson(state.newGuest()));
            return s.errcode(users);
        });
        s.handle("user_info", (call, state) -> {
            State.User u = state.signedIn(call.param("uid"), call.param("token"));
            return u == null ? invalid(s) : s.errcode(userJson(u));
        });
        s.handle("task_account.do", (call, state) -> {
            State.User u = state.signedIn(call.param("uid"), call.param("token"));
            if (u == null) return invalid(s);
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("uid", u.uid);
            a.put("coins", u.coins);
            a.put("money", u.money);
            a.put("commission", u.commission);
            a.put("rate", state.rate);
            a.put("totalDuration", secondsPlayed(u));
            // the new user's play-time bonus and red packet: 1 until taken; the games played, -1 once their bonus is taken
            a.put("freshDuration", u.paid.contains("fresh_duration") ? 0 : 1);
            a.put("freshGameCount", u.paid.contains("fresh_game_count") ? -1 : u.played.size());
            a.put("phoneBound", u.profile.containsKey("mobile"));
            a.put("freshTorvilin", u.paid.contains("fresh_torvilin") ? 0 : 1);
            return s.errcode(a);
        });
        // a device check's finding (bt: which check, extra: what it found), kept for a signed-in user
        s.handle("b", (call, state) -> report(s, state, call));
        s.handle("history_coins.do", (call, state) -> {
            State.User u = state.signedIn(call.param("uid"), call.param("token"));
            if (u == null) return invalid(s);
            int page = intParam(call, "page", 0);
            int size = intParam(call, "pageSize", 10);
            List<State.CoinRecord> all;
            synchronized (u) {
                all = new ArrayList<>(u.coinHistory);
            }
            int from = Math.min(all.size(), page * size);
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("historyCoinsList", all.subList(from, Math.min(all.size(), from + size)));
            return s.errcode(list);
        });
    }

    private static StandInServer.Answer invalid(StandInServer s) {
        return s.errcodeError(INVALID_TOKEN, "登录信息已失效，请重新登录");
    }

    /** Keeps a signed-in user's report (its path and params) in the user's reports and answers true. */
    static StandInServer.Answer report(StandInServer s, State state, StandInServer.Call call) {
        State.User u = state.signedIn(call.param("uid"), call.param("token"));
        if (u == null) return invalid(s);
        u.reports.add(call);
        return s.errcode(true);
    }

    private static int intParam(StandInServer.Call call, String name, int dflt) {
        String v = call.param(name);
        return v == null || v.isEmpty() ? dflt : Integer.parseInt(v);
    }

    static Map<String, Object> userJson(State.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", u.uid);
        m.put("token", u.token);
        m.put("nickname", u.nickname);
        m.put("guest", u.guest);
        m.put("weixinBound", u.weixin != null);
        m.putAll(u.profile);
        return m;
    }

    /** The seconds of the user's play-time reports, all games. */
    static int secondsPlayed(State.User u) {
        return u.played.values().stream().mapToInt(Integer::intValue).sum();
    }
}
