/*
 * Wraps one SQLite database, opened through SqliteOnlocal, in a process-wide singleton that runs
 * raw SQL and turns query rows into column-name maps. getInstance must be called first, since the
 * constructor opens the read and write handles that every other method uses.
 */
package com.talvira.lib.util.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DBUtil {

	/**
	 * Set once by getInstance; a Context passed on later calls is ignored.
	 */
	private static DBUtil dbUtil = null;
	private SQLiteDatabase rDatabase;
	private SQLiteDatabase wDatabase;

	public static DBUtil getInstance(Context context) {
		if (dbUtil == null) {
			synchronized (DBUtil.class) {
				if (dbUtil == null) {
					SqliteOnlocal dataBase = new SqliteOnlocal(context);
					dbUtil = new DBUtil(dataBase);
				}
			}
		}
		return dbUtil;
	}

	private DBUtil(SqliteOnlocal dataBase) {
		this.rDatabase = dataBase.getReadableDatabase();
		this.wDatabase = dataBase.getWritableDatabase();
	}

	public SQLiteDatabase getsDatabase() {
		return rDatabase;
	}

	public SQLiteDatabase getwDatabase() {
		return wDatabase;
	}

	public void execute(String sql) {
		rDatabase.execSQL(sql);
	}

	public ArrayList<Map<String, Object>> query(String sql) {
		ArrayList<Map<String, Object>> results = new ArrayList<Map<String, Object>>();
		Cursor c = rDatabase.rawQuery(sql, null);

		try {
			Map<String, Object> map;

			while (c.moveToNext()) {
				map = new HashMap<String, Object>();

				// Image columns are kept as raw bytes, everything else as text
				for (int i = 0; i < c.getColumnCount(); i++) {
					// The img_pic column is read with getBlob, so its map value is a byte[]; every
					// other column goes in through getString.
					if ("img_pic".equals(c.getColumnName(i))) {
						map.put(c.getColumnName(i), c.getBlob(i));
					} else {
						map.put(c.getColumnName(i), c.getString(i));
					}
				}

				results.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}

		return results;
	}
}
