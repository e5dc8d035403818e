/*
 * Resets a forgotten password in two steps that share this activity's fields. Tapping the code
 * button stores the phone, starts a 60-second countdown that blocks repeat taps, and posts the
 * phone on a worker thread. Tapping confirm validates the inputs and posts phone, new password and
 * code on another worker thread. Each worker turns its result into a Message for msgHandler, which
 * toasts on the UI thread and closes the screen once the reset succeeds. The phone field is set
 * only by the code button, so confirm needs a code request first.
 */
package com.lanrivo.app.nearbye.aboutus;

import android.app.Activity;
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
import com.lanrivo.mobile.main.R;

import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 忘记登录密码
 * 
 * 
 */
public class ForgetPassword extends Activity implements View.OnClickListener {

	private RelativeLayout top_bar;
	private EditText et_usertel;
	private EditText edit_yanzhengma, et_new_password, confirm_et_new_password;
	private Button btn_yanzhengma, btn_confirm;
	private String phone, yanzhdengma = "", new_password, confirm_new_password;
	/**
	 * Stays true from a code request until the countdown's onFinish, so taps on the code button in
	 * between do nothing.
	 */
	boolean isclick = false;
	private CountDownTimer timer;
	String result_msg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_xml);
		initView();
		Listener();

	}

	public void initView() {
		top_bar = (RelativeLayout) findViewById(R.id.top_bar);
		btn_yanzhengma = (Button) this.findViewById(R.id.btn_yanzhengma);
		et_usertel = (EditText) this.findViewById(R.id.et_usertel);
		edit_yanzhengma = (EditText) this.findViewById(R.id.edit_yanzhengma);
		et_new_password = (EditText) this.findViewById(R.id.et_new_password);
		confirm_et_new_password = (EditText) this
				.findViewById(R.id.confirm_et_new_password);
		btn_confirm = (Button) this.findViewById(R.id.btn_confirm);
	}

	private void Listener() {
		btn_yanzhengma.setOnClickListener(this);
		top_bar.setOnClickListener(this);
		btn_confirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.top_bar:
			finish();
			break;
		case R.id.btn_yanzhengma:

			if (!isclick) {

				// Kept in a field rather than a local because sendCheckCode, sendForgetMsg and the
				// confirm check all read it later.
				phone = et_usertel.getText().toString().trim();
				if (phone.isEmpty()) {
					Toast.makeText(getApplicationContext(), "请输入手机号！",
							Toast.LENGTH_SHORT).show();
					break;
				}
				// Set before the request starts, so a second tap cannot start another timer or
				// request while this one runs.
				isclick = true;
				// 执行请求
				getIdentifyCodeRepeat();
				sendMessage(phone);

			}

			break;

		case R.id.btn_confirm:

			yanzhdengma = edit_yanzhengma.getText().toString().trim();
			new_password = et_new_password.getText().toString().trim();
			confirm_new_password = confirm_et_new_password.getText().toString()
					.trim();

			// Checks the stored phone, not the text box: if no code was ever requested, phone is
			// still null and the reset stops here.
			if (phone == null || phone.isEmpty()) {
				Toast.makeText(getApplicationContext(), "手机号不能为空！",
						Toast.LENGTH_SHORT).show();
				break;
			}

			if (yanzhdengma.isEmpty()) {
				Toast.makeText(getApplicationContext(), "请获取验证码！",
						Toast.LENGTH_SHORT).show();
				break;
			}
			if (new_password.isEmpty()) {
				Toast.makeText(getApplicationContext(), "请设置新密码！",
						Toast.LENGTH_SHORT).show();
				break;
			}

			// Both bounds are inclusive and apply after trimming, so 6 characters pass and 17
			// fail.
			if (new_password.length() >= 6 && new_password.length() <= 16) {
				// do nothing

			} else {
				Toast.makeText(getApplicationContext(), "请设置密码长度为6-16位之间！！",
						Toast.LENGTH_SHORT).show();

				break;
			}

			if (!new_password.equals(confirm_new_password)) {

				Toast.makeText(getApplicationContext(), "两次密码输入不一致",
						Toast.LENGTH_SHORT).show();
				break;
			}

			if (!CheckInternet.isHaveInternet(this)) {
				Toast.makeText(getApplicationContext(), "亲，还没联网呢！",
						Toast.LENGTH_SHORT).show();
				break;
			}

			// 执行请求
			sendForgetPaswMsg();

			break;

		}
	}

	/**
	 * 发送验证码请求
	 * **/
	private void sendMessage(final String phone) {
		// The request runs on a new thread, and its result reaches the UI only through msgHandler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// The phone argument is not passed on; sendCheckCode reads the phone field
					// instead.
					int result = sendCheckCode("http://test.api.pitchapp.example/player/back");
					message.arg1 = result;
					message.what = ConstantEntity.MSG_SEND_CHECKCODE_SUCCESS;
				} catch (Exception e) {
					message.what = ConstantEntity.MSG_SEND_CHECKCODE_FAIL;
				}

				msgHandler.sendMessage(message);
			}
		}).start();
	}

	/**
	 * Runs on the thread that created the activity, so the toasts and finish() happen on the UI
	 * thread. Non-zero codes from the server were already toasted with its msg.
	 */
	private Handler msgHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
			case ConstantEntity.MSG_SEND_CHECKCODE_SUCCESS:// 获取验证码回调

				int result = message.arg1;
				// Any other code shows nothing here, including the default 4 returned for an empty
				// body.
				if (result == 0)
					Toast.makeText(ForgetPassword.this, "短信发送成功!",
							Toast.LENGTH_SHORT).show();
				break;
			case ConstantEntity.MSG_SEND_CHECKCODE_FAIL:// 获取验证码 网络失败

				try {
					Toast.makeText(ForgetPassword.this, "短信发送异常!",
							Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			// ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~发送验证码结束~~~~~~~~~~~~~~~~
			case ConstantEntity.MSG_SEND_FORGITPASS_SUCCESS:// 忘记密码回调

				int result1 = message.arg1;
				// Only code 0 closes the screen; on any other code the user stays to correct the
				// input.
				if (result1 == 0) {
					Toast.makeText(ForgetPassword.this, "密码修改成功!",
							Toast.LENGTH_SHORT).show();

					finish();
				}

				break;
			case ConstantEntity.MSG_SEND_FORGITPASS_FAIL:// 忘记密码 网络失败

				Toast.makeText(ForgetPassword.this, "密码修改异常!",
						Toast.LENGTH_SHORT).show();

				break;
			default:
				break;
			}
		}
	};

	/**
	 * 发送验证码
	 * **/
	private int sendCheckCode(String url) {
		// Starts at 4, so a null or empty response body returns 4. Any network or parse exception
		// is thrown on to sendMessage, which reports it as -2.
		int result = 4;
		TreeMap<String, String> itemMap = new TreeMap<String, String>();
		itemMap.put("phone", phone);
		try {
			result_msg = "";

			String msg = HttpUtil.post(url, itemMap, "UTF-8");

			if (msg != null && !"".equals(msg)) {
				final JSONObject jsonObject = new JSONObject(msg);

				// Reads code as a string and parses it, so a JSON number and a numeric string both
				// work. A non-numeric value throws and gives -2.
				result = Integer.parseInt(jsonObject.getString("code")
						.toString());

				if (result != 0) {
					runOnUiThread(new Runnable() {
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
			throw new RuntimeException(e);
		}
		return result;
	}

	/***
	 * 忘记密码请求部分
	 * 
	 * **/
	private void sendForgetPaswMsg() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					int result = sendForgetMsg("http://test.api.pitchapp.example/player/forget");
					message.arg1 = result;
					message.what = ConstantEntity.MSG_SEND_FORGITPASS_SUCCESS;
				} catch (Exception e) {
					message.what = ConstantEntity.MSG_SEND_FORGITPASS_FAIL;
				}

				msgHandler.sendMessage(message);
			}
		}).start();
	}

	/**
	 * 发送忘记密码请求
	 * */
	private int sendForgetMsg(String url) {
		// Same default as sendCheckCode: a null or empty body returns 4, and the handler shows
		// nothing for it.
		int result = 4;
		TreeMap<String, String> itemMap = new TreeMap<String, String>();
		// The phone goes to the server as username, taken from the field set at code-request time,
		// not from the text box at confirm time.
		itemMap.put("username", phone);
		itemMap.put("password", new_password);
		itemMap.put("code", yanzhdengma);

		try {

			String msg = HttpUtil.post(url, itemMap, "UTF-8");

			if (msg != null && !"".equals(msg)) {
				final JSONObject jsonObject = new JSONObject(msg);

				// getInt also accepts a numeric string. A missing or non-numeric code throws, is
				// rethrown, and ends as MSG_SEND_FORGITPASS_FAIL.
				result = jsonObject.getInt("code");

				if (result != 0) {

					// Toasts must be shown from the UI thread, and this method runs on the worker
					// thread.
					runOnUiThread(new Runnable() {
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
			throw new RuntimeException(e);
		}
		return result;
	}

	private void getIdentifyCodeRepeat() {
		// Counts 60 seconds in 1-second ticks. With 45,500 ms left the button reads 45s, since
		// integer division drops the fraction.
		timer = new CountDownTimer(60000, 1000) {
			public void onTick(long millisUntilFinished) {
				btn_yanzhengma.setTextSize(14);
				btn_yanzhengma.setTextColor(Color.parseColor("#FFFFFF"));
				btn_yanzhengma.setText(millisUntilFinished / 1000
						+ "s后重新获取验证码");
			}

			public void onFinish() {
				// Re-enables the code button once the countdown ends.
				isclick = false;
				btn_yanzhengma.setTextSize(18);
				btn_yanzhengma.setTextColor(Color.WHITE);
				btn_yanzhengma.setText("获取验证码");
			}
		};
		timer.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops later ticks from updating the button after the activity is destroyed.
		if (timer != null)
			timer.cancel();
	}

	/**
	 * 验证手机号码
	 */
	public static boolean isMobile(String number) {
		// Accepts exactly 11 digits: a prefix of 13 plus any digit, 147, 15 plus any digit but 4,
		// or 18 plus any digit, followed by 8 more. For example, 13812345678 matches and
		// 15412345678 does not.
		String mobiles = "^((13[0-9])|(147)|(15[^4,\\D])|(18[0-9]))\\d{8}$";// 验证手机号
		Pattern p = Pattern.compile(mobiles);
		Matcher m = p.matcher(number);
		return m.matches();
	}
}
