/*
 * Shows a fixed ten-row top scorer list. onCreate sets the team_topscorers_list layout and finds
 * the list view. AddList then fills ten identical sample rows and binds the adapter.
 */
package com.lanrivo.app.circle;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.lanrivo.app.adapter.TopSocrersListViewAdapter;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.TopSocrersListEntity;

import java.util.ArrayList;
import java.util.List;

public class TeamTopScorers extends Activity implements OnClickListener {

	private TopSocrersListViewAdapter adapter;
	private ListView list_topscorers;
	private List<TopSocrersListEntity> list = new ArrayList<TopSocrersListEntity>();
	/**
	 * Rank badges for positions 1 to 10, indexed by the loop counter in AddList.
	 */
	private int is[] = { R.drawable.one, R.drawable.two, R.drawable.three,
			R.drawable.four, R.drawable.five, R.drawable.six, R.drawable.seven,
			R.drawable.eight, R.drawable.night, R.drawable.ten };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.team_topscorers_list);
		initView();
		AddList();

	}

	@Override
	public void onClick(View v) {

	}

	private void initView() {
		list_topscorers = (ListView) findViewById(R.id.list_topscorers);
	}

	// 加载列表数据
	private void AddList() {
		list.clear();
		for (int i = 0; i < 10; i++) {
			TopSocrersListEntity red = new TopSocrersListEntity();
			// The rank is shown as an image from is rather than as text, so i = 0 shows
			// R.drawable.one.
			red.setText_paiming(is[i]);
			red.setText_qiudui("巴萨罗那");
			red.setText_diqu("西班牙");
			red.setText_qiuyuan("C罗");
			// 设置显示颜色
			if (i + 1 == 1) {
				red.setNum(0);
			} else {
				if ((i + 1) % 2 == 0) {
					red.setNum(1);
				}

			}
			list.add(red);
		}
		adapter = new TopSocrersListViewAdapter(this, list);
		list_topscorers.setAdapter(adapter);
	}
}
