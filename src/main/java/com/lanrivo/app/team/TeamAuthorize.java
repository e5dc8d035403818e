/*
 * Activity that only shows the shared won layout when it is created.
 */
package com.lanrivo.app.team;

import android.app.Activity;
import android.os.Bundle;

import com.lanrivo.mobile.main.R;

public class TeamAuthorize extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.won);
	}
}
