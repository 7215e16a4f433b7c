package app.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * What the stand-in server keeps for one run: the users by uid and by token, each with its coins,
 * money (in cents) and coin history. Later paths keep their own records (check-ins, orders) here.
 */
public class State {
    private final AtomicLong nextUid = new AtomicLong(10001);
    private final Map<Long, User> byUid = new ConcurrentHashMap<>();
    private final Map<String, User> byToken = new ConcurrentHashMap<>();
    private final Map<String, User> bySdkId = new ConcurrentHashMap<>();
    /** The game center SDK's games, card layout and ad configs (CmGamePaths). */
    public final CmGamePaths.Catalogue cmgame = new CmGamePaths.Catalogue();
    /** The ad event counters uploaded (upload_ads_events.do): each the JSON of one counter, oldest first. */
    public final List<String> adEvents = Collections.synchronizedList(new ArrayList<String>());
    /** Coins that make one yuan when exchanged (the accounts' rate). */
    public volatile int rate = 10000;

    public static class User {
        public long uid;
        public String token;
        public String nickname;
        public boolean guest;
        public int coins;
        public int money;
        public final List<CoinRecord> coinHistory = new ArrayList<>();
        /** The mini-game SDK's withdrawals (newest first) and bound bank account. */
        public final List<Order> orders = new ArrayList<>();
        public String bankName;
        public String bankAccount;
        public int bankCode;
        /** Commission (cents); money and commission records, newest first (WalletPaths). */
        public int commission;
        public final List<Map<String, Object>> moneyHistory = new ArrayList<>();
        public final List<Map<String, Object>> commissionHistory = new ArrayList<>();
        /** The WeChat account (its auth code's user) bound, and the uid of the user who invited this one. */
        public String weixin;
        public long inviter;

        // ---- kept per user for the play-time, bonus-pool and one-off bonus answers ----
        /** Seconds played per game (the play-time reports' source key "sourceName|sourceId"). */
        public final Map<String, Integer> played = new ConcurrentHashMap<>();
        /** The one-off bonuses taken, by name ("five_star", "fresh_torvilin", "fresh_duration"). */
        public final Set<String> paid = ConcurrentHashMap.newKeySet();
        /** Money (cents) taken from the check-in bonus pool. */
        public int poolMoney;
        /** The reports taken for the user (the device check's b, game_event, toutiao_video_click), oldest first. */
        public final List<StandInServer.Call> reports = Collections.synchronizedList(new ArrayList<StandInServer.Call>());

        /** Adds coins with a record of why, newest first. */
        public synchronized void addCoins(int amount, String type) {
            coins += amount;
            coinHistory.add(0, new CoinRecord(amount, System.currentTimeMillis(), type));
        }

        /** The profile fields that update_user_info keeps (mobile, header, gender, email ...), by name. */
        public final Map<String, String> profile = new ConcurrentHashMap<>();
    }

    /** One line of a user's coin history, in the keys the app reads. */
    public static class CoinRecord {
        public int coins;
        public long createdOn;
        public String type;

        CoinRecord(int coins, long createdOn, String type) {
            this.coins = coins;
            this.createdOn = createdOn;
            this.type = type;
        }
    }

    /** A withdrawal order: coins taken, cash in cents, status 0 = pending. */
    public static class Order {
        public String orderId;
        public int coins;
        public int cents;
        public int status;
        public long createdOn;
        /** The app's order type: 0 cash (as the SDK's), 1 commission. */
        public int type;
    }

    /**
     * The user the mini-game SDK plays for: the app's user when its uid is given, else one kept for
     * the SDK's temporary id.
     */
    public User sdkUser(String id) {
        if (id == null) return null;
        try {
            User u = byUid.get(Long.parseLong(id));
            if (u != null) return u;
        } catch (NumberFormatException e) {
            // a temporary id of the SDK
        }
        return bySdkId.computeIfAbsent(id, k -> newGuest());
    }

    /** A new guest user with a fresh uid and token. */
    public User newGuest() {
        User u = new User();
        u.uid = nextUid.getAndIncrement();
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.nickname = "游客" + u.uid;
        u.guest = true;
        byUid.put(u.uid, u);
        byToken.put(u.token, u);
        return u;
    }

    public java.util.Collection<User> users() {
        return byUid.values();
    }

    public User user(long uid) {
        return byUid.get(uid);
    }

    /** The user whose uid and token both match, or null. */
    public User signedIn(String uid, String token) {
        User u = token == null ? null : byToken.get(token);
        return u != null && String.valueOf(u.uid).equals(uid) ? u : null;
    }
}
