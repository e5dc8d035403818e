/*
 * Fills the honour screen with fixed rows: two career_horlist rows labelled 冠军 go into
 * linear_career, and five labelled 最佳球员 go into linear_personCareer. Nothing comes from the intent
 * or a server, so every row carries only the fixed label.
 */
package com.lanrivo.app.league;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivo.app.BaseAct;
import com.lanrivo.app.fans.MyFansEntity;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.NearByePersonEntity;
import com.lanrivo.mobile.modle.PersonFriendsEntity;
import com.lanrivo.mobile.modle.PlayInfoEntity;

public class PersonHonor extends BaseAct implements View.OnClickListener {
	private int num;
	private PersonFriendsEntity personFriendsEntity;
	private NearByePersonEntity nearByePersonEntity;
	private PlayInfoEntity entity;
	private LinearLayout linear_career,linear_personCareer,personHonour,goalIn;
	private MyFansEntity myFansEntity;
	private TextView text_lingdui_name,text_team_name;
	@Override
	public int getLayoutId() {
		return R.layout.qiuyuan_honur;
	}

	@Override
	public void initView() {
		linear_career=(LinearLayout)findViewById(R.id.linear_career);
		linear_personCareer=(LinearLayout)findViewById(R.id.linear_personCareer);
		LayoutInflater  inflater=LayoutInflater.from(this);
		for(int i=0;i<2;i++){
			// Inflated with a null parent and then added, so each pass adds one more row under the
			// container.
			View view=inflater.inflate(R.layout.career_horlist, null);
			ImageView horImg=(ImageView)view.findViewById(R.id.i_horunr);
			TextView t_nameTxt=(TextView)view.findViewById(R.id.t_mt);
			t_nameTxt.setText("冠军");
			linear_career.addView(view);
		}
		// The row count is fixed at five, and every row gets the same label.
		for(int i=0;i<5;i++){
			View view=inflater.inflate(R.layout.career_horlist, null);
			ImageView horImg=(ImageView)view.findViewById(R.id.i_horunr);
			TextView t_nameTxt=(TextView)view.findViewById(R.id.t_mt);
			t_nameTxt.setText("最佳球员");
			linear_personCareer.addView(view);
		}
		
	}

	@Override
	public void onClick(View v) {

	}

}
