package app.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * The missions' bonuses that pay once a user (or once a day), per user: play time
 * (grap_fresh_duration.do, once the user's play-time reports reach FRESH_SECONDS), games played
 * (grap_fresh_game_count_bonus.do, once they name FRESH_GAMES games), a bound phone
 * (bind_phone_bonus.do, once the profile holds a mobile), the income shown (show_wealth.do, once a
 * day), and the URL mission: url_mission.do with the runs left today (URL_RUNS a day),
 * start_url_mission.do answers the visit's delay (ms, the app checks it) and records the start,
 * finish_url_mission.do pays a started visit and counts the runs down; its page and icon are served
 * under page/. Each pays the coins and money of its mission type's mission_bonus entry, without
 * one the amount the app shows by default. A second claim gets 40001, a claim not yet due -1. What is
 * paid is kept in State.User.paid, play time in State.User.played (RewardPaths).
 */
public class MissionBonusPaths {
    static final int FRESH_SECONDS = 2400;
    static final int FRESH_GAMES = 3;
    static final int URL_RUNS = 3;
    static final int URL_DELAY_MS = 10000;
    static final String URL_TITLE = "浏览页面领金币";
    /** MissionCenter's types and the coins the app shows for each without a mission_bonus entry. */
    static final int SHARE_INCOME = 2, BIND_PHONE = 8, URL_MISSION = 300, FRESH_GAME_COUNT = 2000, FRESH_DURATION = 2003;
    private static final Map<Integer, Integer> COINS = Map.of(SHARE_INCOME, 500, BIND_PHONE, 1000, URL_MISSION, 100,
            FRESH_GAME_COUNT, 5000, FRESH_DURATION, 20000);

    private final Map<String, Integer> urlRunsDone = new ConcurrentHashMap<>();
    private final Map<Long, Long> urlStarts = new ConcurrentHashMap<>();

    MissionBonusPaths(final StandInServer s) {
        s.handle("grap_fresh_duration.do", (call, state) -> once(s, call, state, "fresh_duration", FRESH_DURATION, "试玩时长",
                u -> AccountPaths.secondsPlayed(u) >= FRESH_SECONDS, "游戏时长还未满40分钟", "您已领取过奖励"));
        s.handle("grap_fresh_game_count_bonus.do", (call, state) -> once(s, call, state, "fresh_game_count", FRESH_GAME_COUNT,
                "试玩游戏", u -> u.played.size() >= FRESH_GAMES,
                "还没有玩满" + FRESH_GAMES + "款游戏", "您已领取过奖励"));
        s.handle("bind_phone_bonus.do", (call, state) -> once(s, call, state, "bind_phone", BIND_PHONE, "绑定手机",
                u -> u.profile.containsKey("mobile"), "请先绑定手机号", "您已领取过绑定手机奖励"));
        s.handle("show_wealth.do", (call, state) -> once(s, call, state, "show_wealth_" + LocalDate.now(), SHARE_INCOME, "晒收入",
                u -> true, null, "今日已分享过"));
        s.handle("url_mission.do", (call, state) -> {
            State.User u = state.signedIn(call.param("uid"), call.param("token"));
            return u == null ? invalid(s) : s.errcode(urlMission(s, u));
        });
        s.handle("start_url_mission.do", (call, state) -> {
            State.User u = state.signedIn(call.param("uid"), call.param("token"));
            if (u == null) return invalid(s);
            urlStarts.put(u.uid, System.currentTimeMillis());
            return s.errcode(URL_DELAY_MS);
        });
        s.handle("finish_url_mission.do", (call, state) -> {
            State.User u = state.signedIn(call.param("uid"), call.param("token"));
            if (u == null) return invalid(s);
            synchronized (this) {
                if (runsLeft(u) <= 0) return s.errcodeError(StartPaths.NOT_DUE, "今日浏览任务已完成");
                if (urlStarts.remove(u.uid) == null) return s.errcodeError(-1, "请先浏览页面");
                urlRunsDone.merge(u.uid + "/" + LocalDate.now(), 1, Integer::sum);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("coins", pay(s, u, URL_MISSION, "浏览页面")[0]);
            if (runsLeft(u) > 0) m.put("nextMission", urlMission(s, u));
            return s.errcode(m);
        });
        s.handle("page/url_mission", (call, state) -> StandInServer.Answer.page(URL_TITLE));
        final byte[] icon = icon(0xFF8A00);
        s.handle("page/url_mission_icon.png", (call, state) -> StandInServer.Answer.file("image/png", icon));
    }

    private StandInServer.Answer once(StandInServer s, StandInServer.Call call, State state, String bonus, int type,
            String why, Predicate<State.User> due, String notDue, String taken) {
        State.User u = state.signedIn(call.param("uid"), call.param("token"));
        if (u == null) return invalid(s);
        synchronized (u) {
            if (u.paid.contains(bonus)) return s.errcodeError(StartPaths.NOT_DUE, taken);
            if (!due.test(u)) return s.errcodeError(-1, notDue);
            u.paid.add(bonus);
        }
        int[] amount = pay(s, u, type, why);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("coins", amount[0]);
        m.put("money", amount[1]);
        return s.errcode(m);
    }

    /** Pays the mission type's bonus to the user: {coins, money}. */
    private static int[] pay(StandInServer s, State.User u, int type, String why) {
        Map<String, Object> b = s.homeTabs.bonus(type);
        int[] amount = b == null ? new int[] {COINS.get(type), 0} : new int[] {(Integer) b.get("coins"), (Integer) b.get("money")};
        if (amount[0] != 0) u.addCoins(amount[0], why);
        if (amount[1] != 0) WalletPaths.addMoney(u, amount[1], why);
        return amount;
    }

    private int runsLeft(State.User u) {
        return URL_RUNS - urlRunsDone.getOrDefault(u.uid + "/" + LocalDate.now(), 0);
    }

    private Map<String, Object> urlMission(StandInServer s, State.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", URL_TITLE);
        m.put("url", s.url() + "/page/url_mission");
        m.put("icon", s.url() + "/page/url_mission_icon.png");
        m.put("leftCount", runsLeft(u));
        return m;
    }

    /** A placeholder icon: a 48 px square of one colour, as PNG. */
    private static byte[] icon(int rgb) {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[48 * 48];
        Arrays.fill(pixels, rgb);
        img.setRGB(0, 0, 48, 48, pixels, 0, 48);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static StandInServer.Answer invalid(StandInServer s) {
        return s.errcodeError(AccountPaths.INVALID_TOKEN, "登录信息已失效，请重新登录");
    }
}
