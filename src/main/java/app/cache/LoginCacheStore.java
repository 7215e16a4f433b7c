/*
 * Keeps one saved username and password in the local SQLite table userlogin and reads back the
 * latest row. One shared instance is created the first time getInstance is called, and the Context
 * given in later calls is not used. saveUser encrypts both values with StringCipher, deletes rows
 * with the same encrypted username, then inserts a new row with "@" in front of the password.
 * loadUser reverses these steps on the last row. Each method opens and closes its own database
 * handle.
 */
package app.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.LoginDbHelper;
import app.util.StringCipher;

import com.pelnefen.game.base.bean.UserInfo;

public final class LoginCacheStore {

    private String appKey = "northwind";

    private static LoginCacheStore loginCacheStore;

    private LoginDbHelper dbHelper = null;

    private LoginCacheStore(Context context) {
        dbHelper = new LoginDbHelper(context);
    }

    public static LoginCacheStore getInstance(Context context) {
        if (loginCacheStore == null) {
            loginCacheStore = new LoginCacheStore(context);
        }
        return loginCacheStore;
    }

    public void saveUser(String user, String password) {
        user = StringCipher.encrypt(user);
        password = StringCipher.encrypt(password);
        // The delete matches by encrypted text, so it removes an earlier row only when encrypting
        // the same name gives the same string.
        String key = user;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.execSQL("delete from userlogin where username=?", new String[]{key});
        }
        db.close();
        // The handle is reopened because the delete step closed it. The delete and the insert are
        // separate steps, not one transaction.
        db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // For example, an encrypted password "xyz" is stored as "@xyz", and loadUser's
            // substring(1) turns it back into "xyz".
            db.execSQL("insert into userlogin(username,password) values(?,?)", new Object[]{user, "@" + password});
        }
        db.close();
    }

    public UserInfo loadUser() {
        UserInfo userInfo = new UserInfo();
        String user = "";
        String password = "";
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from  userlogin", null);
            // The select has no ORDER BY, so the row read is whichever comes last in the
            // database's order. If the table is empty, the returned UserInfo gets no username or
            // password from this method.
            if (cursor.moveToLast()) {
                user = cursor.getString(cursor.getColumnIndex("username"));
                password = cursor.getString(cursor.getColumnIndex("password"));
                userInfo.username = user;
                userInfo.password = password;
                int length = password.length();
                // Drop the "@" prefix added when saving
                userInfo.password = password.substring(1, length);
                userInfo.username = StringCipher.decrypt(userInfo.username);
                userInfo.password = StringCipher.decrypt(userInfo.password);
            }
            cursor.close();
        }
        db.close();
        return userInfo;
    }

}
