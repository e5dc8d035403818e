package com.lanrivo.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrivo.mobile.modle.ScoreEntity;

import java.util.List;

public class TeamMatchScoreAdapter extends BaseAdapter {
	private Context context;
	private List<ScoreEntity> list;

	public TeamMatchScoreAdapter(Context context, List<ScoreEntity> list) {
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
		ScoreEntity entity = list.get(position);
		textView.setText(entity.getFlag() == 1 ? entity.getScore() : entity.getName() + " " + entity.getScore());
		return textView;
	}

}
