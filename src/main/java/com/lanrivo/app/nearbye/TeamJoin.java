/*
 * Lists the people who joined a team. initView reads the "party_Name" intent extra into the title
 * view, wires the back bar and calls AddList. AddList fills the list with ten fixed entries and
 * then attaches a JoinTeamListViewAdapter. getLayoutId and initView override BaseAct, and
 * onDestroy empties the list and drops both the list and the adapter.
 */
package com.lanrivo.app.nearbye;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrivo.app.BaseAct;
import com.lanrivo.app.adapter.JoinTeamListViewAdapter;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.TeamJoinEntity;

import java.util.ArrayList;
import java.util.List;

//加入该球队的人
public class TeamJoin extends BaseAct implements OnClickListener {

	private RelativeLayout top_bar;
	private TextView permission_name;// 名字
	private String partyName;
	private ListView list_join_team;
	private JoinTeamListViewAdapter adapter;
	private List<TeamJoinEntity> list = new ArrayList<TeamJoinEntity>();
	/**
	 * One flag drawable per row; AddList reads flagImages[i] for i from 0 to 9, so this array needs at
	 * least ten entries.
	 */
	private int[] flagImages = { R.drawable.event_flag_a, R.drawable.event_flag_a, R.drawable.event_flag_a,
			R.drawable.event_team_b, R.drawable.event_team_b, R.drawable.event_team_b,R.drawable.event_team_b,
			R.drawable.event_flag_s, R.drawable.event_flag_s,R.drawable.event_flag_s };

	private void AddList() {
		// Clearing first keeps a repeated call from stacking a second set of ten rows onto the
		// first.
		list.clear();
		for (int i = 0; i < 10; i++) {
			TeamJoinEntity teamJoinEntity = new TeamJoinEntity();
			teamJoinEntity.setText_team_some("巴萨罗那");
			// The flag follows the row index: rows 0 to 2 use event_flag_a, 3 to 6 event_team_b,
			// and 7 to 9 event_flag_s.
			teamJoinEntity.setPicture_last(flagImages[i]);
			list.add(teamJoinEntity);

		}
		adapter = new JoinTeamListViewAdapter(this, list);
		list_join_team.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar:
			finish();
			break;
		}
	}
	@Override
	protected void onDestroy() {
		// 释放资源
		list.clear();
		list = null;
		adapter = null;
		System.gc();
		super.onDestroy();
	}
	@Override
	public int getLayoutId() {
		return R.layout.join;
	}

	@Override
	public void initView() {
		// If the extra is absent, partyName is null, and setText below then shows empty text.
		partyName = getIntent().getStringExtra("party_Name");
		permission_name = (TextView) findViewById(R.id.permission_name);
		top_bar = (RelativeLayout) findViewById(R.id.top_bar);
		list_join_team = (ListView) findViewById(R.id.list_join_team);
		top_bar.setOnClickListener(this);
		permission_name.setText(partyName);
		AddList();

	}
}
