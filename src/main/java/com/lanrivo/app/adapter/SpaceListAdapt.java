/*
 * Binds SpaceTeamEntity rows (an image, a title, a date and a time) into the space_adapter layout.
 * Like the other list adapters here, it reuses recycled rows through a ViewHolder kept in the
 * row's tag. A null list counts as empty.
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
import com.lanrivo.mobile.modle.SpaceTeamEntity;

import java.util.List;

public class SpaceListAdapt extends BaseAdapter {
	private Context context;
	private List<SpaceTeamEntity> list;

	public SpaceListAdapt(Context context, List<SpaceTeamEntity> list) {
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
			// The holder was stored by the else branch when this row was first inflated, so no
			// view lookups repeat on reuse.
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(R.layout.space_adapter, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.text_title = (TextView) convertView.findViewById(R.id.text_title);
			holder.text_date = (TextView) convertView.findViewById(R.id.text_date);
			holder.text_time = (TextView) convertView.findViewById(R.id.text_time);
			convertView.setTag(holder);
		}
		SpaceTeamEntity entity = list.get(position);
		// getImage is passed straight to setImageResource, so it has to hold a drawable resource
		// id and not a path or URL.
		holder.image.setImageResource(entity.getImage());
		holder.text_title.setText(entity.getTitle());
		holder.text_date.setText(entity.getDate());
		// Every field is set on each bind, because a recycled row would otherwise still show the
		// previous entity's values.
		holder.text_time.setText(entity.getTime());
		return convertView;
	}

	/**
	 * Holds the four child views of one row, created once per inflation.
	 */
	class ViewHolder {
		ImageView image;
		TextView text_title;
		TextView text_date;
		TextView text_time;
	}

}
