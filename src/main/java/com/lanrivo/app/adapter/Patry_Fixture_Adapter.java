/*
 * Binds a list of FixturesEntity match records to rows of the party_fix_list layout. getView
 * reuses a recycled row when one is passed in, taking its cached Viewgroupholder from the view
 * tag, and otherwise inflates a new row and caches its child views there. Each bind writes the
 * time, short title, classification and both team names. It then chooses between a score display
 * and a "vs" placeholder, loads both team icons through the ImageLoaderView singleton, and shows
 * or hides the penalty line. The list is held by reference, so removeItem also changes the
 * caller's list.
 */
package com.lanrivo.app.adapter;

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
import com.lanrivo.mobile.modle.FixturesEntity;

import java.util.List;

public class Patry_Fixture_Adapter extends BaseAdapter {
	private Context context; // 运行上下文
	/**
	 * Assigned straight from the constructor argument. getCount, getItem and getView all read it
	 * by position, so any change to it needs a later notifyDataSetChanged.
	 */
	private List<FixturesEntity> list;
	public Patry_Fixture_Adapter(Context context,List<FixturesEntity> datalist) {
		this.context = context;
		this.list = datalist;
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
	 * Removes the item from the shared list and then notifies the adapter, so the widget asks
	 * getCount again and redraws. An index outside the list throws from List.remove.
	 */
	public void removeItem(int index){
		list.remove(index);
		notifyDataSetChanged();
	}
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift after a removeItem.
		return position;
	}
	/**
	 * Caches one row's child views so findViewById runs only when that row is first inflated.
	 */
	public class Viewgroupholder {
		TextView text_yue_time;
		TextView text_event_address;
		TextView text_count;
		TextView imageScore;
		TextView image_hide_vs;
		TextView image_Left;
		TextView image_Right;
		ImageView text_team_host_image;
		TextView text_dui_name_host;
		ImageView text_next_team_image;
		ImageView sai_image;
		TextView text_next_team;
		TextView home_penalty;
		TextView away_penalty;
		LinearLayout penalty;
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Viewgroupholder holder;
		if (view != null) {
			holder=(Viewgroupholder)view.getTag();
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.party_fix_list, null);  // 获取列表布局资源
			holder = new Viewgroupholder();
			holder.text_yue_time=(TextView)view.findViewById(R.id.text_yue_time);
			holder.text_event_address=(TextView)view.findViewById(R.id.text_event_address);
			holder.text_count=(TextView)view.findViewById(R.id.text_count);
			holder.imageScore=(TextView)view.findViewById(R.id.imageScore);
			holder.image_hide_vs=(TextView)view.findViewById(R.id.image_hide_vs);
			holder.image_Left = (TextView) view.findViewById(R.id.image_Left);
			holder.image_Right = (TextView) view.findViewById(R.id.image_Right);
			holder.text_team_host_image=(ImageView)view.findViewById(R.id.text_team_host_image);
			holder.text_dui_name_host=(TextView)view.findViewById(R.id.text_dui_name_host);
			holder.text_next_team_image=(ImageView)view.findViewById(R.id.text_next_team_image);
			holder.sai_image = (ImageView)view.findViewById(R.id.sai_image);
			holder.text_next_team=(TextView)view.findViewById(R.id.text_next_team);
			holder.home_penalty = (TextView)view.findViewById(R.id.home_penalty);
			holder.away_penalty = (TextView)view.findViewById(R.id.away_penalty);
			holder.penalty = (LinearLayout)view.findViewById(R.id.penalty);
			view.setTag(holder);
		}
		// Set on every bind because a recycled row keeps whatever visibility it had before.
		holder.sai_image.setVisibility(View.VISIBLE);
		holder.text_yue_time.setText(list.get(position).getText_yue_time());
		holder.text_event_address.setText(list.get(position).getTitle_short());
		holder.text_count.setText(list.get(position).getTeam_classify());
		holder.text_dui_name_host.setText(list.get(position).getHost_team());
		holder.text_next_team.setText(list.get(position).getNext_team());
		// Compares with the text "null", not a Java null. Only when both scores are that text is
		// the score hidden and the vs placeholder shown; otherwise both scores are written as
		// given. Each branch sets all four views, so a recycled row shows nothing left over from
		// its earlier item.
		if("null".equals(list.get(position).getHome_score())&&"null".equals(list.get(position).getAway_score())){
			holder.imageScore.setVisibility(View.GONE);
			holder.image_Left.setVisibility(View.GONE);
			holder.image_Right.setVisibility(View.GONE);
			holder.image_hide_vs.setVisibility(View.VISIBLE);
		}else{
			holder.imageScore.setVisibility(View.VISIBLE);
			holder.image_Left.setVisibility(View.VISIBLE);
			holder.image_Right.setVisibility(View.VISIBLE);
			holder.image_hide_vs.setVisibility(View.GONE);
			holder.image_Left.setText(list.get(position).getHome_score());
			holder.image_Right.setText(list.get(position).getAway_score());
		}
		ImageLoaderView.getInstance().loadImage(list.get(position).getHost_icon_string(), holder.text_team_host_image, true);
		ImageLoaderView.getInstance().loadImage(list.get(position).getNext_icon_string(), holder.text_next_team_image, true);
		// When both penalty counts are "0" the line is hidden with INVISIBLE, which keeps its
		// space. Otherwise the two halves join: home "4" and away "3" give "点球:(4" and ":3)",
		// which read together as "点球:(4:3)".
		if("0".equals(list.get(position).getAway_penalty())&&"0".equals(list.get(position).getHome_penalty())){
			holder.penalty.setVisibility(View.INVISIBLE);
		}else{
			holder.penalty.setVisibility(View.VISIBLE);
			holder.home_penalty.setText("点球:("+list.get(position).getHome_penalty());
			holder.away_penalty.setText(":"+list.get(position).getAway_penalty()+")");
		}
		return view;
	}


}
