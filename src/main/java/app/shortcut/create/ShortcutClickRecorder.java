package app.shortcut.create;

import androidx.annotation.NonNull;

import app.device.SpUtil;

/**
 * 记录点击过创建快捷方式的游戏
 */
public class ShortcutClickRecorder {
    private static final String KEY_CLICK_CREATE_SHORTCUT_GAMEID = "click_create_shortcut_game";

    @NonNull
    private String getClickedGames() {
        return SpUtil.getString(KEY_CLICK_CREATE_SHORTCUT_GAMEID, "");
    }

    /**
     * @param gameId 游戏id
     * @return true 游戏id已被点击过，false 游戏id未被点击
     */
    public boolean isGameClicked(String gameId) {
        // Match whole entries by testing the id together with its surrounding separators.
        return (getClickedGames() + ",").contains("," + gameId + ",");
    }

    /**
     * 如果gameId未存储，则保存
     * @param gameId 游戏id
     */
    public void recordClick(String gameId) {
        String games = getClickedGames();
        if (isGameClicked(gameId)) {
            return;
        }

        // Stored as ",a,b"; the leading comma is harmless for the contains test.
        SpUtil.putString(KEY_CLICK_CREATE_SHORTCUT_GAMEID, games + "," + gameId);
    }
}
