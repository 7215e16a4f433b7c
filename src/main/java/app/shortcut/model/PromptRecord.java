/*
 * Plain mutable record of one game's id, last prompt time and prompt count, matching one row of
 * the prompt_info table.
 */
package app.shortcut.model;

/**
 * 每个游戏的提示记录
 */
public class PromptRecord {
    /**
     * 游戏id
     */
    private String gameId;
    /**
     * 最后一次提示时间
     */
    private long lastTime;
    /**
     * 已提示次数
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public long getLastTime() {
        return lastTime;
    }

    public String getGameId() {
        return gameId;
    }

    /**
     * Used by ShortcutGuideDbHelper.queryRecord, which fills the fields through setters; any field
     * not set stays null or 0.
     */
    public PromptRecord() {
    }

    public PromptRecord(String gameId, long lastTime, int count) {
        this.gameId = gameId;
        this.lastTime = lastTime;
        this.count = count;
    }
}
