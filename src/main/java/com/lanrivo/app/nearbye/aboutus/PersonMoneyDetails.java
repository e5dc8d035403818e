/*
 * Shows the wallet transaction-detail screen: the title comes from the intent extra "title", and
 * two list views show ten locally built MoneyEntity rows whose names end with the loop index.
 */
package com.lanrivo.app.nearbye.aboutus;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrivo.app.adapter.MoneyListViewAdapter;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.MoneyEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包---交易明细
 */
public class PersonMoneyDetails extends Activity implements View.OnClickListener {
	private RelativeLayout top_bar;
	private ListView list_shou, list_zhi;
	private MoneyListViewAdapter adapter;
	private List<MoneyEntity> list = new ArrayList<MoneyEntity>();
	private String title;
	private TextView permission_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.money_details);
		initView();
		AddList();
	}

	private void initView() {
		title = getIntent().getStringExtra("title");
		permission_name = (TextView) findViewById(R.id.permission_name);
		list_shou = (ListView) findViewById(R.id.list_shou);
		list_zhi = (ListView) findViewById(R.id.list_zhi);
		top_bar = (RelativeLayout) findViewById(R.id.top_bar);
		permission_name.setText(title);
		top_bar.setOnClickListener(this);
	}

	private void AddList() {
		// The list is cleared first, so calling this again does not duplicate rows.
		list.clear();
		for (int i = 0; i < 10; i++) {
			MoneyEntity entity = new MoneyEntity();
			entity.setMoney_name("李四" + i);
			list.add(entity);
		}
		// One adapter is shared by both lists, so they show the same rows, and a change to list
		// appears in both.
		adapter = new MoneyListViewAdapter( PersonMoneyDetails.this,list);
		list_shou.setAdapter(adapter);
		list_zhi.setAdapter(adapter);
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
