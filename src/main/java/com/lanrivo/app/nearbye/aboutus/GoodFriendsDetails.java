/*
 * Shows an existing friend's name and location and lets the user invite that friend to the team.
 * The invite button sends a result back to the starting activity and closes the screen. The result
 * has RESULT_OK, a flag of 1 under "isTrue" and the friend's name under "userNick". The top bar
 * closes the screen without setting a result.
 */
package com.lanrivo.app.nearbye.aboutus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.PersonFriendsEntity;

public class GoodFriendsDetails extends Activity implements View.OnClickListener{

	private Button btn_tell,btn_send;
	private TextView text_name;
	private PersonFriendsEntity entity;
	private RelativeLayout top_bar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.good_friend_details);
		// Must be set before initView, which reads it at once for the label, so the caller has to
		// supply this extra.
		entity = (PersonFriendsEntity) getIntent().getSerializableExtra("details");
		initView();
	}
	private void initView() {
		btn_tell = (Button)findViewById(R.id.btn_tell);
		btn_send = (Button)findViewById(R.id.btn_send);
		text_name = (TextView)findViewById(R.id.text_name);
		top_bar = (RelativeLayout)findViewById(R.id.top_bar);
		top_bar.setOnClickListener(this);
		text_name.setText(entity.getNear_name()+"-"+entity.getNear_location());
		btn_send.setOnClickListener(this);
		btn_tell.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar:
			finish();
			break;
		case R.id.btn_tell:
			Toast.makeText(getApplicationContext(), "邀请加入球队成功", Toast.LENGTH_SHORT).show();
			Intent intent   = new Intent(getApplicationContext(), PersonalFriends.class);
			// 返回已邀请标记和被邀请者的昵称
			intent.putExtra("isTrue", 1);
			intent.putExtra("userNick", entity.getNear_name());
			// Only a caller that used startActivityForResult gets these extras in
			// onActivityResult. Calling finish right after hands them over immediately.
			setResult(RESULT_OK, intent);
			finish();
			break;

		default:
			break;
		}
	}
}
