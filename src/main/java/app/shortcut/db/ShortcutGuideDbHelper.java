/*
 * Stores one prompt record per game id in a single SQLite table and maps rows to and from
 * PromptRecord. queryRecord and saveRecord each open the database, do one read or one replace, and
 * close it again, so callers hold no connection between calls. Failures are logged and swallowed:
 * a failed query yields null, and a failed save is only logged.
 */
package app.shortcut.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.LogHelper;
import app.shortcut.model.PromptRecord;

/**
 * 记录游戏快捷方式引导提醒记录
 */
public class ShortcutGuideDbHelper extends SQLiteOpenHelper {

    public ShortcutGuideDbHelper(@Nullable Context context) {
        super(context, "cmgame_shortcut_guide.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // gameId is the primary key, so the table holds at most one row per game; lastTime
        // receives the long value from PromptRecord and count the prompt total.
        String sql = "CREATE TABLE IF NOT EXISTS prompt_info(gameId VARCHAR(64) PRIMARY KEY, lastTime TIMESTAMP, count INTEGER)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * 查询游戏快捷方式提示记录
     *
     * @param gameId 游戏id
     * @return 提醒记录
     */
    public PromptRecord queryRecord(String gameId) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        // Stays null when no row matches gameId or when the query throws, so callers must treat
        // null as no record yet.
        PromptRecord info = null;
        try {
            String[] columns = new String[]{"gameId", "lastTime", "count"};
            db = getReadableDatabase();
            cursor = db.query("prompt_info", columns, "gameId=?",
                    new String[]{gameId}, null, null, null);
            // Only the first row is read; the primary key on gameId rules out a second one.
            if (cursor.moveToFirst()) {
                info = new PromptRecord();
                info.setGameId(cursor.getString(cursor.getColumnIndex("gameId")));
                info.setLastTime(cursor.getLong(cursor.getColumnIndex("lastTime")));
                info.setCount(cursor.getInt(cursor.getColumnIndex("count")));
            }
        } catch (Exception e) {
            LogHelper.errorWithThrowable("GameShortcutSQLite", "queryWithGameId 异常", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return info;
    }

    /**
     * 保存游戏快捷方式提醒记录
     *
     * @param info 提醒记录
     */
    public void saveRecord(@NonNull PromptRecord info) {
        SQLiteDatabase db = getReadableDatabase();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("gameId", info.getGameId());
            contentValues.put("lastTime", info.getLastTime());
            contentValues.put("count", info.getCount());
            // 主键重复，覆盖写入
            db.replace("prompt_info", null, contentValues);
        } catch (Exception e) {
            LogHelper.error("GameShortcutSQLite", "insert异常：" + e);
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }
}
