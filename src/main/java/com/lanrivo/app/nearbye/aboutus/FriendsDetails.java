/*
 * Shows one incoming friend request and its name and location as a single label. Accept and reject
 * only show a toast and leave the screen open. Tapping the top bar closes the screen.
 */
package com.lanrivo.app.nearbye.aboutus;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.PersonAddFriendsEntity;

public class FriendsDetails extends Activity implements View.OnClickListener{

	private Button btn_yes,btn_cancel;
	private TextView text_name;
	private PersonAddFriendsEntity entity ;
	private RelativeLayout top_bar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friends_details);
		// The launcher must put a PersonAddFriendsEntity under "details". initView reads it
		// straight away, so a missing extra fails there.
		entity = (PersonAddFriendsEntity) getIntent().getSerializableExtra("details");
		initView();
	}
	private void initView() {
		btn_yes = (Button)findViewById(R.id.btn_yes);
		btn_cancel = (Button)findViewById(R.id.btn_cancel);
		text_name  = (TextView)findViewById(R.id.text_name);
		top_bar = (RelativeLayout)findViewById(R.id.top_bar);
		top_bar.setOnClickListener(this);
		btn_yes.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		// For example, a name of "A" and a location of "B" shows as "A-B".
		text_name.setText(entity.getNear_name()+"-"+entity.getNear_location());
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar:
			finish();
			break;
		case R.id.btn_cancel:
			Toast.makeText(getApplicationContext(), "已拒绝好友申请", Toast.LENGTH_SHORT).show();
			break;
		case R.id.btn_yes:
			Toast.makeText(getApplicationContext(), "已同意好友申请", Toast.LENGTH_SHORT).show();
			break;

		default:
			break;
		}
	}
}
