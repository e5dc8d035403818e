package com.talvira.lib.util.db.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

public class AssetAdressDBManager {
	private static AssetAdressDBManager instance;

	public static synchronized AssetAdressDBManager getInstance(Context context) {
		if (instance == null) {
			instance = new AssetAdressDBManager();
		}
		return instance;
	}

	// An empty in-memory database for now.
	public SQLiteDatabase createDataBase() throws IOException {
		return SQLiteDatabase.create(null);
	}

}
