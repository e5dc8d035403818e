/*
 * Lists TeamFightingEntity matches in the team_editing_fighting_list layout and recycles views
 * through a holder stored in the tag. Only the match time text is set from each entity. Each row's
 * sign button opens FightSuccessDetails, and its listener is attached once, when the view is first
 * inflated.
 */
package com.lanrivo.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivo.app.nearbye.aboutus.FightSuccessDetails;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.TeamFightingEntity;

import java.util.List;

public class TeamFightingListViewAdapter extends BaseAdapter{
	/** 上下文 */  
	private Context context;  
	/** 数据列表 */  
	private List<TeamFightingEntity> list;
	/**带有两个参数的构造方法 */ 
	public TeamFightingListViewAdapter(Context context, List<TeamFightingEntity> list){  
		this.context= context;  
		this.list=list;  
	} 

	/**获取条目的总个数*/ 
	@Override 
	public int getCount() { 
		return list.size();  
	} 

	//获取当前的项  
	@Override  
	public Object getItem(int position) { 
		return list.get(position);  
	} 
	/**
	 * Removes from the caller's list, since it is held by reference, and then refreshes the
	 * ListView.
	 */
	public void removeItem(int position) { 
	    list.remove(position);
	    notifyDataSetChanged();
	} 

	//获取当前项的ID  
	@Override
	public long getItemId(int position) { 
		// The position is used as the id, so ids shift after removeItem.
		return position;
	} 
	@Override
	public View getView(final int position, View convertView,ViewGroup parent) {
		Viewgroupholder holder;
		// 如果当前项的View已经生成，直接复用当前的View
		if (convertView != null) {
			// A recycled view brings back its holder and the button listener it was given when it
			// was first inflated.
			holder = (Viewgroupholder) convertView.getTag();
		} else {
			/*
			 * 生成View； 初始化ViewHolder
			 */
			convertView = LayoutInflater.from(context).inflate(
					R.layout.team_editing_fighting_list, null);
			holder = new Viewgroupholder();
			//获取Layout里的控件，赋值给ViewHolder
			holder.btn_sign=(Button) convertView
					.findViewById(R.id.btn_sign);
			holder.team_editing_image=(ImageView) convertView
					.findViewById(R.id.team_editing_image);
			holder.text_editing_place=(TextView) convertView
					.findViewById(R.id.text_editing_place);
			holder.text_editing_team_place=(TextView) convertView
					.findViewById(R.id.text_editing_team_place);
			holder.text_editing_team_name=(TextView) convertView
					.findViewById(R.id.text_editing_team_name);
			//比赛时间
			holder.team_fighting_time=(TextView) convertView
					.findViewById(R.id.team_fighting_time);
			// The listener is set only in this inflate branch, so a recycled row keeps the
			// listener, and the position, from the row it was first built for.
			holder.btn_sign.setOnClickListener(new clicklistener(position));   
			convertView.setTag(holder);
		}
		//比赛是选择的时间
		holder.team_fighting_time.setText(list.get(position).getFight_time());
		// 返回我们实现好的View
		return convertView;
	}
	// 这个ViewHolder 中存放Item中所有子控件
	public  class Viewgroupholder {
		Button btn_sign;
		ImageView team_editing_image;
		TextView text_editing_place;
		TextView text_editing_team_place;
		TextView text_editing_team_name;
		TextView team_fighting_time;
		
	}
	//按钮监听事件
		class clicklistener implements View.OnClickListener {
			/**
			 * Holds the row position passed in at creation; onClick does not read it.
			 */
			private int position=0;
			//通过构造函数传入条目位置
			clicklistener(int pos) {
				position = pos;
				
			}
			@Override
			public void onClick(View view) {
				// The intent carries no extras, so every sign button opens the same
				// FightSuccessDetails screen whatever its row.
				Intent it = new Intent();//需要跳转的activity   
				it.setClass(context, FightSuccessDetails.class);
				context.startActivity(it);//启动activity
			}
		}
}
