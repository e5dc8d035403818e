/*
 * Opens or creates the local database file VehiclePurifier.db at schema version 1. On first
 * creation it builds a devices table of device records tied to a userId, and an airdata table of
 * timestamped air readings keyed by deviceId.
 */
package com.talvira.lib.util.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqliteOnlocal extends SQLiteOpenHelper {

	public SqliteOnlocal(Context context) {
		// Raising this version number makes SQLiteOpenHelper call onUpgrade, whose body here is
		// empty.
		super(context, "VehiclePurifier.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String cmd = null;

		// The if not exists clause leaves an existing table untouched rather than failing.
		cmd = "create table if not exists devices(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ "userId INTEGER NOT NULL,deviceId INTEGER NOT NULL,deviceAlias VARCHAR2(50),"
				+ "deviceMac VARCHAR2(80),custOverDate LONG,versionCode VARCHAR2(100),"
				+ "filtm LONG,sQuality INTEGER,devicePower INTEGER,synchroDate LONG,flag INTEGER)";
		db.execSQL(cmd);

		cmd = "create table if not exists airdata(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ "deviceId INTEGER NOT NULL,dateTime LONG NOT NULL,PM25in INTEGER,PM25out INTEGER,"
				+ "pressure INTEGER,winSpeed INTEGER,flag INTEGER)";
		db.execSQL(cmd);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
