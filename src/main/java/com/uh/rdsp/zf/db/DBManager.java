/*
 * Each method opens the database through the one DBHelper and closes it before returning, so no
 * connection is held between calls.
 */
package com.uh.rdsp.zf.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the search history kept by DBHelper.
 */
public class DBManager {
	private final DBHelper helper;

	public DBManager(Context context) {
		helper = new DBHelper(context);
	}

	/**
	 * The searched texts, the latest first.
	 */
	public List<String> querySearchHistory() {
		List<String> list = new ArrayList<String>();
		SQLiteDatabase db = helper.getReadableDatabase();
		// Descending _id puts the newest insert first, because a repeated search is inserted again
		// as a new row.
		Cursor cursor = db.rawQuery("SELECT content FROM SearchHistory ORDER BY _id DESC", null);
		while (cursor.moveToNext()) {
			list.add(cursor.getString(0));
		}
		cursor.close();
		db.close();
		return list;
	}

	/**
	 * Keeps a searched text once; searching it again moves it to the top.
	 */
	public void insertSerachHistory(String content) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// Deleting first avoids the UNIQUE conflict and gives the text a new, higher _id. For
		// example, with "a"(1) and "b"(2), searching "a" again leaves "b"(2) and "a"(3), so "a" is
		// listed first.
		db.delete("SearchHistory", "content = ?", new String[] { content });
		ContentValues values = new ContentValues();
		values.put("content", content);
		db.insert("SearchHistory", null, values);
		db.close();
	}

	public boolean deleteSearchHistory(String content) {
		SQLiteDatabase db = helper.getWritableDatabase();
		int deleted = db.delete("SearchHistory", "content = ?", new String[] { content });
		db.close();
		// True only if at least one row held that text.
		return deleted > 0;
	}

	/**
	 * Deletes every row of whichever table the caller names.
	 */
	public void ClearSearchHistory(String tableName) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.delete(tableName, null, null);
		db.close();
	}
}
