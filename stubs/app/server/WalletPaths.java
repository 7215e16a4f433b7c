/*
 * Converts coins to money, lists money and commission history and the withdraw options, and takes
 * withdrawals; each balance check and the change after it run under the user's lock. Exchange
 * rounds down: 5000 coins at the rate 10000 give 5000 * 100 / 10000 = 50 cents. A cash withdrawal
 * must match an amount in AMOUNTS. Its limit is counted by taken() over the user's earlier type-0
 * orders of that amount, so the 30-cent one is paid once. A commission withdrawal needs at least
 * MIN_COMMISSION. Each withdrawal lowers the balance, adds a history record and puts the new order
 * first.
 */
package app.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app API's wallet paths: exchange of coins into money at the state's rate, money and
 * commission history, the withdraw amounts with their conditions, withdrawal of money or commission
 * (lowers it and adds an order; a guest is asked to sign in with WeChat, errcode 20015) and the
 * withdraw orders. Amounts are cents; lists are paged by page (from 0) and pageSize (10).
 */
public class WalletPaths {
    static final int WECHAT_LOGIN = 20015;
    static final int REFUSED = 20001;
    /** Withdraw amounts (cents) and how often each can be taken (-1 without limit). */
    static final int[][] AMOUNTS = {{30, 1}, {100, -1}, {500, -1}};
    static final int MIN_COMMISSION = 100;

    static void register(final StandInServer s) {
        s.handle("exchange_coins.do", (call, state) -> {
            State.User u = state.signedIn(call.param("uid"), call.param("token"));
            if (u == null) return invalid(s);
            int coins = Integer.parseInt(call.param("coins"));
            synchronized (u) {
                if (coins <= 0 || coins > u.coins) return s.errcodeError(REFUSED, "金币不足");
                int money = coins * 100 / state.rate;
                u.addCoins(-coins, "金币兑换");
                addMoney(u, money, "金币兑换");
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("coins", coins);
                d.put("money", money);
                return s.errcode(d);
            }
        });
        s.handle("history_moneys.do", (call, state) -> page(s, call, state, false));
        s.handle("history_commissions.do", (call, state) -> page(s, call, state, true));
        s.handle("withdraw_limitation.do", (call, state) -> {
            State.User u = state.signedIn(call.param("uid"), call.param("token"));
            if (u == null) return invalid(s);
            List<Object> items = new ArrayList<>();
            for (int[] a : AMOUNTS) {
                Map<String, Object> i = new LinkedHashMap<>();
                i.put("money", a[0]);
                i.put("desc", a[1] > 0 ? "限" + a[1] + "次" : null);
                i.put("withdrawLeftCount", a[1] < 0 ? -1 : Math.max(0, a[1] - taken(u, a[0])));
                items.add(i);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("moneyItems", items);
            d.put("moneyRules", "0.3元限提1次，提现到微信零钱");
            return s.errcode(d);
        });
        s.handle("withdraw_weixin.do", (call, state) -> withdraw(s, call, state, 0));
        s.handle("withdraw_commission_limitation", (call, state) -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("minWXMoney", MIN_COMMISSION);
            d.put("moneyRules", "佣金满1元可提现到微信零钱");
            return s.errcode(d);
        });
        s.handle("withdraw_commission_weixin.do", (call, state) -> withdraw(s, call, state, 1));
        s.handle("withdraw_orders.do", (call, state) -> {
            State.User u = state.signedIn(call.param("uid"), call.param("token"));
            if (u == null) return invalid(s);
            int type = Integer.parseInt(call.param("type"));
            List<Object> all = new ArrayList<>();
            synchronized (u) {
                for (State.Order o : u.orders) {
                    if (o.type == type) all.add(order(u, o));
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("withdrawOrders", slice(all, call, "paseSize"));
            return s.errcode(d);
        });
    }

    /** Adds money (cents, negative to take) with a record of why, newest first. */
    public static void addMoney(State.User u, int cents, String type) {
        synchronized (u) {
            u.money += cents;
            u.moneyHistory.add(0, record("money", cents, "moneyType", type));
        }
    }

    /** Adds commission (cents, negative to take) with a record of why, newest first. */
    public static void addCommission(State.User u, int cents, String type) {
        synchronized (u) {
            u.commission += cents;
            u.commissionHistory.add(0, record("commission", cents, "type", type));
        }
    }

    private static Map<String, Object> record(String amountKey, int cents, String typeKey, String type) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put(amountKey, cents);
        r.put(typeKey, type);
        r.put("createdOn", System.currentTimeMillis());
        return r;
    }

    private static StandInServer.Answer withdraw(StandInServer s, StandInServer.Call call, State state, int type) {
        State.User u = state.signedIn(call.param("uid"), call.param("token"));
        if (u == null) return invalid(s);
        if (u.guest) return s.errcodeError(WECHAT_LOGIN, "请先用微信登录再提现");
        int money = Integer.parseInt(call.param("money"));
        if (call.param("realname") == null || call.param("realname").isEmpty()) {
            return s.errcodeError(REFUSED, "请输入真实姓名");
        }
        synchronized (u) {
            if (money <= 0 || money > (type == 0 ? u.money : u.commission)) {
                return s.errcodeError(REFUSED, "余额不足");
            }
            if (type == 0) {
                int[] amount = null;
                for (int[] a : AMOUNTS) if (a[0] == money) amount = a;
                if (amount == null || amount[1] >= 0 && taken(u, money) >= amount[1]) {
                    return s.errcodeError(REFUSED, "该金额不可提现");
                }
                addMoney(u, -money, "提现");
            } else {
                if (money < MIN_COMMISSION) return s.errcodeError(REFUSED, "佣金满1元可提现");
                addCommission(u, -money, "提现");
            }
            State.Order o = new State.Order();
            o.orderId = String.valueOf(System.nanoTime());
            o.cents = money;
            o.type = type;
            o.createdOn = System.currentTimeMillis();
            u.orders.add(0, o);
            return s.errcode(order(u, o));
        }
    }

    private static int taken(State.User u, int cents) {
        int n = 0;
        for (State.Order o : u.orders) if (o.type == 0 && o.cents == cents) n++;
        return n;
    }

    private static Map<String, Object> order(State.User u, State.Order o) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("woid", Long.parseLong(o.orderId.replaceAll("\\D", "")));
        r.put("woname", o.type == 0 ? "零钱提现" : "佣金提现");
        r.put("wotype", o.type);
        r.put("wostatus", o.status);
        r.put("money", o.cents);
        r.put("createdOn", o.createdOn);
        r.put("nickname", u.nickname);
        return r;
    }

    private static StandInServer.Answer page(StandInServer s, StandInServer.Call call, State state, boolean commission) {
        State.User u = state.signedIn(call.param("uid"), call.param("token"));
        if (u == null) return invalid(s);
        List<Object> all;
        synchronized (u) {
            all = new ArrayList<>(commission ? u.commissionHistory : u.moneyHistory);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put(commission ? "commissionList" : "historyMoneyList", slice(all, call, "pageSize"));
        return s.errcode(d);
    }

    private static List<Object> slice(List<Object> all, StandInServer.Call call, String sizeName) {
        int page = call.param("page") == null ? 0 : Integer.parseInt(call.param("page"));
        int size = call.param(sizeName) == null ? 10 : Integer.parseInt(call.param(sizeName));
        int from = Math.min(all.size(), page * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static StandInServer.Answer invalid(StandInServer s) {
        return s.errcodeError(AccountPaths.INVALID_TOKEN, "登录信息已失效，请重新登录");
    }
}
