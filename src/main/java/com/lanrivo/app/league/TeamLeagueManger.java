/*
 * Loads the first page of events in three states in the background when the screen opens and keeps
 * them in three lists. Each list is null when the server sent none or before loading ends. A tap
 * on any of the three tabs opens TeamLeague with that tab's state and all three lists. Network or
 * parse failures reach msgHandler as MSG_MORE_EVENT_FAIL, while a non-zero server code is toasted
 * directly with the server's message.
 */
package com.lanrivo.app.league;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talvira.lib.util.db.entity.ConstantEntity;
import com.talvira.lib.util.db.util.HttpUtil;
import com.lanrivo.app.BaseAct;
import com.lanrivo.mobile.main.R;
import com.briberel.entity.EventStationEntity;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 赛事: the events by state. The first page of each state comes from the server; each tab opens
 * TeamLeague on its state (isTure 0 进行中, 1 准备中, 2 已结束) with all three lists, an empty one
 * passed as null.
 */
public class TeamLeagueManger extends BaseAct implements View.OnClickListener {
	/**
	 * Written once by the worker thread and read by onClick, so a tab tapped before the load
	 * finishes, or after a failure, passes null lists.
	 */
	private ArrayList<EventStationEntity> list_event_ing;
	private ArrayList<EventStationEntity> list_event_ready;
	private ArrayList<EventStationEntity> list_event_final;

	@Override
	public int getLayoutId() {
		return R.layout.team_party;
	}

	@Override
	public void initView() {
		findViewById(R.id.tv_01).setOnClickListener(this);
		findViewById(R.id.tv_02).setOnClickListener(this);
		findViewById(R.id.tv_03).setOnClickListener(this);
		// Starts the background load; the tabs are already clickable before it completes.
		linkServer();
	}

	@Override
	public void onClick(View v) {
		// The switch only sets the state; the three lists are added for every tab.
		Intent intent = new Intent(getApplicationContext(), TeamLeague.class);
		switch (v.getId()) {
		case R.id.tv_01:
			intent.putExtra("isTure", 0);
			break;
		case R.id.tv_02:
			intent.putExtra("isTure", 1);
			break;
		case R.id.tv_03:
			intent.putExtra("isTure", 2);
			break;
		}
		intent.putExtra("event_ing", list_event_ing);
		intent.putExtra("event_ready", list_event_ready);
		intent.putExtra("event_final", list_event_final);
		startActivity(intent);
	}

	private void linkServer() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					loginServer(ConstantEntity.URL_HTTP_MORE_EVENT);
				} catch (Exception e) {
					e.printStackTrace();
					msgHandler.sendEmptyMessage(ConstantEntity.MSG_MORE_EVENT_FAIL);
				}
			}
		}).start();
	}

	/**
	 * 请求各状态的第一页赛事
	 */
	protected void loginServer(String url) throws Exception {
		// The request sends an empty parameter map.
		String msg = HttpUtil.post(url, new TreeMap<String, String>(), "UTF-8");
		final JSONObject jsonObject = new JSONObject(msg);
		// Only code 0 fills the lists. Otherwise they keep their earlier values (null on first
		// load) and the server's msg is toasted from the UI thread.
		if (jsonObject.getInt("code") == 0) {
			JSONObject data = jsonObject.getJSONObject("data");
			list_event_ing = getList(data.getJSONArray("ing"));
			list_event_ready = getList(data.getJSONArray("ready"));
			list_event_final = getList(data.getJSONArray("final"));
		} else {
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
	}

	/**
	 * The events of one state, or null when there are none: TeamLeague reads the last one of a
	 * list.
	 */
	private ArrayList<EventStationEntity> getList(JSONArray jsonArray)
			throws Exception {
		if (jsonArray.length() == 0) {
			return null;
		}
		ArrayList<EventStationEntity> list = new ArrayList<EventStationEntity>();
		for (int i = 0; i < jsonArray.length(); i++) {
			// Every field read below must exist. A missing key throws out of loginServer, and any
			// list assigned before the failing one keeps its new value.
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			EventStationEntity event = new EventStationEntity();
			event.setId(jsonObject.getString("id"));
			event.setTitle(jsonObject.getString("title"));
			event.setStatus(jsonObject.getString("status"));
			event.setProperty(jsonObject.getString("property"));
			event.setLevel(jsonObject.getString("level"));
			// The server's logo path is appended to a fixed host prefix to form a full image
			// address.
			event.setLogo("http://resource.league-portal.example"
					+ jsonObject.getString("logo"));
			list.add(event);
		}
		return list;
	}

	/**
	 * Handles only the failure signal from linkServer. Success needs no UI update because the
	 * lists are read when a tab is tapped.
	 */
	public Handler msgHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == ConstantEntity.MSG_MORE_EVENT_FAIL) {
				Toast.makeText(getApplicationContext(), "获取数据异常!",
						Toast.LENGTH_SHORT).show();
			}
		}
	};
}
