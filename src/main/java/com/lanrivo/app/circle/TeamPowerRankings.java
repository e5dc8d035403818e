/*
 * Shows a fixed ten-row team power ranking in the power_rank layout. onCreate sets the layout and
 * initView finds the list. AddList then builds the rows and binds them to the shared ranking
 * adapter; the list view must exist before AddList runs.
 */
package com.lanrivo.app.circle;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.lanrivo.app.adapter.PowerRankingListViewAdapter;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.PowerRankEntity;

import java.util.ArrayList;
import java.util.List;

public class TeamPowerRankings extends Activity implements OnClickListener {

	private ListView list_power_rank;
	private List<PowerRankEntity> list = new ArrayList<PowerRankEntity>();
	private PowerRankingListViewAdapter adapter;
	/**
	 * One badge per position; AddList indexes it with i from 0 to 9, so it needs ten entries.
	 */
	private int is[] = { R.drawable.one, R.drawable.two, R.drawable.three,
			R.drawable.four, R.drawable.five, R.drawable.six, R.drawable.seven,
			R.drawable.eight, R.drawable.night, R.drawable.ten };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.power_rank);
		initView();
		AddList();
	}

	private void initView() {
		list_power_rank = (ListView) findViewById(R.id.list_power_rank);
	}

	@Override
	public void onClick(View v) {
	}

	private void AddList() {
		list.clear();
		for (int i = 0; i < 10; i++) {
			PowerRankEntity rangking = new PowerRankEntity();
			rangking.setText_qiudui("小雨球队");
			// This is string concatenation, not arithmetic: i = 0 gives "11" + 100 = "11100", and
			// i = 9 gives "111000".
			rangking.setText_jifen("11"+(i + 1)*100);
			rangking.setText_diqu("上海");
			rangking.setImage_paiming(is[i]);
			// 设置显示不同颜色的条项
			if (i + 1 == 1) {
				rangking.setNum(0);
			} else {
				if ((i + 1) % 2 == 0) {
					rangking.setNum(1);
				}

			}
			list.add(rangking);
		}
		adapter = new PowerRankingListViewAdapter(this, list);
		list_power_rank.setAdapter(adapter);
	}
}
