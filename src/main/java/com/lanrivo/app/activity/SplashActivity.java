/*
 * Shows a launch screen, then chooses the next screen on a background thread started in onStart.
 * The first launch clears a stored flag and opens the intro pager. Later launches wait two seconds
 * and read the stored user row. Only when its login state is 1 and a network is present do they
 * call sendMsg, which logs in on another thread. loginServer parses the reply and fills the shared
 * user model and the team count. It returns a code that msgHandler uses to open LoginActivity,
 * setting the "pass" extra only for code 0. Every path ends with finish().
 */
package com.lanrivo.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.talvira.lib.util.db.entity.CheckInternet;
import com.talvira.lib.util.db.entity.ConstantEntity;
import com.talvira.lib.util.db.util.HttpUtil;
import com.lanrivo.app.fx.AndViewPager;
import com.lanrivo.app.fx.LoginActivity;
import com.lanrivo.app.view.ImageLoaderView;
import com.lanrivo.mobile.base.DataModel;
import com.lanrivo.mobile.main.R;
import com.briberel.db.DBManager;
import com.briberel.entity.UserEntity;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TreeMap;

import org.json.JSONObject;

public class SplashActivity extends Activity {
	/**
	 * Milliseconds to wait before a returning user's login state is read.
	 */
	private static final int sleepTime = 2000; // 占屏时间
	private ImageView image_splash;

	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	DBManager db;
	/**
	 * Stored user row set by the onStart worker; loginServer reads its credentials, so sendMsg
	 * must run only after it is set.
	 */
	UserEntity user;
	/**
	 * Built from the server reply when the login code is 0.
	 */
	UserEntity user_new;
	/**
	 * Used to format the birthday as yyyy-MM-dd.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
	private String onlineConfig;
	private String team_count;


	private String result_msg;
	
	/**
	 *msgHandler 处理返回的消息
	 */
	private Handler msgHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			int result;
			switch (msg.what) {
			case ConstantEntity.MSG_SEND_LOGIN_SUCCESS: //登录请求完成后的消息处理
				result = msg.arg1;
				// Any nonzero code, including 4 for an empty reply or a parse error, opens the
				// login screen without the extra.
				if(result == 0){//跳转到登录页面，传值给登录界面，实现自动登录
					Intent intent = new Intent();  
					intent.setClass(SplashActivity.this,LoginActivity.class);
					intent.putExtra("pass", true);
					startActivity(intent);
					finish();
					
				}else{
					startActivity(new Intent(SplashActivity.this,LoginActivity.class));
					finish();
					
				}
				break;
			// Sent only when loginServer throws outside its own try, for example while building
			// the credential map.
			case ConstantEntity.MSG_SEND_LOGIN_FAIL:
				Toast.makeText(SplashActivity.this, "登录异常!", Toast.LENGTH_SHORT).show();
				startActivity(new Intent(SplashActivity.this,LoginActivity.class));
				finish();
				break;

			default:
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		View view = View.inflate(this,R.layout.activity_splash,null);
		setContentView(view);
		super.onCreate(savedInstanceState);
		db = new DBManager(this);
		initFile();
		image_splash = (ImageView)findViewById(R.id.iamgeview_logo);
		// The "phone" preferences hold the first-start flag read in onStart.
		preferences = getSharedPreferences("phone", MODE_PRIVATE);
		
		OnlineConfigAgent.getInstance().updateOnlineConfig(getApplicationContext());
		// The "start_page" value fetched right after the update call is passed to ImageLoaderView
		// as the image for the splash view.
		onlineConfig = OnlineConfigAgent.getInstance().getConfigParams(getApplicationContext(), "start_page");
		ImageLoaderView.getInstance().loadImage(onlineConfig, image_splash, true);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The sleep and the database read run off the main thread so the splash screen stays
		// responsive; navigation is started from this worker.
		new Thread(new Runnable() {

			@Override
			public void run() {
				//判断程序是否第一次运行 ，读取preferences的 firststart值，如果不存在则默认为true 
				Boolean firststart = preferences.getBoolean("firststart", true);
				// A missing key counts as true. The flag is committed as false before navigating,
				// so the next launch takes the else branch.
				if(firststart){
					editor = preferences.edit();
					//将首次启动标志设置为false
					editor.putBoolean("firststart", false);
					editor.commit();
					Intent intent = new Intent();
					intent.setClass(SplashActivity.this, AndViewPager.class);
					startActivity(intent);
					finish();
				}else {
					try {
						// An interruption is ignored and only shortens the wait.
						Thread.sleep(sleepTime);
					} catch (InterruptedException e) {
					}
					if(db == null){
						db = new DBManager(SplashActivity.this);
					}
					user = db.queryUserStation();
					int login_flag = user.getLogin_station();
					
					// Only state 1 attempts automatic login; every other value goes straight to
					// the login screen.
					if (login_flag == 1) {
						// 判断无网络环境进入
						if (CheckInternet.isHaveInternet(SplashActivity.this)) {
							sendMsg();
						} else {
							// Toasts must be shown on the UI thread, so this one is posted there
							// from the worker.
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									Toast.makeText(getApplicationContext(), "亲，还没联网呢！", Toast.LENGTH_SHORT).show();
								}
							});
							startActivity(new Intent(SplashActivity.this,LoginActivity.class));
							finish();
						}

					}else {
						startActivity(new Intent(SplashActivity.this,LoginActivity.class));
						finish();
					}
				}
			}
			
		}).start();
	}
	
	protected void sendMsg() {	
		new Thread(new Runnable() {

			@Override
			public void run() {
				Message message = new Message();
				try {
					// If loginServer throws, the message is marked as a failure; otherwise arg1
					// carries its code.
					int result = loginServer("http://test.api.example/player/login");
					message.arg1 = result;
					message.what = ConstantEntity.MSG_SEND_LOGIN_SUCCESS;
				} catch (Exception e) {
					message.what = ConstantEntity.MSG_SEND_LOGIN_FAIL;
				}
				// Hands the result to msgHandler on the main thread.
				msgHandler.sendMessage(message);
			}
		}).start();
	}

	/**
	 * 
	 * 登陆到服务器处理登陆后数据
	 * @param url  登陆地址
	 */
	protected int loginServer(String url) {
		// 4 is returned when the reply is null or empty, and is set again after any caught
		// exception.
		int result = 4;
		TreeMap<String,String> itemMap = new TreeMap<String,String>();
		itemMap.put("PlayerForm[username]", user.getUsername());//用户名
		itemMap.put("PlayerForm[password]", user.getPassword());//密码同上
		try {
			result_msg = "";
			String msg = HttpUtil.post(url, itemMap,"UTF-8");//调起http请求，并将结果存在msg参数中。
			if(msg!=null && !"".equals(msg)){//   判断返回的结果是否为空
				final JSONObject jsonObject = new JSONObject(msg);
				// If "code" is missing, getInt throws, and the catch returns 4.
				result = jsonObject.getInt("code");// 返回码为0登录成功，返回为非0登录失败
				if(result ==0){	
					JSONObject jsonObject1 = jsonObject.getJSONObject("data");
					user_new = new UserEntity();
					user_new.setPlayer_id(jsonObject1.getString("player_id"));
					user_new.setIcon("http://test.resource.example" + jsonObject1.getString("icon"));	
					user_new.setPosition(jsonObject1.getInt("position"));
					user_new.setProfession(jsonObject1.getInt("profession"));
					// The seconds value is offset by 43200 and scaled to milliseconds: a birthday
					// of 0 gives (0+43200)*1000 = 43,200,000 ms, formatted in the device's default
					// time zone.
					user_new.setBirthday(sdf.format(new Date((jsonObject1.getLong("birthday")+43200)*1000)));
					user_new.setNickname(jsonObject1.getString("nickname"));
					user_new.setMovement_type(jsonObject1.getInt("movement_type"));
					user_new.setQr_code(jsonObject1.getString("qr_code"));
					user_new.setSex(jsonObject1.getInt("sex"));
					user_new.setWeight(jsonObject1.getInt("weight"));
					user_new.setHeight(jsonObject1.getInt("height"));
					user_new.setCommon_number(jsonObject1.getInt("common_number"));
					// A JSON null comes back from getString as the text "null", so it is compared
					// as a string and id_photo becomes empty.
					if("null".equals(jsonObject1.getString("id_photo"))){
						user_new.setId_photo("");
					}else{
						user_new.setId_photo("http://test.resource.example"+jsonObject1.getString("id_photo"));
					}
					user_new.setIs_real_name(jsonObject1.getInt("is_real_name"));	
					// Province, city and area stay unset when the reply holds null.
					if(!"null".equals(jsonObject1.getString("province"))){
						user_new.setProvince(jsonObject1.getInt("province"));
					}	
					if(!"null".equals(jsonObject1.getString("city"))){
						user_new.setCity(jsonObject1.getInt("city"));
					}	
					if(!"null".equals(jsonObject1.getString("area"))){
						user_new.setArea(jsonObject1.getInt("area"));
					}	
					// Credentials are copied from the stored row, not from the reply.
					user_new.setUsername(user.getUsername());
					user_new.setPassword(user.getPassword());
					// Publishes the new user through the static DataModel field.
					DataModel.userEntity = user_new;
					team_count = jsonObject1.getString("team_count");
					// The team count is kept as a string under "team_count" in the "teamCount"
					// preferences.
					SharedPreferences sharedPreferences_team_count = getSharedPreferences("teamCount", MODE_PRIVATE);// 存储球队数量
					SharedPreferences.Editor editor_team_count = sharedPreferences_team_count.edit();
					editor_team_count.putString("team_count", team_count);
					editor_team_count.commit();
					

				}else{
					// For a nonzero code, the server's "msg" is shown on the UI thread; getString
					// can throw JSONException, so it is wrapped.
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							try {
								Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
					
				}
			}
		}catch (Exception e) {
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
	
	private String getVersion(){
		PackageManager pm = getPackageManager();
		PackageInfo packinfo;
		String versionName;
		try {
			packinfo = pm.getPackageInfo(getPackageName(), 0);
			versionName = packinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			versionName = "版本号错误";
			e.printStackTrace();
		}
		return versionName;
	}

	@SuppressLint("SdCardPath")
	public void initFile() {
		// mkdirs also creates any missing parent folders; nothing happens if the directory already
		// exists.
		File dir = new File("/sdcard/fanxin");
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}
}
