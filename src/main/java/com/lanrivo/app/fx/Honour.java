/*
 * Shows a list of team or player honours handed over by the caller and opens the matching detail
 * screen on tap. initView reads the list from the intent extra list_honour, then AddList binds it
 * to the ListView through EventHonourAdapter and installs an item handler that routes by each
 * entry's flag.
 */
package com.lanrivo.app.fx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrivo.app.BaseAct;
import com.lanrivo.app.adapter.EventHonourAdapter;
import com.lanrivo.app.league.PersonPager;
import com.lanrivo.mobile.main.R;
import com.briberel.entity.TeamOrPlayerHonourEntity;

import java.util.ArrayList;
import java.util.List;

public class Honour extends BaseAct implements View.OnClickListener {

	private TextView textFix;


	private List<TeamOrPlayerHonourEntity> list_honour = new ArrayList<TeamOrPlayerHonourEntity>();
	private ListView list_fix;
	private EventHonourAdapter adapter;

	private void AddList() {
		// When the intent carries no list_honour extra, the cast in initView yields null, so no
		// adapter or click handler is installed and the list stays empty.
		if (list_honour != null) {

			adapter = new EventHonourAdapter(Honour.this, list_honour);
			list_fix.setAdapter(adapter);


			list_fix.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					// Flag 0 marks a team entry and sends its team_id to SearchAddTeam; any other
					// flag is treated as a player and sends player_id, plus a flag extra of 0, to
					// PersonPager. The position indexes list_honour directly, so it relies on the
					// adapter showing rows in that list's order.
					if(list_honour.get(position).getFlag()==0){
						
						bundle.putSerializable("team_id", list_honour
								.get(position).getTeam_id());

						intent.putExtras(bundle);
						intent.setClass(getApplicationContext(),
								SearchAddTeam.class); 
						startActivity(intent);
						
					}else{
						bundle.putSerializable("player_id", list_honour
								.get(position).getPlayer_id());
						intent.putExtra("flag", 0);
						intent.putExtras(bundle);
						intent.setClass(getApplicationContext(),
								PersonPager.class); 
						startActivity(intent);
						
					}
				}

			});

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void initView() {

		list_fix = (ListView) findViewById(R.id.list_fix);
		textFix = (TextView) findViewById(R.id.textFix);
		list_honour = (List<TeamOrPlayerHonourEntity>) this.getIntent().getSerializableExtra("list_honour");

		AddList();

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public int getLayoutId() {
		return R.layout.honour;
	}
}
