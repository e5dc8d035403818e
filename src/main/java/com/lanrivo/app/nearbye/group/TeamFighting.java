/*
 * Fills a list screen of team fixtures with ten generated entries, each holding only the same
 * fixed fight-time text, and attaches them through TeamFightingListViewAdapter. Unlike the sibling
 * screens, it extends Activity directly and calls setContentView itself in onCreate.
 */
package com.lanrivo.app.nearbye.group;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.lanrivo.app.adapter.TeamFightingListViewAdapter;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.TeamFightingEntity;

import java.util.ArrayList;
import java.util.List;

public class TeamFighting extends Activity implements OnClickListener {
	
	private ListView list_fighting;
	private TeamFightingListViewAdapter adapter;
	private List<TeamFightingEntity> list=new ArrayList<TeamFightingEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.team_editing_fighting);
		// initView must run before AddList, because AddList sets the adapter on the list_fighting
		// view found there.
		initView();
		AddList();
	}

	private void initView() {
		list_fighting=(ListView)findViewById(R.id.list_fighting);
	}

	private void AddList() {

		// Clearing first keeps the count at ten if AddList runs again.
		list.clear();
		for(int i=0;i<10;i++){
			TeamFightingEntity teamfighting=new TeamFightingEntity();
			teamfighting.setFight_time("2015-07-13/星期二");
			list.add(teamfighting);
		}
		adapter=new TeamFightingListViewAdapter(TeamFighting.this, list);
		list_fighting.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {

		switch(v.getId()){

		}

	}
}
