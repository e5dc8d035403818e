/*
 * Binds a list of FixturesEntity matches to rows of the person_match layout, reusing recycled rows
 * through a Viewgroupholder kept in the view tag. Each bind writes the time, short event name,
 * classification and both team names. It then switches between the scores and a "vs" placeholder,
 * loads both team icons through the ImageLoaderView singleton, and shows the penalty line unless
 * both penalty counts are "0". The list is held by reference and is read by position on each call.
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

public class PersonMatchAdapter extends BaseAdapter {
	private Context context; // 运行上下文
	/**
	 * Shared with the caller. Any change made outside removeItem needs notifyDataSetChanged before
	 * the next getView.
	 */
	private List<FixturesEntity> list;
	public PersonMatchAdapter(Context context,List<FixturesEntity> datalist) {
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
	 * Removes the item from the shared list and then redraws; an out-of-range index throws from
	 * List.remove.
	 */
	public void removeItem(int index){
		list.remove(index);
		notifyDataSetChanged();
	}
	@Override
	public long getItemId(int position) {
		// The position is used as the id, so ids do not stay fixed after a removal.
		return position;
	}
	/**
	 * Caches a row's child views so later binds of a recycled row skip findViewById.
	 */
	public class Viewgroupholder {
		TextView text_yue_time;
		TextView text_event_short_name;
		TextView text_count;
		TextView imageScore;
		TextView image_hide_vs;
		TextView image_Left;
		TextView image_Right;
		ImageView text_team_host_image;
		TextView text_dui_name_host;
		ImageView text_next_team_image;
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
			view = LayoutInflater.from(context).inflate(R.layout.person_match, null);  // 获取列表布局资源
			holder = new Viewgroupholder();
			holder.text_yue_time=(TextView)view.findViewById(R.id.text_yue_time);
			holder.text_event_short_name=(TextView)view.findViewById(R.id.text_event_short_name);
			holder.text_count=(TextView)view.findViewById(R.id.text_count);
			holder.imageScore=(TextView)view.findViewById(R.id.imageScore);
			holder.image_hide_vs=(TextView)view.findViewById(R.id.image_hide_vs);
			holder.image_Left = (TextView) view.findViewById(R.id.image_Left);
			holder.image_Right = (TextView) view.findViewById(R.id.image_Right);
			holder.text_team_host_image=(ImageView)view.findViewById(R.id.text_team_host_image);
			holder.text_dui_name_host=(TextView)view.findViewById(R.id.text_dui_name_host);
			holder.text_next_team_image=(ImageView)view.findViewById(R.id.text_next_team_image);
			holder.text_next_team=(TextView)view.findViewById(R.id.text_next_team);
			holder.home_penalty = (TextView)view.findViewById(R.id.home_penalty);
			holder.away_penalty = (TextView)view.findViewById(R.id.away_penalty);
			holder.penalty = (LinearLayout)view.findViewById(R.id.penalty);
			view.setTag(holder);
		}
		holder.text_yue_time.setText(list.get(position).getText_yue_time());
		holder.text_event_short_name.setText(list.get(position).getTitle_short());
		holder.text_count.setText(list.get(position).getTeam_classify());
		holder.text_dui_name_host.setText(list.get(position).getHost_team());
		holder.text_next_team.setText(list.get(position).getNext_team());
		// Only the literal text "null" in both scores counts as no score. If only one score is
		// that text, the score branch runs and shows it as is. Both branches set every toggled
		// view because rows are recycled.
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
		// Both counts "0" make the line INVISIBLE, which keeps its space. Otherwise home "5" and
		// away "4" give "点球:(5" and ":4)", shown side by side as "点球:(5:4)".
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
