package app.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The mini-game SDK's coin paths, in the SDK's envelope {code: 200, msg, data}, each with data = the
 * request bean's JSON (user_id names the player: the app's uid, or the SDK's temporary id): coin
 * config, the player's coins, pre-add (a round's coins, scene 1 a plain round, else a high-coin
 * one, and a token) and add by that token (up to the video multiple of the round's coins) or for a
 * watched ad video, the withdraw amounts, withdrawal (coins to an order) and its history, and the
 * bank account.
 */
public class CoinPaths {
    /** The coin config that the SDK reads; a test may change its values. */
    public final Map<String, Object> config = new LinkedHashMap<>();
    /** Cash amounts (yuan) that can be withdrawn, by point id 1, 2, ... */
    public final int[] points = {1, 5, 10};
    public int dailyLimit = 10000;
    /** Coins for a watched ad video. */
    public int videoCoins = 50;

    private final Map<String, int[]> tokens = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    CoinPaths(StandInServer s) {
        config.put("coin_enabled", true);
        config.put("is_showtimer", 1);
        config.put("timer_time", 30);
        config.put("ex_coins", 10000);
        config.put("reckon_type", 1);
        config.put("sec_coins", 1);
        config.put("coins_multiple", 3);
        config.put("is_open_ad", 1);
        config.put("one_coins", 10);
        config.put("one_high_coins", 100);
        config.put("rewardvideointerval", 60);
        config.put("h5floatwin", 1);
        s.handle("api/coin/config", (call, state) -> sdk(200, "", config));
        s.handle("api/coin/user", (call, state) -> {
            State.User u = user(call, state);
            return u == null ? noUser() : sdk(200, "", coins(u));
        });
        s.handle("api/coin/preadd", (call, state) -> {
            State.User u = user(call, state);
            if (u == null) return noUser();
            JsonObject req = data(call);
            int scene = req.has("coins_scene_type") ? req.get("coins_scene_type").getAsInt() : 1;
            int round = (Integer) config.get(scene == 1 ? "one_coins" : "one_high_coins");
            int earned = Math.max(0, Math.min(round, dailyLimit - today(u)));
            String token = UUID.randomUUID().toString();
            tokens.put(token, new int[]{(int) u.uid, earned});
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("add_coins", earned);
            d.put("coins_multiple", config.get("coins_multiple"));
            d.put("coins_token", token);
            return sdk(200, "", d);
        });
        s.handle("api/coin/add", (call, state) -> {
            JsonObject req = data(call);
            if (req.has("adId")) return videoReward(req, state);
            State.User u = user(call, state);
            if (u == null) return noUser();
            int[] t = req.has("coins_token") ? tokens.remove(req.get("coins_token").getAsString()) : null;
            if (t == null || t[0] != (int) u.uid) return sdk(400, "金币凭证无效或已使用", null);
            int asked = req.has("coins_num") ? req.get("coins_num").getAsInt() : t[1];
            int add = Math.min(asked, t[1] * (Integer) config.get("coins_multiple"));
            u.addCoins(add, "游戏");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("add_coins", add);
            d.put("total_coins", u.coins);
            d.put("left_coins", Math.max(0, dailyLimit - today(u)));
            return sdk(200, "", d);
        });
        s.handle("api/withdraw/points", (call, state) -> {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < points.length; i++) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("point_id", i + 1);
                p.put("price", points[i]);
                list.add(p);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("explain", config.get("ex_coins") + " coins make 1 yuan");
            d.put("points", list);
            return sdk(200, "", d);
        });
        s.handle("api/withdraw/submit", (call, state) -> {
            State.User u = user(call, state);
            if (u == null) return noUser();
            int id = data(call).get("point_id").getAsInt();
            if (id < 1 || id > points.length) return sdk(400, "没有该提现金额", null);
            int cost = points[id - 1] * (Integer) config.get("ex_coins");
            synchronized (u) {
                if (u.coins < cost) return sdk(400, "金币不足", null);
                u.addCoins(-cost, "提现");
                State.Order o = new State.Order();
                o.orderId = "W" + System.nanoTime();
                o.coins = cost;
                o.cents = points[id - 1] * 100;
                o.createdOn = System.currentTimeMillis();
                u.orders.add(0, o);
            }
            return sdk(200, "", null);
        });
        s.handle("api/withdraw/history", (call, state) -> {
            State.User u = user(call, state);
            if (u == null) return noUser();
            JsonObject req = data(call);
            int page = req.has("page") ? req.get("page").getAsInt() : 1;
            int size = req.has("offset") ? req.get("offset").getAsInt() : 10;
            List<Object> list = new ArrayList<>();
            synchronized (u) {
                for (int i = (page - 1) * size; i < Math.min(u.orders.size(), page * size); i++) {
                    State.Order o = u.orders.get(i);
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("amount", o.cents / 100);
                    r.put("content", o.orderId);
                    r.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(o.createdOn)));
                    r.put("status", o.status);
                    list.add(r);
                }
            }
            return sdk(200, "", list);
        });
        s.handle("api/bank/list", (call, state) -> {
            State.User u = user(call, state);
            if (u == null) return noUser();
            List<Object> banks = new ArrayList<>();
            String[] names = {"ICBC", "CCB", "ABC"};
            for (int i = 0; i < names.length; i++) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("bank_code", i + 1);
                b.put("bank_name", names[i]);
                banks.add(b);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("banks", banks);
            if (u.bankAccount != null) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("real_name", u.bankName);
                m.put("bank_account", u.bankAccount);
                m.put("bank_code", u.bankCode);
                d.put("mem_bank", m);
            }
            return sdk(200, "", d);
        });
        s.handle("api/bank/bind", (call, state) -> {
            State.User u = user(call, state);
            if (u == null) return noUser();
            JsonObject req = data(call);
            String name = req.has("real_name") ? req.get("real_name").getAsString() : "";
            String account = req.has("bank_account") ? req.get("bank_account").getAsString() : "";
            if (name.isEmpty() || !account.matches("\\d{12,19}")) return sdk(400, "银行卡信息有误", null);
            u.bankName = name;
            u.bankAccount = account;
            u.bankCode = req.has("bank_code") ? req.get("bank_code").getAsInt() : 0;
            return sdk(200, "", null);
        });
    }

    /**
     * The reward of a watched ad video (RewardRequester: guid names the player): videoCoins, up to
     * what is left of the day, in the {code: 1000, data: {desc, coin}} answer that it reads.
     */
    private StandInServer.Answer videoReward(JsonObject req, State state) {
        State.User u = req.has("guid") ? state.sdkUser(req.get("guid").getAsString()) : null;
        if (u == null) return sdk(401, "用户不存在", null);
        int add = Math.max(0, Math.min(videoCoins, dailyLimit - today(u)));
        if (add == 0) return sdk(400, "今日次数已用完", null);
        u.addCoins(add, "看视频");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("desc", "看视频奖励");
        d.put("coin", String.valueOf(add));
        return sdk(1000, "", d);
    }

    private JsonObject data(StandInServer.Call call) {
        JsonObject o = call.param("data") == null ? null : gson.fromJson(call.param("data"), JsonObject.class);
        return o == null ? new JsonObject() : o;
    }

    private State.User user(StandInServer.Call call, State state) {
        JsonObject req = data(call);
        return req.has("user_id") ? state.sdkUser(req.get("user_id").getAsString()) : null;
    }

    private static int today(State.User u) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        long start = c.getTimeInMillis();
        int sum = 0;
        synchronized (u) {
            for (State.CoinRecord r : u.coinHistory) {
                if (r.createdOn >= start && r.coins > 0) sum += r.coins;
            }
        }
        return sum;
    }

    private Map<String, Object> coins(State.User u) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("coins", u.coins);
        d.put("today_coins", today(u));
        d.put("receivable_coins", Math.max(0, dailyLimit - today(u)));
        d.put("video_max_num", 5);
        return d;
    }

    private StandInServer.Answer noUser() {
        return sdk(401, "用户不存在", null);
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
