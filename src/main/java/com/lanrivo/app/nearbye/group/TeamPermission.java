/*
 * Loads one event's data in a single request and turns it into the extras of four tab screens.
 * initView starts linkServer, whose worker thread runs loginServer to fill the list and map
 * fields; it then posts the result code to msgHandler, which updates the title on the main thread.
 * The fields are written only on that thread before the message is sent, and onClick reads them
 * later, so a tab tapped before the reply arrives forwards nulls or empty collections.
 * eventNature, set from the event's property, decides which score fields are filled and which
 * table screen opens.
 */
package com.lanrivo.app.nearbye.group;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talvira.lib.util.db.entity.ConstantEntity;
import com.talvira.lib.util.db.util.HttpUtil;
import com.file.util.DateTime;
import com.lanrivo.app.BaseAct;
import com.lanrivo.app.circle.TeamRedList;
import com.lanrivo.app.fx.Honour;
import com.lanrivo.app.standings.PartyFixtures;
import com.lanrivo.mobile.main.R;
import com.briberel.entity.CupStandingEntity;
import com.briberel.entity.EventRoundEntity;
import com.briberel.entity.ScorerEntity;
import com.briberel.entity.TeamOrPlayerHonourEntity;
import com.briberel.entity.TeamScoreEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 赛事主页: an ongoing (num 3) or finished (num 5) event. Its tabs are the fixtures by round, the
 * table (a league's, or a cup's groups and knockout rounds), the top scorers and, once finished,
 * the honours; each opens its screen with the extras it reads. Opened from search there is no
 * num, and the event's status stands for it.
 */
public class TeamPermission extends BaseAct implements View.OnClickListener {
	/**
	 * The only request parameter; it comes from the launching intent.
	 */
	private String event_id;
	/**
	 * Stays 0 when the intent has no num. loginServer then replaces it with the event status, and
	 * msgHandler compares it with 5.
	 */
	private int num;
	private TextView permission_name;
	private String title;
	// 0 联赛, 1 杯赛
	private int eventNature;
	/**
	 * Each of these lists stays null when its JSON array is empty, so the matching tab receives a
	 * null extra.
	 */
	private ArrayList<EventRoundEntity> list_team_round;
	private ArrayList<TeamScoreEntity> list_team_score;
	private ArrayList<ScorerEntity> list_team_scorer;
	private ArrayList<TeamOrPlayerHonourEntity> list_honour;
	// 杯赛: knockout stages (elimination_game) in order, and the groups
	private ArrayList<String> size = new ArrayList<String>();
	/**
	 * Group numbers in the order they first appear in score. cup_team_list holds each group's rows
	 * under the group number as a string, e.g. group 2 under "2".
	 */
	private ArrayList<Integer> size_team = new ArrayList<Integer>();
	/**
	 * Knockout matches for each elimination_game value; size gives the stage order.
	 */
	private HashMap<String, List<CupStandingEntity>> cup_list = new HashMap<String, List<CupStandingEntity>>();
	private HashMap<String, List<CupStandingEntity>> cup_team_list = new HashMap<String, List<CupStandingEntity>>();
	/**
	 * Total knockout matches, passed to Cup unchanged.
	 */
	private int last_match_count;
	/**
	 * Indexed by (event_rank - 100) / 10.
	 */
	private String[] teamHonour = { "冠军", "亚军", "季军", "第四名", "八强", "十六强",
			"三十二强", "六十四强", "第五名", "第六名", "第七名", "第八名", "第九名", "第十名",
			"第十一名", "第十二名", "第十三名", "第十四名", "第十五名", "第十六名", "第十七名",
			"第十八名", "第十九名", "第二十名", "第二十一名", "第二十二名", "第二十三名",
			"第二十四名", "第二十五名" };

	@Override
	public int getLayoutId() {
		return R.layout.team_permission;
	}

	@Override
	public void initView() {
		event_id = getIntent().getStringExtra("event_id");
		num = getIntent().getIntExtra("num", 0);
		permission_name = (TextView) findViewById(R.id.permission_name);
		findViewById(R.id.text_fixtures).setOnClickListener(this);
		findViewById(R.id.text_jifen).setOnClickListener(this);
		findViewById(R.id.text_jinqiu).setOnClickListener(this);
		findViewById(R.id.rongyu).setOnClickListener(this);
		// Called last, so the listeners are set before any reply arrives; the request itself runs
		// off the main thread.
		linkServer();
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.text_fixtures:
			intent.setClass(getApplicationContext(), PartyFixtures.class);
			// Passed even when null. EventNature is forwarded as 0 or 1.
			intent.putExtra("list_team_round", list_team_round);
			intent.putExtra("EventNature", eventNature);
			break;
		case R.id.text_jifen:
			if (eventNature == 1) {
				intent.setClass(getApplicationContext(), Cup.class);
				// 12 groups and knockout matches, 14 knockout matches only
				intent.putExtra("flag", size_team.isEmpty() ? 14 : 12);
				intent.putStringArrayListExtra("size", size);
				intent.putIntegerArrayListExtra("size_team", size_team);
				intent.putExtra("cup_list", cup_list);
				intent.putExtra("cup_team_list", cup_team_list);
				intent.putExtra("last_match_count", last_match_count);
			} else {
				// Any eventNature other than 1, i.e. a league, gets the flat table.
				intent.setClass(getApplicationContext(), Standings.class);
				intent.putExtra("list_team_score", list_team_score);
			}
			break;
		case R.id.text_jinqiu:
			intent.setClass(getApplicationContext(), TeamRedList.class);
			intent.putExtra("list_team_scorer", list_team_scorer);
			break;
		case R.id.rongyu:
			intent.setClass(getApplicationContext(), Honour.class);
			intent.putExtra("list_honour", list_honour);
			break;
		}
		startActivity(intent);
	}

	private void linkServer() {
		// The HTTP call must not run on the main thread. The worker reports back only through
		// msgHandler.
		new Thread(new Runnable() {

			@Override
			public void run() {
				Message message = new Message();
				try {
					// arg1 carries the server's code. A non-zero code still counts as success
					// here; only the handler's arg1 test tells the two apart.
					message.arg1 = loginServer(ConstantEntity.URL_HTTP_ING_FINAL_EVENT);
					message.what = ConstantEntity.MSG_MORE_ING_FINAL_EVENT_SUCCESS;
				} catch (Exception e) {
					e.printStackTrace();
					// Any exception, from the network or from a missing JSON key, turns into the
					// fail message. Fields parsed before the exception stay filled.
					message.what = ConstantEntity.MSG_MORE_ING_FINAL_EVENT_FAIL;
				}
				// sendMessage hands the fields written above to the main thread, where msgHandler
				// reads title and num.
				msgHandler.sendMessage(message);
			}
		}).start();
	}

	/**
	 * 请求赛事数据, and builds each tab's extras from it
	 */
	protected int loginServer(String url) throws Exception {
		TreeMap<String, String> itemMap = new TreeMap<String, String>();
		itemMap.put("event_id", event_id);
		String msg = HttpUtil.post(url, itemMap, "UTF-8");
		final JSONObject jsonObject = new JSONObject(msg);
		// Only code 0 is parsed. Any other code shows the server's msg and is returned unchanged.
		int result = jsonObject.getInt("code");
		if (result == 0) {
			JSONObject data = jsonObject.getJSONObject("data");
			JSONObject event = data.getJSONObject("event");
			title = event.getString("title");
			// Any property other than the string "1" counts as a league.
			eventNature = "1".equals(event.getString("property")) ? 1 : 0;
			// A num from the caller wins; only a missing num takes the event's status.
			if (num == 0) {
				num = event.getInt("status");
			}

			JSONArray round = data.getJSONArray("round");
			// Created only when rounds exist. An empty array leaves the field null, and the loop
			// below does not run.
			if (round.length() != 0) {
				list_team_round = new ArrayList<EventRoundEntity>();
			}
			for (int i = 0; i < round.length(); i++) {
				JSONObject jsonObject_round = round.getJSONObject(i);
				EventRoundEntity event_round = new EventRoundEntity();
				event_round.setElimination_game(jsonObject_round.getString("elimination_game"));
				event_round.setGroup_number(jsonObject_round.getInt("group_number"));
				event_round.setHome_penalty(jsonObject_round.getString("home_penalty"));
				event_round.setAway_penalty(jsonObject_round.getString("away_penalty"));
				// Every icon in this method is stored as ConstantEntity.URL_IMAGE followed by the
				// server's value.
				event_round.setAwayicon(ConstantEntity.URL_IMAGE + jsonObject_round.getString("awayicon"));
				event_round.setAwayid(jsonObject_round.getString("awayid"));
				event_round.setAwayname(jsonObject_round.getString("awayname"));
				event_round.setAwayshort_name(jsonObject_round.getString("awayshort_name"));
				event_round.setEvent_id(jsonObject_round.getString("event_id"));
				event_round.setHomeicon(ConstantEntity.URL_IMAGE + jsonObject_round.getString("homeicon"));
				event_round.setHomeid(jsonObject_round.getString("homeid"));
				event_round.setHomename(jsonObject_round.getString("homename"));
				event_round.setHomeshort_name(jsonObject_round.getString("homeshort_name"));
				event_round.setMatch_address(jsonObject_round.getString("match_address"));
				event_round.setHome_score(jsonObject_round.getString("home_score"));
				event_round.setAway_score(jsonObject_round.getString("away_score"));
				event_round.setMatch_time(matchTime(jsonObject_round));
				event_round.setRound_number(jsonObject_round.getString("round_number"));
				event_round.setTeam_group_id(jsonObject_round.getString("team_group_id"));
				list_team_round.add(event_round);
			}

			// 积分榜: the league's table, or a cup's group tables keyed by group number
			JSONArray score = data.getJSONArray("score");
			// Only a league needs the flat list; a cup groups its rows into cup_team_list instead.
			if (eventNature == 0 && score.length() != 0) {
				list_team_score = new ArrayList<TeamScoreEntity>();
			}
			for (int i = 0; i < score.length(); i++) {
				JSONObject jsonObject_score = score.getJSONObject(i);
				if (eventNature == 0) {
					TeamScoreEntity team = new TeamScoreEntity();
					team.setId(jsonObject_score.getString("team_id"));
					team.setIcon(ConstantEntity.URL_IMAGE + jsonObject_score.getString("icon"));
					team.setShort_name(jsonObject_score.getString("short_name"));
					team.setNumber(jsonObject_score.getString("number"));
					team.setWin(jsonObject_score.getString("win"));
					team.setEqual(jsonObject_score.getString("equal"));
					team.setLoss(jsonObject_score.getString("loss"));
					team.setGoals(jsonObject_score.getString("goals"));
					team.setFumble(jsonObject_score.getString("fumble"));
					team.setPoint(jsonObject_score.getString("point"));
					list_team_score.add(team);
				} else {
					CupStandingEntity team = new CupStandingEntity();
					team.setTeam_id(jsonObject_score.getString("team_id"));
					team.setGroup_number(jsonObject_score.getString("group_number"));
					team.setIcon(ConstantEntity.URL_IMAGE + jsonObject_score.getString("icon"));
					team.setName(jsonObject_score.getString("name"));
					team.setShort_name(jsonObject_score.getString("short_name"));
					team.setNumber(jsonObject_score.getString("number"));
					team.setWin(jsonObject_score.getString("win"));
					team.setEqual(jsonObject_score.getString("equal"));
					team.setLoss(jsonObject_score.getString("loss"));
					team.setGoals(jsonObject_score.getString("goals"));
					team.setFumble(jsonObject_score.getString("fumble"));
					team.setPoint(jsonObject_score.getString("point"));
					// group_number is read again as an int to serve as the grouping key, and rows
					// with the same number join one list.
					int group = jsonObject_score.getInt("group_number");
					// The first time a group appears, its number is recorded in size_team and its
					// list is created, e.g. groups 2, 1, 2 give size_team [2, 1].
					if (!size_team.contains(group)) {
						size_team.add(group);
						cup_team_list.put(Integer.toString(group), new ArrayList<CupStandingEntity>());
					}
					cup_team_list.get(Integer.toString(group)).add(team);
				}
			}

			// 淘汰赛: the knockout matches by stage
			JSONArray knockout = data.getJSONArray("knockout");
			// Counts every knockout match across all stages.
			last_match_count = knockout.length();
			for (int i = 0; i < knockout.length(); i++) {
				JSONObject jsonObject_match = knockout.getJSONObject(i);
				CupStandingEntity match = new CupStandingEntity();
				match.setMatch_time(matchTime(jsonObject_match));
				match.setHome_name(jsonObject_match.getString("homeshort_name"));
				match.setAway_name(jsonObject_match.getString("awayshort_name"));
				match.setHome_court(jsonObject_match.getString("homeid"));
				match.setAway_game(jsonObject_match.getString("awayid"));
				match.setHome_icon(ConstantEntity.URL_IMAGE + jsonObject_match.getString("homeicon"));
				match.setAway_icon(ConstantEntity.URL_IMAGE + jsonObject_match.getString("awayicon"));
				match.setElimination_game(jsonObject_match.getString("elimination_game"));
				// The server sends the literal text "null" for an unplayed match, which is shown
				// as VS. Otherwise, e.g., scores 2 and 1 become "2:1".
				if ("null".equals(jsonObject_match.getString("home_score"))) {
					match.setScore("VS");
				} else {
					match.setScore(jsonObject_match.getString("home_score") + ":"
							+ jsonObject_match.getString("away_score"));
				}
				// Stages keep the order in which their first match appears.
				if (!size.contains(match.getElimination_game())) {
					size.add(match.getElimination_game());
					cup_list.put(match.getElimination_game(), new ArrayList<CupStandingEntity>());
				}
				cup_list.get(match.getElimination_game()).add(match);
			}

			// 射手榜
			JSONArray scorer = data.getJSONArray("scorer");
			if (scorer.length() != 0) {
				list_team_scorer = new ArrayList<ScorerEntity>();
			}
			for (int i = 0; i < scorer.length(); i++) {
				JSONObject jsonObject_scorer = scorer.getJSONObject(i);
				ScorerEntity player = new ScorerEntity();
				player.setPlayer_id(jsonObject_scorer.getString("player_id"));
				player.setNickname(jsonObject_scorer.getString("nickname"));
				player.setIcon(ConstantEntity.URL_IMAGE + jsonObject_scorer.getString("icon"));
				player.setShort_name(jsonObject_scorer.getString("short_name"));
				player.setGoals(jsonObject_scorer.getString("goals"));
				list_team_scorer.add(player);
			}

			// 荣誉: placings (flag 0) and the players' awards
			JSONArray honour = data.getJSONArray("honour");
			if (honour.length() != 0) {
				list_honour = new ArrayList<TeamOrPlayerHonourEntity>();
			}
			for (int i = 0; i < honour.length(); i++) {
				JSONObject jsonObject_honour = honour.getJSONObject(i);
				TeamOrPlayerHonourEntity entity = new TeamOrPlayerHonourEntity();
				// flag 0 marks a team placing; any other flag marks a player award.
				entity.setFlag(jsonObject_honour.getInt("flag"));
				entity.setIcon(ConstantEntity.URL_IMAGE + jsonObject_honour.getString("icon"));
				entity.setUpdate_time(DateTime.TimeStamp2Date(
						jsonObject_honour.getLong("event_time"), "yyyy-MM-dd"));
				if (entity.getFlag() == 0) {
					entity.setTeam_id(jsonObject_honour.getString("team_id"));
					entity.setName(jsonObject_honour.getString("name"));
					// The label index is (rank - 100) / 10. For example, 100 gives 冠军, and 130
					// gives index 3, 第四名. 135 gives the same, since integer division drops the
					// remainder.
					entity.setRanking(teamHonour[(jsonObject_honour.getInt("rank") - 100) / 10]);
				} else {
					entity.setPlayer_id(jsonObject_honour.getString("player_id"));
					entity.setNickname(jsonObject_honour.getString("nickname"));
					// Any type other than "1" or "2" becomes 最佳门将.
					if ("1".equals(jsonObject_honour.getString("type"))) {
						entity.setType("最佳射手");
					} else if ("2".equals(jsonObject_honour.getString("type"))) {
						entity.setType("最佳球员");
					} else {
						entity.setType("最佳门将");
					}
				}
				list_honour.add(entity);
			}
		} else {
			// The toast must be shown on the main thread, and this method runs on the worker
			// thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						Toast.makeText(getApplicationContext(),
								jsonObject.getString("msg"), Toast.LENGTH_SHORT)
								.show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
		// Returned for the handler's arg1, which treats only 0 as loaded.
		return result;
	}

	/**
	 * "MM-dd HH:mm", or 待定 while the match has no time.
	 */
	private String matchTime(JSONObject jsonObject) throws Exception {
		// The key must be present. The literal text "null" marks an unscheduled match.
		if ("null".equals(jsonObject.getString("match_time"))) {
			return "待定";
		}
		return DateTime.TimeStamp2Date(jsonObject.getLong("match_time"),
				"MM-dd HH:mm");
	}

	public Handler msgHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ConstantEntity.MSG_MORE_ING_FINAL_EVENT_SUCCESS:
				// Non-zero codes were already shown as a toast in loginServer, so nothing more
				// happens here.
				if (msg.arg1 == 0) {
					permission_name.setText(title);
					// 已结束的赛事才有荣誉
					if (num == 5) {
						findViewById(R.id.rongyu).setVisibility(View.VISIBLE);
					}
				}
				break;
			case ConstantEntity.MSG_MORE_ING_FINAL_EVENT_FAIL:
				// Shown for any exception, including JSON parsing errors after a code 0 reply.
				Toast.makeText(getApplicationContext(), "获取数据异常!",
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
}
