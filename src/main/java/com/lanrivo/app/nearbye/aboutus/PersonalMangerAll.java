/*
 * Shows a fixed list of two check-in entries in a ListView and opens a detail screen for the
 * tapped one. initView reads the team number from the launching intent, wires the row tap, then
 * fills the list through AddList. Each tap sends the tapped entry and that number on to
 * PersonalItemDetails.
 */
package com.lanrivo.app.nearbye.aboutus;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanrivo.app.BaseAct;
import com.lanrivo.app.adapter.PersonalMangerListViewAdapter;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.PersonalMangerEntity;

import java.util.ArrayList;
import java.util.List;

public class PersonalMangerAll extends BaseAct implements View.OnClickListener {

	private ListView list_personal;
	private List<PersonalMangerEntity> list = new ArrayList<PersonalMangerEntity>();
	private PersonalMangerListViewAdapter adapter;
	/**
	 * Read from the "team_number" extra, 0 when absent, and passed on unchanged as "number".
	 */
	private int number;

	/**
	 * Clears first so a repeat call does not double the rows. The loop builds two entries with
	 * titles ending 1 and 2 and times "11:00" and "11:01" (i=0 gives "11:0"+0).
	 */
	private void AddList() {
		list.clear();
		for (int i = 0; i < 2; i++) {
			PersonalMangerEntity entity = new PersonalMangerEntity();
			entity.setTitle("xxx比赛签到" + (i + 1));
			entity.setEvent_time("11:0" + i);
			list.add(entity);
		}
		adapter = new PersonalMangerListViewAdapter(this, list);
		adapter.setNum(1);
		list_personal.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onDestroy() {
		list.clear();
		list = null;
		adapter = null;
		System.gc();
		super.onDestroy();
	}
	@Override
	public int getLayoutId() {
		return  R.layout.personal_manger;
	}
	@Override
	public void initView() {
		number = getIntent().getIntExtra("team_number", 0);
		list_personal = (ListView) findViewById(R.id.list_personal);
		list_personal.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				// The row position indexes list directly, because the adapter is built on this
				// same list.
				intent.putExtra("details", list.get(position));
				intent.setClass(getApplicationContext(),
						PersonalItemDetails.class);
				intent.putExtra("number", number);
				startActivity(intent);
			}
		});
		// Must run after list_personal is found, since AddList sets its adapter.
		AddList();
	}
}
