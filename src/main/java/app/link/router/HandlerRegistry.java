/*
 * Maps a URI host to the single UriHandler that serves it, and Router looks handlers up here after
 * checking the scheme. The table is filled once during class initialization and is only read
 * afterwards.
 */
package app.link.router;

import app.link.router.handler.CubeHandler;
import app.link.router.handler.GameHandler;
import app.link.router.handler.H5Handler;
import app.link.router.handler.LoginHandler;
import app.link.router.handler.LuckyDrawHandler;
import app.link.router.handler.MembershipHandler;
import app.link.router.handler.RefreshCardHandler;
import app.link.router.handler.SearchHandler;

import java.util.HashMap;
import java.util.Map;

public class HandlerRegistry {
    /**
     * Declared before the static block so the map already exists when the block's register calls
     * run. Keys are exact, case-sensitive host strings.
     */
    private static final Map<String, UriHandler> handlers = new HashMap<>();

    /**
     * Returns null for any host not registered below, which Router reports as 404.
     */
    public static UriHandler getHandler(String host) {
        return handlers.get(host);
    }

    private static void register(String host, UriHandler handler) {
        handlers.put(host, handler);
    }

    static {
        register("game", new GameHandler());
        register("cube", new CubeHandler());
        register("h5", new H5Handler());
        register("login", new LoginHandler());
        register("lucky_draw", new LuckyDrawHandler());
        register("vip", new MembershipHandler());
        register("search", new SearchHandler());
        register("refresh_card", new RefreshCardHandler());
    }

}
