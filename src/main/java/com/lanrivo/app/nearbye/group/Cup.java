/*
 * Shows cup results and group standings in one ListView, built from data passed in the launching
 * intent. initView reads a flag: 12 loads match lists, a match count and standings, 14 loads match
 * lists only. AddList flattens the per-group lists into CupEntity rows, with flag 1 for match rows
 * and 0 for standings rows, and sets the adapter on that single list. Only standings rows respond
 * to taps, opening SearchAddTeam with the row's team id.
 */
package com.lanrivo.app.nearbye.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanrivo.app.BaseAct;
import com.lanrivo.app.adapter.CupStandingAdapt;
import com.lanrivo.app.fx.SearchAddTeam;
import com.lanrivo.mobile.main.R;
import com.briberel.entity.CupEntity;
import com.briberel.entity.CupStandingEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Cup extends BaseAct implements View.OnClickListener {

	private ListView list_standings;
	private LinearLayout hide_up;
	/**
	 * The flat list behind the adapter, mixing match rows and standings rows. The tap handler
	 * indexes it by position.
	 */
	private List<CupEntity> list = new ArrayList<CupEntity>();
	private CupStandingAdapt adapter;
	/**
	 * A flag other than 12 or 14 leaves the list empty and sets no adapter.
	 */
	private int flag;
	/**
	 * Reused as a cursor over each group's rows while the list is flattened.
	 */
	private List<CupStandingEntity> list_team_score_cup = new ArrayList<CupStandingEntity>();
	/**
	 * groups holds the keys into cup_list. team_group holds ints whose decimal strings key
	 * cup_team_list.
	 */
	private List<String> groups = new ArrayList<String>();
	private List<Integer> team_group = new ArrayList<Integer>();
	int last_count;
	HashMap<String, List<CupStandingEntity>> cup_list = new HashMap<String, List<CupStandingEntity>>();
	HashMap<String, List<CupStandingEntity>> cup_team_list = new HashMap<String, List<CupStandingEntity>>();
	/**
	 * Indexed by group_number minus 1, so "1" gives "A组" and "26" gives "Z组". 0 or anything above
	 * 26 throws ArrayIndexOutOfBoundsException.
	 */
	String[] groupNames = { "A组", "B组", "C组", "D组", "E组", "F组", "G组", "H组", "I组",
			"J组", "K组", "L组", "M组", "N组", "O组", "P组", "Q组", "R组", "S组",
			"T组", "U组", "V组", "W组", "X组", "Y组", "Z组" };

	private void AddList() {
		int group_size;
		int i, j;
		int size_team;
		switch (flag) {
		// cup: match results plus group standings
		case 12:
			// Match rows are added only when the "last_match_count" extra is non-zero.
			if (last_count != 0) {
				group_size = groups.size();

				for (i = 0; i < group_size; i++) {
					String st = groups.get(i);
					// Each name in groups must be a key in cup_list. A missing key returns null,
					// and size() then throws.
					list_team_score_cup = cup_list.get(st);
					for (j = 0; j < list_team_score_cup.size(); j++) {
						CupEntity c = new CupEntity();
						// Only the first row of each group has first_in_group true.
						if (j == 0) {
							c.setFirst_in_group(true);
						} else {
							c.setFirst_in_group(false);
						}
						c.setFlag(1);
						c.setGroup(st);
						c.setMatch_time(list_team_score_cup.get(j)
								.getMatch_time());
						c.setHome_name(list_team_score_cup.get(j).getHome_name());
						c.setAway_name(list_team_score_cup.get(j).getAway_name());
						c.setHome_court(list_team_score_cup.get(j)
								.getHome_court());
						c.setAway_court(list_team_score_cup.get(j).getAway_game());
						c.setHome_icon(list_team_score_cup.get(j).getHome_icon());
						c.setAway_icon(list_team_score_cup.get(j).getAway_icon());
						c.setElimination_game(list_team_score_cup.get(j)
								.getElimination_game());
						c.setScore(list_team_score_cup.get(j).getScore());
						c.setTeam_id(list_team_score_cup.get(j).getTeam_id());
						list.add(c);
					}
				}
			}
			// getIntegerArrayListExtra returns null when the extra is absent, and that case takes
			// the else branch.
			if (team_group != null) {
				size_team = team_group.size();
				for (i = 0; i < size_team; i++) {
					// The int group id becomes its map key as a decimal string, so 3 becomes "3".
					String st = Integer.toString(team_group.get(i).intValue());
					list_team_score_cup = cup_team_list.get(st);
					for (j = 0; j < list_team_score_cup.size(); j++) {
						CupEntity c = new CupEntity();
						if (j == 0) {
							c.setFirst_in_group(true);
						} else {
							c.setFirst_in_group(false);
						}
						c.setFlag(0);
						// parseInt throws NumberFormatException when group_number is not numeric.
						int type = Integer.parseInt(list_team_score_cup.get(j)
								.getGroup_number());
						c.setGroup(groupNames[type - 1]);
						// The rank comes from the row's position in the group list, so j=0 gives
						// "1". It relies on cup_team_list already being in ranked order.
						c.setMingci(Integer.toString(j + 1));
						c.setTeam_id(list_team_score_cup.get(j).getTeam_id());
						c.setIcon(list_team_score_cup.get(j).getIcon());
						c.setName(list_team_score_cup.get(j).getName());
						c.setShort_name(list_team_score_cup.get(j)
								.getShort_name());
						c.setPoint(list_team_score_cup.get(j).getPoint());
						c.setWin(list_team_score_cup.get(j).getWin());
						c.setLoss(list_team_score_cup.get(j).getLoss());
						c.setEqual(list_team_score_cup.get(j).getEqual());
						c.setNumber(list_team_score_cup.get(j).getNumber());
						c.setGoals(list_team_score_cup.get(j).getGoals());
						c.setFumble(list_team_score_cup.get(j).getFumble());
						list.add(c);
					}
				}
				// With team_group the adapter is set here, with taps for the standings rows; without
				// it the else below sets it for the match rows alone.
				adapter = new CupStandingAdapt(this, list);
				list_standings.setAdapter(adapter);
				list_standings
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								Intent intent = new Intent();
								Bundle mBundle = new Bundle();
								// Match rows (flag 1) ignore taps, and any other row opens the
								// team page.
								if (list.get(position).getFlag() != 1) {
									mBundle.putSerializable("team_id",
											list.get(position).getTeam_id());
									intent.putExtras(mBundle);
									intent.setClass(getApplicationContext(),
											SearchAddTeam.class);
									startActivity(intent);
								}
							}
						});
			} else {
				// No item listener is set here, so no row responds to taps.
				adapter = new CupStandingAdapt(this, list);
				list_standings.setAdapter(adapter);
			}
			break;
		// knockout: match results only
		case 14:
			// Unlike case 12, groups must be non-null. An empty groups list sets no adapter.
			group_size = groups.size();
			if (group_size != 0) {
				for (i = 0; i < group_size; i++) {
					String st = groups.get(i);
					list_team_score_cup = cup_list.get(st);
					for (j = 0; j < list_team_score_cup.size(); j++) {
						CupEntity c = new CupEntity();
						if (j == 0) {
							c.setFirst_in_group(true);
						} else {
							c.setFirst_in_group(false);
						}
						c.setFlag(1);
						c.setGroup(st);
						c.setMatch_time(list_team_score_cup.get(j)
								.getMatch_time());
						c.setHome_name(list_team_score_cup.get(j).getHome_name());
						c.setAway_name(list_team_score_cup.get(j).getAway_name());
						c.setHome_court(list_team_score_cup.get(j)
								.getHome_court());
						c.setAway_court(list_team_score_cup.get(j).getAway_game());
						c.setHome_icon(list_team_score_cup.get(j).getHome_icon());
						c.setAway_icon(list_team_score_cup.get(j).getAway_icon());
						c.setElimination_game(list_team_score_cup.get(j)
								.getElimination_game());
						c.setScore(list_team_score_cup.get(j).getScore());
						// Knockout rows get no team id. They are flag 1 rows and the tap handler
						// is not set in this case.
						list.add(c);
					}
				}
				adapter = new CupStandingAdapt(this, list);
				list_standings.setAdapter(adapter);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onDestroy() {
		list.clear();
		list = null;
		adapter = null;
		System.gc();
		super.onDestroy();
	}
	@Override
	public int getLayoutId() {
		return R.layout.standings;
	}
	@Override
	public void initView() {
		// Defaults to 0 when absent, which matches neither case.
		flag = getIntent().getIntExtra("flag", 0);
		switch (flag) {
		case 12:
			groups = getIntent().getStringArrayListExtra("size");
			// The cast is unchecked. A map of another type fails only later, when AddList uses the
			// values.
			cup_list = (HashMap<String, List<CupStandingEntity>>) getIntent()
					.getSerializableExtra("cup_list");
			last_count = getIntent().getIntExtra("last_match_count", 0);
			cup_team_list = (HashMap<String, List<CupStandingEntity>>) getIntent()
					.getSerializableExtra("cup_team_list");
			team_group = getIntent().getIntegerArrayListExtra("size_team");
			break;
		case 14:
			groups = getIntent().getStringArrayListExtra("size");
			cup_list = (HashMap<String, List<CupStandingEntity>>) getIntent()
					.getSerializableExtra("cup_list");
			break;
		}
		hide_up = (LinearLayout) findViewById(R.id.hide_up);
		// The header is hidden whatever the flag.
		hide_up.setVisibility(View.GONE);
		list_standings = (ListView) findViewById(R.id.list_standings);
		// Must run after list_standings is found, since AddList sets its adapter.
		AddList();
	}
}
