/*
 * Binds NearByeEntity rows into the team_near_bye_list layout, showing the entity's name and
 * minute text in two text views. Recycled rows keep a ViewHolder in their tag, so the lookups
 * happen once per inflation. A null list yields zero rows.
 */
package com.lanrivo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.NearByeEntity;

import java.util.List;

public class TeamNearByeListViewAdapter extends BaseAdapter {
	private Context context;
	private List<NearByeEntity> list;

	public TeamNearByeListViewAdapter(Context context, List<NearByeEntity> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView != null) {
			// The tag was set when this row was inflated in the else branch, so the cast always
			// finds a ViewHolder.
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(R.layout.team_near_bye_list, null);
			holder = new ViewHolder();
			holder.text_team_some = (TextView) convertView.findViewById(R.id.text_team_some);
			holder.text_msg_time = (TextView) convertView.findViewById(R.id.text_msg_time);
			convertView.setTag(holder);
		}
		// The entity is read fresh for each position, and both fields are overwritten so reused
		// rows show only current data.
		NearByeEntity entity = list.get(position);
		holder.text_team_some.setText(entity.getNear_name());
		holder.text_msg_time.setText(entity.getNear_minute());
		return convertView;
	}

	/**
	 * Caches the two text views of a row between binds.
	 */
	class ViewHolder {
		TextView text_team_some;
		TextView text_msg_time;
	}

}
