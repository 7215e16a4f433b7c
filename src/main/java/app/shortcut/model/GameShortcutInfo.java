/*
 * Immutable holder for the icon URL, title and id of one game, with a check that all three are
 * non-empty.
 */
package app.shortcut.model;

import android.text.TextUtils;

/**
 * 快捷方式信息
 */
public class GameShortcutInfo {
    private String iconUrl;
    private String title;
    private String gameId;

    public GameShortcutInfo(String iconUrl, String title, String gameId) {
        this.iconUrl = iconUrl;
        this.title = title;
        this.gameId = gameId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getGameId() {
        return gameId;
    }

    public String gameIdHash() {
        // Uses String.hashCode, so "a" yields "97"; a null id yields "0", the same result as an
        // empty id.
        return gameId == null ? "0" : String.valueOf(gameId.hashCode());
    }

    public String getTitle() {
        return title;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(iconUrl)
                && !TextUtils.isEmpty(title)
                && !TextUtils.isEmpty(gameId);
    }
}
