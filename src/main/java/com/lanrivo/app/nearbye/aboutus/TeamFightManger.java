/*
 * Turns each of three tabs and a create button into a launch of its own screen. It keeps no state
 * and passes no extras.
 */
package com.lanrivo.app.nearbye.aboutus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanrivo.app.nearbye.group.CreateFight;
import com.lanrivo.app.nearbye.group.TeamFighting;
import com.lanrivo.mobile.main.R;

/**
 * 约战: tabs for the open challenges, the ongoing and the finished ones, each opened as its own
 * screen, and a button that opens the form for a new challenge.
 */
public class TeamFightManger extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fight_manger);
		findViewById(R.id.tv_01).setOnClickListener(this);
		findViewById(R.id.tv_02).setOnClickListener(this);
		findViewById(R.id.tv_03).setOnClickListener(this);
		findViewById(R.id.btn_create).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Ids without a case do nothing; only the four registered views reach this method.
		switch (v.getId()) {
		case R.id.tv_01:
			startActivity(new Intent(this, TeamFighting.class));
			break;
		case R.id.tv_02:
			startActivity(new Intent(this, FightingNow.class));
			break;
		case R.id.tv_03:
			startActivity(new Intent(this, FightingEnd.class));
			break;
		case R.id.btn_create:
			startActivity(new Intent(this, CreateFight.class));
			break;
		}
	}
}
