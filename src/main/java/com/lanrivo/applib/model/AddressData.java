/*
 * Fills two lookup maps in the constructor: province name to its city names, and city name to its
 * area names. It runs one query per province and one per city. The getters return the maps
 * themselves, so callers share them and can change them.
 */
package com.lanrivo.applib.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talvira.lib.util.db.util.AssetAdressDBManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Province, city and area names of the address data shipped with the app. PROVINCES[i] has the id
 * P_ID[i] == i+1; the first four are the municipalities, whose one city carries their own name.
 * Each province's cities and each city's areas come in the row order of local_city and
 * local_area, so a list position is also a row position there.
 */
public class AddressData {

	public static String[] PROVINCES = new String[] { "北京市", "天津市", "上海市", "重庆市", "河北省", "广东省" };
	public static int[] P_ID = new int[] { 1, 2, 3, 4, 5, 6 };

	private Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
	private Map<String, String[]> mAreaDatasMap = new HashMap<String, String[]>();

	public AddressData(Context context) {
		try {
			SQLiteDatabase db = AssetAdressDBManager.getInstance(context).createDataBase();
			for (int i = 0; i < PROVINCES.length; i++) {
				// P_ID[i] is the province's id in local_city, so the two arrays must stay aligned.
				Cursor city = db.rawQuery("select id,name from local_city where province_id=?", new String[] { P_ID[i] + "" });
				String[] cities = new String[city.getCount()];
				while (city.moveToNext()) {
					// The cursor position indexes the array sized by getCount, which keeps the row
					// order.
					cities[city.getPosition()] = city.getString(1);
					Cursor area = db.rawQuery("select name from local_area where city_id=?", new String[] { city.getString(0) });
					String[] areas = new String[area.getCount()];
					while (area.moveToNext()) {
						areas[area.getPosition()] = area.getString(0);
					}
					area.close();
					// Keyed by city name, so a later city with the same name replaces the earlier
					// city's areas.
					mAreaDatasMap.put(city.getString(1), areas);
				}
				city.close();
				mCitisDatasMap.put(PROVINCES[i], cities);
			}
			db.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public Map<String, String[]> getmCitisDatasMap() {
		return mCitisDatasMap;
	}

	public Map<String, String[]> getmAreaDatasMap() {
		return mAreaDatasMap;
	}

}
