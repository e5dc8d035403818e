/*
 * Routes the top bar back and each of two tabs to its own list screen, started from the
 * application context.
 */
package com.lanrivo.app.nearbye.aboutus;

import android.content.Intent;
import android.view.View;

import com.lanrivo.app.BaseAct;
import com.lanrivo.mobile.main.R;

/**
 * 我的任务: tabs for the match check-ins still to do (PersonalManger) and those done
 * (PersonalMangerAll, whose details hide the check-in buttons for team_number 2).
 */
public class TeamPersonalManger extends BaseAct implements View.OnClickListener {

	@Override
	public int getLayoutId() {
		return R.layout.renwu;
	}

	@Override
	public void initView() {
		findViewById(R.id.top_bar).setOnClickListener(this);
		findViewById(R.id.tv_01).setOnClickListener(this);
		findViewById(R.id.tv_02).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar:
			finish();
			break;
		case R.id.tv_01:
			startActivity(new Intent(getApplicationContext(), PersonalManger.class));
			break;
		case R.id.tv_02:
			Intent intent = new Intent(getApplicationContext(), PersonalMangerAll.class);
			// Only the done tab passes team_number, set to 2; PersonalManger gets no extras.
			intent.putExtra("team_number", 2);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
