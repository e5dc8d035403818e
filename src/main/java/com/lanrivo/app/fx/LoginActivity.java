/*
 * Login screen that checks the entered phone and password, posts them on a worker thread, and on
 * success stores the session before opening MainActivity. loginServer parses the reply into the
 * user field, saves player_id and team_count to preferences and sets DataModel.userEntity;
 * msgHandler then, on the main thread, marks the user logged in, saves it through DBManager and
 * navigates only when that save succeeds. A caller can skip the form by passing the pass extra as
 * true.
 */
package com.lanrivo.app.fx;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.talvira.lib.util.db.entity.CheckInternet;
import com.talvira.lib.util.db.entity.ConstantEntity;
import com.talvira.lib.util.db.util.HttpUtil;
import com.lanrivo.app.BaseAct;
import com.lanrivo.app.nearbye.aboutus.ForgetPassword;
import com.lanrivo.mobile.base.DataModel;
import com.lanrivo.mobile.main.R;
import com.briberel.db.DBManager;
import com.briberel.entity.UserEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 功能：登陆页面
 */

public class LoginActivity extends BaseAct implements View.OnClickListener {
	/**
	 * 输入的内容
	 */
	private String phone, password;
	private Boolean flag;
	private EditText et_usertel, et_password;
	private Button btn_login, btn_qtlogin;
	private Button btn_forget;
	private DBManager db;
	private String result_msg;
	private String player_id;
	private String team_count;
	ProgressDialog dialog;
	/**
	 * Written on the worker thread inside loginServer and read afterwards by msgHandler, which
	 * touches it only for code 0, the case where loginServer has built it.
	 */
	private UserEntity user;

	private Context context = this;
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			phone = et_usertel.getText().toString().trim();
			password = et_password.getText().toString().trim();
			// Both fields are trimmed first, so input made only of spaces counts as empty and no
			// request is sent.
			if (phone.isEmpty() == true || password.isEmpty() == true) {
				Toast.makeText(context, "账号或密码不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			if (CheckInternet.isHaveInternet(this)) {
				sendMsg();
			} else {
				Toast.makeText(getApplicationContext(), "亲，还没联网呢！", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_forget:
			Intent intent = new Intent();
			intent.setClass(this, ForgetPassword.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 检查手机号是否合法
	 */
	public static boolean isMobile(String mobiles) {
		// Matches 11-digit numbers that start 13x, 147, 15x or 18x and continue with eight digits;
		// the 15 class excludes 4, so 13812345678 matches and 15412345678 does not.
		Pattern p = Pattern
				.compile("^((13[0-9])|(147)|(15[^4,\\D])|(18[0-9]))\\d{8}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	private Handler msgHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ConstantEntity.MSG_SEND_LOGIN_SUCCESS:
				int result = msg.arg1;
				// Only code 0 proceeds; other codes were already toasted with the server's
				// message, and a false return from addUser leaves the user on this screen without
				// a message.
				if (result == 0) {
 					user.setLogin_station(1);
					if (db == null) {
						db = new DBManager(LoginActivity.this);
					}
					boolean added = db.addUser(user);
					if(added){
						Toast.makeText(LoginActivity.this, "登录成功!",
								Toast.LENGTH_SHORT).show();
						startActivity(new Intent(LoginActivity.this,
								MainActivity.class));
						finish();
					}
				}
				break;
			case ConstantEntity.MSG_SEND_LOGIN_FAIL:
				Toast.makeText(LoginActivity.this, "登录异常!", Toast.LENGTH_SHORT)
						.show();
				break;
			}
		}
	};

	private void sendMsg() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					int result = loginServer("http://test.api.example/player/login");
					message.arg1 = result;
					message.what = ConstantEntity.MSG_SEND_LOGIN_SUCCESS;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = ConstantEntity.MSG_SEND_LOGIN_FAIL;
				}
				msgHandler.sendMessage(message);
			}

		}).start();
	}

	private int loginServer(String url) {
		/**
		 * 要传的键值对
		 */
		final TreeMap<String, String> itemMap = new TreeMap<String, String>();
		itemMap.put("PlayerForm[username]", phone);
		itemMap.put("PlayerForm[password]", password);
		int result;
		try {
			/**
			 * 返回信息
			 */
			result = 4;
			result_msg = "";
			String msg = HttpUtil.post(url, itemMap, "UTF-8");

			if (msg != null && !"".equals(msg)) {
				final JSONObject jsonObject = new JSONObject(msg);
				result = jsonObject.getInt("code");
				if (result == 0) {
					JSONObject jsonData = jsonObject.getJSONObject("data");

					user = new UserEntity();
					player_id = jsonData.getString("player_id").toString();
					team_count = jsonData.getString("team_count").toString();

					user.setPlayer_id(jsonData.getString("player_id"));

					user.setIcon("http://test.resource.example"
							+ jsonData.getString("icon"));
					user.setPosition(jsonData.getInt("position"));
					user.setProfession(jsonData.getInt("profession"));
					// birthday is read as seconds; 12 * 60 * 60 = 43200 seconds are added before
					// multiplying by 1000, so 86400 becomes (86400 + 43200) * 1000 = 129,600,000
					// ms, then formatted in the device's default zone.
					user.setBirthday(sdf.format(new Date((jsonData
							.getLong("birthday") + 12 * 60 * 60) * 1000)));
					user.setNickname(jsonData.getString("nickname"));
					user.setMovement_type(jsonData.getInt("movement_type"));
					user.setQr_code(jsonData.getString("qr_code"));
					user.setSex(jsonData.getInt("sex"));
					user.setWeight(jsonData.getInt("weight"));
					user.setHeight(jsonData.getInt("height"));
					user.setCommon_number(jsonData.getInt("common_number"));
					user.setIs_real_name(jsonData.getInt("is_real_name"));

					// org.json's getString returns the text null for a JSON null, so that literal
					// is checked; a missing id_photo is stored as an empty string, which
					// IdentifyPerson treats as no photo.
					if ("null".equals(jsonData.getString("id_photo"))) {
						user.setId_photo("");
					} else {
						user.setId_photo("http://test.resource.example"
								+ jsonData.getString("id_photo"));
					}
					// getInt would throw on a JSON null, so province, city and area are left unset
					// in that case.
					if (!"null".equals(jsonData.getString("province"))) {
						user.setProvince(jsonData.getInt("province"));
					}
					if (!"null".equals(jsonData.getString("city"))) {
						user.setCity(jsonData.getInt("city"));
					}
					if (!"null".equals(jsonData.getString("area"))) {
						user.setArea(jsonData.getInt("area"));
					}
					// player_id goes into userInfo, where IdentifyPerson reads it back; commit
					// writes synchronously, here off the main thread.
					SharedPreferences sharedPreferences = getSharedPreferences(
							"userInfo", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("player_id", player_id);
					editor.commit();

					user.setPlayer_id(jsonData.getString("player_id"));
					user.setUsername(jsonData.getString("username"));
					user.setPassword(password);
					DataModel.userEntity = user;

					// 保存队伍数
					SharedPreferences sharedPreferences_team_count = getSharedPreferences(
							"teamCount", Context.MODE_PRIVATE);

					SharedPreferences.Editor editor_team_count = sharedPreferences_team_count
							.edit();
					editor_team_count.putString("team_count", team_count);

					editor_team_count.commit();

				} else {
					// Toasts need the main thread, so the server's msg is posted with
					// runOnUiThread; the nonzero code returned makes msgHandler skip the success
					// path.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								Toast.makeText(getApplicationContext(),
										jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			result = 4;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getApplicationContext(), "亲，数据异常！", Toast.LENGTH_SHORT).show();
				}
			});
		}
		return result;
	}

	@Override
	public int getLayoutId() {
		return R.layout.login_xml;
	}

	@Override
	public void initView() {
		this.flag = getIntent().getBooleanExtra("pass", false);
		if (flag) {
			startActivity(new Intent(LoginActivity.this, MainActivity.class));

			finish();
		}
		dialog = new ProgressDialog(this);
		et_usertel = (EditText) findViewById(R.id.et_usertel);
		et_password = (EditText) findViewById(R.id.et_password);
		btn_login = (Button) findViewById(R.id.btn_login);
		btn_qtlogin = (Button) findViewById(R.id.btn_qtlogin);
		btn_forget = (Button) findViewById(R.id.btn_forget);
		this.btn_forget.setOnClickListener(this);
		this.btn_login.setOnClickListener(this);
		btn_qtlogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, RegisterActivity.class);
				startActivity(intent);
			}
		});
		db = new DBManager(this);
	}

	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Back is consumed: a first press, or one more than 2000 ms after the last, only shows
			// a hint and records the time; a press within 2000 ms, say 1500 ms later, moves the
			// task back and finishes.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				moveTaskToBack(false);
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Clears the password whenever the screen returns from being stopped, so it must be typed
		// again.
		et_password.setText("");

	}
}
