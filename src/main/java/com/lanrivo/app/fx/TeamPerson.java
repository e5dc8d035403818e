/*
 * Shows a fixed ten-row standings list with placeholder team names and rank images. onCreate sets
 * the layout, finds the ListView and fills it through StandingsListViewAdapter. Nothing is loaded
 * from elsewhere, and clicks do nothing.
 */
package com.lanrivo.app.fx;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanrivo.app.adapter.StandingsListViewAdapter;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.StandingsEntity;

import java.util.ArrayList;
import java.util.List;

public class TeamPerson extends Activity implements View.OnClickListener{
	private List<StandingsEntity> list = new ArrayList<StandingsEntity>();
	private StandingsListViewAdapter adapter;
	private ListView list_standings;
	/**
	 * Ten rank images, one per row. AddList reads images[0] to images[9], so the array must keep at least
	 * ten entries.
	 */
	private int[] images ={R.drawable.one,R.drawable.two,R.drawable.three,R.drawable.four,R.drawable.five,R.drawable.six,
			R.drawable.seven,R.drawable.eight,R.drawable.night,R.drawable.ten};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.team_person);
		initView();
		AddList();
	}
	private void initView() {
		list_standings =(ListView)findViewById(R.id.list_standings);
		
	}
	private void AddList() {
		// Clearing first keeps a repeated call from doubling the rows.
		list.clear();
		// Ten rows, one per images entry, so this bound must not exceed the array's length.
		for(int i=0;i<10;i++){
			StandingsEntity standingsEntity=new StandingsEntity();
			standingsEntity.setTeam("湖人队");
			standingsEntity.setImage_paiming(images[i]);
			// Row 1 gets "0" and the even rows 2, 4, 6, 8 and 10 get "1". The odd rows 3, 5, 7 and
			// 9 keep whatever value StandingsEntity starts with.
			if(i+1==1){
				standingsEntity.setNum("0");
			}else if((i+1)%2==0){
				standingsEntity.setNum("1");
			}
			list.add(standingsEntity);
		}
		adapter=new StandingsListViewAdapter(TeamPerson.this, list);
		list_standings.setAdapter(adapter);
		
	}
	@Override
	public void onClick(View v) {
	}
}
