/*
 * Shows a team's roster that the launching Intent passes in. initView reads the raw player list,
 * and AddList builds a second list of display copies with codes turned into labels; that second
 * list backs the ListView adapter. Tapping a row opens PersonPager for that player. The player id
 * is looked up in the display list by row position, so the two lists must keep the same length and
 * order.
 */
package com.lanrivo.app.nearbye.group;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.lanrivo.app.BaseAct;
import com.lanrivo.app.adapter.PlayInfoListViewAdapter;
import com.lanrivo.app.league.PersonPager;
import com.lanrivo.mobile.main.R;
import com.briberel.entity.PlayerInTeam;

import java.util.ArrayList;
import java.util.List;

public class PlayerInfo extends BaseAct implements OnClickListener {

	/**
	 * Raw players as received under the "listPlayer" extra, with role and position still as codes.
	 */
	private List<PlayerInTeam> list_player;//球队球员信息
	/**
	 * Display copies, one per raw player in the same order; ListView row positions index into this
	 * list.
	 */
	private List<PlayerInTeam> list_player_new=new ArrayList<PlayerInTeam>();
	private PlayInfoListViewAdapter adapter;
	private ListView list_player_info;

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onDestroy() {

		list_player.clear();
		list_player_new.clear();
		list_player=null;
		list_player_new=null;
		adapter=null;
		System.gc();
		super.onDestroy();
	}

	@Override
	public int getLayoutId() {

		return R.layout.player_info;
	}

	@Override
	public void initView() {
		// Unchecked cast of the serializable extra supplied by the caller.
		list_player =(List<PlayerInTeam>)getIntent().getSerializableExtra("listPlayer");
		list_player_info=(ListView)findViewById(R.id.list_player_info);
		list_player_info.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				Intent intent=new Intent(getApplicationContext(),PersonPager.class);
				intent.putExtra("flag", 1);
				// The row position maps straight into list_player_new because AddList built the
				// adapter from that list.
				intent.putExtra("player_id", list_player_new.get(position).getPlayer_id());
				Log.e(null, "球员信息="+list_player_new.get(position)+"=12="+id+"=13="+view);
				startActivity(intent);
			}

		});
		AddList();
	}

	private void AddList(){//用于将list集合加入到adapter进行刷新
		// Clearing first means a repeated call rebuilds the rows instead of appending duplicates.
		list_player_new.clear();
		String flag;
		int size=list_player.size();
		for(int i=0;i<size;i++){
			PlayerInTeam playerInTeam=new PlayerInTeam();
			flag= list_player.get(i).getPlayer_attr();
			// Role code "3" becomes leader and "2" captain; any other value, null included,
			// becomes plain player.
			if("3".equals(flag)){
				playerInTeam.setPlayer_attr("领队");
			}else if("2".equals(flag)){
				playerInTeam.setPlayer_attr("队长");
			}else{
				playerInTeam.setPlayer_attr("球员");
			}
			// Position code "1" becomes forward, "2" midfield and "3" defender; anything else,
			// including null, is shown as goalkeeper.
			if("1".equals(list_player.get(i).getPosition())){
				playerInTeam.setPosition("前锋");
			} else if("2".equals(list_player.get(i).getPosition())){
				playerInTeam.setPosition("中场");
			} else if("3".equals(list_player.get(i).getPosition())){
				playerInTeam.setPosition("后卫");
			} else{
				playerInTeam.setPosition("门将");
			}
			playerInTeam.setNickname(list_player.get(i).getNickname());
			// Appends the number suffix, so a player_number of 7 becomes "7号".
			playerInTeam.setPlayer_number(list_player.get(i).getPlayer_number()+"号");
			playerInTeam.setPlayer_id(list_player.get(i).getPlayer_id());
			playerInTeam.setIcon_string(list_player.get(i).getIcon_string());
			list_player_new.add(playerInTeam);
		}
		// A fresh adapter is created on each call rather than notifying the existing one.
		adapter=new PlayInfoListViewAdapter(this,list_player_new);
		list_player_info.setAdapter(adapter);
	}

}
