/*
 * Shows a team's icon and name and sends its tab buttons to the team's sub-screens. initView reads
 * the launch extras once into bundle and, for num 1, into team; onClick later forwards parts of
 * both. The num value decides which buttons stay visible, so onClick only gets clicks from buttons
 * that initView left shown.
 */
package com.lanrivo.app.nearbye.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivo.app.BaseAct;
import com.lanrivo.app.nearbye.EditTeam;
import com.lanrivo.app.standings.Means;
import com.lanrivo.app.view.ImageLoaderView;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.NearByeEntity;
import com.briberel.entity.TeamActivity;

/**
 * 球队主页。num 1 comes from the my-team tab with the team and its players; each tab button opens
 * its screen with the extras it reads. num 2 comes from the fans list with only a NearByeEntity,
 * so just the name, the image and the profile tab are shown.
 */
public class TeamEditingManger extends BaseAct implements View.OnClickListener {
	/**
	 * Launch extras, kept so onClick can forward num and listPlayer without reading the intent
	 * again.
	 */
	private Bundle bundle;
	/**
	 * Set only in the num 1 branch. Otherwise it stays null, and that null is what tv_01 forwards.
	 */
	private TeamActivity team;

	@Override
	public int getLayoutId() {
		return R.layout.editing_team;
	}

	@Override
	public void initView() {
		bundle = getIntent().getExtras();
		ImageView team_icon = (ImageView) findViewById(R.id.team_editing_image);
		TextView team_name = (TextView) findViewById(R.id.text_editing_team_name);
		TextView team_description = (TextView) findViewById(R.id.text_team_jianjie);
		findViewById(R.id.top_bar).setOnClickListener(this);
		findViewById(R.id.tv_01).setOnClickListener(this);
		findViewById(R.id.tv_02).setOnClickListener(this);
		findViewById(R.id.tv_03).setOnClickListener(this);
		findViewById(R.id.tv_04).setOnClickListener(this);
		findViewById(R.id.edit).setOnClickListener(this);
		// Any num other than 1 takes the else branch, not only 2.
		if (bundle.getInt("num") == 1) {
			team = (TeamActivity) bundle.getSerializable("team");
			ImageLoaderView.getInstance().loadImage(team.getIcon_string(), team_icon, true);
			team_name.setText(team.getName());
			team_description.setText(bundle.getString("team_description"));
			// 队长和领队可以编辑球队
			if (getIntent().getIntExtra("Editflag", 0) != 1) {
				findViewById(R.id.edit).setVisibility(View.GONE);
			}
		} else {
			NearByeEntity details = (NearByeEntity) bundle.getSerializable("details");
			ImageLoaderView.getInstance().loadImage(details.getNear_image(), team_icon, true);
			team_name.setText(details.getNear_name());
			// Only details was read in this branch, so the tabs that forward list or team data are
			// hidden. Only tv_01 and the back bar remain.
			findViewById(R.id.tv_02).setVisibility(View.GONE);
			findViewById(R.id.tv_03).setVisibility(View.GONE);
			findViewById(R.id.tv_04).setVisibility(View.GONE);
			findViewById(R.id.edit).setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.top_bar:
			// Returns instead of breaking, so the empty intent is never started.
			finish();
			return;
		case R.id.tv_01:// 球队资料
			intent.setClass(this, TeamProfile.class);
			intent.putExtra("num", bundle.getInt("num"));
			intent.putExtra("team", team);
			break;
		case R.id.tv_02:// 球员
			intent.setClass(this, PlayerInfo.class);
			intent.putExtra("listPlayer", bundle.getSerializable("listPlayer"));
			break;
		case R.id.tv_03:// 球队荣誉
			intent.setClass(this, TeamGlory.class);
			break;
		case R.id.tv_04:// 球队名片
			intent.setClass(this, Means.class);
			intent.putExtra("team_means", team);
			break;
		case R.id.edit:// 编辑球队
			intent.setClass(this, EditTeam.class);
			intent.putExtra("team", team);
			break;
		}
		startActivity(intent);
	}

}
