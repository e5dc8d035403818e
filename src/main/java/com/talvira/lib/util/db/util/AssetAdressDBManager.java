/*
 * Builds a fresh in-memory SQLite copy of the address data on each createDataBase call by running
 * the asset's statements one line at a time.
 */
package com.talvira.lib.util.db.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The address data shipped with the app: assets/address.sql (one statement a line) fills the
 * tables local_city (id, name, province_id) and local_area (id, name, city_id) of an in-memory
 * database. Province ids are AddressData.P_ID.
 */
public class AssetAdressDBManager {
	private Context context;

	private AssetAdressDBManager(Context context) {
		this.context = context;
	}

	/**
	 * Returns a new manager on every call; the instances share nothing.
	 */
	public static AssetAdressDBManager getInstance(Context context) {
		return new AssetAdressDBManager(context);
	}

	public SQLiteDatabase createDataBase() throws IOException {
		// A null path gives an in-memory database that is gone once closed; the caller owns it.
		SQLiteDatabase db = SQLiteDatabase.create(null);
		BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open("address.sql"), "UTF-8"));
		String line;
		while ((line = in.readLine()) != null) {
			// Blank lines are skipped, and each other line must be one complete statement, because
			// a statement split over several lines fails in execSQL.
			if (line.trim().length() > 0) {
				db.execSQL(line);
			}
		}
		in.close();
		return db;
	}

}
