package com.lanrivo.app.standings;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivo.app.BaseAct;
import com.lanrivo.mobile.main.R;
import com.briberel.entity.TeamActivity;

public class Means extends BaseAct {
	private ImageView image_erweima;
	private TeamActivity list_team;
	private EditText textview_city,textview_area,
	textview_name,textview_person,text_profile;
	private TextView teamId;
	private EditText textview_short_name;
	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	@Override
	public int getLayoutId() {

		return R.layout.means;
	}

	@Override
	public void initView() {
		teamId = (TextView) findViewById(R.id.text_ID);
		textview_city = (EditText) findViewById(R.id.textview_city);
		image_erweima = (ImageView) findViewById(R.id.image_erweima);
		textview_name = (EditText) findViewById(R.id.textview_name);
		textview_person = (EditText) findViewById(R.id.textview_person);
		textview_area = (EditText) findViewById(R.id.textview_area);
		text_profile = (EditText) findViewById(R.id.text_profile);
		textview_short_name=(EditText) findViewById(R.id.textview_short_name);
		// The extra "team_means" must hold a TeamActivity; every field below is read from it
		// without a null check.
		list_team = (TeamActivity) getIntent().getSerializableExtra("team_means");
		// Only the literal text "null" gets the placeholder, and the description itself must be
		// non-null because equals is called on it.
		if(list_team.getDescription().equals("null")){
			text_profile.setText("该球队暂无简介...");
		}else{
			text_profile.setText(list_team.getDescription());
		}
		textview_name.setText(list_team.getName());
		// Founding time is shown with the "成立" suffix appended.
		textview_person.setText(list_team.getFounding_time()+"成立");
		textview_area.setText(list_team.getArea());
		textview_city.setText(list_team.getProvince()+" "+list_team.getCity());
		textview_short_name.setText(list_team.getShort_name());
		teamId.setText("ID:"+list_team.getTeam_id());
		
		
	}

}
