/*
 * Lists team activity entries in a ListView. initView binds the list view and then fills it with
 * ten entries that each carry the same fixed time text, wrapped in a new
 * TeamDynamicListViewAdapter.
 */
package com.lanrivo.app.nearbye;

import android.view.View;
import android.widget.ListView;

import com.lanrivo.app.BaseAct;
import com.lanrivo.app.adapter.TeamDynamicListViewAdapter;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.TeamDynamicEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近球队 - 球队动态
 */
public class TeamDynamic extends BaseAct implements View.OnClickListener {
	private ListView list_dynamic;
	private TeamDynamicListViewAdapter adapter;
	private List<TeamDynamicEntity> list = new ArrayList<TeamDynamicEntity>();
 	
	/**
	 * 添加列表项
	 */
	private void AddList() {
		// Clearing first means a repeated call still yields exactly ten rows instead of adding to
		// the old ones.
		list.clear();
		for (int i = 0; i <10; i++) {
			TeamDynamicEntity teamDynamicEntity = new TeamDynamicEntity();
			teamDynamicEntity.setTeam_dynamic_time("2015年12月");
			list.add(teamDynamicEntity);
		}

		adapter = new TeamDynamicListViewAdapter(this, list);
		list_dynamic.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public int getLayoutId() {
		return R.layout.team_dynamic;
	}

	@Override
	public void initView() {
		list_dynamic = (ListView) findViewById(R.id.list_dynamic);
		// AddList sets the adapter on list_dynamic, so it must run after the findViewById above.
		AddList();
	}

	
	
}
