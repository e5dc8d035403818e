// A small stand-in written for this project for the Umeng online-config SDK
// (com.umeng.onlineconfig), with only the members the app calls.
package com.umeng.onlineconfig;

import android.content.Context;

public class OnlineConfigAgent {
	private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

	public static OnlineConfigAgent getInstance() {
		return INSTANCE;
	}

	// There is no online-config service here, so nothing is fetched.
	public void updateOnlineConfig(Context context) {
	}

	// Values come from the app's SharedPreferences "online_config"; a missing key gives "".
	public String getConfigParams(Context context, String key) {
		return context.getSharedPreferences("online_config", Context.MODE_PRIVATE).getString(key, "");
	}

}
