/*
 * Routes each tapped tab to its screen by setting the target class on one intent that already
 * carries all of this screen's extras.
 */
package com.lanrivo.app.nearbye;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.NearByeEntity;

/**
 * 附近球队 - a nearby team's page: tabs for its data, news, fixtures, honours and join requests,
 * each opened as its own screen with this screen's extras ("details", "position"); the join
 * requests also get the team name as "party_Name".
 */
public class NearByeTeamManager extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nearbye_manger);
		findViewById(R.id.data).setOnClickListener(this);
		findViewById(R.id.text_dynamic).setOnClickListener(this);
		findViewById(R.id.text_fixtures).setOnClickListener(this);
		findViewById(R.id.rongyu).setOnClickListener(this);
		findViewById(R.id.text_join_team).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The extras are copied first, so every tab receives the same details and position that
		// this team page got.
		Intent intent = new Intent().putExtras(getIntent());
		switch (v.getId()) {
		case R.id.data:
			intent.setClass(this, TeamData.class);
			break;
		case R.id.text_dynamic:
			intent.setClass(this, TeamDynamic.class);
			break;
		case R.id.text_fixtures:
			intent.setClass(this, TeamFixtures.class);
			break;
		case R.id.rongyu:
			intent.setClass(this, TeamHonour.class);
			break;
		case R.id.text_join_team:
			intent.setClass(this, TeamJoin.class);
			// Assumes the "details" extra is a NearByeEntity. Without it, the cast or the
			// getNear_name call throws and the tap fails.
			intent.putExtra("party_Name", ((NearByeEntity) getIntent().getSerializableExtra("details")).getNear_name());
			break;
		}
		startActivity(intent);
	}
}
