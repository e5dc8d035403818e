/*
 * Shows a schedule-and-results list for rounds handed over by the launching screen. initView reads
 * a serialized list of EventRoundEntity from the intent extra "list_team_round" and finds the
 * ListView. AddList then copies each round into a FixturesEntity, labels its stage from the
 * elimination_game code and binds the rows to a PersonMatchAdapter. Tapping a row opens EventScore
 * with that row's group id and stage label, and onDestroy drops the list and adapter.
 */
package com.lanrivo.app.standings;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrivo.app.BaseAct;
import com.lanrivo.app.adapter.PersonMatchAdapter;
import com.lanrivo.app.league.EventScore;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.FixturesEntity;
import com.briberel.entity.EventRoundEntity;

import java.util.ArrayList;
import java.util.List;

/*
 * 赛程、赛果
 */
public class PersonFixture extends BaseAct implements View.OnClickListener{
	/**
	 * Rows shown by the adapter; item clicks index into this same list, so it must stay in step
	 * with what the adapter displays.
	 */
	private List<FixturesEntity> list=new ArrayList<FixturesEntity>();  
	private PersonMatchAdapter adapter;
	private ListView list_fix;
	private Button textTop,textBottom;
	private TextView textFix;
	String[] groupNames={"A组","B组","C组","D组","E组","F组","G组","H组","I组",
			"J组","K组","L组","M组","N组","O组","P组","Q组","R组","S组","T组",
			"U组","V组","H组","X组","Y组","Z组"};
	List<EventRoundEntity>list_team_round;
	String event_id,changeTurn,round_number,elimination_game;//判断是分组赛还是淘汰赛
	int eventNature;
	
	@Override
	public void onClick(View v) {
	}
	

	/**
	 * 更新赛程、赛果数据
	 */
	private void AddList(){
		// Cleared first so a repeat call rebuilds the rows instead of appending to the old ones.
		list.clear();
		if(list_team_round!=null){
			// The first round supplies event_id for the whole list, so a non-null list is expected
			// to hold at least one entry.
			event_id=list_team_round.get(0).getEvent_id();
			for(int i=0;i<list_team_round.size();i++){
				FixturesEntity entity=new FixturesEntity();
				entity.setHome_penalty(list_team_round.get(i).getHome_penalty());
				entity.setAway_penalty(list_team_round.get(i).getAway_penalty());

				entity.setRound_number(list_team_round.get(i).getRound_number());
				entity.setText_yue_time(list_team_round.get(i).getMatch_time());
				// event_name takes the away id, and count repeats the round number stored just
				// above.
				entity.setEvent_name(list_team_round.get(i).getAwayid());
				entity.setCount(list_team_round.get(i).getRound_number());
				entity.setHost_icon_string(list_team_round.get(i).getHomeicon());
				entity.setNext_icon_string(list_team_round.get(i).getAwayicon());
				entity.setHost_team(list_team_round.get(i).getHomeshort_name());
				entity.setNext_team(list_team_round.get(i).getAwayshort_name());
				entity.setHome_score(list_team_round.get(i).getHome_score());
				entity.setAway_score(list_team_round.get(i).getAway_score());
				entity.setTeam_group_id(list_team_round.get(i).getTeam_group_id());
				entity.setMatch_address(list_team_round.get(i).getMatch_address());
				entity.setTitle_short(list_team_round.get(i).getTitle_short());
				entity.setElimination_game(list_team_round.get(i).getElimination_game());
				// The stage label comes from the elimination_game code. "-1" gives a plain round
				// label and "0" a group-stage round label, both with the round number; for
				// example, code "0" with round "3" gives group stage round 3. "1" is the final,
				// "2" the third-place match and "100" a placement match. "3", "4", "8", "16", "32"
				// and "64" run from the semifinal down to the round of 128. Any other code, or
				// null, leaves team_classify unset.
				if("-1".equals(list_team_round.get(i).getElimination_game())){
					entity.setTeam_classify("第"+list_team_round.get(i).getRound_number()+"轮");
				}
				else if("0".equals(list_team_round.get(i).getElimination_game())){
					entity.setTeam_classify("小组赛第"+list_team_round.get(i).getRound_number()+"轮");
				}
				else if("1".equals(list_team_round.get(i).getElimination_game())){
					entity.setTeam_classify("决赛");
				}
				else if("2".equals(list_team_round.get(i).getElimination_game())){
					entity.setTeam_classify("三四名决赛");
				}
				else if("100".equals(list_team_round.get(i).getElimination_game())){
					entity.setTeam_classify("排位赛");
				}
				else if("3".equals(list_team_round.get(i).getElimination_game())){
					entity.setTeam_classify("半决赛");
				}
				else if("4".equals(list_team_round.get(i).getElimination_game())){
					entity.setTeam_classify("四分之一决赛");
				}
				else if("8".equals(list_team_round.get(i).getElimination_game())){
					entity.setTeam_classify("八分之一决赛");
				}
				else if("16".equals(list_team_round.get(i).getElimination_game())){
					entity.setTeam_classify("十六分之一决赛");
				}
				else if("32".equals(list_team_round.get(i).getElimination_game())){
					entity.setTeam_classify("三十二分之一决赛");
				}
				else if("64".equals(list_team_round.get(i).getElimination_game())){
					entity.setTeam_classify("六十四分之一决赛");
				}
				list.add(entity);
			}
			// A new adapter is built on each call, wrapping the same list object that the click
			// listener reads.
			adapter=new PersonMatchAdapter(PersonFixture.this, list);
			list_fix.setAdapter(adapter);
			list_fix.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							Intent intent = new Intent();
							intent.putExtra("team_group_id", list.get(position).getTeam_group_id());
							// The stage label built above is passed as event_level alongside the
							// group id of the tapped row.
							intent.putExtra("event_level", list.get(position).getTeam_classify());
							intent.setClass(getApplicationContext(),
									EventScore.class);
							startActivity(intent);
						}				
			});
			
		}
		else{
			// With no intent data the list is dropped and no adapter is set, so the ListView shows
			// nothing.
			list=null;
		}
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// list may already be null from AddList's else branch, hence the check before clearing.
		if(list!=null){
			list.clear();
		}
		list=null;
		adapter=null;
		System.gc();
	}

	@Override
	public int getLayoutId() {
		return R.layout.team_sai;
	}

	@Override
	public void initView() {
		// The unchecked cast relies on the sender having stored a List of EventRoundEntity under
		// this key; a missing extra yields null, which AddList handles.
		list_team_round=(List<EventRoundEntity>) getIntent().getSerializableExtra("list_team_round");
		
		list_fix=(ListView)findViewById(R.id.list_fix);
		
		// Called after the view lookup because AddList sets the adapter on list_fix.
		AddList();
	}
	
}
