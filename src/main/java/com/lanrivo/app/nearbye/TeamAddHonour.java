/*
 * Collects an event's name, time, place and placing from four text fields. Pressing add checks
 * them in that order, toasts for the first empty one, and otherwise shows a progress toast and
 * closes the screen, while tapping the top bar just closes it.
 */
package com.lanrivo.app.nearbye;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lanrivo.mobile.main.R;

/**
 * 附近球队 - 球队比赛历史添加荣誉界面
 */
public class TeamAddHonour extends Activity implements View.OnClickListener{

	private RelativeLayout top_bar;
	private Button btn_add;
	
	private EditText edit_saishi_name;
	private EditText edit_saishi_time;
	private EditText edit_saishi_location;
	private EditText edit_saishi_awards;
	
	/**
	 * Filled from the trimmed field text on each add press, so input of only spaces counts as
	 * empty.
	 */
	private String name;
	private String time;
	private String location;
	private String awards;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addrongyu);
		
		initView();
	}
	
	private void initView() {
		top_bar = (RelativeLayout) findViewById(R.id.top_bar);
		btn_add = (Button) findViewById(R.id.btn_add);
		
		top_bar.setOnClickListener(this);
		btn_add.setOnClickListener(this);
		
		edit_saishi_name = (EditText) findViewById(R.id.edit_saishi_name);
		edit_saishi_time = (EditText) findViewById(R.id.edit_saishi_time);
		edit_saishi_location = (EditText) findViewById(R.id.edit_saishi_location);
		edit_saishi_awards = (EditText) findViewById(R.id.edit_saishi_awards);
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.top_bar :
			finish();
			break;
		case R.id.btn_add :
			name = edit_saishi_name.getText().toString().trim();
			time = edit_saishi_time.getText().toString().trim();
			location = edit_saishi_location.getText().toString().trim();
			awards = edit_saishi_awards.getText().toString().trim();

			isEmpty();
			
			break;
		}
	} 
	
	/**
	 * Only the first empty field is reported; the activity finishes only when all four are
	 * non-empty.
	 */
	public void isEmpty() {
		if(name.isEmpty()) {
			Toast.makeText(getApplicationContext(), "请输入赛事名称", Toast.LENGTH_SHORT).show();
		} else if(time.isEmpty()) {
			Toast.makeText(getApplicationContext(), "请输入赛事时间", Toast.LENGTH_SHORT).show();
		} else if(location.isEmpty()) {
			Toast.makeText(getApplicationContext(), "请输入赛事地点", Toast.LENGTH_SHORT).show();
		} else if(awards.isEmpty()) {
			Toast.makeText(getApplicationContext(), "请输入赛事名次", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getApplicationContext(), "正在添加荣誉...", Toast.LENGTH_SHORT).show();
			finish();
		}
		
	}

	
}
