/*
 * Lists the fixtures handed over in the "list_team_round" extra, without round paging. initView
 * reads the extra and calls AddList. AddList copies each EventRoundEntity into a FixturesEntity,
 * labels it with its round or knockout stage, and binds the rows to a Patry_Fixture_Adapter.
 * Tapping a row opens EventScore for that match, and msgHandler can call AddList again on a
 * success message.
 */
package com.lanrivo.app.standings;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvira.lib.util.db.entity.ConstantEntity;
import com.lanrivo.app.BaseAct;
import com.lanrivo.app.adapter.Patry_Fixture_Adapter;
import com.lanrivo.app.league.EventScore;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.FixturesEntity;
import com.briberel.entity.EventRoundEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 联赛赛程
 */
public class PartyFixtureFromSearch extends BaseAct implements
		View.OnClickListener {

	private List<FixturesEntity> list = new ArrayList<FixturesEntity>();
	private Patry_Fixture_Adapter adapter;
	private TextView textFix;
	private Button textTop, textBottom;
 
	private ListView list_fix;
	List<EventRoundEntity> list_team_round;
	String[] groupNames = { "A组", "B组", "C组", "D组", "E组", "F组", "G组", "H组", "I组", "J组",
			"K组", "L组", "M组", "N组", "O组", "P组", "Q组", "R组", "S组", "T组", "U组",
			"V组", "W组", "X组", "Y组", "Z组" };

	int eventNature;
	String changeTurn;
	String round_number, elimination_game;
	String event_id;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// list is null when the screen was opened without rounds.
		if (list != null) {
			list.clear();
		}
		list = null;
		adapter = null;
		// System.gc only asks the runtime to collect; clearing list and adapter drops this
		// screen's references to the rows.
		System.gc();
	}

	public Handler msgHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Message contract: what -16 means the request failed; what 16 carries the server code
			// in arg1, and only code 0 rebuilds the list, while the list is there.
			case ConstantEntity.MSG_CHANGE_TURN_CUP_FAIL: {
				Toast.makeText(getApplicationContext(), "获取信息异常",
						Toast.LENGTH_SHORT).show();
				break;
			}
			case ConstantEntity.MSG_CHANGE_TURN_CUP_SUCCESS: {
				if (msg.arg1 == 0 && list != null) {
					AddList();
				}
				break;
			}
			}

		}
	};

	@Override
	public int getLayoutId() {

		return R.layout.team_sai;
	}

	@Override
	public void initView() {
		list_team_round = (List<EventRoundEntity>) getIntent()
				.getSerializableExtra("list_team_round");
		list_fix = (ListView) findViewById(R.id.list_fix);
		AddList();
	}

	private void AddList() {
		// Clearing first keeps a repeated call from appending the same rounds a second time.
		list.clear();
		/**
		 * 添加数据
		 */
		if (list_team_round != null) {
			// event_id is taken from the first entry, so a non-null extra is expected to hold at
			// least one round.
			event_id = list_team_round.get(0).getEvent_id();
				for (int i = 0; i < list_team_round.size(); i++) {
					FixturesEntity fixures = new FixturesEntity();
					fixures.setHome_penalty(list_team_round.get(i).getHome_penalty());
					fixures.setAway_penalty(list_team_round.get(i).getAway_penalty());
					fixures.setGroup_number(list_team_round.get(i).getGroup_number());
					fixures.setText_yue_time(list_team_round.get(i).getMatch_time());
					// setEvent_name receives the away team's id, not an event name.
					fixures.setEvent_name(list_team_round.get(i).getAwayid());
					fixures.setCount(list_team_round.get(i).getRound_number());
					fixures.setHost_icon_string(list_team_round.get(i).getHomeicon());
					fixures.setNext_icon_string(list_team_round.get(i).getAwayicon());
					fixures.setHost_team(list_team_round.get(i).getHomeshort_name());
					fixures.setNext_team(list_team_round.get(i).getAwayshort_name());
					fixures.setHome_score(list_team_round.get(i).getHome_score());
					fixures.setAway_score(list_team_round.get(i).getAway_score());
					fixures.setTeam_group_id(list_team_round.get(i).getTeam_group_id());
					fixures.setMatch_address(list_team_round.get(i).getMatch_address());
					fixures.setTitle_short(list_team_round.get(i).getTitle_short());
					
					// elimination_game picks the stage label: "-1" gives a numbered round, "0" a
					// numbered group-stage round, and the other listed codes give fixed knockout
					// or ranking labels. For example, "0" with round 2 yields the group-stage text
					// with 2 inside. Any code not listed leaves team_classify unset.
					if("-1".equals(list_team_round.get(i).getElimination_game())){
						fixures.setTeam_classify("第" + list_team_round.get(i).getRound_number() + "轮");
					}else if("0".equals(list_team_round.get(i).getElimination_game())){
						fixures.setTeam_classify("小组赛第" + list_team_round.get(i).getRound_number() + "轮");
					}else if("1".equals(list_team_round.get(i).getElimination_game())){
						fixures.setTeam_classify("决赛");
					}else if("2".equals(list_team_round.get(i).getElimination_game())){
						fixures.setTeam_classify("三四名决赛");
					}else if("100".equals(list_team_round.get(i).getElimination_game())){
						fixures.setTeam_classify("排位赛");
					}else if("3".equals(list_team_round.get(i).getElimination_game())){
						fixures.setTeam_classify("半决赛");
					}else if("4".equals(list_team_round.get(i).getElimination_game())){
						fixures.setTeam_classify("四分之一决赛");
					}else if("8".equals(list_team_round.get(i).getElimination_game())){
						fixures.setTeam_classify("八分之一决赛");
					}else if("16".equals(list_team_round.get(i).getElimination_game())){
						fixures.setTeam_classify("十六分之一决赛");
					}else if("32".equals(list_team_round.get(i).getElimination_game())){
						fixures.setTeam_classify("三十二分之一决赛");
					}else if("64".equals(list_team_round.get(i).getElimination_game())){
						fixures.setTeam_classify("六十四分之一决赛");
					}
					
					list.add(fixures);
					
				}
			// A new adapter is created on each call instead of notifying the old one.
			adapter = new Patry_Fixture_Adapter(PartyFixtureFromSearch.this,
					list);
			list_fix.setAdapter(adapter);
			list_fix.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent it = new Intent();
					// Each row's own stage label is passed as event_level, so EventScore gets
					// per-match text such as a round or knockout label.
					it.putExtra("team_group_id", list.get(position)
							.getTeam_group_id());
					it.putExtra("event_level", list.get(position)
							.getTeam_classify());
					it.setClass(getApplicationContext(), EventScore.class);
					startActivity(it);
				}
			});
		} else {
			// With no extra, list is set to null; onDestroy and msgHandler both check for that, so
			// no later AddList runs on it.
			list = null;
		}

	}

	@Override
	public void onClick(View v) {
	}
}
