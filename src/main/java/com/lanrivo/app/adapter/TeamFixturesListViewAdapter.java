/*
 * Feeds a ListView with one row per TeamFixturesEntity from the list given to the constructor,
 * inflating team_fixture_list rows and recycling them through a holder kept in each row's tag. The
 * list is kept by reference, so removeItem changes the caller's list as well and then asks the
 * view to redraw. getCount, getItem and getView all read that same list by position.
 */
package com.lanrivo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.TeamFixturesEntity;

import java.util.List;

public class TeamFixturesListViewAdapter extends BaseAdapter {
	
	private Context context;
	private List<TeamFixturesEntity> list;

	public TeamFixturesListViewAdapter(Context context,List<TeamFixturesEntity> list){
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
	 * Removes by index, so a position outside 0..size-1 throws IndexOutOfBoundsException. The
	 * notify call makes the ListView ask getCount and getView again; without it the ListView would
	 * keep drawing the old set of rows.
	 */
	public void removeItem(int position) {
		list.remove(position);
		this.notifyDataSetChanged();//这一步一定要调用啊
	}
	@Override
	public long getItemId(int position) {
		// Ids are just positions, so after removeItem the id of every later row shifts down by
		// one.
		return position;
	}
	
    /**
     * Caches a row's child views so that a recycled row skips the findViewById lookups; one
     * instance lives in the tag of each inflated row.
     */
    public class Viewgroupholder {
    	
    	TextView text_fixtures;//赛程
    	TextView text_location;//地点
    	TextView text_the_first_rounds;
    	TextView text_xingzhi;
    	TextView text_shangchang;
    	TextView text_jinqiu;
    	TextView text_huangpai;
    	TextView text_hongpai;
    }
    
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Viewgroupholder holder;
		     
		// A non-null convertView is a row this adapter inflated earlier, so its tag already holds
		// a filled holder.
		if (convertView != null) {
			holder =(Viewgroupholder) convertView.getTag();
       } else {    
    	   // Inflating with a null parent means the root layout params of team_fixture_list are
    	   // not applied from the ListView.
    	   convertView = LayoutInflater.from(context).inflate(R.layout.team_fixture_list, null);
           holder = new Viewgroupholder();  
            
           holder.text_fixtures=(TextView) convertView.findViewById(R.id.text_fixtures);
           holder.text_location=(TextView) convertView.findViewById(R.id.text_location);
           holder.text_the_first_rounds=(TextView) convertView.findViewById(R.id.text_the_first_rounds);
           holder.text_xingzhi=(TextView) convertView.findViewById(R.id.text_xingzhi);
           holder.text_shangchang=(TextView) convertView.findViewById(R.id.text_shangchang);
           holder.text_jinqiu=(TextView) convertView.findViewById(R.id.text_jinqiu);
           holder.text_huangpai=(TextView) convertView.findViewById(R.id.text_huangpai);
           holder.text_hongpai=(TextView) convertView.findViewById(R.id.text_hongpai);
           convertView.setTag(holder);  
       } 
           		
           		// Both texts are set on every call, for recycled and fresh rows alike, so a reused
           		// row never shows the previous item's values in these two views.
           		holder.text_fixtures.setText(list.get(position).getText_fixtures());
	     		holder.text_hongpai.setText(list.get(position).getText_hongpai());
        return convertView;
	}

}
