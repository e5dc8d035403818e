/*
 * Loads the player's messages and shows them in a list. initView starts a worker thread that reads
 * the player id through DBManager and posts it. When the code is 0, each data entry becomes a
 * PersonalMsgEntity appended to list, and the adapter is built on the UI thread. The server's msg
 * text is shown as a toast whether the code is 0 or not.
 */
package com.lanrivo.app.nearbye.aboutus;

import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.talvira.lib.util.db.util.HttpUtil;
import com.lanrivo.app.BaseAct;
import com.lanrivo.app.adapter.PersonalMsgListViewAdapter;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.PersonalMsgEntity;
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
 * 个人中心---我的消息
 */
public class PersonMsg extends BaseAct implements View.OnClickListener {

	private RelativeLayout top_bar;
	private ListView list_msg;
	private List<PersonalMsgEntity> list = new ArrayList<PersonalMsgEntity>();
	private PersonalMsgListViewAdapter adapter;
	/**
	 * Message times are shown to the minute.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	@Override
	protected void onDestroy() {
		list.clear();list=null;adapter=null;System.gc();super.onDestroy();
	}
	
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
	public int getLayoutId() {
		return R.layout.personal_msg;
	}

	@Override
	public void initView() {
		top_bar = (RelativeLayout) findViewById(R.id.top_bar);
		top_bar.setOnClickListener(this);
		list_msg = (ListView) findViewById(R.id.list_msg);
		sendMsg();
	}
	/**
	 * 个人信息---消息
	 */
	private void sendMsg() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				msg("http://test.api.teamsport.example/info-msg/msgs");
			}
		}).start();
	}
	private int msg(String url) {
		// selectId is called twice, once for the request and once for the log line.
		DBManager dbManager=new DBManager(getApplicationContext());
		TreeMap<String, String> itemMap = new TreeMap<String, String>();
		itemMap.put("player_id", dbManager.selectId()+"");
		Log.e("", "msg="+dbManager.selectId());
		try {
			String msg = HttpUtil.post(url, itemMap, "UTF-8");
			if (msg != null && !"".equals(msg)) {
				final JSONObject jsonObject = new JSONObject(msg);
				Log.e("TAG", "msg="+jsonObject);
				int result = jsonObject.getInt("code");
				if(result==0){
					JSONArray json = jsonObject.getJSONArray("data");
					for (int i = 0; i < json.length(); i++) {
						JSONObject object = json.getJSONObject(i);
						PersonalMsgEntity msgEntity=new PersonalMsgEntity();
						// create_time is in seconds and Date needs milliseconds, so a value of 60
						// becomes 60000.
						msgEntity.setEvent_time(sdf.format(new Date(object.getLong("create_time")*1000)));
						msgEntity.setMsg(object.getString("message"));
						msgEntity.setRecipient(object.getString("recipient"));
						msgEntity.setEvent_management(object.getString("transmit_leg"));
						// Entries are appended to list; nothing in this method clears it first.
						list.add(msgEntity);
					}
					runOnUiThread(new Runnable() {						
						@Override
						public void run() {
							try {
								Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
						} catch (JSONException e) {
							e.printStackTrace();
						}
							// The adapter is created only after every entry has been parsed, on
							// the UI thread.
							adapter = new PersonalMsgListViewAdapter(PersonMsg.this, list);
							list_msg.setAdapter(adapter);
					}});
				} else {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();}
			}
		});
				}
				// Returns the server code. A null or empty reply returns 0 with no UI change, and
				// an exception returns 4.
				return result;
		}
		} catch (Exception e) {
			e.printStackTrace();
			return 4;
		}
		return 0;
	}
}
