package app.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The account screens' paths of the app's API: the withdraw and invitee rankings, WeChat sign-in
 * and bind, and the profile's update. The stand-in takes the WeChat auth code itself as the
 * WeChat account.
 */
class AccountScreenPaths {
    static void register(final StandInServer s) {
        s.handle("withdraw_rank.do", (call, state) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (State.User u : state.users()) {
                int total = 0;
                synchronized (u) {
                    for (State.Order o : u.orders) total += o.cents;
                }
                if (total <= 0) continue;
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("nickname", u.nickname);
                r.put("totalMoney", total);
                rows.add(r);
            }
            rows.sort((a, b) -> (Integer) b.get("totalMoney") - (Integer) a.get("totalMoney"));
            return s.errcode(Collections.singletonMap("withdrawRanks", page(call, rows)));
        });
        s.handle("invitee_rank.do", (call, state) -> {
            State.User me = state.signedIn(call.param("uid"), call.param("token"));
            if (me == null) return s.errcodeError(AccountPaths.INVALID_TOKEN, "登录信息已失效，请重新登录");
            Calendar day = Calendar.getInstance();
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (State.User u : state.users()) {
                if (u.inviter != me.uid) continue;
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("uid", u.uid);
                r.put("nickname", u.nickname);
                int today = 0;
                synchronized (u) {
                    r.put("coins", u.coins);
                    for (State.CoinRecord c : u.coinHistory) if (c.createdOn >= day.getTimeInMillis()) today += c.coins;
                }
                r.put("coinsToday", today);
                rows.add(r);
            }
            rows.sort((a, b) -> (Integer) b.get("coins") - (Integer) a.get("coins"));
            return s.errcode(Collections.singletonMap("invitees", page(call, rows)));
        });
        // signed in: the WeChat account's user, after binding it to the caller when it has none
        s.handle("try_wx_bind", (call, state) -> {
            State.User me = state.signedIn(call.param("uid"), call.param("token"));
            if (me == null) return s.errcodeError(AccountPaths.INVALID_TOKEN, "登录信息已失效，请重新登录");
            State.User u = weixinUser(state, call.param("wx_code"), me);
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("uid", u.uid);
            account.put("coins", u.coins);
            account.put("money", u.money);
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("userInfo", AccountPaths.userJson(u));
            detail.put("taskAccount", account);
            return s.errcode(Collections.singletonList(detail));
        });
        // bound to the caller, unless the WeChat account is another user's
        s.handle("wx_bind.do", (call, state) -> {
            State.User me = state.signedIn(call.param("uid"), call.param("token"));
            if (me == null) return s.errcodeError(AccountPaths.INVALID_TOKEN, "登录信息已失效，请重新登录");
            return weixinUser(state, call.param("wx_code"), me) == me ? s.errcode(true) : s.errcodeError(-1, "该微信已绑定其他账号");
        });
        // the profile fields sent are kept; the answer is the user as stored
        s.handle("update_user_info", (call, state) -> {
            State.User me = state.signedIn(call.param("uid"), call.param("token"));
            if (me == null) return s.errcodeError(AccountPaths.INVALID_TOKEN, "登录信息已失效，请重新登录");
            for (String f : new String[] {"gender", "header", "mobile", "email", "country", "city", "province"}) {
                if (call.param(f) != null && !call.param(f).isEmpty()) me.profile.put(f, call.param(f));
            }
            if (call.param("nickname") != null && !call.param("nickname").isEmpty()) me.nickname = call.param("nickname");
            return s.errcode(AccountPaths.userJson(me));
        });
        // signed out: the WeChat account's user, a new one on its first sign-in
        s.handle("wx_login", (call, state) ->
                s.errcode(Collections.singletonList(AccountPaths.userJson(weixinUser(state, call.param("wx_code"), null)))));
    }

    private static synchronized State.User weixinUser(State state, String code, State.User binder) {
        if (code == null || code.isEmpty()) throw new IllegalArgumentException("no wx_code");
        for (State.User u : state.users()) {
            if (code.equals(u.weixin)) return u;
        }
        State.User u = binder != null ? binder : state.newGuest();
        u.weixin = code;
        u.guest = false;
        return u;
    }

    private static <T> List<T> page(StandInServer.Call call, List<T> rows) {
        String p = call.param("page"), n = call.param("pageSize");
        int size = n == null || n.isEmpty() ? 10 : Integer.parseInt(n);
        int from = Math.min(rows.size(), (p == null || p.isEmpty() ? 0 : Integer.parseInt(p)) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }
}
