package app.server;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

/**
 * The mini-game SDK's lock-screen games (api/game/lockscreen) in the SDK's envelope: the games a
 * run puts in the list (the maps that GamePaths.add gives).
 */
public class LockScreenPaths {
    public final List<Map<String, Object>> games = new java.util.concurrent.CopyOnWriteArrayList<>();

    LockScreenPaths(StandInServer s) {
        s.handle("api/game/lockscreen", (call, state) -> {
            String data = new Gson().toJson(games);
            return StandInServer.Answer.json("{\"code\":200,\"msg\":\"\",\"data\":" + data + "}");
        });
    }
}
