/*
 * Lists finished matches. onCreate inflates the shared party_now layout and binds the ListView;
 * AddList then fills the list with ten entities that carry the same date and time and hands it to
 * FightingEndListViewAdapter. The class implements the click listener, but no view registers it
 * here.
 */
package com.lanrivo.app.nearbye.aboutus;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanrivo.app.adapter.FightingEndListViewAdapter;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.FightNowEntity;

import java.util.ArrayList;
import java.util.List;

public class FightingEnd extends Activity implements View.OnClickListener {

	private ListView list_fix;
	private List<FightNowEntity> list = new ArrayList<FightNowEntity>();
	private FightingEndListViewAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.party_now);
		initView();
		AddList();

	}

	private void initView() {

		list_fix = (ListView) findViewById(R.id.list_fix);

	}

	private void AddList() {

		// Clearing first means a repeat call still gives ten rows rather than adding another ten.
		list.clear();
		for (int i = 0; i < 10; i++) {
			FightNowEntity entity = new FightNowEntity();

			entity.setText_yue_time("2015-11-09");
			entity.setText_time("11:00");
			list.add(entity);
		}

		adapter = new FightingEndListViewAdapter(this, list);
		list_fix.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}
}
