/*
 * Renders TopSocrersListEntity items in team_topsocrers_list_item rows, setting a rank image,
 * region, team and player texts, and choosing the row background from the entity's num value. Rows
 * are recycled with a holder kept in each view's tag. The holder in use is held in an adapter
 * field instead of a local variable and is reassigned at the start of each getView call.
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
import com.lanrivo.mobile.modle.TopSocrersListEntity;

import java.util.List;

public class TopSocrersListViewAdapter extends BaseAdapter {

	private Context context;
	private List<TopSocrersListEntity> list;
	public TopSocrersListViewAdapter(Context context,

		List<TopSocrersListEntity> list) {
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
	 * Edits the shared list in place; the notify call is what makes the ListView drop or redraw
	 * the affected row.
	 */
	public void removeItem(int position) {
		list.remove(position);
		this.notifyDataSetChanged();// 这一步一定要调用啊
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Caches the eight child views found once for each inflated row.
	 */
	public class Viewgroupholder {
		LinearLayout linear_bg;
		TextView text_qiudui;// 球队
		TextView text_jinqiu;
		TextView text_qiuyuan;
		TextView text_jifen;
		ImageView image_qiudui;
		TextView text_diqu;
		ImageView text_paiming;

	}

	/**
	 * Overwritten at the start of every getView call before any use, so it only carries the holder
	 * of the row currently being bound.
	 */
	Viewgroupholder holder;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView != null) {
			holder = (Viewgroupholder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.team_topsocrers_list_item, null);
			holder = new Viewgroupholder();
			
			holder.linear_bg=(LinearLayout)convertView.findViewById(R.id.linear_bg);			
			holder.image_qiudui = (ImageView) convertView.findViewById(R.id.image_qiudui);
			holder.text_diqu=(TextView)convertView.findViewById(R.id.text_diqu);
			holder.text_paiming = (ImageView) convertView.findViewById(R.id.text_paiming);
			holder.text_qiudui = (TextView) convertView.findViewById(R.id.text_qiudui);
			holder.text_jifen=(TextView)convertView.findViewById(R.id.text_jifen);
			holder.text_qiuyuan = (TextView) convertView.findViewById(R.id.text_qiuyuan);
			holder.text_jinqiu = (TextView) convertView.findViewById(R.id.text_jinqiu);
			convertView.setTag(holder);
		}
		// getText_paiming supplies a drawable resource id for this ImageView, not text.
		holder.text_paiming.setImageResource(list.get(position).getText_paiming());
		holder.text_diqu.setText(list.get(position).getText_diqu());
		holder.text_qiudui.setText(list.get(position).getText_qiudui());
		holder.text_qiuyuan.setText(list.get(position).getText_qiuyuan());
		
		// A num of exactly 1 gets redbackground_img, and every other value, for example 2 or 0,
		// gets bluebackground_img. Both branches set a background, so a recycled row never keeps
		// the previous item's colour.
		if(list.get(position).getNum() == 1){
			holder.linear_bg.setBackgroundResource(R.drawable.redbackground_img);
		}else {
			holder.linear_bg.setBackgroundResource(R.drawable.bluebackground_img);
		}
		
		return convertView;
	}

}
