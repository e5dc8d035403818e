/*
 * Shows the name of a nearby team received as a serialized NearByeEntity under the "details"
 * intent extra.
 */
package com.lanrivo.app.nearbye;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.NearByeEntity;

/**
 * 附近球队 - 球队资料界面
 */
public class TeamData extends Activity implements View.OnClickListener {

	private NearByeEntity entity;
	
	private TextView text_team_name;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.team_data);

		//获取传递过来的球队数据
		entity = (NearByeEntity) getIntent().getSerializableExtra("details");
		
		initView();
	}

	
	private void initView() {
		text_team_name = (TextView) findViewById(R.id.text_team_name);
		
		
		// The name comes from the entity read in onCreate, which is why initView is called after
		// that read; it is shown behind a fixed label.
		text_team_name.setText("球队名称:" + entity.getNear_name());//添加球队名
	}

	@Override
	public void onClick(View v) {

	}

}
