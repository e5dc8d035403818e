/*
 * Collects one honour for a team being created: a name typed in, a date chosen with
 * SlideDateTimePicker and a rank picked from the spinner. Saving checks that the name and date are
 * filled in, stores the honour in the local database through DBManager and closes the screen;
 * nothing is sent to the server here.
 */
package com.lanrivo.app.nearbye;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.lanrivo.app.activity.BaseActivity;
import com.lanrivo.mobile.main.R;
import com.briberel.db.DBManager;
import com.briberel.entity.TeamaGlory;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 创建球队时添加荣誉：存入本地teamglory表，BuiltTeam提交时一并发送
 */
public class AddTeamGory extends BaseActivity implements View.OnClickListener {
	private RelativeLayout top_bar;//返回
	private EditText et_name_text;//赛事名称
	private TextView et_time;//时间
	private Spinner et_level;//赛事成绩
	private Button btn_save;//保存
	/**
	 * Dates are kept as text in this yyyy-MM-dd form, not as timestamps.
	 */
	private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Index 0 to 3 gives the rank codes "1" to "4".
	 */
	private static final String levelStr[] = new String[]{
		"冠军", "亚军", "季军", "八强"
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_glory_team);
		top_bar = (RelativeLayout) findViewById(R.id.top_bar);
		et_name_text = (EditText) findViewById(R.id.et_name_text);
		et_time = (TextView) findViewById(R.id.et_time);
		et_level = (Spinner) findViewById(R.id.et_level);
		btn_save = (Button) findViewById(R.id.btn_save);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, levelStr);
		adapter.setDropDownViewResource(R.layout.my_spinner);
		et_level.setAdapter(adapter);
		top_bar.setOnClickListener(this);
		et_time.setOnClickListener(this);
		btn_save.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar:
			finish();
			break;
		case R.id.et_time:
			// The picker opens at the current moment. The chosen date fills et_time, which the
			// save step reads back as its only source for the date.
			new SlideDateTimePicker.Builder(getSupportFragmentManager())
					.setListener(new SlideDateTimeListener() {
						@Override
						public void onDateTimeSet(Date date) {
							et_time.setText(mFormatter.format(date));
						}
					})
					.setInitialDate(new Date())
					.build()
					.show();
			break;
		case R.id.btn_save:
			String name_text = et_name_text.getText().toString().trim();
			String time = et_time.getText().toString().trim();
			// The name is checked before the date, so when both are empty only the name message
			// appears.
			if (name_text.isEmpty()) {
				Toast.makeText(this, "赛事名称不能为空!", Toast.LENGTH_LONG).show();
			} else if (time.isEmpty()) {
				Toast.makeText(this, "请选择时间!", Toast.LENGTH_LONG).show();
			} else {
				TeamaGlory glory = new TeamaGlory();
				glory.setEvent_title(name_text);
				glory.setEvent_time(time);
				// Worked example: "八强" sits at position 3, so its rank code is "4".
				glory.setEvent_rank(String.valueOf(et_level.getSelectedItemPosition() + 1));
				// A new DBManager is created for each save. This screen returns no result to its
				// caller, so callers must read the stored rows themselves.
				new DBManager(getApplicationContext()).insertGlory(glory);
				finish();
			}
			break;
		}
	}
}
