/*
 * Shows the player's message list and lets an unread message be acted on. onResume opens a
 * progress dialog and starts a worker thread. That thread posts the player id read from DBManager
 * and parses the returned array into MyEventEntity rows. It hands the rows to the ListView through
 * runOnUiThread and closes the dialog in its finally block. Tapping an unread row either sends a
 * join-team request through CommitAsyncTask, which reloads the list the same way on success, or
 * opens PersonCareerItem with the row left in DataModel.eventEntity.
 */
package com.lanrivo.app.nearbye.aboutus;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.talvira.lib.util.db.util.HttpUtil;
import com.lanrivo.app.BaseAct;
import com.lanrivo.app.event.MyEventEntity;
import com.lanrivo.app.event.MyEventListViewAdapter;
import com.lanrivo.mobile.base.DataModel;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.util.MyProgressDialog;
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
 * 个人中心，消息
 */
public class PersonTell extends BaseAct implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private RelativeLayout top_bar;
	private ListView list_event;
	/**
	 * Replaced on the UI thread together with the adapter, so the positions handed to onItemClick
	 * index the rows that adapter was built from.
	 */
	private List<MyEventEntity> list = new ArrayList<MyEventEntity>();
	private MyEventListViewAdapter adapter;
	/**
	 * Turns server times, once converted from seconds to milliseconds, into text with minute
	 * precision.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar:
			finish();
			break;

		default:
			break;
		}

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
		return R.layout.tell;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Shown on every resume, including a return from PersonCareerItem, so the list is reloaded
		// each time; msg dismisses it when the load ends, whether it succeeded or not.
		MyProgressDialog.show(PersonTell.this, "正在加载数据...", true, false);
		sendMsg();
	}

	@Override
	public void initView() {
		top_bar = (RelativeLayout) findViewById(R.id.top_bar);
		list_event = (ListView) findViewById(R.id.list_event);
		top_bar.setOnClickListener(this);
		list_event.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Only rows whose status field came back as "0" react to a tap; any other row does
		// nothing.
		if (list.get(position).getIs_read().equals("0")) {

			// Types "4" and "5" post to the same endpoint and differ in the order of the first two
			// ids: for "4" the sender id fills player_id and the row's player id fills from_id,
			// while "5" keeps them the other way round.
			if (list.get(position).getType().equals("4")) {
				CommitAsyncTask task = new CommitAsyncTask();
				task.execute(new String[] {
						list.get(position).getFrom_id(),
						list.get(position).getPlayer_id() + "",
						list.get(position).getTeam_id(),
						list.get(position).getMsg_id(),
						list.get(position).getType(),
						"http://test.api.appserver.example/teamplayer/jointeam" });
			} else if (list.get(position).getType().equals("5")) {
				CommitAsyncTask task = new CommitAsyncTask();
				task.execute(new String[] {
						list.get(position).getPlayer_id() + "",
						list.get(position).getFrom_id(),
						list.get(position).getTeam_id(),
						list.get(position).getMsg_id(),
						list.get(position).getType(),
						"http://test.api.appserver.example/teamplayer/jointeam" });
			} else {
				// Any other unread type opens the detail screen; the row reaches it through the
				// static DataModel.eventEntity, not through the intent.
				Intent intent = new Intent(getApplicationContext(),
						PersonCareerItem.class);
				DataModel.eventEntity = list.get(position);
				startActivity(intent);
			}
		}
	}

	private void sendMsg() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs on a plain thread because HttpUtil.post blocks; the on-screen list is only
				// changed later through runOnUiThread.
				msg("http://test.api.appserver.example/event-msg/msgs");
			}
		}).start();
	}

	/**
	 * 消息接口
	 */
	private int msg(String url) {
		DBManager manager = new DBManager(getApplicationContext());
		int code = 0;
		TreeMap<String, String> itemMap = new TreeMap<String, String>();
		// The player id from the local database is the only field posted.
		itemMap.put("player_id", "" + manager.selectId());
		Log.e("", "msg=" + manager.selectId());
		try {

			String jsonString = HttpUtil.post(url, itemMap, "UTF-8");
			if (jsonString != null && !"".equals(jsonString)) {
				JSONObject jsonObject = new JSONObject(jsonString);
				Log.e("", "msg=" + jsonObject);
				// A missing code makes getInt throw into the catch block, and the rows already on
				// screen stay as they are.
				code = jsonObject.getInt("code");
				if (code == 0) {
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					final List<MyEventEntity> events = new ArrayList<MyEventEntity>();
					// An empty data array posts nothing, so the previous rows stay on screen.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject j = jsonArray.getJSONObject(i);
						MyEventEntity entity = new MyEventEntity();
						entity.setMessage(j.getString("message"));
						entity.setEvent_id(j.getString("event_id"));
						entity.setPlayer_id(j.getInt("player_id") + "");
						entity.setMsg_id(j.getString("eventmsg_id"));
						entity.setTeam_id(j.getString("team_id"));
						entity.setFrom_id(j.getString("from_id"));
						entity.setType(j.getString("type"));
						// create_time arrives in seconds; multiplying by 1000 gives the
						// milliseconds Date expects, so 90 becomes 90000.
						entity.setCreate_time(sdf.format(new Date(j
								.getLong("create_time") * 1000)));
						entity.setIs_read(j.getString("status"));
						// After the loop DataModel.eventEntity holds the last parsed row until a
						// tap on a row replaces it.
						DataModel.eventEntity = entity;
						events.add(entity);
						// each post shows its own copy, which the worker no longer changes
						final List<MyEventEntity> shown = new ArrayList<MyEventEntity>(events);
						// One post per row: with three rows the UI receives lists of 1, 2 and then
						// 3 entries, and the last post leaves all three shown.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								list = shown;
								adapter = new MyEventListViewAdapter(
										PersonTell.this, list);
								list_event.setAdapter(adapter);
								adapter.notifyDataSetChanged();
							}
						});
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on the worker thread after success or any exception, and it also closes the
			// dialog opened by CommitAsyncTask.onPreExecute before a reload.
			MyProgressDialog.dismiss();
		}

		return code;
	}

	/**
	 * Expects six strings in this order: player_id, from_id, team_id, eventmsg_id, the message
	 * type and the endpoint URL, as onItemClick builds them.
	 */
	public class CommitAsyncTask extends AsyncTask<String, Integer, Boolean> {
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// On success the list is reloaded, and the progress dialog from onPreExecute stays up
			// until that reload's msg closes it.
			if (result) {
				sendMsg();
			} else {
				MyProgressDialog.dismiss();
				Toast.makeText(getApplicationContext(), "数据提交异常", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected Boolean doInBackground(String... params) {
			TreeMap<String, String> itemMap = new TreeMap<String, String>();

			itemMap.put("player_id", params[0]);
			itemMap.put("from_id", params[1]);
			itemMap.put("team_id", params[2]);
			itemMap.put("eventmsg_id", params[3]);
			itemMap.put("eventmsg_type", params[4]);
			String jsonString;
			try {
				jsonString = HttpUtil.post(params[5], itemMap, "UTF-8");
				if (jsonString != null && !"".equals(jsonString)) {
					JSONObject jsonObject = new JSONObject(jsonString);
					// Only code 0 counts as success; any other code, an empty body or an exception
					// yields false, which closes the dialog and shows the toast.
					int code = jsonObject.getInt("code");
					if (code == 0) {
						// An accepted invitation (type 5) puts this player in one more team; the
						// my-team tab takes its page from this count, as after BuiltTeam.
						if ("5".equals(params[4])) {
							SharedPreferences teamCount = getSharedPreferences("teamCount", MODE_PRIVATE);
							// A missing key counts as "0", so the first accepted invitation stores
							// "1", and a stored "2" becomes "3". A stored value that is not a
							// number makes parseInt throw, and the task then reports false.
							teamCount.edit().putString("team_count",
									(Integer.parseInt(teamCount.getString("team_count", "0")) + 1) + "").commit();
						}
						return true;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			return false;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			MyProgressDialog.show(PersonTell.this, "正在提交数据...", true, false);
		}
	}
}
