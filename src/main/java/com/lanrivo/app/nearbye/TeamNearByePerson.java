/*
 * Lists people at nearby pitches. onCreate sets the layout, initView wires the back bar and row
 * taps, and AddList fills the list with ten generated entries behind a
 * TeamNearByePersonListViewAdapter. A row tap opens TeamPersonManger with "num" set to 1 and the
 * tapped entity under "play_information". The back bar closes the screen.
 */
package com.lanrivo.app.nearbye;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lanrivo.app.adapter.TeamNearByePersonListViewAdapter;
import com.lanrivo.app.league.TeamPersonManger;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.NearByePersonEntity;

import java.util.ArrayList;
import java.util.List;

//附近球场上的人
public class TeamNearByePerson extends Activity implements OnClickListener {
	private RelativeLayout top_bar;
	private ListView list_near_bye;
	private TeamNearByePersonListViewAdapter adapter;
	private List<NearByePersonEntity> list = new ArrayList<NearByePersonEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.team_near_bye_person);
		initView();
		AddList();
	}

	private void initView() {
		top_bar = (RelativeLayout) findViewById(R.id.top_bar);
		list_near_bye = (ListView) findViewById(R.id.list_near_bye);
		top_bar.setOnClickListener(this);

		list_near_bye.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("num", 1);
				// The row position indexes list directly, which works because AddList gave the
				// adapter this same list. putExtra accepts the entity since NearByePersonEntity is
				// Serializable or Parcelable.
				intent.putExtra("play_information", list.get(position));
				intent.setClass(getApplicationContext(),TeamPersonManger.class);
				startActivity(intent);

			}
		});
	}

	private void AddList() {
		// Clearing first means a repeated call rebuilds ten rows instead of appending to the old
		// ones.
		list.clear();
		for (int i = 0; i < 10; i++) {
			NearByePersonEntity en = new NearByePersonEntity();
			// Names count from one, so i = 0 gives a suffix of 1 and i = 9 gives 10.
			en.setNear_name("小梅" + (i + 1));
			list.add(en);

		}
		adapter = new TeamNearByePersonListViewAdapter(this, list);
		list_near_bye.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar:
			finish();
			break;
		}

	}

}
