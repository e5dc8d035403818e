/*
 * Shows a confirmation screen for an arranged match. onCreate inflates the layout, and initView
 * binds the views and routes their clicks to onClick. Tapping the top bar closes the screen;
 * tapping submit shows a toast and then closes it.
 */
package com.lanrivo.app.nearbye.aboutus;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lanrivo.mobile.main.R;

/**
 * 约战成功
 * 
 * 
 */
public class FightSuccessDetails extends Activity implements
		View.OnClickListener {

	private RelativeLayout top_bar;
	private Button btn_tijiao;
	private ImageView image_ditu;
	private double latitude, longitude;// 球队纬度和经度

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fight_success);
		initView();

	}

	private void initView() {

		btn_tijiao = (Button) findViewById(R.id.btn_tijiao);
		image_ditu = (ImageView) findViewById(R.id.image_ditu);
		top_bar = (RelativeLayout) findViewById(R.id.top_bar);

		top_bar.setOnClickListener(this);
		image_ditu.setOnClickListener(this);
		btn_tijiao.setOnClickListener(this);

		// 这里是假数据
		latitude = 121.123;
		longitude = 125.123;

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.top_bar:
			finish();
			break;

		case R.id.btn_tijiao:

			Toast.makeText(getApplicationContext(), "提交约战成功", Toast.LENGTH_SHORT)
					.show();
			// The toast uses the application context, so it can still show after finish() ends
			// this activity.
			finish();
			break;
		}

	}
}
