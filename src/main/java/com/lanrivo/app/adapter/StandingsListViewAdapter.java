/*
 * Binds a league standings table, turning each StandingsEntity into one row with rank, team icon,
 * team name, games, wins, draws, losses, goal difference and points. Rows are recycled through
 * convertView with a holder kept in the tag. Because of that, getView must set every visual
 * attribute each time. This is why both the top-three branch and its else set the background and
 * the rank colour.
 */
package com.lanrivo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivo.app.view.ImageLoaderView;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.StandingsEntity;

import java.util.List;

public class StandingsListViewAdapter extends BaseAdapter{
	/** 上下文 */  
	private Context context;  
	/** 数据列表 */  
	private List<StandingsEntity> list;
	/**带有两个参数的构造方法 */ 
	public StandingsListViewAdapter(Context context, List<StandingsEntity> list){  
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
	 * Removes from the caller's list, since the adapter keeps that list by reference, and then
	 * refreshes the ListView.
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
	@SuppressLint("ResourceAsColor") @Override
	public View getView(final int position, View convertView,ViewGroup parent) {
		// 声明ViewHolder
		Viewgroupholder holder;
		// 如果当前项的View已经生成，直接复用当前的View
		if (convertView != null) {
			// The holder was stored in the tag when this view was first inflated below, so the
			// cast holds as long as only this adapter supplies the views.
			holder = (Viewgroupholder) convertView.getTag();
		} else {
			/*
			 * 生成View； 初始化ViewHolder
			 */
			convertView = LayoutInflater.from(context).inflate(
					R.layout.standings_list, null);
			// The holder looks up every child once per inflated view, so later reuse skips the
			// findViewById calls.
			holder = new Viewgroupholder();
			holder.linear_bg=(LinearLayout) convertView
					.findViewById(R.id.linear_bg);
			//获取Layout里的控件，赋值给ViewHolder
			holder.image_paiming=(TextView) convertView
					.findViewById(R.id.image_paiming);
			holder.image_team_icon=(ImageView) convertView
					.findViewById(R.id.image_team_icon);
			holder.text_team=(TextView) convertView
					.findViewById(R.id.text_team);
			holder.text_event=(TextView) convertView
					.findViewById(R.id.text_event);
			holder.text_success=(TextView) convertView
					.findViewById(R.id.text_success);
			holder.text_ping=(TextView) convertView
					.findViewById(R.id.text_ping);
			holder.text_failed=(TextView) convertView
					.findViewById(R.id.text_failed);
			holder.text_goal_difference=(TextView) convertView
					.findViewById(R.id.text_goal_difference);
			holder.text_goal_jifen=(TextView) convertView
					.findViewById(R.id.text_goal_jifen);
			convertView.setTag(holder);
		}
		 //进行判断
		if("1".equals(list.get(position).getNum()) || "2".equals(list.get(position).getNum()) || "3".equals(list.get(position).getNum())){
			holder.linear_bg.setBackgroundResource(R.drawable.light_grey_last);//浅颜色
			holder.image_paiming.setText(list.get(position).getNum());
			// The colour is a full ARGB int with alpha FF, so the rank text is fully opaque.
			holder.image_paiming.setTextColor(0xFF08ECFA);
		}else{
			holder.linear_bg.setBackgroundResource(R.drawable.dark_grey_last);//深颜色
			// A recycled top-three row takes back the plain colour the other texts keep.
			holder.image_paiming.setTextColor(holder.text_team.getTextColors());
		}
		//头像加载
		ImageLoaderView.getInstance().loadImage(list.get(position).getIcon_string(),holder.image_team_icon,true);
		//排名
		holder.image_paiming.setText(list.get(position).getNum());
		//球队(赛季)
		holder.text_team.setText(list.get(position).getTeam());
		//一场赛事
		holder.text_event.setText(list.get(position).getSession());
		//成功(赢)
		holder.text_success.setText(list.get(position).getSuccess());
		//平
		holder.text_ping.setText(list.get(position).getEqual());
		//失败(输)
		holder.text_failed.setText(list.get(position).getFailed());
		//净胜球(净胜球差)(相减)
		holder.text_goal_difference.setText(list.get(position).getIntegration());
		//积分
		holder.text_goal_jifen.setText(list.get(position).getPoint());
		// 返回我们实现好的View
		return convertView;
	}
	// 这个ViewHolder 中存放Item中所有子控件
	public  class Viewgroupholder {
		/**
		 * linear_bg is the row background switched between the light and dark drawables;
		 * image_paiming shows the rank text.
		 */
		LinearLayout linear_bg;
		TextView image_paiming;
		ImageView image_team_icon;
		TextView text_team;
		TextView text_event;
		TextView text_success;
		TextView text_ping;
		TextView text_failed;
		TextView text_goal_difference;
		TextView text_goal_jifen;
	}
}
