/*
 * Shows the calendar layout. The top bar is the only view given a listener, and its click closes
 * the screen.
 */
package com.lanrivo.calendar;

import android.view.View;

import com.lanrivo.app.BaseAct;
import com.lanrivo.mobile.main.R;

/**
 * 日历。A month calendar that opens on today.
 */
public class CalenderActivity extends BaseAct implements View.OnClickListener {

	@Override
	public int getLayoutId() {
		return R.layout.calender;
	}

	@Override
	public void initView() {
		findViewById(R.id.top_bar).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}

}
