/*
 * Shows a league table built from a list of team scores that the launching Intent passes in.
 * initView reads the list, and AddList turns each team into a display row numbered by its order in
 * the received list. AddList then installs the adapter and a click listener that opens
 * SearchAddTeam for the tapped team's id. When the extra is missing, no adapter or listener is set
 * and the row list becomes null, so onDestroy checks for null before clearing it.
 */
package com.lanrivo.app.nearbye.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.lanrivo.app.BaseAct;
import com.lanrivo.app.adapter.StandingsListViewAdapter;
import com.lanrivo.app.fx.SearchAddTeam;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.StandingsEntity;
import com.briberel.entity.TeamScoreEntity;

import java.util.ArrayList;
import java.util.List;

public class Standings extends BaseAct implements OnClickListener {

	private ListView list_standings;
	/**
	 * Display rows built by AddList; a row's position equals its index here, which the click
	 * listener relies on.
	 */
	private List<StandingsEntity> list=new ArrayList<StandingsEntity>();
	private List<TeamScoreEntity> list_team_score;
	private StandingsListViewAdapter adapter;

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onDestroy() {

		if(list!=null){
			list.clear();
		}
		list=null;
		adapter=null;
		System.gc();
		super.onDestroy();
	}

	@Override
	public int getLayoutId() {
		return R.layout.standings;
	}

	@Override
	public void initView() {

		list_standings=(ListView)findViewById(R.id.list_standings);
		list_team_score=(List<TeamScoreEntity>)getIntent().getSerializableExtra("list_team_score");
		AddList();
	}

	private void AddList(){//用于将list集合加入到adapter进行刷新
		// The whole table, including the click listener, is set up only when the extra was
		// present.
		if(list_team_score!=null){
			for(int i=0;i<list_team_score.size();i++){
				StandingsEntity standingsEntity=new StandingsEntity();
				// The rank is the 1-based index in the received order, so the first team gets "1";
				// no sorting happens here.
				standingsEntity.setNum(Integer.toString(i+1));
				standingsEntity.setIcon_string(list_team_score.get(i).getIcon());
				standingsEntity.setTeam(list_team_score.get(i).getShort_name());
				standingsEntity.setSession(list_team_score.get(i).getNumber());
				standingsEntity.setSuccess(list_team_score.get(i).getWin());
				standingsEntity.setEqual(list_team_score.get(i).getEqual());
				standingsEntity.setFailed(list_team_score.get(i).getLoss());
				// Goals scored and conceded are joined with a slash, so 12 and 5 give "12/5".
				standingsEntity.setIntegration(list_team_score.get(i).getGoals()+"/"+list_team_score.get(i).getFumble());
				standingsEntity.setPoint(list_team_score.get(i).getPoint());
				standingsEntity.setId(list_team_score.get(i).getId());
				list.add(standingsEntity);
			}
			adapter=new StandingsListViewAdapter(this, list);
			list_standings.setAdapter(adapter);
			list_standings.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					Intent intent=new Intent();
					Bundle mbundle=new Bundle();
					// Sends the row's id as a Serializable extra under "team_id" through a Bundle.
					mbundle.putSerializable("team_id", list.get(position).getId());
					intent.putExtras(mbundle);
					intent.setClass(getApplicationContext(), SearchAddTeam.class);
					startActivity(intent);
				}
			});
		}else{
			list=null;
		}
	}
}
