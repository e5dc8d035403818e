package com.lanrivo.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrivo.mobile.modle.NearByePersonEntity;

import java.util.List;

public class TeamNearByePersonListViewAdapter extends BaseAdapter {
	private Context context;
	private List<NearByePersonEntity> list;

	public TeamNearByePersonListViewAdapter(Context context, List<NearByePersonEntity> list) {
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
		TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		NearByePersonEntity entity = list.get(position);
		textView.setText(entity.getNear_name());
		return textView;
	}

}
