/*
 * Lists matches in progress in the same way as the finished-match screen. onCreate inflates
 * party_now and binds the ListView; AddList then fills ten entities with one fixed date and time
 * and sets them on FightingNowListViewAdapter. No view registers the click listener.
 */
package com.lanrivo.app.nearbye.aboutus;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanrivo.app.adapter.FightingNowListViewAdapter;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.FightNowEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 正在进行约战比赛 页面
 * 
 * 
 */
public class FightingNow extends Activity implements View.OnClickListener {

	private ListView list_fix;
	private List<FightNowEntity> list = new ArrayList<FightNowEntity>();
	private FightingNowListViewAdapter adapter;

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

		list.clear();
		for (int i = 0; i < 10; i++) {
			FightNowEntity entity = new FightNowEntity();

			entity.setText_yue_time("2015-05-10");
			entity.setText_time("15:00");
			list.add(entity);
		}

		// AddList must run after initView, because list_fix is null until it is bound.
		adapter = new FightingNowListViewAdapter(this, list);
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
