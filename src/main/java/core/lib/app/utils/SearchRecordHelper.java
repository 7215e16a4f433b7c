/*
 * A SQLiteOpenHelper for the file search_records.db at schema version 1. onCreate makes the table
 * the first time the database opens. onUpgrade does nothing, so a higher version keeps the old
 * table as it is.
 */
package core.lib.app.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The game search history database: table "records", one row per searched name. */
public class SearchRecordHelper extends SQLiteOpenHelper {
    private static final String NAME = "search_records.db";

    public SearchRecordHelper(Context context) {
        super(context, NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite does not enforce the 200 in varchar(200), and there is no unique constraint, so
        // keeping one row per name is up to the code that inserts.
        db.execSQL("create table records(_id integer primary key autoincrement, name varchar(200))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
