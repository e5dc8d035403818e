/*
 * Opens a local SQLite database at schema version 1 and, the first time the file is created,
 * builds two tables: user1 for one user's profile and login fields, and teamglory for event title,
 * time and level rows. A synchronized factory hands out one shared helper. onUpgrade does nothing,
 * so raising DATABASE_VERSION leaves existing tables unchanged.
 */
package com.briberel.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
	// 数据库名
	private static final String DATABASE_NAME = "bobyset.db";
	// 数据库版本
	private static final int DATABASE_VERSION = 1;
	/**
	 * Created on the first getInstance call and reused afterwards; later calls ignore their
	 * context argument.
	 */
	private static DBHelper mInstance = null;

	private DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/** 单例,返回一个DBHelper */
	public static synchronized DBHelper getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new DBHelper(context);
		}
		return mInstance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		String sql = "CREATE TABLE IF NOT EXISTS user1 ("
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "player_id VARCHAR,"
				+ "username VARCHAR,"
				+ "password VARCHAR,"
				+ "phone VARCHAR,"
				+ "qr_code VARCHAR,"
				+ "is_real_name INTEGER,"
				+ "birthday VARCHAR,"
				+ "position INTEGER,"
				+ "movement_type INTEGER,"
				+ "common_number INTEGER,"
				+ "level INTEGER,"
				+ "height INTEGER,"
				+ "weight INTEGER,"
				+ "longutite VARCHAR,"
				+ "latitude VARCHAR,"
				+ "access_token VARCHAR,"
				+ "create_time VARCHAR,"
				+ "update_time VARCHAR,"
				+ "last_login_time VARCHAR,"
				+ "province INTEGER,"
				+ "city INTEGER,"
				+ "area INTEGER,"
				+ "sex INTEGER,"
				+ "login_station INTEGER"
				+ ");";
		// onCreate runs only for a new database file, so a table added here is never created for
		// an existing file.
		db.execSQL(sql);
		 sql = "CREATE TABLE IF NOT EXISTS teamglory("
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "event_title VARCHAR,"
				+ "event_time VARCHAR,"
				+ "event_level VARCHAR" 
				+ ");";
		db.execSQL(sql);

	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
