/*
 * Lets a player launch a team's match check-in, or move it to the previous or next match, through
 * a server API. Each button starts a new thread that posts form fields, parses the JSON reply and
 * reads "code", "msg" and, on code 0, "data". A successful reply replaces taskSignEntity through
 * keepTask, and the next move sends that match's team group id. Toasts, and the info dialog shown
 * after a successful launch, are posted back with runOnUiThread.
 */
package com.lanrivo.app.nearbye.aboutus;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvira.lib.util.db.util.HttpUtil;
import com.lanrivo.mobile.base.DataModel;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.TaskSignEntity;
import com.briberel.db.DBManager;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamSignActivity extends Activity implements View.OnClickListener{
	private Button btn_send;
	private Button last_sign;
	private Button next_sign;
	private RelativeLayout top_bar;
	/**
	 * Built once in initView and refilled by onMsg on each successful launch.
	 */
	private Dialog mDialog;
	/**
	 * 0 for the previous-match button, 1 for the next; posted as "change". It is set on the UI
	 * thread before the worker thread starts, and the worker reads it later.
	 */
	private int num;
	private TextView text_zhiyesai;
	private int sign_click=1;
	/**
	 * Until a reply succeeds this is a freshly built entity. msgSwitch posts its team group id.
	 */
	private TaskSignEntity taskSignEntity = new TaskSignEntity();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.team_sign);
		initView();
	}

	private void initView() {
		// The no-title feature has to be requested before the window gets content, which onMsg
		// sets later.
		mDialog = new Dialog(this, R.style.DialogStyle);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		btn_send = (Button) findViewById(R.id.btn_send);
		top_bar = (RelativeLayout) findViewById(R.id.top_bar);
		next_sign = (Button) findViewById(R.id.next_sign);
		last_sign = (Button) findViewById(R.id.last_sign);
		text_zhiyesai = (TextView) findViewById(R.id.text_zhiyesai);
		next_sign.setOnClickListener(this);
		top_bar.setOnClickListener(this);
		btn_send.setOnClickListener(this);
		last_sign.setOnClickListener(this);
	}
	
	private void onMsg(){
		// The content view is set again on every call. With OK and Cancel hidden, the dialog shows
		// only the message, and the dismiss listeners stay attached to hidden buttons.
		mDialog.getWindow().setContentView(R.layout.msg_dialog);
		TextView msg = (TextView) mDialog.findViewById(R.id.t_msg);
		Button btnCancel = (Button) mDialog.findViewById(R.id.btnCancel);
		Button btnOK = (Button) mDialog.findViewById(R.id.btnOK);
		msg.setText("此赛事报名已添加到你的个人事件中，并已通此球队所有球员。");
		btnOK.setVisibility(View.GONE);
		btnCancel.setVisibility(View.GONE);
		mDialog.show();
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar:
			finish();
			break;
		case R.id.btn_send:
			sendMsg();
			break;
		case R.id.last_sign:
			// num has to be set before sendSwitch starts the thread that posts it.
			num = 0;
			sendSwitch();
			break;
		case R.id.next_sign:
			num = 1;
			sendSwitch();
			break;
		default:
			break;
		}
	}

	private void sendSwitch() {
		// The post runs off the main thread because Android rejects network calls there. The
		// returned code is discarded.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				msgSwitch("http://test.api.example/event-sign/change-launch");
			}
		}).start();
	}

	/**
	 * Posts the move and returns the reply's "code". result stays 0 when the reply is null or
	 * empty, or when parsing throws, because every exception is caught below.
	 */
	private int msgSwitch(String url) {
		DBManager dbManager = new DBManager(getApplicationContext());
		final TreeMap<String, String> itemMap = new TreeMap<String, String>();
		// A TreeMap keeps the form keys in sorted order: change, player_id, team_group_id.
		itemMap.put("change", "" + num);
		// The player id comes from DataModel.userEntity. The database id on the next line is only
		// logged.
		itemMap.put("player_id", "" + DataModel.userEntity.getPlayer_id());
		itemMap.put("team_group_id", "" + taskSignEntity.getTeam_group_id());
		Log.e("", "msg=" + dbManager.selectId());
		int result = 0;
		try {
			String msg = HttpUtil.post(url, itemMap, "UTF-8");
			// A null or empty reply shows nothing to the user.
			if (msg != null && !"".equals(msg)) {
				final JSONObject jsonObject = new JSONObject(msg);
				Log.e("", "msg=" + jsonObject);
				// getInt throws when "code" is missing or not a number, and the catch then skips
				// every toast.
				result = jsonObject.getInt("code");
				if (result == 0) {
					// The match now open is kept, so the next move starts from it. Throws if
					// "data" is missing or not an object, which skips the toast through the
					// catch below.
					keepTask(jsonObject.getJSONObject("data"));
					// A toast has to be shown on the UI thread. jsonObject is final so the
					// Runnable can read it.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							try {
								Toast.makeText(getApplicationContext(),
										jsonObject.getString("msg"),
										Toast.LENGTH_SHORT).show();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
				} else {
				// A non-zero code shows the server's message. "data" is not read and
				// taskSignEntity keeps its last value.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						try {
							Toast.makeText(getApplicationContext(),
									jsonObject.getString("msg"),
									Toast.LENGTH_SHORT).show();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	private void sendMsg() {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				msg("http://test.api.example/event-sign/launch");
			}
		}).start();
	}

	/**
	 * Launches check-in with the player id from the local database. selectId is called twice, once
	 * for the form and once for the log.
	 */
	private int msg(String url) {
		DBManager dbManager = new DBManager(getApplicationContext());
		final TreeMap<String, String> itemMap = new TreeMap<String, String>();
		itemMap.put("player_id", "" + dbManager.selectId());
		Log.e("", "msg=" + dbManager.selectId());
		int result = 0;
		try {
			String msg = HttpUtil.post(url, itemMap, "UTF-8");
			if (msg != null && !"".equals(msg)) {
				final JSONObject jsonObject = new JSONObject(msg);
				Log.e("", "msg=" + jsonObject);
				result = jsonObject.getInt("code");
				if (result == 0) {
					// If "data" is malformed, keepTask throws, and the catch skips both the toast
					// and the dialog.
					keepTask(jsonObject.getJSONObject("data"));
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							try {
								Toast.makeText(getApplicationContext(),
										jsonObject.getString("msg"),
										Toast.LENGTH_SHORT).show();
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// The info dialog follows the toast in the same UI Runnable, so it
							// shows only when the code is 0 and keepTask succeeded.
							onMsg();
						}
					});
				} else {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						try {
							Toast.makeText(getApplicationContext(),
									jsonObject.getString("msg"),
									Toast.LENGTH_SHORT).show();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/** Keeps the match that a launch or a move opened check-in at. */
	private void keepTask(JSONObject object) throws JSONException {
		// A new entity is assigned before any field is read. If a later getString throws on a
		// missing key, taskSignEntity is left partly filled. Note that the keys "homeid" and
		// "awayid" feed setHome_id and setAway_id.
		taskSignEntity = new TaskSignEntity();
		taskSignEntity.setTeam_id(object.getString("team_id"));
		taskSignEntity.setTeam_group_id(object.getString("team_group_id"));
		taskSignEntity.setTitle(object.getString("title"));
		taskSignEntity.setTitle_short(object.getString("title_short"));
		taskSignEntity.setMatch_time(object.getString("match_time"));
		taskSignEntity.setMatch_address(object.getString("match_address"));
		taskSignEntity.setRound_number(object.getString("round_number"));
		taskSignEntity.setEvent_id(object.getString("event_id"));
		taskSignEntity.setHomeicon(object.getString("homeicon"));
		taskSignEntity.setHomeshort_name(object.getString("homeshort_name"));
		taskSignEntity.setHome_id(object.getString("homeid"));
		taskSignEntity.setHomename(object.getString("homename"));
		taskSignEntity.setAwayicon(object.getString("awayicon"));
		taskSignEntity.setAwayshort_name(object.getString("awayshort_name"));
		taskSignEntity.setAway_id(object.getString("awayid"));
		taskSignEntity.setAwayname(object.getString("awayname"));
	}
}
