/*
 * Sends a team invitation for the phone number typed in. initView reads the current player and
 * team ids from shared preferences. The invite button runs invite on a worker thread, which posts
 * player_id, team_id and the number as username and keeps the server's msg in msg_text. msgHandler
 * then shows the outcome on the UI thread: code 0 closes the screen, and any other code keeps it
 * open with the message.
 */
package com.lanrivo.app.modify;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.talvira.lib.util.db.entity.ConstantEntity;
import com.talvira.lib.util.db.util.HttpUtil;
import com.lanrivo.app.BaseAct;
import com.lanrivo.mobile.main.R;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 邀请球员。The invitee is found by phone number and gets a team invitation (type "5") among
 * their event messages, which they accept there. The team comes from the "team_Id" preferences.
 */
public class InvitePlayerActivity extends BaseAct implements View.OnClickListener {
	private EditText et_usertel;
	private String player_id;
	private String team_id;
	private String msg_text;

	@Override
	public int getLayoutId() {
		return R.layout.inviteplayer;
	}

	@Override
	public void initView() {
		et_usertel = (EditText) findViewById(R.id.et_usertel);
		findViewById(R.id.top_bar).setOnClickListener(this);
		findViewById(R.id.btn_invite).setOnClickListener(this);
		// A missing preference becomes an empty string and is still sent; the server decides how
		// to answer it.
		player_id = getSharedPreferences("userInfo", MODE_PRIVATE).getString("player_id", "");
		team_id = getSharedPreferences("team_Id", MODE_PRIVATE).getString("team_id", "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar:
			finish();
			break;
		case R.id.btn_invite:
			final String phone = et_usertel.getText().toString().trim();
			// The text is trimmed first, so a field holding only spaces counts as empty and no
			// request is made.
			if (phone.isEmpty()) {
				Toast.makeText(this, "请输入球员手机号!", Toast.LENGTH_SHORT).show();
				break;
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					Message message = new Message();
					// The handler ignores what and reads only arg1, the code returned by invite.
					message.what = 5;
					message.arg1 = invite(phone);
					msgHandler.sendMessage(message);
				}
			}).start();
			break;
		}
	}

	// Returns the server code, or 4 when the request fails.
	private int invite(String phone) {
		TreeMap<String, String> itemMap = new TreeMap<String, String>();
		itemMap.put("player_id", player_id);
		itemMap.put("team_id", team_id);
		itemMap.put("username", phone);
		try {
			JSONObject jsonObject = new JSONObject(HttpUtil.post(
					ConstantEntity.COMMON_HTTP_INVITE_PLAYER, itemMap, "UTF-8"));
			// msg_text is written before the message is sent, so the handler reads the value from
			// this request.
			msg_text = jsonObject.getString("msg");
			return jsonObject.getInt("code");
		} catch (Exception e) {
			e.printStackTrace();
			msg_text = "邀请异常!";
			return 4;
		}
	}

	private Handler msgHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 0 means the invitation was sent. Every other code, including 4 from a failed
			// request, shows msg_text.
			if (msg.arg1 == 0) {
				Toast.makeText(InvitePlayerActivity.this, "邀请已发送!", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(InvitePlayerActivity.this, msg_text, Toast.LENGTH_SHORT).show();
			}
		}
	};

}
