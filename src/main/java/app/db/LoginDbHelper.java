/*
 * SQLiteOpenHelper for a local database file holding one table of username and password rows, with
 * an autoincrement id.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The database of the last phone logins: table userlogin(username, password), both stored enciphered. */
public class LoginDbHelper extends SQLiteOpenHelper {

    public LoginDbHelper(Context context) {
        // Schema version 1. The platform calls onUpgrade only when this number is raised.
        super(context, "leto_login.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Created on first open of a new database file. "if not exists" keeps a repeated run from
        // failing.
        db.execSQL("create table if not exists userlogin(_id integer primary key autoincrement, username text, password text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
