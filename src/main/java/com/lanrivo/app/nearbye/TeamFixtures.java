/*
 * Shows the team's fixtures in a ListView filled with ten entries holding the same fixed
 * text_fixtures and text_hongpai values, then releases the list and adapter in onDestroy.
 */
package com.lanrivo.app.nearbye;

import android.view.View;
import android.widget.ListView;

import com.lanrivo.app.BaseAct;
import com.lanrivo.app.adapter.TeamFixturesListViewAdapter;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.TeamFixturesEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近球队 - 赛程安排
 */
public class TeamFixtures extends BaseAct implements View.OnClickListener {

	private ListView list_fixture;
	private TeamFixturesListViewAdapter adapter;
	private List<TeamFixturesEntity> list = new ArrayList<TeamFixturesEntity>();
	
	/**
	 * 添加列表项
	 */
	private void AddList() {
		list.clear();
		for (int i = 0; i < 10; i++) {
			TeamFixturesEntity teamFixturesEntity = new TeamFixturesEntity();
			teamFixturesEntity.setText_fixtures("2011");
			teamFixturesEntity.setText_hongpai("1");
			list.add(teamFixturesEntity);
		}

		adapter = new TeamFixturesListViewAdapter(this, list);
		list_fixture.setAdapter(adapter);
	}
	
	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onDestroy() {
		// After this the list is null, so AddList must not run again once the activity is being
		// destroyed.
		list.clear();
		list = null;
		adapter = null;
		System.gc();
		super.onDestroy();
	}

	
	@Override
	public int getLayoutId() {
		return  R.layout.team_fixtures;
	}

	@Override
	public void initView() {
		list_fixture = (ListView) findViewById(R.id.list_fixture);
		// Runs after list_fixture is bound, because AddList sets the adapter on it.
		AddList();
	}

}
