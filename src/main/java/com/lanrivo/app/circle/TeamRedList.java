/*
 * Lists team scorers passed in by the launching screen and opens a player page on tap. getLayoutId
 * names the layout. initView finds the list, reads the serialized scorer list from the intent and
 * calls AddList, which turns each scorer into a numbered row and binds the adapter. onDestroy
 * empties and drops both lists.
 */
package com.lanrivo.app.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.lanrivo.app.BaseAct;
import com.lanrivo.app.adapter.RedListViewAdapter;
import com.lanrivo.app.league.PersonPager;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.RedListEntity;
import com.briberel.entity.ScorerEntity;

import java.util.ArrayList;
import java.util.List;

public class TeamRedList extends BaseAct implements OnClickListener {

	private ListView list_red;
	private List<RedListEntity> list = new ArrayList<RedListEntity>();
	private RedListViewAdapter adapter;
	/**
	 * Read from the "list_team_scorer" extra and null when the extra is missing; in that case no
	 * adapter is set and list becomes null.
	 */
	private List<ScorerEntity> list_team_scorer;

	/**
	 * 加载列表数据
	 */
	private void AddList() {
		if (list_team_scorer != null) {
			for (int i = 0; i < list_team_scorer.size(); i++) {
				RedListEntity red = new RedListEntity();
				// The rank is the 1-based position in the received order, so the third scorer
				// shows "3".
				red.setNum(Integer.toString(i + 1));
				red.setPalyer_name(list_team_scorer.get(i).getNickname());
				red.setIcon_team_String(list_team_scorer.get(i).getIcon());
				red.setText_qiudui(list_team_scorer.get(i).getShort_name());
				red.setText_jinqiu(list_team_scorer.get(i).getGoals());
				red.setPlayer_id(list_team_scorer.get(i).getPlayer_id());
				list.add(red);
			}
			adapter = new RedListViewAdapter(this, list);
			list_red.setAdapter(adapter);
			list_red.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					// The position indexes list, which holds the rows in the same order the
					// adapter shows them.
					bundle.putSerializable("player_id", list.get(position)
							.getPlayer_id());
					// The player id travels in the bundle under "player_id", while the flag 0 is a
					// plain extra.
					intent.putExtra("flag", 0);
					intent.putExtras(bundle);
					intent.setClass(getApplicationContext(),
							PersonPager.class);
					startActivity(intent);
				}
			});
		} else
			list = null;
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onDestroy() {
		// Both null checks are needed because AddList sets list to null when no scorers arrived.
		if (list_team_scorer != null) {
			list_team_scorer.clear();
		}
		list_team_scorer = null;
		if (list != null) {
			list.clear();
		}
		list = null;
		adapter = null;
		System.gc();
		super.onDestroy();
	}

	@Override
	public int getLayoutId() {
		return R.layout.team_red_list;
	}

	@Override
	public void initView() {
		list_red = (ListView) findViewById(R.id.list_red);
		list_team_scorer = (List<ScorerEntity>) getIntent().getSerializableExtra("list_team_scorer");
		AddList();
	}

}
