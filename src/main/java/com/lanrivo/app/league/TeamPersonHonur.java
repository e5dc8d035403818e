/*
 * Shows a player's honours screen. The "num" extra chooses which serialized entity is read from
 * the "play_information" extra, and that entity feeds the team-name and role texts, partly mixed
 * with fixed strings. The two honour lists are then filled with a fixed number of inflated rows.
 */
package com.lanrivo.app.league;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivo.app.BaseAct;
import com.lanrivo.app.fans.MyFansEntity;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.NearByePersonEntity;
import com.lanrivo.mobile.modle.PersonFriendsEntity;
import com.lanrivo.mobile.modle.PlayInfoEntity;

public class TeamPersonHonur extends BaseAct implements View.OnClickListener {
	// 联赛经历 个人经历
	private LinearLayout linear_career;
	private LinearLayout linear_personCareer;

	private TextView text_team_name;
	private TextView text_lingdui_name;
	//传递过来的值
	private NearByePersonEntity nearByePersonEntity;
	private PlayInfoEntity entity;
	private MyFansEntity myFansEntity;
	private PersonFriendsEntity personFriendsEntity;
	/**
	 * 1 selects NearByePersonEntity, 2 PlayInfoEntity, 3 PersonFriendsEntity, and any other value
	 * MyFansEntity; the same mapping drives the text below.
	 */
	private int num;

	/**
	 * Left empty; initView registers this activity on no view.
	 */
	@Override
	public void onClick(View arg0) {
	}

	@Override
	public int getLayoutId() {
		return R.layout.qiuyuan_honur;
	}

	@Override
	public void initView() {
		// 获得值
		num = (Integer) getIntent().getExtras().get("num");
		if (num == 1) {
			nearByePersonEntity = (NearByePersonEntity) getIntent().getSerializableExtra(
					"play_information");
		} else if (num == 2) {
			entity = (PlayInfoEntity) getIntent().getSerializableExtra(
					"play_information");
		} else if (num == 3) {
			personFriendsEntity = (PersonFriendsEntity) getIntent()
					.getSerializableExtra("play_information");
		} else {
			myFansEntity = (MyFansEntity) getIntent().getSerializableExtra(
					"play_information");
		}

		// 球队队名
		text_team_name = (TextView) findViewById(R.id.text_team_name);
		// 领队
		text_lingdui_name = (TextView) findViewById(R.id.text_lingdui_name);
		// The entity matching num must be present; a missing "play_information" extra is null and
		// the getter call throws.
		if (num == 1) {
			text_team_name.setText(nearByePersonEntity.getNear_name());
			text_lingdui_name.setText("皇家超级球队-中锋-5号");

		} else if (num == 2) {
			text_team_name.setText("皇家超级球队");
			text_lingdui_name.setText("皇家超级球队--" + entity.getName());
		} else if (num == 3) {
			text_team_name.setText(personFriendsEntity.getNear_name());
			text_lingdui_name.setText("皇家超级球队-"
					+ personFriendsEntity.getNear_location() + "-15号");
		} else {
			text_team_name.setText(myFansEntity.getNear_name());
			text_lingdui_name.setText("皇家超级球队-后卫-15号");
		}
		
		linear_career = (LinearLayout) findViewById(R.id.linear_career);
		linear_personCareer = (LinearLayout) findViewById(R.id.linear_personCareer);
		
		//联赛荣誉
		LayoutInflater inflater = LayoutInflater.from(this);
		// Adds two "冠军" rows. Each row is inflated with a null parent, so layout_* attributes on
		// its root are ignored and addView applies the LinearLayout defaults.
		for (int i = 0; i < 2; i++) {
			View view = inflater.inflate(R.layout.career_horlist, null);
			ImageView i_horunr = (ImageView) view.findViewById(R.id.i_horunr);
			TextView t_mt = (TextView) view.findViewById(R.id.t_mt);

			t_mt.setText("冠军");
			linear_career.addView(view);
		}
		
		// Adds five "最佳球员" rows to the personal list, inflated the same way.
		for (int i = 0; i < 5; i++) {
			View view = inflater.inflate(R.layout.career_horlist, null);
			ImageView i_horunr = (ImageView) view.findViewById(R.id.i_horunr);
			TextView t_mt = (TextView) view.findViewById(R.id.t_mt);

			t_mt.setText("最佳球员");
			linear_personCareer.addView(view);
		}
	}
}
