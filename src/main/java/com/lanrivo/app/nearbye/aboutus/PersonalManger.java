/*
 * Loads the player's task list and opens PersonalItemDetails for a tapped task. initView wires the
 * item click and starts a worker thread that posts the player id from DBManager. That thread
 * appends one PersonalMangerEntity per returned item to the list. On the UI thread it then shows
 * the server's msg and rebuilds the adapter, while a nonzero code only shows the msg. Each entity
 * passed on carries the team_group_id and team_id that PersonalItemDetails sends when signing.
 */
package com.lanrivo.app.nearbye.aboutus;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.talvira.lib.util.db.util.HttpUtil;
import com.lanrivo.app.BaseAct;
import com.lanrivo.app.adapter.PersonalMangerListViewAdapter;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.PersonalMangerEntity;
import com.briberel.db.DBManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心
 */
public class PersonalManger extends BaseAct implements View.OnClickListener {
	private ListView list_personal;
	private PersonalMangerListViewAdapter adapter;
	private List<PersonalMangerEntity> list = new ArrayList<PersonalMangerEntity>();
	/**
	 * Formats event times without a year, at minute precision.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");

	@Override
	public void onClick(View view) {
	}

	/**
	 * Builds three fixed rows with times "8:00", "8:01" and "8:02"; setNum(0) matches the value
	 * used after a network load.
	 */
	private void AddList() {
		list.clear();
		for (int i = 0; i < 3; i++) {
			PersonalMangerEntity entity = new PersonalMangerEntity();
			entity.setTitle("xxx比赛签到" + (i + 1));
			entity.setEvent_time("8" + ":0" + i);
			list.add(entity);
		}

		adapter = new PersonalMangerListViewAdapter(this, list);
		adapter.setNum(0);
		list_personal.setAdapter(adapter);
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
		return R.layout.personal_manger;
	}

	@Override
	public void initView() {

		list_personal = (ListView) findViewById(R.id.list_personal);
		list_personal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				// PersonalItemDetails reads this back with getSerializableExtra and casts it, so
				// PersonalMangerEntity has to remain Serializable.
				intent.putExtra("details", list.get(position));
				intent.setClass(getApplicationContext(), PersonalItemDetails.class);
				startActivity(intent);
			}
		});
		// The load starts as soon as the views and the click listener are in place.
		sendMsg();
	}

	private void sendMsg() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				msg("http://test.api.appserver.example/task/all-task");

			}
		}).start();
	}

	/**
	 * 管理列表接口
	 */
	private int msg(String url) {
		DBManager manager =new DBManager(getApplicationContext());

		int code = 0;
		TreeMap<String, String> itemMap = new TreeMap<String, String>();
		itemMap.put("player_id", "" + manager.selectId());
		Log.e("", "msg=" + manager.selectId());

		try {
			String jsonString = HttpUtil.post(url, itemMap, "UTF-8");
			if (jsonString != null && !"".equals(jsonString)) {
				JSONObject jsonObject = new JSONObject(jsonString);
				Log.e("TAG", "msg=" + jsonObject);
				code = jsonObject.getInt("code");
				if (code == 0) {

					JSONArray jsonArray = jsonObject.getJSONArray("data");

					// Rows are appended to the same list the adapter reads, and they reach the
					// screen when the adapter is rebuilt below.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject j = jsonArray.getJSONObject(i);
						PersonalMangerEntity entity = new PersonalMangerEntity();
						// event_time arrives in seconds; multiplying by 1000 gives milliseconds,
						// so 120 becomes 120000.
						entity.setEvent_time(sdf.format(new Date(j
								.getLong("event_time") * 1000)));
						entity.setTitle(j.getString("title"));
						entity.setEvent_id(j.getString("event_id"));
						entity.setId(j.getString("id"));
						entity.setTeam_group_id(j.getString("team_group_id"));
						entity.setTeam_id(j.getString("team_id"));
						list.add(entity);

					}
				
					runOnUiThread(new Runnable() {
						@Override

						public void run() {
							try {
								// The msg lookup has its own try, so a missing msg still lets the
								// adapter be rebuilt.
								Toast.makeText(getApplicationContext(),
										jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// A new adapter is built each time instead of notifying the old one,
							// with setNum(0) as in AddList.
							adapter = new PersonalMangerListViewAdapter(
									PersonalManger.this, list);
							adapter.setNum(0);
							list_personal.setAdapter(adapter);
						}
					});

				} else {
				// For any nonzero code the list is left unchanged and only the server's msg is
				// shown.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							Toast.makeText(getApplicationContext(),
									jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
				}
			}
		} catch (Exception e) {
			// A network failure, a missing code or a malformed item ends here with nothing shown;
			// code keeps 0 or the value already read.
			e.printStackTrace();
		}
		return code;
	}
}
