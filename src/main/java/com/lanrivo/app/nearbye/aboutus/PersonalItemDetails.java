/*
 * Detail screen for one managed event entry. It takes the entry from the "details" extra and uses
 * the "number" extra to decide whether the sign row is visible. It lets the player sign in or
 * cancel sign-in: each action starts a new thread that posts the player id from DBManager with the
 * entry's team_group_id and team_id. When the reply's code is 0, the server's msg text is shown as
 * a toast. The cancel button opens a confirmation dialog whose two buttons both just close it.
 */
package com.lanrivo.app.nearbye.aboutus;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvira.lib.util.db.util.HttpUtil;
import com.lanrivo.app.adapter.PersonalItemGridListViewAdapter;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.ManageEntity;
import com.lanrivo.mobile.modle.PersonalMangerEntity;
import com.briberel.db.DBManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

public class PersonalItemDetails extends Activity implements View.OnClickListener {

	private RelativeLayout top_bar;
	private Button b_cancel;
	private TextView text_zhiyesai, text_party_time;
	private Button bt_sign, bf_sign;
	/**
	 * Must be present before a sign button is tapped: msg and msgcancel read its ids before their
	 * try blocks.
	 */
	private PersonalMangerEntity entity;
	private GridView grid_sign;
	private TextView permission_name;
	/**
	 * Taken from the "number" extra, 0 when absent; only the value 2 hides the sign row.
	 */
	private int number;
	private Dialog mDialog;
	private RelativeLayout relative_sign;
	private LinearLayout relative_remove;
	private List<ManageEntity> list = new ArrayList<ManageEntity>();
	private PersonalItemGridListViewAdapter adapter;

	@Override
	protected void onDestroy() {
		list.clear();
		list = null;
		adapter = null;
		System.gc();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_onitem);
		entity = (PersonalMangerEntity) getIntent().getSerializableExtra(
				"details");
		initView();
	}

	private void initView() {

		mDialog = new Dialog(this, R.style.DialogStyle);
		// Android needs window features requested before any content is set, and onMsg sets the
		// dialog content later.
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		b_cancel = (Button) findViewById(R.id.b_cancel);
		permission_name = (TextView) findViewById(R.id.permission_name);
		grid_sign = (GridView) findViewById(R.id.grid_sign);
		relative_remove = (LinearLayout) findViewById(R.id.relative_remove);
		text_zhiyesai = (TextView) findViewById(R.id.text_zhiyesai);
		text_party_time = (TextView) findViewById(R.id.text_party_time);
		bt_sign = (Button) findViewById(R.id.bt_sign);
		bf_sign = (Button) findViewById(R.id.bf_sign);
		relative_sign = (RelativeLayout) findViewById(R.id.relative_sign);
		number = getIntent().getIntExtra("number", 0);

		if (number == 2) {
			relative_sign.setVisibility(View.GONE);
		} else {
			relative_sign.setVisibility(View.VISIBLE);
		}

		top_bar = (RelativeLayout) findViewById(R.id.top_bar);
		top_bar.setOnClickListener(this);
		bt_sign.setOnClickListener(this);
		bf_sign.setOnClickListener(this);
		b_cancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar:
			finish();
			break;
		// b_cancel only asks for confirmation; the request that cancels sign-in is sent by bf_sign
		// through CancelSign.
		case R.id.b_cancel:
			onMsg();
			break;
		case R.id.bt_sign:
			sendMsg();
			break;
		case R.id.bf_sign:
			CancelSign();
			break;
		default:
			break;
		}

	}

	private void onMsg() {

		// The content view is set again on each open, so the views found below are new and their
		// listeners are attached afresh every time.
		mDialog.getWindow().setContentView(R.layout.msg_dialog);
		TextView msg = (TextView) mDialog.findViewById(R.id.t_msg);
		Button btnCancel = (Button) mDialog.findViewById(R.id.btnCancel);
		Button btnOK = (Button) mDialog.findViewById(R.id.btnOK);
		msg.setText("你确定取消此次比赛签到吗?");
		btnOK.setVisibility(View.VISIBLE);
		btnCancel.setVisibility(View.VISIBLE);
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

	private void sendMsg() {
		// The post blocks, so it runs off the UI thread; the toast is sent back through
		// runOnUiThread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				msg("http://test.api.appserver.example/event-sign/sign");

			}
		}).start();
	}

	/**
	 * 签到接口
	 */
	private int msg(String url) {
		DBManager manager = new DBManager(getApplicationContext());
		int code = 0;
		TreeMap<String, String> itemMap = new TreeMap<String, String>();
		// TreeMap keeps the fields sorted by key; player_id comes from the local database and the
		// two team ids from the entry.
		itemMap.put("player_id", "" + manager.selectId());
		itemMap.put("team_group_id", entity.getTeam_group_id());
		itemMap.put("team_id", entity.getTeam_id());
		Log.e("", "msg=" + manager.selectId());

		try {
			String jsonString = HttpUtil.post(url, itemMap, "UTF-8");
			if (jsonString != null && !"".equals(jsonString)) {
				JSONObject jsonObject = new JSONObject(jsonString);
				// A missing code throws into the catch block; a nonzero code shows nothing to the
				// user.
				code = jsonObject.getInt("code");
				if (code == 0) {
					final String text = jsonObject.getString("msg");
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
						}
					});
					// The toast is already queued, so if data is missing or not an object, the
					// exception only ends in the catch block with code still 0.
					jsonObject.getJSONObject("data");

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The worker thread that calls this does not read the result.
		return code;
	}

	private void CancelSign() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				msgcancel("http://test.api.appserver.example/event-sign/sign");

			}
		}).start();
	}

	/**
	 * 取消签到接口
	 */
	private int msgcancel(String url) {
		// Builds the same three fields as msg and handles the reply the same way: the server's msg
		// is shown as a toast only for code 0.
		DBManager manager = new DBManager(getApplicationContext());
		int code = 0;
		TreeMap<String, String> itemMap = new TreeMap<String, String>();
		itemMap.put("player_id", "" + manager.selectId());
		itemMap.put("team_group_id", entity.getTeam_group_id());
		itemMap.put("team_id", entity.getTeam_id());
		Log.e("", "msg=" + manager.selectId());

		try {
			String jsonString = HttpUtil.post(url, itemMap, "UTF-8");
			if (jsonString != null && !"".equals(jsonString)) {
				JSONObject jsonObject = new JSONObject(jsonString);
				code = jsonObject.getInt("code");
				if (code == 0) {
					final String text = jsonObject.getString("msg");
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
						}
					});
					jsonObject.getJSONObject("data");

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return code;

	}

}
