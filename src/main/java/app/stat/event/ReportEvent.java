/*
 * Reports user actions such as tab, theme, banner and game position choices as a stat event. The
 * constructor runs initDefaults so every field is present, including the SDK version and a config
 * version read from stored preferences. Setters overwrite single keys and return this, and the
 * report methods set a fixed or given mix of fields before submitting. Submit itself does not
 * clear fields, so reusing an instance carries earlier values into the next send.
 */
package app.stat.event;

import java.util.List;
import app.device.SpUtil;
import app.gamesdk.CmGameSdk;
import app.log.LogHelper;

public class ReportEvent extends StatEvent {

    public ReportEvent() {
        super("gamemoneysdk_sdk_game_main");
        initDefaults();
    }

    /**
     * Every key starts with a zero or empty value so each submit carries the full field set;
     * sdk_ver is seeded from CmGameSdk.getSdkVersion().
     */
    private void initDefaults() {
        setTab("");
        setGameName("");         //游戏名
        setAction(0);
        setX((short) 0);
        setY((short) 0);
        setGameType("");
        setSdkVer(CmGameSdk.getSdkVersion());         //sdk版本号
        setTypeName("");
        setThemeName("");
        setThemeStyle(0);
        setGameState(0);
        setPage(0);
        setMainStyle(0);
        setBanner("");           //banner名称
        // The stored int is turned into text; with no saved value, the default 0 gives config_ver
        // "0".
        setConfigVer(Integer.toString(SpUtil.getInt("sp_sdk_cube_order_version", 0)));
    }

    public ReportEvent setBanner(String banner) {
        putString("banner", banner);
        return this;
    }

    public ReportEvent setY(short y) {
        putShort("y", y);
        return this;
    }

    public ReportEvent setMainStyle(int mainStyle) {
        putInt("main_style", mainStyle);
        return this;
    }

    public ReportEvent setGameName(String gameName) {
        putString("gamename", gameName);
        return this;
    }

    public ReportEvent setPage(int page) {
        putInt("page", page);
        return this;
    }

    public ReportEvent setTab(String tab) {
        putString("tab", tab);
        return this;
    }

    public ReportEvent setThemeStyle(int themeStyle) {
        putInt("theme_style", themeStyle);
        return this;
    }

    public ReportEvent setThemeName(String themeName) {
        putString("theme_name", themeName);
        return this;
    }

    public ReportEvent setSdkVer(String sdkVer) {
        putString("sdk_ver", sdkVer);
        return this;
    }

    /**
     * Joins items with commas and returns an empty string for a null or empty list, e.g. [a, b, c]
     * gives "a,b,c". The separator is added only once the builder is non-empty, so leading empty
     * items add nothing: ["", "b"] gives "b". A null item is appended as the text null.
     */
    public static String join(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list == null || list.size() == 0) {
            return "";
        }
        for (String obj : list) {
            if (sb.length() != 0) {
                sb.append(",");
            }
            sb.append(obj);
        }
        return sb.toString();
    }

    public ReportEvent setTypeName(String typeName) {
        putString("type_name", typeName);
        return this;
    }

    public ReportEvent setGameState(int gameState) {
        putInt("game_state", gameState);
        return this;
    }

    public ReportEvent setGameType(String gameType) {
        putString("game_type", gameType);
        return this;
    }

    public ReportEvent setX(short x) {
        putShort("x", x);
        return this;
    }

    public ReportEvent setConfigVer(String configVer) {
        putString("config_ver", configVer);
        return this;
    }

    public ReportEvent setAction(int action) {
        putInt("action", action);
        return this;
    }


    public ReportEvent setGameId(String gameId) {
        putString("gameid", gameId);
        return this;
    }

    public ReportEvent setTabId(String tabId) {
        putString("tab_id", tabId);
        return this;
    }

    public ReportEvent setTemplateId(String templateId) {
        putString("template_id", templateId);
        return this;
    }

    public ReportEvent setSource(String source) {
        putString("source", source);
        return this;
    }

    public ReportEvent setCubeId(String cubeId) {
        putString("cube_id", cubeId);
        return this;
    }

    /**
     * Writes the same action key as setAction, so the later of the two calls wins.
     */
    public ReportEvent setType(int type) {
        return setAction(type);
    }

    /**
     * Sends whatever fields the caller has set on top of the defaults.
     */
    public void report() {
        submit();
    }

    public void reportCubeEvent(int action, String typeName, String source, String cubeId) {
        this.setAction(action).setTypeName(typeName).setSource(source).setCubeId(cubeId).submit();
    }

    public void reportAction(int action) {
        this.setAction(action).submit();
    }

    /**
     * Logs the name and coordinates at debug level, then sends them. sdk_ver is set to empty here,
     * replacing the version seeded in the constructor, and any exception from building or
     * submitting is caught and dropped so the caller never sees it.
     */
    public void reportPosition(String gamename, String gameType, int action, short x, short y, int page) {
        LogHelper.debug("gamemoneysdk_game_main", "gameName=" + gamename + ", x=" + x + ", y=" + y);
        try {
            this.setGameName(gamename).setAction(action).setX(x).setY(y).setSdkVer("").setGameType(gameType).setMainStyle(page).submit();
        } catch (Exception e) {
        }
    }

    public void reportTabGame(String gamename, String tabName, String themeName) {
        this.setAction(2).setGameName(gamename).setTab(tabName).setThemeName(themeName).submit();
    }

    public void reportGame(String gamename, String tabName, String themeName) {
        this.setAction(6).setGameName(gamename).setTab(tabName).setThemeName(themeName).submit();
    }

    public void reportGameState(String gamename, String tabName) {
        this.setAction(2).setGameState(1).setTab(tabName).setGameName(gamename).submit();
    }

    /**
     * x and y are narrowed to short, so values above 32767 wrap: 40000 is sent as -25536. Theme
     * style, game state, main style and page are fixed at 0, 2, 3 and 1.
     */
    public void reportTabPage(String gamename, int x, int y, String gameType, String themeName, String tabName) {
        this.setAction(6).setGameName(gamename).setX((short) x).setY((short) y)
                .setGameType(gameType).setThemeName(themeName).setThemeStyle(0).setGameState(2).setMainStyle(3)
                .setPage(1).setTab(tabName).submit();
    }

    /**
     * Logs the tab and action at debug level before submitting.
     */
    public void reportTabAction(String tabName, int action) {
        LogHelper.debug("gamemoneysdk_game_main", "tab=" + tabName + ", action=" + action);
        this.setTab(tabName).setAction(action).submit();
    }

    public void reportTheme(int action, String typeName, String tab, String themeName) {
        this.setAction(action).setTypeName(typeName).setTab(tab).setThemeName(themeName).submit();
    }

    public void reportBanner(int action, String banner, String tab) {
        this.setAction(action).setBanner(banner).setTab(tab).submit();
    }

    /**
     * Action and game state are both fixed at 2, with main style, position and page taken from the
     * caller; the same short narrowing applies to x and y.
     */
    public void reportMain(int mainStyle, String gname, int x, int y, String gameType, String themeName, int themeStyle, int pageNum, String tabName) {
        setAction(2);
        setGameState(2);
        setMainStyle(mainStyle);
        this.setGameName(gname).setX((short) x).setY((short) y)
                .setGameType(gameType).setThemeName(themeName).setThemeStyle(themeStyle).setPage(pageNum).setTab(tabName).submit();
    }
}
