/*
 * Fills rows of a power ranking list with a rank image, score, team name and region. Each row's
 * background is red when the entry's num is 1 and blue otherwise. The holder is an instance field
 * rather than a local variable, and each getView call overwrites it, so it refers to the row bound
 * most recently. Rows reuse their views through the view tag.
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

import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.PowerRankEntity;

import java.util.List;

public class PowerRankingListViewAdapter extends BaseAdapter {
	private List<PowerRankEntity> list;
	private Context context;
	/**
	 * Valid only during and right after a getView call; it points at the last row bound, not at
	 * any particular position.
	 */
	Viewgroupholder holder;

	public PowerRankingListViewAdapter(Context context,
			List<PowerRankEntity> list) {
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
	 * Removes by index from the caller's list and redraws; an out-of-range index throws.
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
					R.layout.power_rank_list, null);
			holder = new Viewgroupholder();
			holder.text_paiming=(ImageView) convertView.findViewById(R.id.text_paiming);
			holder.linear_bg=(LinearLayout) convertView.findViewById(R.id.linear_bg);

			holder.text_jifen=(TextView) convertView.findViewById(R.id.text_jifen);
			holder.text_jibie=(TextView) convertView.findViewById(R.id.text_jibie);
			holder.text_diqu=(TextView) convertView.findViewById(R.id.text_diqu);
			holder.text_qiudui=(TextView) convertView.findViewById(R.id.text_qiudui);
			convertView.setTag(holder);
		}
		// getImage_paiming is passed as a drawable resource id, so the entry must carry a resource
		// id rather than a plain rank number.
		holder.text_paiming.setImageResource(list.get(position).getImage_paiming());
		holder.text_jifen.setText(list.get(position).getText_jifen());
		holder.text_qiudui.setText(list.get(position).getText_qiudui());
		holder.text_diqu.setText(list.get(position).getText_diqu());
		
		// Only exactly 1 gives red, so 0 or 2 give blue; both branches set a background, so
		// recycled rows switch correctly.
		if(list.get(position).getNum()==1){
			holder.linear_bg.setBackgroundResource(R.drawable.redbackground_img);
		}else{
			holder.linear_bg.setBackgroundResource(R.drawable.bluebackground_img);
		}

		return convertView;
	}

	public class Viewgroupholder {
		ImageView text_paiming;
		LinearLayout linear_bg;

		TextView text_jifen;
		TextView text_jibie;
		TextView text_diqu;
		TextView text_qiudui;

	
	}

}
