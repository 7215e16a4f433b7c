/*
 * Keeps search keywords in the "records" table, opened through SearchRecordHelper. Adding a
 * keyword first removes its earlier copies, so each keyword is stored once. Lookups return names
 * either by substring match or all at once. Deletion works by _id or on the whole table.
 */
package com.lordarex.dorvivo.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import core.lib.app.utils.SearchRecordHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchRecordDao {

  /**
   * Each method reopens the database through this helper, so methods can be called in any order.
   */
  public SearchRecordHelper recordHelper;

  public SQLiteDatabase recordsDb;


  public SearchRecordDao(Context context) {
    recordHelper = new SearchRecordHelper(context);
  }

  /**
   * Scans every row and deletes any whose name equals searchKey before inserting it again. For
   * example, adding "abc" when "abc" is already stored leaves one "abc" row, under a newly
   * inserted row.
   */
  public void addRecords(String searchKey) {
    recordsDb = recordHelper.getReadableDatabase();

    ContentValues values = new ContentValues();
    values.put("name", searchKey);

    Cursor cursor = recordsDb.query("records", null, null, null, null, null, null);

    while (cursor.moveToNext()) {
      String name = cursor
          .getString(cursor.getColumnIndexOrThrow("name"));
      if (searchKey.equals(name)) {
        String[] ss = {searchKey};
        recordsDb.delete("records", "name=?", ss);
      }
    }
    recordsDb.insert("records", null, values);
    recordsDb.close();
    cursor.close();
  }

  /**
   * The input is wrapped in % signs, so "ab" matches "cab". Any % or _ typed by the user also acts
   * as a wildcard, and an empty string matches every row. Results are sorted by name.
   */
  public List<String> querySimlarRecord(String queryWords) {
    String sql = "select * from records where name like ? order by name ";
    List<String> simlarRecords = new ArrayList<String>();

    SQLiteDatabase recordsTb = recordHelper.getReadableDatabase();
    Cursor cursor = recordsTb.rawQuery(sql, new String[]{"%" + queryWords + "%"});


    while (cursor.moveToNext()) {
      String name = cursor
          .getString(cursor.getColumnIndexOrThrow("name"));
      simlarRecords.add(name);
    }

    cursor.close();

    return simlarRecords;
  }


  /**
   * Returns the names in the table's default row order, and an empty list when the table is empty.
   */
  public List<String> getRecordsList() {
    List<String> recordList = new ArrayList<String>();

    recordsDb = recordHelper.getReadableDatabase();
    Cursor cursor = recordsDb.query("records", null, null, null, null, null, null);

    while (cursor.moveToNext()) {
      String name = cursor
          .getString(cursor.getColumnIndexOrThrow("name"));
      recordList.add(name);
    }
    recordsDb.close();
    cursor.close();

    return recordList;
  }

  public void deleteAllRecords() {
    recordsDb = recordHelper.getWritableDatabase();
    recordsDb.execSQL("delete from records");
    recordsDb.close();
  }

  /**
   * Returns the number of rows deleted, which is 0 when no row has that _id.
   */
  public int delete(int recordId) {
    SQLiteDatabase db = recordHelper.getWritableDatabase();
    int result = db.delete("records", "_id=?", new String[]{recordId + ""});
    db.close();
    return result;
  }
}
