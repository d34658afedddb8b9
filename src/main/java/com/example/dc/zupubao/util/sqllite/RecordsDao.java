/*
 * Stores search history strings in a small SQLite table whose autoincrement _id gives insertion
 * order, and reads them back in that order. Every query sorts by _id, so addRecords, which deletes
 * and reinserts a string, moves it to the end. The helper is built on the application context and
 * opens the database on demand for each call.
 */
package com.example.dc.zupubao.util.sqllite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索记录（SQLite）。列表按保存的先后排列，最后搜索的在最后；页面把它反转后显示，最新的在最上面
 */
public class RecordsDao {

    private static final String TABLE = "records";

    private final SQLiteOpenHelper helper;

    public RecordsDao(Context context) {
        // The application context keeps the helper from holding on to an activity.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "records.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // name has no unique constraint; duplicates are avoided only by addRecords
                // deleting before it inserts.
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * 保存一条记录；已有的同名记录先删掉，所以再搜一次会把它移到最新
     */
    public void addRecords(String record) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Delete and insert share one transaction, so a failed insert rolls back the delete and
        // the old entry stays.
        db.beginTransaction();
        try {
            db.delete(TABLE, "name = ?", new String[]{record});
            ContentValues values = new ContentValues();
            values.put("name", record);
            db.insert(TABLE, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<String> getRecordsList() {
        return query(null, null);
    }

    /**
     * 包含 record 的记录
     */
    public List<String> querySimlarRecord(String record) {
        // Substring match: "ab" finds both "cab" and "abc", returned in _id order.
        return query("name LIKE ?", new String[]{"%" + record + "%"});
    }

    public void delete(String record) {
        helper.getWritableDatabase().delete(TABLE, "name = ?", new String[]{record});
    }

    public void deleteAllRecords() {
        helper.getWritableDatabase().delete(TABLE, null, null);
    }

    private List<String> query(String selection, String[] args) {
        List<String> list = new ArrayList<>();
        // Sorting by _id returns the oldest record first.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"name"}, selection, args,
                null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            cursor.close();
        }
        return list;
    }
}
