package com.lanrivo.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrivo.mobile.modle.FightNowEntity;

import java.util.List;

public class FightingNowListViewAdapter extends BaseAdapter {
	private Context context;
	private List<FightNowEntity> list;

	public FightingNowListViewAdapter(Context context, List<FightNowEntity> list) {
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
		FightNowEntity entity = list.get(position);
		textView.setText(entity.getText_yue_time() + " " + entity.getText_time());
		return textView;
	}

}
