/*
 * Collects one honour record (event title, team name, date, team rank and one individual award)
 * and submits it for the stored player. The two spinners write event_rank and the three best_*
 * flags as the user picks, and the date button opens a picker that writes the date into its own
 * text. Save checks the fields in order, builds a one-element JSON array with setGlory, and server
 * posts it on a worker thread. The result code goes to msgHandler, which shows a toast and closes
 * the screen on success. player_id is read from the userInfo preferences in initView.
 */
package com.lanrivo.app.nearbye.aboutus;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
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
import com.lanrivo.mobile.main.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TreeMap;

import net.sf.json.JSONArray;

import org.json.JSONObject;

/**
 * 个人信息-完善信息中的荣誉栏
 */
public class PersonHonour extends FragmentActivity implements View.OnClickListener {
	private RelativeLayout top_bar;
	private Spinner edit_mingci_name,edit_person_award;
	/**
	 * Form values read when save is pressed; event_rank holds the rank spinner position as a
	 * string.
	 */
	String event_title,team_name,event_time,event_rank,honour;
	private EditText edit_saishi_name,edit_shijian_name;
	private Button edit_spinner_time, b_save;
	/**
	 * Dates are shown and sent as year-month-day only.
	 */
	private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * The array index becomes event_rank; index 0 means none and is rejected on save.
	 */
	private static final String[] teamRanks = { "无", "冠军", "亚军", "季军", "前八" };
	/**
	 * Positions 1, 2 and 3 set best_goalkeeper, best_player and best_shooter.
	 */
	private static final String[] Individualawards = { "无", "最佳门将", "最佳球员",
			"最佳射手" };

	/**
	 * "1" marks the chosen award and "0" the others, so at most one of the three is "1".
	 */
	String best_goalkeeper="0";
	String best_player="0";
	String best_shooter="0";

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_honur);
		initView();
	}

	private void initView() {
		edit_mingci_name = (Spinner) findViewById(R.id.edit_mingci_name);
		edit_person_award = (Spinner) findViewById(R.id.edit_person_award);
		edit_shijian_name = (EditText) findViewById(R.id.edit_shijian_name);
		edit_spinner_time = (Button) findViewById(R.id.edit_spinner_time);
		top_bar = (RelativeLayout) findViewById(R.id.top_bar);
		b_save = (Button) findViewById(R.id.b_save);
		edit_saishi_name= (EditText) findViewById(R.id.edit_saishi_name);
		top_bar.setOnClickListener(this);
		b_save.setOnClickListener(this);
		edit_spinner_time.setOnClickListener(this);
		SettingHonour();// 球队名次
		SettingIndividualawards();// 个人荣誉
		SharedPreferences sp = getSharedPreferences("userInfo",
				MODE_PRIVATE);
		// An empty string is used when no id is stored.
		player_id=sp.getString("player_id", "").toString();
	}

	// 个人荣誉设置
	private void SettingIndividualawards() {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				getApplicationContext(), android.R.layout.simple_spinner_item,
				Individualawards);
		adapter.setDropDownViewResource(R.layout.my_spinner);
		edit_person_award.setAdapter(adapter);
		edit_person_award
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// The selected view is the simple_spinner_item TextView, restyled on every
						// selection.
						TextView tv = (TextView) view;
						tv.setTextColor(getResources().getColor(
								R.color.bottom_text_color_normal));
						tv.setTextSize(16.0f);
						tv.setGravity(Gravity.CENTER);
						// 只保留当前选中的一项荣誉
						best_goalkeeper="0";
						best_player="0";
						best_shooter="0";
						switch (position) {
						case 1:
							best_goalkeeper="1";
							
							break;
						case 2:
							best_player="1";
							
							break;
						case 3:
							best_shooter="1";
							
							break;
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

	}

	// 球队名次
	private void SettingHonour() {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				getApplicationContext(), android.R.layout.simple_spinner_item,
				teamRanks);
		adapter.setDropDownViewResource(R.layout.my_spinner);
		edit_mingci_name.setAdapter(adapter);
		edit_mingci_name
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@SuppressLint("ResourceAsColor")
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						TextView tv = (TextView) view;
						tv.setTextColor(getResources().getColor(
								R.color.bottom_text_color_normal));
						tv.setTextSize(16.0f);// 设置字体大小
						tv.setGravity(Gravity.CENTER);
						// Example: the second entry, at position 1, is stored as "1".
						event_rank=Integer.toString(position);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar:
			finish();
			break;
		case R.id.edit_spinner_time:
			SettingTime();
			break;
		case R.id.b_save:
			// Text is trimmed, so input made only of spaces counts as empty.
			event_title=edit_saishi_name.getText().toString().trim();
			team_name=edit_shijian_name.getText().toString().trim();
			event_time =edit_spinner_time.getText().toString().trim();
			// Checks stop at the first failure, so only one toast is shown per press.
			if (event_title.isEmpty()) {
				Toast.makeText(getApplicationContext(), "赛事名称不能为空！", Toast.LENGTH_SHORT).show();
			}else if(team_name.isEmpty()){
			Toast.makeText(getApplicationContext(), "球队名称不能为空！", Toast.LENGTH_SHORT).show();

			}else if(event_time.isEmpty()){
				Toast.makeText(getApplicationContext(), "赛事时间不能为空！", Toast.LENGTH_SHORT).show();
			
			}else  if("0".equals(event_rank)){
				Toast.makeText(getApplicationContext(), "请选择球队名次！", Toast.LENGTH_SHORT).show();
				
			}else if("0".equals(best_goalkeeper)&&"0".equals(best_player)&&"0".equals(best_shooter)){
				Toast.makeText(getApplicationContext(), "请选择个人荣誉！", Toast.LENGTH_SHORT).show();
			}else{
				honour=setGlory();
				server();
			}
			break;
		}
	}

	/**
	 * Created on the main thread, so handleMessage runs there. what 7 carries the server code in
	 * arg1, and -7 marks an exception in the worker.
	 */
	private Handler msgHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 7:
				int result = msg.arg1;
				// Only code 0 closes the screen; any other code, including 4 from
				// sendPerfectInfo's fallback, shows the failure toast.
				if (result==0) {
					Toast.makeText(PersonHonour.this, "添加荣誉成功", Toast.LENGTH_SHORT).show();
					finish();
				} else
					
					Toast.makeText(PersonHonour.this, "添加荣誉失败", Toast.LENGTH_SHORT).show();
				
				break;
			case -7:
				Toast.makeText(PersonHonour.this, "添加荣誉异常", Toast.LENGTH_SHORT).show();
				
				break;
			}
		};
	};
	private void server(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					int result = sendPerfectInfo("http://test.api.teamsport.example/player/addhonour");
					message.arg1 = result;
					message.what = 7;
				} catch (Exception e) {
					message.what = -7;
				}
				msgHandler.sendMessage(message);
			}
		}).start();
	}
	/**
	 * 完善个人信息
	 */
	String player_id;
	protected int sendPerfectInfo(String url) {
		// 4 is returned when the reply is empty or the request or parse throws; otherwise the
		// server's code is returned.
		int result = 4;
		TreeMap<String, String> itemMap = new TreeMap<String, String>();
		itemMap.put("player_id",player_id);
		itemMap.put("honour", honour);
		try {
			String msg = HttpUtil.post(url, itemMap, "UTF-8");
			if (msg != null && !"".equals(msg)) {
				JSONObject jsonObject = new JSONObject(msg);
				result = jsonObject.getInt("code");
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = 4;
		}
		return result;
	}

	private String setGlory() {
		// Builds an array holding one object, e.g.
		// [{"event_title":…,"event_rank":"1","best_player":"0",…}], sent as the honour parameter.
		JSONArray json=new JSONArray();
		net.sf.json.JSONObject glory=new net.sf.json.JSONObject();
		glory.put("event_title", event_title);
				glory.put("team_name", team_name);
						glory.put("event_time", event_time);
						glory.put("event_rank", event_rank);
						glory.put("best_player", best_player);
						glory.put("best_shooter", best_shooter);
						glory.put("best_goalkeeper", best_goalkeeper);
						json.add(glory);
	    return json.toString();
	}

	// 赛事时间设置方法
	public void SettingTime() {
		// The picker opens at the current date; mFormatter drops the time part of the result.
		new SlideDateTimePicker.Builder(getSupportFragmentManager())
				.setListener(listener).setInitialDate(new Date()).build().show();
	}

	private SlideDateTimeListener listener = new SlideDateTimeListener() {

		@Override
		public void onDateTimeSet(Date date) {
			// This button text is what save reads as event_time.
			edit_spinner_time.setText(mFormatter.format(date));
		}

		@Override
		public void onDateTimeCancel() {
			Toast.makeText(PersonHonour.this, "Canceled", Toast.LENGTH_SHORT)
					.show();
		}
	};
}
