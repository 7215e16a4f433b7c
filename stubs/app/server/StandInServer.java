package app.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's servers (their hosts are not here): one HTTP server on 127.0.0.1 that
 * answers the paths the code calls, in the envelope each parser expects, from State kept for the
 * run. Start it with start(), then set the system property "app.server" to url(): the transports
 * send their requests here with their own paths. Add a path with handle(path, handler).
 */
public class StandInServer {
    public static final String SETTING = "app.server";

    /** Answers one request. */
    public interface Handler {
        Answer handle(Call call, State state);
    }

    private final HttpServer http;
    private final Map<String, Handler> paths = new ConcurrentHashMap<>();
    private final State state = new State();
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());
    private final Gson gson = new Gson();
    /** The mini-game SDK's games: detail and packages. */
    public final GamePaths games;
    /** The mini-game SDK's coins and withdrawals. */
    public final CoinPaths coins;
    /** The mini-game SDK's lock-screen games. */
    public final LockScreenPaths lockScreen;
    /** The QM game SDK's game center and channels. */
    public final QMGamePaths qmGames;
    /** The app API's game lists: channels, categories, ranks, search. */
    public final DorvivoGamePaths dorvivoGames;
    /** The mini-game SDK's ad configs, the ad server's ads and the ad reports. */
    public final SdkAdPaths sdkAds;
    /** The homepage tabs' missions, check-ins, activities and messages. */
    public final HomeTabPaths homeTabs;
    public final RewardPaths rewards;
    /** The mini-game SDK's phone login: SMS codes and login. */
    public final MgcLoginPaths mgcLogin;
    /** The mission center's rank list, red packets and appwall tasks. */
    public final MissionPaths missions;
    /** WeChat pay's unified order. */
    public final WxPayPaths wxPay;
    /** The game hosts' checks: the "more" button's black list and the H5 page's check user. */
    public final HostCheckPaths hostChecks;
    /** The missions' one-off bonuses and the URL mission. */
    public final MissionBonusPaths missionBonuses;

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        AccountPaths.register(this);
        AdsPaths.register(this);
        StartPaths.register(this);
        games = new GamePaths(this);
        coins = new CoinPaths(this);
        lockScreen = new LockScreenPaths(this);
        MgcAccountPaths.register(this);
        qmGames = new QMGamePaths(this);
        dorvivoGames = new DorvivoGamePaths(this);
        sdkAds = new SdkAdPaths(this);
        homeTabs = new HomeTabPaths(this);
        missions = new MissionPaths(this);
        CmGamePaths.register(this);
        MidongPaths.register(this);
        WalletPaths.register(this);
        rewards = new RewardPaths(this);
        AccountScreenPaths.register(this);
        mgcLogin = new MgcLoginPaths(this);
        GameUserPaths.register(this);
        wxPay = new WxPayPaths(this);
        hostChecks = new HostCheckPaths(this);
        missionBonuses = new MissionBonusPaths(this);
    }

    /** Starts on a free port of 127.0.0.1 with the paths known so far. */
    public static StandInServer start() throws IOException {
        StandInServer s = new StandInServer();
        s.http.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds or replaces the handler of a path ("task_account.do", "sdk/guest_login" ...). */
    public void handle(String path, Handler handler) {
        paths.put(path.startsWith("/") ? path.substring(1) : path, handler);
    }

    public State state() {
        return state;
    }

    /** The requests received so far, oldest first (a copy, so a request that comes in meanwhile can't break a reading). */
    public List<Call> calls() {
        synchronized (calls) {
            return new ArrayList<Call>(calls);
        }
    }

    public Call lastCall() {
        synchronized (calls) {
            return calls.isEmpty() ? null : calls.get(calls.size() - 1);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Answer answer;
        try {
            Call call = Call.read(ex);
            calls.add(call);
            Handler h = paths.get(call.path);
            answer = h == null ? Answer.status(404, "no such path: " + call.path) : h.handle(call, state);
        } catch (RuntimeException e) {
            answer = Answer.status(500, e.toString());
        }
        byte[] body = answer.bytes != null ? answer.bytes : answer.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", answer.contentType);
        ex.sendResponseHeaders(answer.status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- envelopes ----

    /** {"errcode":0,"errmsg":"","data":...}: ErrCodeParser's envelope. */
    public Answer errcode(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", 0);
        o.addProperty("errmsg", "");
        o.add("data", gson.toJsonTree(data));
        return Answer.json(o.toString());
    }

    public Answer errcodeError(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        return Answer.json(o.toString());
    }

    /** {"code":1,"reason":"","data":...}: CodedObjectParser's envelope. */
    public Answer coded(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("reason", "");
        o.add("data", gson.toJsonTree(data));
        return Answer.json(o.toString());
    }

    /** Plain JSON for Gson parsers. */
    public Answer plain(Object data) {
        return Answer.json(gson.toJson(data));
    }

    /** One request as it arrived. */
    public static class Call {
        public String method;
        public String path;
        public String query;
        public String contentType;
        public String body;
        /** Query and form fields (and multipart text parts), decoded. */
        public final Map<String, String> params = new LinkedHashMap<>();
        /** Multipart file parts: field name to file content. */
        public final Map<String, String> files = new LinkedHashMap<>();

        public String param(String name) {
            return params.get(name);
        }

        static Call read(HttpExchange ex) throws IOException {
            Call c = new Call();
            c.method = ex.getRequestMethod();
            c.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            c.query = ex.getRequestURI().getRawQuery();
            c.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) != -1; ) buf.write(b, 0, n);
            c.body = buf.toString("UTF-8");
            decode(c.query, c.params);
            String type = c.contentType == null ? "" : c.contentType;
            if (type.startsWith("application/x-www-form-urlencoded")) {
                decode(c.body, c.params);
            } else if (type.startsWith("multipart/form-data")) {
                readParts(c, type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim());
            }
            return c;
        }

        private static void decode(String form, Map<String, String> into) throws IOException {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }

        private static void readParts(Call c, String boundary) {
            for (String part : c.body.split("--" + boundary)) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                String value = part.substring(head + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                int n = headers.indexOf("name=\"");
                if (n < 0) continue;
                String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                if (headers.contains("filename=\"")) c.files.put(name, value);
                else c.params.put(name, value);
            }
        }
    }

    /** What a handler sends back. */
    public static class Answer {
        public final int status;
        public final String contentType;
        public final String body;
        /** A binary body (a file), sent instead of body when set. */
        public byte[] bytes;

        public Answer(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Answer file(String contentType, byte[] bytes) {
            Answer a = new Answer(200, contentType, "");
            a.bytes = bytes;
            return a;
        }

        public static Answer json(String body) {
            return new Answer(200, "application/json; charset=UTF-8", body);
        }

        /** A plain web page that shows its title. */
        public static Answer page(String title) {
            return new Answer(200, "text/html; charset=UTF-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                    + title + "</title></head><body><h1>" + title + "</h1></body></html>");
        }

        public static Answer status(int status, String text) {
            return new Answer(status, "text/plain; charset=UTF-8", text);
        }
    }
}
