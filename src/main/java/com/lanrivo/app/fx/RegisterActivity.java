/*
 * Registers a user by phone number in two network steps: requesting an SMS verification code, then
 * posting the phone, password and code. Each request runs on a new background thread and sends its
 * integer result code (0 meaning success) to msgHandler on the main thread. Server error messages
 * and exceptions are toasted from the worker through runOnUiThread, so the handler only acts on
 * success. The fields phone, password, yanzhdengma, user and player_id are filled by onClick or
 * the worker and read later by the handler. After a successful registration the user is saved to
 * the database, to SharedPreferences and to DataModel before PerfectPersonInfo opens.
 */
package com.lanrivo.app.fx;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.talvira.lib.util.db.entity.CheckInternet;
import com.talvira.lib.util.db.entity.ConstantEntity;
import com.talvira.lib.util.db.util.HttpUtil;
import com.lanrivo.app.activity.BaseActivity;
import com.lanrivo.mobile.base.DataModel;
import com.lanrivo.mobile.main.R;
import com.briberel.db.DBManager;
import com.briberel.entity.UserEntity;

import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/***
 * 注册界面
 * 
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout top_bar;
	private Button btn_yanzhengma, btn_register, btn_pass;
	private EditText et_usertel, et_password, et_andpassword, edit_yanzhengma;
	ProgressDialog dialog;
	private String phone, password;
	/**
	 * True from the moment a code is requested until the countdown finishes; while it is set, taps
	 * on the code button are ignored.
	 */
	boolean isclick = false;
	private String yanzhdengma = "";
	public String team_count;
	private CountDownTimer timer;
	String TAG = "RegistActivity";
	private DBManager db;
	private UserEntity user;
	/**
	 * Set by the worker thread when registration returns code 0, and read afterwards by
	 * msgHandler.
	 */
	public String player_id;
	String result_msg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_xml);
		dialog = new ProgressDialog(this);
		top_bar = (RelativeLayout) findViewById(R.id.top_bar);
		et_usertel = (EditText) findViewById(R.id.et_usertel);

		et_password = (EditText) findViewById(R.id.et_password);
		et_andpassword = (EditText) findViewById(R.id.et_andpassword);
		btn_register = (Button) findViewById(R.id.btn_register);
		edit_yanzhengma = (EditText) findViewById(R.id.edit_yanzhengma);
		btn_yanzhengma = (Button) findViewById(R.id.btn_yanzhengma);

		btn_pass = (Button) findViewById(R.id.btn_pass);

		btn_pass.setOnClickListener(this);
		btn_yanzhengma.setOnClickListener(this);
		btn_register.setOnClickListener(this);
		top_bar.setOnClickListener(this);

		db = new DBManager(this);
	}

	private void getIdentifyCodeRepeat() {

		// Counts down 120 seconds in one-second ticks; with 95000 ms left the button shows
		// "95s后重新获取验证码". onFinish clears isclick so a new code can be requested.
		timer = new CountDownTimer(120 * 1000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				btn_yanzhengma.setTextSize(14);
				btn_yanzhengma.setTextColor(Color.parseColor("#FFFFFF"));
				btn_yanzhengma.setText(millisUntilFinished / 1000
						+ "s后重新获取验证码");
			}

			@Override
			public void onFinish() {
				isclick = false;
				btn_yanzhengma.setTextSize(18);
				btn_yanzhengma.setTextColor(Color.WHITE);
				btn_yanzhengma.setText("获取验证码");
			}
		};
		timer.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar:
			finish();
			break;
		case R.id.btn_yanzhengma:

			if (!isclick) {

				phone = et_usertel.getText().toString().trim();
				if (phone.isEmpty()) {
					Toast.makeText(getApplicationContext(), "请输入手机号！",
							Toast.LENGTH_SHORT).show();
					return;
				}
				// isclick is set before the request starts, so a second tap within the 120 seconds
				// is ignored even if sending the SMS fails.
				isclick = true;
				getIdentifyCodeRepeat();// 120秒后才可再点

				sendMessage(phone);
			}
			break;
		case R.id.btn_pass:
			startActivity(new Intent(this, PerfectPersonInfo.class));
			this.finish();
			break;
		case R.id.btn_register:
			// The checks run in a fixed order (empty phone, empty code, empty password, length,
			// confirmation), and the first failure toasts and returns. For example, "abc12" is 5
			// characters and stops at the 6–16 length check.
			phone = et_usertel.getText().toString().trim();
			yanzhdengma = edit_yanzhengma.getText().toString().trim();// 验证码
			password = et_password.getText().toString().trim();
			String andpassword = et_andpassword.getText().toString().trim();
			if (phone.isEmpty()) {
				Toast.makeText(getApplicationContext(), "手机号不能为空！",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (yanzhdengma.isEmpty()) {
				Toast.makeText(getApplicationContext(), "请获取验证码",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (password.isEmpty()) {
				Toast.makeText(getApplicationContext(), "密码不能为空！",
						Toast.LENGTH_SHORT).show();
				return;

			}

			if (password.length() < 6 || password.length() > 16) {

				Toast.makeText(getApplicationContext(), "请设置密码长度为6-16位之间！",
						Toast.LENGTH_SHORT).show();
				return;
			}

			if (!password.equals(andpassword)) {
				Toast.makeText(getApplicationContext(), "两次密码输入不一致",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (CheckInternet.isHaveInternet(RegisterActivity.this)) {
				// 注册用户
				// 跳转到完善资料

				sendRegistMsg();

			} else {

				Toast.makeText(getApplicationContext(), "亲，还没联网呢！",
						Toast.LENGTH_SHORT).show();
				break;
			}

			break;

		default:
			break;
		}
	}

	private void sendRegistMsg() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Message message = new Message();
				try {
					// 请求接口
					int result = sendCheckCodeRegist("http://test.api.sportsapp.example/player/register");
					// arg1 carries the code returned by the server.
					message.arg1 = result;
					message.what = ConstantEntity.MSG_SEND_CHECKCODE_SUCCESS_REGIST;// 正常返回

				} catch (Exception e) {
					// HTTP and JSON failures are already caught inside sendCheckCodeRegist and
					// returned as 4, so they arrive through the success message with arg1 set to
					// 4.
					message.what = ConstantEntity.MSG_SEND_CHECKCODE_FAIL_REGIST;// 异常返回
				}
				msgHandler.sendMessage(message);
			}
		}).start();
	}

	private int sendCheckCodeRegist(String url) {
		// 4 is returned when the body is null or empty, or when an exception occurs; an empty body
		// returns 4 without any toast.
		int result = 4;
		// TreeMap keeps the form fields sorted by key.
		TreeMap<String, String> itemMap = new TreeMap<String, String>();
		itemMap.put("PlayerForm[username]", phone);
		itemMap.put("PlayerForm[password]", password);
		itemMap.put("PlayerForm[code]", yanzhdengma);
		try {
			String msg = HttpUtil.post(url, itemMap, "UTF-8");
			if (msg != null && !"".equals(msg)) {
				final JSONObject jsonObject = new JSONObject(msg);
				// getInt throws if "code" is missing or not numeric; the catch below turns that
				// into 4.
				result = jsonObject.getInt("code");

				if (result == 0) {
					JSONObject dataJson = jsonObject.getJSONObject("data");

					// On code 0 the worker fills user, saves player_id under "userInfo" and
					// team_count under "teamCount", and then returns. The handler relies on user
					// being set by then.
					user = new UserEntity();
					player_id = dataJson.getString("player_id");
					team_count = dataJson.getString("team_count").toString();
					user.setPlayer_id(dataJson.getString("player_id"));
					user.setUsername(dataJson.getString("username"));
					SharedPreferences sharedPreferences = getSharedPreferences(
							"userInfo", MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPreferences.edit();// 获取编辑器

					editor.putString("player_id", player_id);
					editor.commit();// 提交修改

					SharedPreferences sharedPreferences_team_count = getSharedPreferences(
							"teamCount", MODE_PRIVATE);
					SharedPreferences.Editor editor_team_count = sharedPreferences_team_count
							.edit();// 获取编辑器
					editor_team_count.putString("team_count", team_count);
					// commit() writes synchronously, which is acceptable here because this runs on
					// the worker thread.
					editor_team_count.commit();// 提交修改
				} else {
					// Toasts must be shown on the UI thread, so the server's "msg" is posted there
					// instead of being shown from this worker.
					RegisterActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								Toast.makeText(getApplicationContext(),
										jsonObject.getString("msg"),
										Toast.LENGTH_SHORT).show();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
			result = 4;// http请求异常
			RegisterActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getApplicationContext(), "数据异常!", Toast.LENGTH_SHORT)
							.show();
				}
			});
		}
		return result;

	}

	// 发送验证码
	private void sendMessage(final String phone) {

		new Thread(new Runnable() {

			@Override
			public void run() {
				Message message = new Message();
				try {
					// 请求接口
					int result = sendCheckCode("http://test.api.sportsapp.example/player/code");
					message.arg1 = result;
					message.what = ConstantEntity.MSG_SEND_CHECKCODE_SUCCESS;// 正常返回

				} catch (Exception e) {
					message.what = ConstantEntity.MSG_SEND_CHECKCODE_FAIL;// 异常返回
				}
				msgHandler.sendMessage(message);
			}
		}).start();
	}

	private int sendCheckCode(String url) {
		int result = 4;
		TreeMap<String, String> itemMap = new TreeMap<String, String>();
		itemMap.put("phone", phone);
		try {
			result_msg = "";
			String msg = HttpUtil.post(url, itemMap, "UTF-8");

			if (msg != null && !"".equals(msg)) {
				final JSONObject jsonObject = new JSONObject(msg);

				// The code is read as a string and then parsed, so both "0" and 0 work; a
				// non-numeric value throws and is caught below as 4.
				result = Integer.parseInt(jsonObject.getString("code")
						.toString());

				if (result != 0) {
					RegisterActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								Toast.makeText(getApplicationContext(),
										jsonObject.getString("msg"),
										Toast.LENGTH_SHORT).show();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			result = 4;// http请求异常
			RegisterActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getApplicationContext(), "数据异常!", Toast.LENGTH_SHORT)
							.show();
				}
			});
		}
		return result;
	}

	/**
	 * The handler is created while the activity is constructed on the main thread, so
	 * handleMessage runs on the UI thread and can touch views.
	 */
	private Handler msgHandler = new Handler() {
		public void handleMessage(Message msg) {
			// 处理返回的结果，msg.arg1是接口返回的code
			switch (msg.what) {
			case ConstantEntity.MSG_SEND_CHECKCODE_SUCCESS_REGIST:
				int result = msg.arg1;
				// Only code 0 continues; any other code was already toasted by the worker.
				if (result == 0) {
					// 注册成功，保存注册信息
					user.setLogin_station(1);
					if (db == null)
						db = new DBManager(RegisterActivity.this);

					// If the insert returns false, nothing is shown and the activity stays open.
					boolean inserted = db.insertRrgist(user);
					if (inserted) {
						Toast.makeText(RegisterActivity.this, "注册成功!",
								Toast.LENGTH_SHORT).show();

						// A new UserEntity carrying the typed password is published to DataModel;
						// the stored user holds only the id, the username and the login station.
						UserEntity user_regist = new UserEntity();
						user_regist.setPassword(password);
						user_regist.setUsername(user.getUsername());
						user_regist.setPlayer_id(player_id);
						DataModel.userEntity = user_regist;

						Intent intent = new Intent(RegisterActivity.this,
								PerfectPersonInfo.class);
						// The skip button opens PerfectPersonInfo without this extra.
						intent.putExtra("person", 2);
						startActivity(intent);
						RegisterActivity.this.finish();
					}

				}
				break;
			case ConstantEntity.MSG_SEND_CHECKCODE_SUCCESS:
				int result_yanzhengma = msg.arg1;
				// For a non-zero code nothing is shown here, because the worker has already
				// toasted the server's message.
				if (result_yanzhengma == 0) {
					Toast.makeText(RegisterActivity.this, "短信发送成功!",
							Toast.LENGTH_SHORT).show();
				}

				break;
			case ConstantEntity.MSG_SEND_CHECKCODE_FAIL_REGIST:
				try {
					Toast.makeText(RegisterActivity.this, "注册异常!",
							Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case ConstantEntity.MSG_SEND_CHECKCODE_FAIL:
				try {
					Toast.makeText(RegisterActivity.this, "短信发送异常!",
							Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			default:
				break;
			}

		}
	};

	/* 判断手机号格式是否正确 */
	public static boolean isMobile(String mobiles) {

		// Matches 11-digit numbers starting with 13x, 147, 15x other than 154, or 18x. For
		// example, 15812345678 matches and 15412345678 does not.
		String telRegex = "^((13[0-9])|(147)|(15[^4,\\D])|(18[0-9]))\\d{8}$";
		Pattern p = Pattern.compile(telRegex);
		Matcher m = p.matcher(mobiles);
		return m.matches();

	}
}
