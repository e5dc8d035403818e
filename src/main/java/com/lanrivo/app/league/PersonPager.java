/*
 * Shows one player's page. A worker thread started in initView posts player_id, parses the profile
 * into a PlayerActivity and the career into two PersonAutoActivity lists, then sends the resulting
 * code to msgHandler on the UI thread. On code 0 the handler fills in the photo and name and
 * enables the honours tab. That tab's click passes the player, both lists and profession on. The
 * worker is the only writer of the lists, profession and playerInfo, and the tab that reads them
 * stays disabled until the handler has run.
 */
package com.lanrivo.app.league;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.file.util.DateTime;
import com.talvira.lib.util.db.entity.ConstantEntity;
import com.talvira.lib.util.db.util.HttpUtil;
import com.lanrivo.app.BaseAct;
import com.lanrivo.app.view.ImageLoaderView;
import com.lanrivo.mobile.base.LocationTypeMap;
import com.lanrivo.mobile.main.R;
import com.briberel.entity.PersonAutoActivity;
import com.briberel.entity.PlayerActivity;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 球员主页: a player's page. It loads the player from /player/info (profile and career) and its
 * honours tab opens SearchPersonHonor with playerInfo, list_sys_honour, list_auto_honour and
 * profession.
 */
public class PersonPager extends BaseAct implements View.OnClickListener {
	private RelativeLayout top_bar;
	private ImageView image_person;
	private TextView text_name, person_honour;
	private String player_id;
	private String profession;
	private PlayerActivity playerInfo;
	private ArrayList<PersonAutoActivity> list_sys_honour = new ArrayList<PersonAutoActivity>();
	private ArrayList<PersonAutoActivity> list_auto_honour = new ArrayList<PersonAutoActivity>();
	/**
	 * Rank labels indexed by (event_rank - 100) / 10 in loadPlayer; the 29 entries cover ranks 91
	 * through 389.
	 */
	private String teamHonour[] = {"冠军","亚军","季军","第四名","八强","十六强","三十二强","六十四强","第五名","第六名","第七名","第八名",
			"第九名","第十名","第十一名","第十二名","第十三名","第十四名","第十五名","第十六名","第十七名","第十八名","第十九名","第二十名",
			"第二十一名","第二十二名","第二十三名","第二十四名","第二十五名"};

	@Override
	public int getLayoutId() {
		return R.layout.person_details;
	}

	@Override
	public void initView() {
		top_bar = (RelativeLayout) findViewById(R.id.top_bar);
		image_person = (ImageView) findViewById(R.id.image_person);
		text_name = (TextView) findViewById(R.id.text_name);
		person_honour = (TextView) findViewById(R.id.person_honour);
		top_bar.setOnClickListener(this);
		person_honour.setOnClickListener(this);
		// The honours tab opens only once the player is loaded.
		person_honour.setEnabled(false);
		player_id = getIntent().getStringExtra("player_id");
		// The HTTP request runs off the main thread. The result returns only through msgHandler,
		// because views may be touched only on the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();
				message.what = loadPlayer(ConstantEntity.COMMON_HTTP_PLAYER_INFO);
				msgHandler.sendMessage(message);
			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar:
			finish();
			break;
		case R.id.person_honour:// 荣誉
			Intent intent = new Intent(getApplicationContext(), SearchPersonHonor.class);
			intent.putExtra("playerInfo", playerInfo);
			intent.putExtra("list_sys_honour", list_sys_honour);
			intent.putExtra("list_auto_honour", list_auto_honour);
			intent.putExtra("profession", profession);
			startActivity(intent);
			break;
		}
	}

	/**
	 * Built with the activity on the UI thread, so handleMessage runs there. Codes other than 0
	 * are ignored here because loadPlayer has already shown a toast for them.
	 */
	private Handler msgHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				ImageLoaderView.getInstance().loadImage(ConstantEntity.URL_IMAGE + playerInfo.getIcon(), image_person, true);
				text_name.setText(playerInfo.getNickname());
				person_honour.setEnabled(true);
			}
		}
	};

	/**
	 * Runs on the worker thread. Returns the server code, or 4 when the request or parsing fails.
	 * The career is parsed as PersonCareer parses it: manual honours flag 0, system honours flag 1.
	 */
	private int loadPlayer(String url) {
		// Starts at 4 so that any path which never reads a server code reports failure.
		int code = 4;
		TreeMap<String, String> itemMap = new TreeMap<String, String>();
		itemMap.put("player_id", player_id);
		try {
			// A body that is not JSON, or has no "code", throws and lands in the catch below.
			final JSONObject jsonObject = new JSONObject(HttpUtil.post(url, itemMap, "UTF-8"));
			code = jsonObject.getInt("code");
			// A non-zero server code is toasted with the server's msg and returned before anything
			// is parsed, so playerInfo stays null and the tab stays disabled.
			if (code != 0) {
				runOnUiThread(new Runnable() {
					public void run() {
						try {
							Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				return code;
			}
			JSONObject data = jsonObject.getJSONObject("data");
			JSONObject info = data.getJSONObject("playerinfo");
			PlayerActivity player = new PlayerActivity();
			player.setId(player_id);
			player.setIcon(info.getString("icon"));
			player.setNickname(info.getString("nickname"));
			// LocationTypeMap turns the numeric position into its display text.
			player.setPosition(LocationTypeMap.getTypeTxt(info.getInt("position")));
			player.setMovement_type(info.getString("movement_type"));
			player.setCommon_number(info.getString("common_number"));
			// Units are appended as text, so a height of "180" is stored as "180cm"; weight and
			// age get "kg" and "岁" the same way.
			player.setHeight(info.getString("height") + "cm");
			player.setWeight(info.getString("weight") + "kg");
			player.setCity(info.getString("city"));
			player.setAge(info.getString("age") + "岁");
			profession = info.getString("profession");
			JSONObject career = data.getJSONObject("career");
			JSONArray manual = career.getJSONArray("manual_honour");
			for (int i = 0; i < manual.length(); i++) {
				JSONObject j = manual.getJSONObject(i);
				PersonAutoActivity person = new PersonAutoActivity();
				person.setEvent_title(j.getString("event_title"));
				person.setManual_honour_id(j.getString("manual_honour_id"));
				// A JSON null comes back from getString as the string "null", which is stored as
				// an empty rank instead of the word.
				person.setEvent_rank("null".equals(j.getString("event_rank")) ? "" : j.getString("event_rank"));
				person.setTeam_name(j.getString("team_name"));
				// The time gets the same null check; otherwise the number is formatted as year and
				// month by DateTime.TimeStamp2Date.
				person.setEvent_time("null".equals(j.getString("event_time")) ? "" : DateTime.TimeStamp2Date(j.getLong("event_time"), "yyyy年MM月"));
				person.setBest_shooter(j.getString("best_shooter"));
				person.setBest_player(j.getString("best_player"));
				person.setBest_goalkeeper(j.getString("best_goalkeeper"));
				// Flag 0 marks these manual honours, which go into list_auto_honour.
				person.setFlag(0);
				list_auto_honour.add(person);
			}
			JSONArray system = career.getJSONArray("system_honour");
			for (int i = 0; i < system.length(); i++) {
				JSONObject j = system.getJSONObject(i);
				PersonAutoActivity person = new PersonAutoActivity();
				person.setEvent_id(j.getString("event_id"));
				person.setEvent_title(j.getString("event_title"));
				person.setTeam_id(j.getString("team_id"));
				person.setTeam_name(j.getString("team_name"));
				// Worked example: event_rank 120 gives (120 - 100) / 10 = 2, which is "季军".
				// Integer division truncates toward zero, so ranks 91 to 109 all give index 0,
				// "冠军". A rank of 90 or less, or 390 or more, falls outside teamHonour, throws,
				// and fails the whole load with code 4.
				person.setEvent_rank("null".equals(j.getString("event_rank")) ? "" : teamHonour[(j.getInt("event_rank") - 100) / 10]);
				person.setYellow_count(j.getString("yellow_count"));
				person.setRed_count(j.getString("red_count"));
				person.setGoals(j.getString("goals"));
				person.setEvent_time("null".equals(j.getString("event_time")) ? "" : DateTime.TimeStamp2Date(j.getLong("event_time"), "yyyy年MM月"));
				person.setFlag(1);
				JSONArray type = j.getJSONArray("type");
				// An empty type array leaves the honour list unset on this entry instead of
				// setting an empty list.
				if (type.length() != 0) {
					ArrayList<String> type_level = new ArrayList<String>();
					for (int k = 0; k < type.length(); k++) {
						type_level.add(type.getString(k));
					}
					person.setHonour(type_level);
				}
				list_sys_honour.add(person);
			}
			// Assigned only after every field and both lists are parsed, so the handler never sees
			// a half-built player.
			playerInfo = player;
		} catch (Exception e) {
			e.printStackTrace();
			// Any network or parse failure reports 4 with a generic toast. Entries already added
			// to the lists remain, but the tab is never enabled on this path.
			code = 4;
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(getApplicationContext(), "数据异常!", Toast.LENGTH_SHORT).show();
				}
			});
		}
		return code;
	}
}
