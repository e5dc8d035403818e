/*
 * Shows nearby teams. onCreate sets the layout, initView wires the back bar and row taps, and
 * AddList fills the list with ten generated entries behind a TeamNearByeListViewAdapter. Tapping a
 * row opens NearByeTeamManager with that row's entity and its index, and the back bar closes the
 * screen.
 */
package com.lanrivo.app.nearbye;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lanrivo.app.adapter.TeamNearByeListViewAdapter;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.NearByeEntity;

import java.util.ArrayList;
import java.util.List;

//球队附近的球队
/**
 * @Description:附近球队
 */
public class TeamNearBye extends Activity implements OnClickListener {
	private RelativeLayout top_bar;
	private ListView list_near_bye;
	private TeamNearByeListViewAdapter adapter;
	/**
	 * Both AddList and the row listener use this list. A tapped row's adapter position indexes
	 * straight into it, so the list and the adapter must hold the same rows in the same order.
	 */
	private List<NearByeEntity> list = new ArrayList<NearByeEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.team_near_bye);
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
				Log.e(null, "position=" + position);
				Intent intent = new Intent();
				// The receiving screen reads the keys "details" and "position".
				intent.putExtra("details", list.get(position));
				// putExtra can take the entity above only because NearByeEntity is Serializable or
				// Parcelable.
				intent.putExtra("position", position);
				intent.setClass(getApplicationContext(),
						NearByeTeamManager.class);
				startActivity(intent);

			}
		});
	}

	private void AddList() {
		list.clear();
		for (int i = 0; i < 10; i++) {
			NearByeEntity en = new NearByeEntity();
			// Names end with the zero-based index, so the first row ends in 0 and the last in 9.
			en.setNear_name("小梅足球队" + i);
			list.add(en);

		}
		adapter = new TeamNearByeListViewAdapter(this, list);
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
