/*
 * Shows a list of entries by title and event time, each row with a status icon. The icon is chosen
 * by the adapter-wide num value, not by the entry itself, so every row shows the same icon. A call
 * to setNum is only seen by rows bound afterwards: rows already on screen change only after the
 * list view redraws them, for example after notifyDataSetChanged, which removeItem calls. Rows
 * reuse their views through a holder on the tag.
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
import com.lanrivo.mobile.modle.PersonalMangerEntity;

import java.util.List;

public class PersonalMangerListViewAdapter extends BaseAdapter {
	private List<PersonalMangerEntity> list;
	private Context context;
	/**
	 * Zero selects the not-signed drawable for every row and any other value selects the signed
	 * one; the field starts at 0, so new adapters show not-signed until setNum changes it.
	 */
	private int num;

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public PersonalMangerListViewAdapter(Context context,
			List<PersonalMangerEntity> list) {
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
	 * Edits the caller's list and calls notifyDataSetChanged, which also repaints every icon with
	 * the current num.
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

		Viewgroupholder viewgroupholder = null;
		if (convertView != null) {
			viewgroupholder = (Viewgroupholder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.team_personal_list, null);
			viewgroupholder = new Viewgroupholder();
			viewgroupholder.image_msg_team = (ImageView) convertView
					.findViewById(R.id.image_msg_team);
			viewgroupholder.text_msg_time = (TextView) convertView
					.findViewById(R.id.text_msg_time);
			viewgroupholder.text_time = (TextView) convertView
					.findViewById(R.id.text_time);
			viewgroupholder.text_team_some = (TextView) convertView
					.findViewById(R.id.text_team_some);
			convertView.setTag(viewgroupholder);
		}

		viewgroupholder.text_team_some.setText(list.get(position).getTitle());
		viewgroupholder.text_time.setText(list.get(position).getEvent_time());
		// Both branches set an image, so a recycled row never keeps an icon from the other state.
		if (num == 0) {
			viewgroupholder.image_msg_team.setImageResource(R.drawable.notsign);
		} else {
			viewgroupholder.image_msg_team.setImageResource(R.drawable.signed);
		}
		return convertView;
	}

	/**
	 * getView assigns four of the six fields, at inflate time only.
	 */
	public class Viewgroupholder {
		TextView text_dynamic_title;
		TextView text_dynamic_contents;
		TextView text_team_some;
		TextView text_time;
		ImageView image_msg_team;

		TextView text_msg_time;

	}

}
