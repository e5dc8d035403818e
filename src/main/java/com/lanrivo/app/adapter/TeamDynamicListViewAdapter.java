/*
 * Binds TeamDynamicEntity rows to the team_dynamic_list layout, recycling each row's view and
 * holder through convertView. Of the four views the holder finds, getView writes only the time
 * text. The image, title and contents views therefore show whatever the layout defines.
 */
package com.lanrivo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.TeamDynamicEntity;

import java.util.List;

public class TeamDynamicListViewAdapter extends BaseAdapter{
	/** 上下文 */  
	private Context context;  
	/** 数据列表 */  
	private List<TeamDynamicEntity> list;
	/**带有两个参数的构造方法 */ 
	public TeamDynamicListViewAdapter(Context context, List<TeamDynamicEntity> list){  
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
		// 声明ViewHolder
		Viewgroupholder holder;
		// 如果当前项的View已经生成，直接复用当前的View
		if (convertView != null) {
			// Reuses the holder stored in the tag when this view was first inflated, which avoids
			// repeating the lookups.
			holder = (Viewgroupholder) convertView.getTag();
		} else {
			/*
			 * 生成View； 初始化ViewHolder
			 */
			convertView = LayoutInflater.from(context).inflate(
					R.layout.team_dynamic_list, null);
			holder = new Viewgroupholder();
			//获取Layout里的控件，赋值给ViewHolder
			holder.image_dynamic_image=(ImageView) convertView
					.findViewById(R.id.image_dynamic_image);
			holder.text_dynamic=(TextView) convertView
					.findViewById(R.id.text_dynamic);
			holder.text_dynamic_title=(TextView) convertView
					.findViewById(R.id.text_dynamic_title);
			holder.text_dynamic_contents=(TextView) convertView
					.findViewById(R.id.text_dynamic_contents);
			// Storing the holder in the tag is what lets the branch above recover it for recycled
			// views.
			convertView.setTag(holder);
		}
		
		//动态时间
		holder.text_dynamic.setText(list.get(position).getTeam_dynamic_time());
		// 返回我们实现好的View
		return convertView;
	}
	// 这个ViewHolder 中存放Item中所有子控件
	public  class Viewgroupholder {
		ImageView image_dynamic_image;
		TextView text_dynamic;
		TextView text_dynamic_title;
		TextView text_dynamic_contents;
	}
}
