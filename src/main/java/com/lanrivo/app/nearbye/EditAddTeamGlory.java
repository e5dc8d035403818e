/*
 * Lets the user add a team honour or edit an existing one. Each honour has an event name, a date
 * picked from a slide picker and a rank chosen from a spinner. initView reads the team id from
 * shared preferences and the intent's "flag" extra, which selects add mode (0) or edit mode (1,
 * prefilled from a serialized TeamGloryEntity). On submit, saveValue validates the fields and
 * linkServer posts them from a worker thread through sendPerfectInfo. msgHandler, on the main
 * thread, closes the screen when the server returns code 0.
 */
package com.lanrivo.app.nearbye;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.talvira.lib.util.db.util.HttpUtil;
import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.lanrivo.app.activity.BaseActivity;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.TeamGloryEntity;
import com.briberel.db.DBManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TreeMap;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 添加编辑球队荣誉
 * 
 */
public class EditAddTeamGlory extends BaseActivity implements View.OnClickListener{
 	private Spinner et_level;//赛事成绩
 	private RelativeLayout top_bar;//返回
	private EditText et_name_text;//赛事名称
 	private String name_text;
	private TextView et_time;//时间
 	private String time = "";
 	private Button btn_save;//确认提交
 	/**
 	 * 0 means add and 1 means edit. It is read once in initView and checked again in saveValue,
 	 * linkServer, the handler and sendPerfectInfo to pick the payload, the URL and the success
 	 * toast.
 	 */
 	private int Flag;//添加或编辑团队荣誉
 	private TeamGloryEntity teamGlory;
	private DBManager db;
 	private String honour_id;
	private String team_id;
	/**
	 * Built only in add mode, by setGlory, as a one-element JSON array string; edit mode never
	 * sets it.
	 */
	private String team_reward;//提交的团队荣誉的json数据
	/**
	 * Holds a rank code from "0" to "4", set from the spinner text. It stays null until the
	 * spinner reports a selection, and "0" blocks submission in saveValue.
	 */
	private String level;//奖项
	/**
	 * Display order matters: the entry at position i ends up as rank code "i" in onItemSelected.
	 */
	private static final String levelStr[] = new String[]{
        "无", "冠军", "亚军","季军","八强"
  };	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_glory_team);
		initView();
	}
	private void initView() {
		top_bar = (RelativeLayout)findViewById(R.id.top_bar);
		et_name_text = (EditText)findViewById(R.id.et_name_text);
		et_time = (TextView)findViewById(R.id.et_time);
		et_level = (Spinner)findViewById(R.id.et_level);
		btn_save = (Button)findViewById(R.id.btn_save);
		btn_save.setText("提交");
		top_bar.setOnClickListener(this);
		et_time.setOnClickListener(this);
		btn_save.setOnClickListener(this);
		spinnerLevel();
		db = new DBManager(getApplicationContext());
		SharedPreferences sp = this.getSharedPreferences("team_Id", Context.MODE_PRIVATE);     
		team_id = sp.getString("team_id", "").toString();
		// finish() does not return from this method, so the rest of initView still runs before the
		// activity closes.
		if("".equals(team_id)){
			Toast.makeText(getApplicationContext(), "获取球队id失败!", Toast.LENGTH_SHORT).show();
			finish();
		}
		Flag = getIntent().getIntExtra("flag", 0);
		// Edit mode prefills only the name and date. The spinner still starts at its first entry,
		// so the rank has to be chosen again before saving.
		if(Flag == 1){
			honour_id=getIntent().getStringExtra("honour_id");
			teamGlory = (TeamGloryEntity)getIntent().getSerializableExtra("honour");
			et_name_text.setText(teamGlory.getName());
			et_time.setText(teamGlory.getDate());
 		}
	}
	//比赛成绩设置
	private void spinnerLevel() {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),android.R.layout.simple_spinner_item,levelStr);        
	    adapter.setDropDownViewResource(R.layout.my_spinner); 
	    et_level.setAdapter(adapter); 
	    et_level.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

	    	
	    	// Restyles the selected row view and converts its text to the rank code. For example,
	    	// choosing 季军 sets level to "3", which is later sent as event_rank.
	    	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
	    		TextView tv = (TextView) arg1;  
                tv.setTextColor(getResources().getColor(R.color.bottom_text_color_normal));    //设置颜色  
                tv.setTextSize(16.0f);    //设置大小  
                tv.setGravity(Gravity.CENTER);   //设置居中  
                String levelText = tv.getText().toString().trim();
                // The rank is looked up by the shown text, so these literals must match
                // levelStr exactly.
                if("无".equals(levelText)){
                	level = "0";
                }
                if("冠军".equals(levelText)){
                	level = "1";
                }else if("亚军".equals(levelText)){
                	level = "2";
                }else if("季军".equals(levelText)){
                	level = "3";
                }else if("八强".equals(levelText)){
                	level = "4";
                }
	    	    }

	    	public void onNothingSelected(AdapterView<?> arg0) {			
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar:
			finish();
			break;
		case R.id.et_time:
			SettingTime();
			break;
		case R.id.btn_save:
			saveValue();
			break;
		}
	}
	
	/**
	 * Shared formatter for the picked date; the yyyy-MM-dd text it puts in et_time is later sent
	 * unchanged as event_time.
	 */
	private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd");
	private void SettingTime() {
		 SlideDateTimeListener listener = new SlideDateTimeListener() {
					@Override
					public void onDateTimeSet(Date date) {
						// The current date formatted here is used only in the log line, not in the
						// field.
						SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");  
						 Date curDate =  new Date(System.currentTimeMillis());
						String str = formatter.format(curDate);
						Log.e(null, "当前时间"+str+"生日时间="+ mFormatter.format(date));
						et_time.setText(mFormatter.format(date));
					}
					@Override
					public void onDateTimeCancel() {
						Toast.makeText(EditAddTeamGlory.this,"Canceled", Toast.LENGTH_SHORT).show();
					}
				};

		 // The picker always opens on today's date, not on the date already shown in et_time.
		 new SlideDateTimePicker.Builder(getSupportFragmentManager())
	        .setListener(listener)
	        .setInitialDate(new Date())
	        .build()
	        .show();
	}
	/**
	 * Checks name, then time, then rank, stopping with a toast at the first one that fails. Only
	 * when all three pass does it build the add payload and start the request.
	 */
	private void saveValue() {
		name_text = et_name_text.getText().toString().trim();
		if(name_text.isEmpty()){
 			Toast.makeText(this, "赛事名称不能为空!", Toast.LENGTH_LONG).show();
 		}else{
 			time = et_time.getText().toString().trim();
			if(time.isEmpty()){
	 			Toast.makeText(this, "请选择时间!", Toast.LENGTH_LONG).show();
	 		}else {
				if("0".equals(level)){
					Toast.makeText(this, "请输入比赛成绩!", Toast.LENGTH_LONG).show();
				}else {
					// Edit mode sends the fields one by one from sendPerfectInfo, so no JSON
					// payload is built for it.
					if(Flag == 0){
					 team_reward = setGlory();
					}
					linkServer();
				}
			}
 		}
	}
	//添加团队荣誉的设置
	private String setGlory() {
		JSONArray json = new JSONArray();
		JSONObject glory = new JSONObject();
		glory.put("event_time", time);
		glory.put("event_title", name_text);
		glory.put("event_rank", level);
		json.add(glory);
		return json.toString();
	}
	private void linkServer() {
 		// Network work runs off the main thread. The outcome goes back through msgHandler because
 		// views and finish() are handled on the main thread.
 		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					int result = 0;
					if(Flag == 0){
						result = sendPerfectInfo("http://api.example/team/addhonour");
					}else{
						result = sendPerfectInfo("http://api.example/team/edithonour");
					}
					message.arg1 = result;
					message.what = 7;
				} catch (Exception e) {
					// The handler has no case for -7, so this path shows nothing and leaves the
					// screen open.
					message.what = -7;
				}
				msgHandler.sendMessage(message);
			}
		}).start();
		
	}
	private Handler msgHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 7:
					int result = msg.arg1;
					// Any non-zero code keeps the screen open; the server's "msg", or the data
					// error for 4, was already shown from sendPerfectInfo.
					if(result == 0){
						if(Flag == 0){
							Toast.makeText(EditAddTeamGlory.this, "添加球队荣誉成功!", Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(EditAddTeamGlory.this, "修改球队荣誉成功!", Toast.LENGTH_SHORT).show();
						}
						finish();
					}
 					
					break;
			}
		};
	};

	/**
	 * Puts the form fields in a TreeMap, which keeps keys in sorted order, and posts them as
	 * UTF-8. It returns the server's "code": 0 for success, any other server code after showing
	 * its "msg", or 4 when the request or parsing throws.
	 */
	protected int sendPerfectInfo(String url) {
 		int result = 0;
		TreeMap<String, String> itemMap = new TreeMap<String, String>();
 		itemMap.put("team_id", team_id);
		if(Flag == 0){
			itemMap.put("honour", team_reward);
		}else{
			itemMap.put("honour_id",honour_id);
 			itemMap.put("event_title",name_text);
			itemMap.put("event_time",time);
			itemMap.put("event_rank",level);
		}
		try {
			String msg = HttpUtil.post(url, itemMap, "UTF-8");
			// A null or empty body skips parsing and leaves result at 0, which the handler treats
			// as success and closes the screen.
			if (msg != null && !"".equals(msg)) {
 				final org.json.JSONObject jsonObject = new org.json.JSONObject(msg);
 				result = jsonObject.getInt("code");
				if(result !=0){
					// This method runs on the worker thread, so the toast is posted to the UI
					// thread instead of shown directly.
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
		} catch (Exception e) {
			e.printStackTrace();
			// The request or response parsing threw, so 4 stands in for a server code; being
			// non-zero, it keeps the screen open after the data error toast.
			result = 4;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getApplicationContext(), "数据异常!", Toast.LENGTH_SHORT).show();
				}
			});
 		}
		return result;
 	}
}
