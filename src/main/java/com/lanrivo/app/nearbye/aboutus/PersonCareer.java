/*
 * Lists the player's career honours and reloads them from the server each time the screen resumes.
 * A worker thread posts the player id from DBManager and parses the reply into PersonAutoActivity
 * rows. It then swaps them into the shared list behind PersonHonourAdapter on the UI thread.
 * Manually entered honours come first with flag 0, then system honours with flag 1. The add button
 * opens PersonHonour, and coming back from it runs onResume and so a fresh load.
 */
package com.lanrivo.app.nearbye.aboutus;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.talvira.lib.util.db.util.HttpUtil;
import com.file.util.DateTime;
import com.lanrivo.app.BaseAct;
import com.lanrivo.app.adapter.PersonHonourAdapter;
import com.lanrivo.mobile.main.R;
import com.briberel.db.DBManager;
import com.briberel.entity.PersonAutoActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonCareer extends BaseAct implements View.OnClickListener {

	private RelativeLayout top_bar;
	private ListView list_career;
	private PersonHonourAdapter adapter;
	private Button btn_add;
	private List<PersonAutoActivity> list = new ArrayList<PersonAutoActivity>();
	/**
	 * Reassigned for each system honour whose type array has entries, so every record keeps its
	 * own list. It is left null when that array is empty.
	 */
	private List<String> type_level;
	/**
	 * System honours index this array with (event_rank - 100) / 10, so a rank of 100 picks the
	 * first label.
	 */
	private String teamHonour[] = {"冠军","亚军","季军","第四名","八强","十六强","三十二强","六十四强","第五名","第六名","第七名","第八名",
			"第九名","第十名","第十一名","第十二名","第十三名","第十四名","第十五名","第十六名","第十七名","第十八名","第十九名","第二十名",
			"第二十一名","第二十二名","第二十三名","第二十四名","第二十五名"};
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar:
			finish();
			break;
		case R.id.btn_add:
			Intent intent = new Intent(getApplicationContext(), PersonHonour.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		sendMsg();
	}
	@Override
	public int getLayoutId() {
		return R.layout.personal_career;
	}

	private void sendMsg() {
		final String url = "http://test.api.sportsapp.example"+"/player/info";
		// The request and parsing run on a new thread. Every list or toast change must therefore
		// go back through runOnUiThread. Each resume starts another thread.
		new Thread(new Runnable() {
			public void run() {
				msg(url);
			}
		}).start();
	}

	/**
	 * Returns 0 on success, the server's non-zero code when it reports an error, or 4 when sending
	 * or parsing throws. A null or empty reply leaves 0 and changes nothing on screen.
	 */
	private int msg(String url) {
		int code = 0;
		DBManager dbManager = new DBManager(getApplicationContext());
		TreeMap<String, String> itemMap = new TreeMap<String, String>();
		itemMap.put("player_id", dbManager.selectId()+"");
		Log.e("", "msg="+dbManager.selectId());
		try {
			String msg = HttpUtil.post(url, itemMap, "UTF-8");
			if (msg != null && !"".equals(msg)) {
				final JSONObject jsonObject = new JSONObject(msg);
				code = jsonObject.getInt("code");
				// A non-zero code shows the server's msg text and leaves the list as it was.
				if (code == 0) {
					JSONObject data = jsonObject.getJSONObject("data");
					JSONObject jSONObject_career = data.getJSONObject("career");
					JSONArray jsonArray_auto = jSONObject_career.getJSONArray("manual_honour");
					int auto_length = jsonArray_auto.length();
					final List<PersonAutoActivity> items = new ArrayList<PersonAutoActivity>();
					if (auto_length != 0) {
						for(int i=0;i<auto_length;i++){
							JSONObject jsonObject_Auto_hohour = (JSONObject) jsonArray_auto.opt(i);
							PersonAutoActivity person_auto = new PersonAutoActivity();
							person_auto.setEvent_title(jsonObject_Auto_hohour.getString("event_title"));//赛事名称
							person_auto.setManual_honour_id(jsonObject_Auto_hohour.getString("manual_honour_id"));
							// Android's org.json getString turns a JSON null into the text "null".
							// That text is treated as "no value" here, for event_time and in the
							// system loop.
							if ("null".equals(jsonObject_Auto_hohour.getString("event_rank"))) {
								person_auto.setEvent_rank("");
							} else {
								person_auto.setEvent_rank(jsonObject_Auto_hohour.getString("event_rank"));//比赛成绩
							}
							person_auto.setTeam_name(jsonObject_Auto_hohour.getString("team_name"));//球队名称
							// event_time is a numeric timestamp shown as year and month; a null
							// gives an empty string.
							if (!"null".equals(jsonObject_Auto_hohour.getString("event_time"))) {
								person_auto.setEvent_time(DateTime.TimeStamp2Date(jsonObject_Auto_hohour.getLong("event_time"), "yyyy年MM月"));//赛事时间
							} else {
								person_auto.setEvent_time("");
							}
							person_auto.setBest_shooter(jsonObject_Auto_hohour.getString("best_shooter"));//最佳射手
							person_auto.setBest_player(jsonObject_Auto_hohour.getString("best_player"));//最佳球员
							person_auto.setBest_goalkeeper(jsonObject_Auto_hohour.getString("best_goalkeeper"));//最佳守门员
							person_auto.setFlag(0);//自由输入的赛事flag为0 系统赛事flag为1 用于做出区分
							items.add(person_auto);
						}
					}
					JSONArray jsonArray_sys = jSONObject_career.getJSONArray("system_honour");
					int sys_length = jsonArray_sys.length();
					if (sys_length != 0) {
						for(int i=0;i<sys_length;i++){
							JSONObject jsonObject_Sys_hohour = (JSONObject) jsonArray_sys.opt(i);
							PersonAutoActivity person = new PersonAutoActivity();
							person.setEvent_id(jsonObject_Sys_hohour.getString("event_id"));//赛事id
							person.setEvent_title(jsonObject_Sys_hohour.getString("event_title"));//赛事名称
							person.setTeam_id(jsonObject_Sys_hohour.getString("team_id"));//球队id
							person.setTeam_name(jsonObject_Sys_hohour.getString("team_name"));//球队名称
							if ("null".equals(jsonObject_Sys_hohour.getString("event_rank"))) {
								person.setEvent_rank("");
							} else {
								// Rank 130 gives (130-100)/10 = 3, the fourth label. Integer
								// division truncates toward zero, so ranks 91 to 109 all give
								// index 0. A rank outside 91 to 389 throws and ends in the outer
								// catch, which abandons the whole reload.
								person.setEvent_rank(teamHonour[(jsonObject_Sys_hohour.getInt("event_rank")-100)/10]);//比赛成绩
							}
							person.setYellow_count(jsonObject_Sys_hohour.getString("yellow_count"));//黄卡
							person.setRed_count(jsonObject_Sys_hohour.getString("red_count"));//红卡
							person.setGoals(jsonObject_Sys_hohour.getString("goals"));//进球
							if (!"null".equals(jsonObject_Sys_hohour.getString("event_time"))) {
								person.setEvent_time(DateTime.TimeStamp2Date(jsonObject_Sys_hohour.getLong("event_time"), "yyyy年MM月"));//赛事时间
							} else {
								person.setEvent_time("");
							}
							person.setFlag(1);//自由输入的赛事flag为0 系统赛事flag为1 用于做出区分
							//取得个人奖项并循环遍历出每一条内容
							JSONArray type = jsonObject_Sys_hohour.getJSONArray("type");
							int type_length = type.length();
							if (type_length != 0) {
								type_level=new ArrayList<String>();
								for(int j=0;j<type_length;j++){
									String honour = type.getString(j);
									type_level.add(honour);
								}
								person.setHonour(type_level);
							} else {
								type_level=null;
							}
							items.add(person);
						}
					}
					// The list is cleared before refilling, so repeated resumes replace rows
					// rather than duplicating them.
					runOnUiThread(new Runnable() {
						public void run() {
							list.clear();
							list.addAll(items);
							adapter.notifyDataSetChanged();
						}
					});

				} else {
					runOnUiThread(new Runnable() {
						public void run() {
							try {
								Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
			}
		} catch (Exception e) {
			// Any network, JSON or index failure lands here. It shows a generic data-error toast
			// and keeps the previous rows on screen.
			e.printStackTrace();
			code = 4;
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(getApplicationContext(), "数据异常!", Toast.LENGTH_SHORT).show();
				}
			});
		}
		return code;
	}
	@Override
	public void initView() {
		top_bar = (RelativeLayout) findViewById(R.id.top_bar);
		top_bar.setOnClickListener(this);
		btn_add = (Button) findViewById(R.id.btn_add);
		list_career = (ListView) findViewById(R.id.list_career);
		// The adapter holds the same list instance that msg clears and refills, so
		// notifyDataSetChanged alone refreshes the view.
		adapter = new PersonHonourAdapter(getApplicationContext(), list);
		list_career.setAdapter(adapter);
		btn_add.setOnClickListener(this);
	}
}
