// A small stand-in written for this project for the Umeng social SDK's WeChat callback activity
// (com.umeng.socialize.weixin.view), with only the members the app calls.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

	// There is no sign-in or share service here, so the callback closes at once.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}

}
