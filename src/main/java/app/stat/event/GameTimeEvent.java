/*
 * Collects fields for an H5 game timing stat event: name, URL, scene and previous scene, span,
 * speed and version. There are no defaults and no report method, so callers chain the setters they
 * need and call submit; only keys set this way are sent.
 */
package app.stat.event;

import app.device.AppInfo2;
import app.device.NetworkUtil;

public class GameTimeEvent extends StatEvent {

    public GameTimeEvent() {
        super("gamemoneysdk_sdk_gametime");
    }

    /**
     * h5游戏名称
     */
    public GameTimeEvent setGameName(String gameName) {
        putString("gamename", gameName);
        return this;
    }

    /**
     * h5游戏页面地址链接
     */
    public GameTimeEvent setGameUrl(String gameUrl) {
        putString("game_url", gameUrl);
        return this;
    }

    /**
     * Stored as decimal text; the short holds any value from -32768 to 32767.
     */
    public GameTimeEvent setX5(short x5) {
        putShort("x5", x5);
        return this;
    }

    public GameTimeEvent setSpanTime(int spanTime) {
        putInt("spantime", spanTime);
        return this;
    }

    /**
     * 网络类型
     */
    public GameTimeEvent setNetwork() {
        // Narrowed to byte as in ErrorReporter, unlike EventReporter, which stores the full int.
        putByte("network", (byte) NetworkUtil.getNetworkType(AppInfo2.getContext()));
        return this;
    }

    /**
     * 游戏场景
     */
    public GameTimeEvent setScene(String scene) {
        putString("scene", scene);
        return this;
    }

    /**
     * A null oid is ignored by putString, leaving the key absent or at any earlier value.
     */
    public GameTimeEvent setOid(String oid) {
        putString("oid", oid);
        return this;
    }

    /**
     * 上一场景
     */
    public GameTimeEvent setPrevScene(String prevScene) {
        putString("prev_scene", prevScene);
        return this;
    }

    /**
     * Takes any int and stores it as text, so 1 becomes "1".
     */
    public GameTimeEvent setIs1st(int is1st) {
        putInt("is_1st", is1st);
        return this;
    }

    /**
     * 预留字段1
     */
    public GameTimeEvent setExtra1(String extra1) {
        putString("extra1", extra1);
        return this;
    }

    /**
     * 预留字段2
     */
    public GameTimeEvent setExtra2(String extra2) {
        putString("extra2", extra2);
        return this;
    }

    /**
     * 游戏版本
     */
    public GameTimeEvent setGameVer(String gameVer) {
        putString("game_ver", gameVer);
        return this;
    }

    public GameTimeEvent setNetSpeed(int netSpeed) {
        putInt("net_speed", netSpeed);
        return this;
    }
}
