/*
 * Creates the search history table on first open; content is UNIQUE, so a text is stored only
 * once, and _id grows with each insert, which gives the history its order.
 */
package com.uh.rdsp.zf.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: the search history.
 */
public class DBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "zf.db";
	private static final int VERSION = 1;

	public DBHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS SearchHistory (_id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT UNIQUE)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the stored history instead of migrating it.
		db.execSQL("DROP TABLE IF EXISTS SearchHistory");
		onCreate(db);
	}
}
