/*
 * Shows a team's profile from a TeamActivity passed in the intent and offers a QR code screen.
 * initView binds the views and fills them from the serializable team extra only when the int extra
 * num is 1; otherwise the fields keep their layout contents. Tapping image_erweima starts
 * CreateActivity with a fixed str extra.
 */
package com.lanrivo.app.nearbye.group;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivo.app.BaseAct;
import com.lanrivo.app.view.ImageLoaderView;
import com.lanrivo.app.zxing.CreateActivity;
import com.lanrivo.mobile.main.R;
import com.briberel.entity.TeamActivity;

public class TeamProfile extends BaseAct implements View.OnClickListener {
	private TextView teamId;
	private EditText textview_name;
	private EditText textview_person;
	private EditText textview_person_number;
	private EditText textview_person_name;
	private EditText textview_city;
	private EditText text_profile;
	private TeamActivity team;
	private int num;
	private ImageView group_img_03,image_flag;


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the QR image registers this listener, in initView, so this is the one id handled.
		case R.id.image_erweima:
			Intent intent = new Intent(getApplicationContext(),
					CreateActivity.class);
			intent.putExtra("str", "球队二维码");
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int getLayoutId() {
		return R.layout.team_profile;
	}

	private ImageView image_erweima;

	@Override
	public void initView() {
		teamId=(TextView) findViewById(R.id.text_ID);
		textview_person_name=(EditText) findViewById(R.id.textview_person_name);
		textview_city=(EditText) findViewById(R.id.textview_city);
		image_flag=(ImageView) findViewById(R.id.image_flag);
		image_erweima=(ImageView) findViewById(R.id.image_erweima);
		group_img_03=(ImageView) findViewById(R.id.group_img_03);
		textview_name=(EditText) findViewById(R.id.textview_name);
		textview_person=(EditText) findViewById(R.id.textview_person);
		textview_person_number=(EditText) findViewById(R.id.textview_person_number);
		text_profile=(EditText) findViewById(R.id.text_profile);
		num=getIntent().getIntExtra("num", 0);
		if (num == 1) {
			team = (TeamActivity) getIntent().getSerializableExtra("team");
			// The description is compared with the literal text "null", so a missing value that
			// reached the object as that string shows a placeholder instead.
			if (team.getDescription().equals("null")) {
				text_profile.setText("该球队暂无简介...");
			} else {
				text_profile.setText(team.getDescription());
			}
			 ImageLoaderView.getInstance().loadImage(team.getIcon_string(),
			 group_img_03, true);
			textview_name.setText(team.getName());
			// Founding time and player count are shown as their raw values with a suffix appended.
			textview_person.setText(team.getFounding_time()+"成立");
			textview_person_number.setText(team.getPlayer_count() + "人");
			textview_city.setText(team.getCity_name());
			textview_person_name.setText("领队："+team.getLinkman());
			teamId.setText("ID:"+team.getTeam_id());
			// Level codes 0, 1 and 2 each pick a flag drawable; any other level leaves image_flag
			// with its layout image.
			if ("0".equals(team.getLevel())) {
				image_flag.setImageResource(R.drawable.event_flag_a);
			} else if ("1".equals(team.getLevel())) {
				image_flag.setImageResource(R.drawable.event_team_b);
			} else if ("2".equals(team.getLevel())) {
				image_flag.setImageResource(R.drawable.event_flag_s);
			}
		}
		image_erweima.setOnClickListener(this);
	}

}
