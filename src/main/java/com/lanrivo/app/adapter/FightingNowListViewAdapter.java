/*
 * Binds a list of FightNowEntity rows to list items, each showing two text fields, using the
 * view-holder pattern to reuse inflated rows. The layout is chosen at construction, so subclasses
 * can swap it as long as it has the same two view ids.
 */
package com.lanrivo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.FightNowEntity;

import java.util.List;

public class FightingNowListViewAdapter extends BaseAdapter {
	private Context context;
	private List<FightNowEntity> list;
	private int layout;

	public FightingNowListViewAdapter(Context context, List<FightNowEntity> list) {
		this(context, list, R.layout.fight_now_list);
	}

	/** The same rows in another layout with the same two views. */
	protected FightingNowListViewAdapter(Context context, List<FightNowEntity> list, int layout) {
		this.context = context;
		this.list = list;
		this.layout = layout;
	}

	@Override
	public int getCount() {
		// A null list shows as empty, but getItem and getView still index it, so they are only
		// called when getCount is above zero.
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
		// Recycled rows carry their holder in the tag, skipping the findViewById lookups.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(layout, null);
			holder = new ViewHolder();
			holder.text_yue_time = (TextView) convertView.findViewById(R.id.text_yue_time);
			holder.text_time = (TextView) convertView.findViewById(R.id.text_time);
			convertView.setTag(holder);
		}
		FightNowEntity entity = list.get(position);
		holder.text_yue_time.setText(entity.getText_yue_time());
		holder.text_time.setText(entity.getText_time());
		return convertView;
	}

	class ViewHolder {
		TextView text_yue_time;
		TextView text_time;
	}

}
