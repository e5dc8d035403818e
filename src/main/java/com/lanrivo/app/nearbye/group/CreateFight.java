/*
 * Collects the details of a new match and hands them back to the activity that started this one. A
 * slide date-time picker writes the chosen time into edit_saishi_name, a spinner offers the
 * format, and a location result under request code 100 fills the address and coordinates. Pressing
 * add packs the text fields, the format and the coordinates into a result intent, sets RESULT_OK
 * and finishes. Taps on relative_location and relative_saizhi reach the default branch and do
 * nothing in this class.
 */
package com.lanrivo.app.nearbye.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.lanrivo.mobile.main.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CreateFight extends FragmentActivity implements View.OnClickListener {

	/**
	 * The five spinner labels, in display order. The selected string is returned under "format".
	 */
	private static final String[] formatStr = { "3人制", "5人制", "7人制", "9人制",
			"11人制" };
	private RelativeLayout top_bar;
	private TextView edit_qiuchang_name;
	private TextView edit_saishi_name;
	private Spinner edit_yuezhansaishi_name;
	private TextView edit_feiyong_name;
	private TextView edit_duifu_name;
	private Button btn_add;
	private RelativeLayout relative_time;
	private RelativeLayout relative_saizhi;
	private RelativeLayout relative_location;
	/**
	 * MMMM prints the full month name, hh a 12-hour hour and aa the AM/PM marker, using the
	 * default locale. For example, 14:05 prints "时间:02:05 PM" in an English locale.
	 */
	private SimpleDateFormat mFormatter = new SimpleDateFormat(
			"日期:yyyy-MMMM-dd/时间:hh:mm aa");
	/**
	 * Both stay 0.0 until a location result arrives, and they are returned as they are.
	 */
	private double latitude;
	private double longitude;
	/**
	 * The request code that onActivityResult matches for a location reply.
	 */
	private static final int RESULT_NUM = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_fight);
		initView();
	}

	private void initView() {
		
		relative_time = (RelativeLayout) findViewById(R.id.relative_time);
		relative_saizhi = (RelativeLayout) findViewById(R.id.relative_saizhi);
		relative_location = (RelativeLayout) findViewById(R.id.relative_location);
		edit_qiuchang_name = (TextView) findViewById(R.id.edit_qiuchang_name);
		edit_saishi_name = (TextView) findViewById(R.id.edit_saishi_name);
		edit_yuezhansaishi_name = (Spinner) findViewById(R.id.edit_yuezhansaishi_name);
		edit_feiyong_name = (TextView) findViewById(R.id.edit_feiyong_name);
		edit_duifu_name = (TextView) findViewById(R.id.edit_duifu_name);
		btn_add = (Button) findViewById(R.id.btn_add);
		btn_add.setOnClickListener(this);
		top_bar = (RelativeLayout) findViewById(R.id.top_bar);
		top_bar.setOnClickListener(this);
		relative_location.setOnClickListener(this);
		relative_time.setOnClickListener(this);
		relative_saizhi.setOnClickListener(this);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, formatStr);
		// The open dropdown uses a custom row layout, while the closed spinner uses the platform's
		// simple_spinner_item.
		adapter.setDropDownViewResource(R.layout.create_spinner);
		edit_yuezhansaishi_name.setAdapter(adapter);
		edit_yuezhansaishi_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The cast relies on the shown item being a TextView, which holds for
				// simple_spinner_item. The item is restyled on every selection.
				TextView tv = (TextView) view;
				tv.setTextColor(getResources().getColor(
						R.color.bottom_text_color_normal));
				tv.setTextSize(18.0f);
				tv.setGravity(android.view.Gravity.LEFT);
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
		case R.id.btn_add:
			// The time text in edit_saishi_name goes back as "name", edit_feiyong_name as "money"
			// and edit_duifu_name as "image".
			String name = edit_saishi_name.getText().toString().trim();
			String money = edit_feiyong_name.getText().toString().trim();
			String image = edit_duifu_name.getText().toString().trim();
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), TeamFighting.class);
			intent.putExtra("name", name);
			intent.putExtra("money", money);
			intent.putExtra("image", image);
			// The adapter holds only Strings, so the selected item casts to String.
			intent.putExtra("format", (String) edit_yuezhansaishi_name.getSelectedItem());
			intent.putExtra("address", edit_qiuchang_name.getText().toString());
			intent.putExtra("latitude", latitude);
			intent.putExtra("longitude", longitude);
			// setResult has to come before finish for the caller to receive these extras. The
			// TeamFighting component set above is carried in the intent but does not launch
			// anything.
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.relative_time:
			SettingTime();
			break;
		default:
			break;
		}
	}

	private SlideDateTimeListener listener = new SlideDateTimeListener() {

		@Override
		public void onDateTimeSet(Date date) {
			// Replaces the field's text with the formatted date and time.
			edit_saishi_name.setText(mFormatter.format(date));
		}

		@Override
		public void onDateTimeCancel() {
			// Cancelling leaves the field's text unchanged.
			Toast.makeText(CreateFight.this, "Canceled", Toast.LENGTH_SHORT)
					.show();
		}

	};

	public void SettingTime() {
		// The builder needs a support FragmentManager, which is why this class extends
		// FragmentActivity. The picker opens at the current time.
		new SlideDateTimePicker.Builder(getSupportFragmentManager())
				.setListener(listener).setInitialDate(new Date()).build().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK closes this screen too, whatever the request code.
		if (resultCode != RESULT_OK) {
			finish();
		} else {
			switch (requestCode) {
			case RESULT_NUM:
				Log.e(null, "12=");
				// Missing coordinate extras read as 0.
				latitude = data.getDoubleExtra("latitude", 0);
				longitude = data.getDoubleExtra("longitude", 0);
				String locationAddress = data.getStringExtra("address");
				// A null or empty address shows a toast, but the coordinates read above are still
				// kept.
				if (locationAddress != null && !locationAddress.equals("")) {
					edit_qiuchang_name.setText(locationAddress);
				} else {
					Toast.makeText(this, "无法获取到您的位置信息！", Toast.LENGTH_SHORT)
							.show();
				}
				break;
			}
		}
	}
}
