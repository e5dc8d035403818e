package com.lanrivo.applib.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AddressData {

	public static String[] PROVINCES = new String[0];
	public static int[] P_ID = new int[0];

	private Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
	private Map<String, String[]> mAreaDatasMap = new HashMap<String, String[]>();

	public AddressData(Context context) {
	}

	public Map<String, String[]> getmCitisDatasMap() {
		return mCitisDatasMap;
	}

	public Map<String, String[]> getmAreaDatasMap() {
		return mAreaDatasMap;
	}

}
