/*
 * List adapter for league entries that shows each league name with a delete button. Each bind
 * attaches a listener holding the row's position; a tap shows a success toast and removes that
 * entry from the caller's list, which is the same list the activity reads.
 */
package com.lanrivo.app.fans;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.LeagueEntity;

import java.util.List;

public class MyFansLeagueListViewAdapter extends BaseAdapter{

	private Context context;
	private List<LeagueEntity> list;

	public MyFansLeagueListViewAdapter(Context context, List<LeagueEntity> list) {

		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * Removes in place from the shared list, then notifyDataSetChanged makes the list view rebind
	 * visible rows, which re-attaches listeners with updated positions.
	 */
	public void removeItem(int index)
	{
		list.remove(index);
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift after any removeItem call.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Viewgroupholder groupholder = null;

		// Recycled rows reuse the holder from their tag; only a new inflate looks up children.
		if (convertView != null) 
			groupholder = (Viewgroupholder) convertView.getTag();
		else {
			convertView = LayoutInflater.from(context).inflate(R.layout.my_fans_league_list, null);
			groupholder = new Viewgroupholder();
			
			groupholder.text_team_some = (TextView) convertView
					.findViewById(R.id.text_team_some);
			groupholder.delete=(Button)convertView.findViewById(R.id.delete);
			convertView.setTag(groupholder);
		}
		// 复用的行也要绑定当前位置
		groupholder.delete.setOnClickListener(new clicklistener(position));

		groupholder.text_team_some.setText(list.get(position).getLeague_name());

		return convertView;
	}

	public class Viewgroupholder {

		Button delete;
		TextView text_team_some;

	}
	
	
	
	class clicklistener implements View.OnClickListener
	{
		private int position;

		clicklistener(int pos){
			position = pos;
		}
		@Override
		public void onClick(View arg0) {
			Toast.makeText(context, "取消关注成功", Toast.LENGTH_SHORT).show();
			removeItem(position);
		}
		
	}
}
