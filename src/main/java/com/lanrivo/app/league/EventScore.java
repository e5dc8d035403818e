/*
 * Loads one match's round score from the server for the team_group_id passed in the intent, and
 * shows both teams, the match details and per-side scorer lists. linkServer runs loginServer on a
 * worker thread, which parses the JSON into entity, list_left and list_right. It then posts a
 * message to msgHandler, and on the UI thread msgHandler builds the two list adapters and fills
 * the header views through setDate. The handler acts only when the server code is 0, so a failed
 * or empty load leaves the screen unfilled.
 */
package com.lanrivo.app.league;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvira.lib.util.db.entity.ConstantEntity;
import com.talvira.lib.util.db.util.HttpUtil;
import com.file.util.DateTime;
import com.lanrivo.app.BaseAct;
import com.lanrivo.app.adapter.TeamMatchScoreAdapter;
import com.lanrivo.app.view.ImageLoaderView;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.ScoreEntity;
import com.briberel.entity.EventTurnDetailEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 常规赛比分
 */

public class EventScore extends BaseAct implements View.OnClickListener {
	RelativeLayout back;
	/**
	 * team_group_id is the only POST parameter; event_level is not sent and is only shown as text
	 * in text_number.
	 */
	private String team_group_id, event_level;
	private ImageView image_homeIcon, image_awayIcon;// 主队,客队logo
	private ListView list_square, list_no;// 主客队球员列表
	private TextView text_number, text_home_name, text_away_name,
			text_event_name, text_party_time, text_place, match_score,
			match_penalty;
	private TeamMatchScoreAdapter adapter_left, adapter_right;
	/**
	 * Written on the worker thread by loginServer and read on the UI thread by the handler. This
	 * ordering holds because the message is sent only after loginServer returns.
	 */
	private EventTurnDetailEntity entity;
	/**
	 * Home and away scorer columns. loginServer may replace either one with null, and the handler
	 * checks for that before building adapters.
	 */
	private List<ScoreEntity> list_left = new ArrayList<ScoreEntity>(),
			list_right = new ArrayList<ScoreEntity>();

	@Override
	public int getLayoutId() {
		return R.layout.event_score;
	}

	@Override
	public void initView() {
		team_group_id = getIntent().getStringExtra("team_group_id");
		event_level = getIntent().getStringExtra("event_level");
		list_square = (ListView) findViewById(R.id.list_square);
		list_no = (ListView) findViewById(R.id.list_no);
		back = (RelativeLayout) findViewById(R.id.top_bar);
		back.setOnClickListener(this);
		image_homeIcon = (ImageView) findViewById(R.id.image_homeIcon);
		image_awayIcon = (ImageView) findViewById(R.id.image_awayIcon);
		text_number = (TextView) findViewById(R.id.text_number);
		text_home_name = (TextView) findViewById(R.id.text_home_name);
		text_away_name = (TextView) findViewById(R.id.text_away_name);
		text_event_name = (TextView) findViewById(R.id.text_event_name);
		text_party_time = (TextView) findViewById(R.id.text_party_time);
		text_place = (TextView) findViewById(R.id.text_place);
		match_score = (TextView) findViewById(R.id.match_score);
		match_penalty = (TextView) findViewById(R.id.match_penalty);
		// The request starts only after every view is found, since the handler writes to all of
		// them.
		linkServer();
	}

	private void linkServer() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// arg1 carries the server's code, or 4 for a local parse or network failure;
					// the handler draws only when it is 0.
					int result = loginServer("http://test.api.matchday.example/event/roundscore");
					message.arg1 = result;
					message.what = ConstantEntity.MSG_LUNCI_DETAIL_SUCCESS;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = ConstantEntity.MSG_LUNCI_DETAIL_FAIL;
				}
				msgHandler.sendMessage(message);
			}
		}).start();
	}

	/**
	 * Created while the activity is built, so messages are handled on the UI thread and may touch
	 * the views.
	 */
	public Handler msgHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ConstantEntity.MSG_LUNCI_DETAIL_SUCCESS:
				// entity stays null when the server returned an empty response
				if (msg.arg1 == 0 && entity != null) {
					// A null list means the server sent an empty goals array and no own goals for that
					// side, so that side gets no adapter.
					if (list_left != null)
						AddListHome();
					if (list_right != null)
						AddListAway();
					setDate();
				}
				break;
			// Failure only shows a toast; the views keep their layout defaults.
			case ConstantEntity.MSG_LUNCI_DETAIL_FAIL:
				Toast.makeText(getApplicationContext(), "获取信息异常",
						Toast.LENGTH_SHORT).show();
				break;
			}
		}

	};
	
	protected int loginServer(String url) {
		// TreeMap keeps the parameter keys sorted.
		TreeMap<String, String> itemMap = new TreeMap<String, String>();
		itemMap.put("team_group_id", team_group_id);
		// Stays 0 for a null or empty reply, so arg1 is 0 in that case and only the entity null
		// check stops the handler from drawing.
		int result = 0;
		try {
			String msg = HttpUtil.post(url, itemMap, "UTF-8");
			if (msg != null && !"".equals(msg)) {
				final JSONObject jsonObject = new JSONObject(msg);
				// A nonzero code skips all parsing; the server's msg text is toasted and the
				// handler does nothing more.
				result = jsonObject.getInt("code");
				if (result == 0) {
					JSONObject jsonObject1 = jsonObject.getJSONObject("data");
					JSONObject jsonObject_detail = jsonObject1.getJSONObject("event_info");
					entity = new EventTurnDetailEntity();
					entity.setHome_penalty(jsonObject_detail.getString("home_penalty"));
					entity.setAway_penalty(jsonObject_detail.getString("away_penalty"));
					entity.setHome_score(jsonObject_detail.getString("home_score"));
					entity.setAway_score(jsonObject_detail.getString("away_score"));
					entity.setEvent_id(jsonObject_detail.getString("event_id"));
					entity.setTitle(jsonObject_detail.getString("title"));
					entity.setTitle_short(jsonObject_detail.getString("title_short"));
					entity.setAway_own_goal(jsonObject_detail.getInt("away_own_goal"));
					entity.setHome_own_goal(jsonObject_detail.getInt("home_own_goal"));
					// The match_time number is converted by DateTime.TimeStamp2Date into the given
					// year-month-day hour:minute pattern.
					entity.setMatch_time(DateTime.TimeStamp2Date(jsonObject_detail.getLong("match_time"),"yyyy年MM月dd日 HH:mm"));
					entity.setMatch_address(jsonObject_detail.getString("match_address"));
					entity.setRound_number(jsonObject_detail.getString("round_number"));
					// Icon paths in the reply are relative and are appended to the resource host
					// prefix.
					entity.setHomeicon("http://test.resource.matchday.example"+ jsonObject_detail.getString("homeicon"));
					entity.setHomeshort_name(jsonObject_detail.getString("homeshort_name"));
					entity.setHomeid(jsonObject_detail.getString("homeid"));
					entity.setHomename(jsonObject_detail.getString("homename"));
					entity.setAwayicon("http://test.resource.matchday.example"+ jsonObject_detail.getString("awayicon"));
					entity.setAwayshort_name(jsonObject_detail.getString("awayshort_name"));
					entity.setAwayid(jsonObject_detail.getString("awayid"));
					entity.setAwayname(jsonObject_detail.getString("awayname"));
					JSONArray jsonArray_home_score = jsonObject1.getJSONArray("homegoals");
					// Cleared before refilling so a second load does not repeat scorers.
					list_left.clear();
					int home_score_length = jsonArray_home_score.length();
					if (home_score_length != 0) {
						for (int i = 0; i < home_score_length; i++) {
							ScoreEntity scoreEntity = new ScoreEntity();
							// Each element must have nickname, goals and player_id. A missing key
							// throws, which sends the whole parse to the outer catch and makes the
							// result 4.
							JSONObject jsonObject_home = (JSONObject) jsonArray_home_score.opt(i);
							scoreEntity.setName(jsonObject_home.getString("nickname"));
							scoreEntity.setScore(jsonObject_home.getString("goals"));
							scoreEntity.setPlayer_id(jsonObject_home.getString("player_id"));
							list_left.add(scoreEntity);
						}
					} else if (entity.getAway_own_goal() == 0)
						list_left = null;
					// The away side mirrors the home side. list_right becomes null only when
					// awaygoals is empty and home_own_goal is 0, because home own goals count for
					// the away column.
					JSONArray jsonArray_away_score = jsonObject1.getJSONArray("awaygoals");
					list_right.clear();
					int away_score_length = jsonArray_away_score.length();
					if (away_score_length != 0) {
						for (int i = 0; i < away_score_length; i++) {
							ScoreEntity scoreEntity = new ScoreEntity();
							JSONObject jsonObject_away = (JSONObject) jsonArray_away_score.opt(i);
							scoreEntity.setName(jsonObject_away.getString("nickname"));
							scoreEntity.setScore(jsonObject_away.getString("goals"));
							scoreEntity.setPlayer_id(jsonObject_away.getString("player_id"));
							list_right.add(scoreEntity);
						}
					} else if (entity.getHome_own_goal() == 0)
						list_right = null;
				} else {
					// loginServer runs on the worker thread, so the toast is posted to the UI
					// thread.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							try {
								Toast.makeText(getApplicationContext(),
										jsonObject.getString("msg"),
										Toast.LENGTH_SHORT).show();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// entity may already be partly set here, but the nonzero result keeps the handler from
			// using it.
			result = 4;
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(getApplicationContext(), "数据异常!", Toast.LENGTH_SHORT)
							.show();
				}
			});
		}
		return result;

	}

	/**
	 * The home column lists goals credited to the home team, so away own goals lead it as one
	 * summary row. If away_own_goal is 2, a row with score "2" and flag 1 goes in at index 0.
	 * Otherwise the first scorer gets flag 0, which needs list_left non-empty; with no own goals
	 * the null check before the call ensures that.
	 */
	private void AddListHome() {
		if (entity.getAway_own_goal() == 0)
			list_left.get(0).setFlag(0);
		else {
			ScoreEntity home_own_score = new ScoreEntity();
			home_own_score.setScore(Integer.toString(entity.getAway_own_goal()));
			list_left.add(0, home_own_score);
			list_left.get(0).setFlag(1);
		}
		// A new adapter is built over the list on each successful load.
		adapter_left = new TeamMatchScoreAdapter(this, list_left);
		list_square.setAdapter(adapter_left);
	}

	protected void setDate() {
		text_number.setText(event_level);
		text_home_name.setText(entity.getHomeshort_name());
		text_away_name.setText(entity.getAwayshort_name());
		text_event_name.setText(entity.getTitle());
		text_party_time.setText(entity.getMatch_time());
		text_place.setText(entity.getMatch_address());
		ImageLoaderView.getInstance().loadImagefile(entity.getHomeicon(),image_homeIcon, true);
		ImageLoaderView.getInstance().loadImagefile(entity.getAwayicon(),image_awayIcon, true);
		// Both penalties "0" hide the line; home "4" and away "3" show 点球(4:3).
		if ("0".equals(entity.getHome_penalty())
				&& "0".equals(entity.getAway_penalty()))
			match_penalty.setText("");
		else
			match_penalty.setText("点球(" + entity.getHome_penalty() + ":"
					+ entity.getAway_penalty() + ")");
		// getString gives the text "null" for a JSON null, so an unplayed match with both scores
		// null shows VS; otherwise, for example, 2:1.
		if ("null".equals(entity.getHome_score())
				&& "null".equals(entity.getAway_score()))
			match_score.setText("VS");
		else
			match_score.setText(entity.getHome_score() + ":"
					+ entity.getAway_score());
	}

	/**
	 * Away column counterpart of AddListHome: home own goals, such as home_own_goal 1, go in as a
	 * score "1" row with flag 1 at index 0. Otherwise the first away scorer gets flag 0, which
	 * relies on the handler's null check.
	 */
	private void AddListAway() {
		if (entity.getHome_own_goal() == 0)
			list_right.get(0).setFlag(0);
		else {
			ScoreEntity away_own_score = new ScoreEntity();
			away_own_score.setScore(Integer.toString(entity.getHome_own_goal()));
			list_right.add(0, away_own_score);
			list_right.get(0).setFlag(1);
		}
		adapter_right = new TeamMatchScoreAdapter(this, list_right);
		list_no.setAdapter(adapter_right);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The top bar acts as the back button and closes the screen.
		case R.id.top_bar:
			finish();
			break;

		}
	}

}
