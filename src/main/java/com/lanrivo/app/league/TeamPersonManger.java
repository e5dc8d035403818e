/*
 * Sets up the profile layout and sends any tap on the honours view to TeamPersonHonur, forwarding
 * every extra this screen was started with.
 */
package com.lanrivo.app.league;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanrivo.mobile.main.R;

/**
 * A player's page from the nearby-player and fans lists. Its tab, the player's honours, is opened
 * as its own screen with this screen's extras ("num" and "play_information").
 */
public class TeamPersonManger extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frame_profile);
		findViewById(R.id.person_honour).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// putExtras copies all extras of the starting intent, so TeamPersonHonur gets whatever the
		// caller supplied.
		startActivity(new Intent(this, TeamPersonHonur.class).putExtras(getIntent()));
	}
}
