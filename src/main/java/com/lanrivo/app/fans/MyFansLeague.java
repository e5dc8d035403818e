/*
 * Screen that lists league entries: initView finds the ListView, attaches a click handler and
 * fills the list with ten placeholder entries. The activity and its adapter share one list
 * instance, so removals made through the adapter also change what the click handler indexes.
 * Tapping a row opens the league detail screen with type 1 and that row's id.
 */
package com.lanrivo.app.fans;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanrivo.app.BaseAct;
import com.lanrivo.app.league.TeamLeagueDetails;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.LeagueEntity;

import java.util.ArrayList;
import java.util.List;

public class MyFansLeague extends BaseAct implements View.OnClickListener{

	private List<LeagueEntity> list = new ArrayList<LeagueEntity>();
	private MyFansLeagueListViewAdapter adapter;
	
	private ListView list_fans_league;
	
	private void  AddList(){
		list.clear();
		// Produces ten rows named with their zero-based index appended, e.g. the last is "来足球比赛9".
		for(int i = 0;i<10;i++){
			LeagueEntity leagueEntity = new LeagueEntity();
			leagueEntity.setLeague_name("来足球比赛"+i);
			list.add(leagueEntity);
         
		}
		adapter = new MyFansLeagueListViewAdapter(this, list);
		list_fans_league.setAdapter(adapter);
	}

	@Override
	public void onClick(View arg0) {
		
		int id=arg0.getId();
		
		switch (id) {
		
		default:
			break;
		}
	}

	
	@Override  
    protected void onDestroy() {  
        //释放列表数据和adapter  
        list.clear();  
        // Clearing the shared list also empties the adapter's data, since both hold the same
        // instance.
        list = null;  
        adapter = null;  
        System.gc();  
         
        super.onDestroy();  
    }

	@Override
	public int getLayoutId() {
		return R.layout.my_fans_league;
	}

	@Override
	public void initView() {
		list_fans_league = (ListView) findViewById(R.id.list_fans_league);

		list_fans_league.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent intent=new Intent();
				intent.putExtra("type", 1);
				intent.putExtra("event_id", list.get(position).getId());
				intent.setClass(getApplicationContext(),TeamLeagueDetails.class);
				startActivity(intent);
			}
		});

		AddList();
	}
	


	

}
