/*
 * Shows a flat list of PlayerActivity search rows: each row gets the short name, the city line and
 * the icon, with no category headers or footers. The row list is the caller's own object, so
 * removeItem changes it for the caller too.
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
import com.briberel.entity.PlayerActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewHolder") public class SearchNextPagerListAdapter extends BaseAdapter{ 
	private Context context;  
	private List<PlayerActivity> list;
	public SearchNextPagerListAdapter(Context context,List<PlayerActivity> list){  
		this.context= context;  
		this.list=list;  
	} 
	List<PlayerActivity> list_player = new ArrayList<PlayerActivity>();
	List<PlayerActivity> list_team= new ArrayList<PlayerActivity>();
	List<PlayerActivity> list_event= new ArrayList<PlayerActivity>();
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
	 * Removes the row and notifies the ListView, so the next layout pass asks getCount again.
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
	//getView方法  
	@SuppressLint({ "ResourceAsColor", "InflateParams" })
	@Override  
	public View getView(final int position, View convertView, ViewGroup parent) { 
		//加载布局，并且进行初始化  
	    View view=LayoutInflater.from(context).inflate(R.layout.search_next_list_pager, null);//初始化item 
	    // Inflates a new view and holder on every call and ignores convertView, so each row is
	    // built from scratch.
	    final Viewgroupholder0 holder=new Viewgroupholder0();  
	    //获得UI 
	    holder.data=(LinearLayout) view.findViewById(R.id.data);  
	    holder.img=(ImageView) view.findViewById(R.id.img);  
	    holder.title=(TextView) view.findViewById(R.id.tv);  
	    holder.info=(TextView) view.findViewById(R.id.info);  
	    //设置Tag  
	    view.setTag(holder);  
	    //更新UI显示数据  
	    	holder.title.setText(list.get(position).getShort_name());
	    	// Only the literal text "null" counts as unset; a Java null city would print as
	    	// "城市:null".
	    	if ("null".equals(list.get(position).getCity_name())) {
		    	holder.info.setText("城市:未设置");  
			}else{
				holder.info.setText("城市:"+list.get(position).getCity_name());  
			}
		    // The icon loads asynchronously into the row's image view through the shared
		    // ImageLoaderView instance.
		    ImageLoaderView.getInstance().loadImage(list.get(position).getIcon(),holder.img,true);
	    return view;  
	}
    public class Viewgroupholder0{  
    	LinearLayout data;
    	LinearLayout relative_name;
    	LinearLayout relative_more;
    	TextView     flag_text_name;
    	TextView     flag_text_more;
    	ImageView    img;
        TextView  title; 
        TextView  info; 
    }
}
