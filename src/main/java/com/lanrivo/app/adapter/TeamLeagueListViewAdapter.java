/*
 * Shows LeagueEntity items in team_league_list rows: a league name, a drawable flag and an icon
 * handed by its string to the shared ImageLoaderView. Rows are recycled through a holder kept in
 * the view tag. removeItem edits the constructor's list in place and then triggers a refresh.
 */
package com.lanrivo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivo.app.view.ImageLoaderView;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.LeagueEntity;

import java.util.List;

public class TeamLeagueListViewAdapter extends BaseAdapter {
	
    private Context context;
	private List<LeagueEntity> list;

	public TeamLeagueListViewAdapter(Context context,List<LeagueEntity> list){
		this.context=context;
		this.list=list;		
		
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
	 * Mutates the caller's list by index, which throws for a position out of range. The notify
	 * call makes the ListView rebind its rows.
	 */
	public void removeItem(int position) {
		list.remove(position);
		this.notifyDataSetChanged();//这一步一定要调用啊
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Caches the three child views of a row so that rebinding a recycled row needs no lookups.
	 */
	public class Viewgroupholder { 
		TextView text_team_some;
		ImageView image;
		ImageView image_msg_team;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Viewgroupholder holder;
       if (convertView != null) {
    	  holder = (Viewgroupholder) convertView.getTag();  
       } else {    
    	   convertView = LayoutInflater.from(context).inflate(R.layout.team_league_list, null);
           holder = new Viewgroupholder();
           
           holder.text_team_some =(TextView) convertView.findViewById(R.id.text_team_some);      
           holder.image=(ImageView) convertView.findViewById(R.id.picture_flag);  
           holder.image_msg_team=(ImageView) convertView.findViewById(R.id.image_msg_team);
           convertView.setTag(holder);
       } 
	     
       // The load is issued on every bind, recycled rows included, so the reused image_msg_team
       // view is pointed at this row's icon string instead of the previous item's.
       ImageLoaderView.getInstance().loadImage(list.get(position).getIcon_String(), holder.image_msg_team, true);
	   holder.text_team_some.setText(list.get(position).getLeague_name());
       // The field named image is bound to picture_flag in the layout and receives a drawable
       // resource id.
       holder.image.setImageResource(list.get(position).getImage());
       return convertView;
	}

}
