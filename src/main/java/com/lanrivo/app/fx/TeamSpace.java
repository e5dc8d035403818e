/*
 * Shows ten placeholder news rows that share one title, date, time and background image.
 * getLayoutId names the layout, and initView finds the views and fills the list through
 * SpaceListAdapt. onDestroy drops the list and the adapter.
 */
package com.lanrivo.app.fx;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrivo.app.BaseAct;
import com.lanrivo.app.adapter.SpaceListAdapt;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.SpaceTeamEntity;

import java.util.ArrayList;
import java.util.List;

public class TeamSpace extends BaseAct implements View.OnClickListener {
	  private ListView list_fix;
	  private SpaceListAdapt adapter;
	  private TextView textFix;
	  private List<SpaceTeamEntity> list=new ArrayList<SpaceTeamEntity>();
	  /**
	   * AddList reads images[0] to images[9], so the array needs at least ten entries.
	   */
	  int images[]={R.drawable.new_background,R.drawable.new_background,R.drawable.new_background,
			  R.drawable.new_background,R.drawable.new_background,R.drawable.new_background,
			  R.drawable.new_background,R.drawable.new_background,R.drawable.new_background,
			  R.drawable.new_background};
	private void AddList() {
		list.clear();
		// One row per images entry, so the bound of ten must not exceed the array's length.
		for(int i=0;i<10;i++){
			SpaceTeamEntity spaceTeamEntity=new SpaceTeamEntity();
			spaceTeamEntity.setTitle("足球资讯");
			spaceTeamEntity.setDate("2015-01-11");
			spaceTeamEntity.setTime("16:00");
			spaceTeamEntity.setImage(images[i]);
			list.add(spaceTeamEntity);
		}
		adapter=new SpaceListAdapt(TeamSpace.this, list);
		list_fix.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		list.clear();
		// The list is null after this point, so AddList must not run after onDestroy.
		list = null;
		adapter = null;
		System.gc();
	}

	@Override
	public void initView() {
		list_fix=(ListView) findViewById(R.id.list_fix);
		textFix=(TextView)findViewById(R.id.textFix);
		// AddList sets the adapter on list_fix, so it must run after list_fix is found.
		AddList();
		
	}

	@Override
	public int getLayoutId() {
		return R.layout.space;
	}

}
