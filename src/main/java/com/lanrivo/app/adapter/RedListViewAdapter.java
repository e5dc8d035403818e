/*
 * Fills rows of a player ranking with team badge, team name, player name, goal count and rank. The
 * rank arrives as a string: ranks "1", "2" and "3" get a lighter background and a fixed accent
 * colour for the rank text, and all others get a darker background and white text. The holder is
 * an instance field that each getView call overwrites. Rows are recycled through the view tag.
 */
package com.lanrivo.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivo.app.view.ImageLoaderView;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.RedListEntity;

import java.util.List;

public class RedListViewAdapter extends BaseAdapter {
	private List<RedListEntity> list;
	private Context context;
	/**
	 * Overwritten on each getView call, so it only refers to the row currently being bound.
	 */
	Viewgroupholder holder;

	public RedListViewAdapter(Context context, List<RedListEntity> list) {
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
	 * Edits the caller's list by index and calls notifyDataSetChanged; an out-of-range index
	 * throws.
	 */
	public void removeItem(int position) {
		list.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView != null) {
			holder = (Viewgroupholder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.team_red_list_item, null);
			holder = new Viewgroupholder();
			holder.linear_bg = (LinearLayout) convertView.findViewById(R.id.linear_bg);
			holder.image_qiudui = (ImageView) convertView
					.findViewById(R.id.image_qiudui);
			holder.text_paiming = (TextView) convertView
					.findViewById(R.id.text_paiming);

			holder.text_qiudui = (TextView) convertView.findViewById(R.id.text_qiudui);
			holder.text_qiuyuan = (TextView) convertView
					.findViewById(R.id.text_qiuyuan);
			holder.text_jinqiu = (TextView) convertView.findViewById(R.id.text_jinqiu);
			convertView.setTag(holder);
		}

		// Compared as strings, so "01" or " 1" fall into the else branch; a null rank also goes
		// there, because "1".equals(null) is false, and setText(null) then shows empty text.
		if ("1".equals(list.get(position).getNum())
				|| "2".equals(list.get(position).getNum())
				|| "3".equals(list.get(position).getNum())) {
			holder.linear_bg.setBackgroundResource(R.drawable.light_grey_last);
			holder.text_paiming.setText(list.get(position).getNum());
			// Color.parseColor turns the fixed hex string into an int colour; each branch sets
			// both background and colour, so recycled rows never keep the other style.
			holder.text_paiming.setTextColor(Color.parseColor("#08ecfa"));
		} else {
			holder.linear_bg.setBackgroundResource(R.drawable.dark_grey_last);
			holder.text_paiming.setText(list.get(position).getNum());
			holder.text_paiming.setTextColor(Color.WHITE);
		}
		holder.text_qiuyuan.setText(list.get(position).getPalyer_name());
		// The badge is loaded from the entry's own string on every bind, so a recycled image view
		// shows the current team.
		ImageLoaderView.getInstance().loadImage(list.get(position).getIcon_team_String(), holder.image_qiudui,true);
		holder.text_qiudui.setText(list.get(position).getText_qiudui());
		holder.text_jinqiu.setText(list.get(position).getText_jinqiu());
		return convertView;
	}

	public class Viewgroupholder {
		ImageView image_qiudui;
		LinearLayout linear_bg;
		TextView text_paiming;
		TextView text_qiudui;
		TextView text_qiuyuan;
		TextView text_jinqiu;
	}

}
