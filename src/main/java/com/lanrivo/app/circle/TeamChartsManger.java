/*
 * Sets the circle_charts layout and makes this activity the click listener for three views. Each
 * click starts one ranking screen on top of this one, chosen by the view id; any other id does
 * nothing. This screen stays beneath, so Back returns to it.
 */
package com.lanrivo.app.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanrivo.mobile.main.R;

/**
 * 排行榜: tabs for the power rankings, the top scorers and the level list, each opened as its own
 * screen.
 */
public class TeamChartsManger extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.circle_charts);
		findViewById(R.id.tv_01).setOnClickListener(this);
		findViewById(R.id.tv_02).setOnClickListener(this);
		findViewById(R.id.tv_03).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_01:
			startActivity(new Intent(this, TeamPowerRankings.class));
			break;
		case R.id.tv_02:
			startActivity(new Intent(this, TeamTopScorers.class));
			break;
		case R.id.tv_03:
			startActivity(new Intent(this, TeamLevelList.class));
			break;
		}
	}
}
