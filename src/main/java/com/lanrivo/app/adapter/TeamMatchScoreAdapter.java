/*
 * Binds ScoreEntity rows into team_score_record, one name and one goal count per row. It reuses
 * recycled rows through a Viewgroupholder kept in the tag. Unlike the sibling adapters, it reads
 * list.size() without a null check, so callers must pass a non-null list.
 */
package com.lanrivo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.ScoreEntity;

import java.util.List;

/**
 * 一方的进球: each row shows a scorer and his goals; the row with flag 1 is the own goals of the
 * other side, which has only a score.
 */
public class TeamMatchScoreAdapter extends BaseAdapter {
	private Context context;
	private List<ScoreEntity> list;

	public TeamMatchScoreAdapter(Context context, List<ScoreEntity> list) {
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

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Public, unlike the other adapters' holders, but used only inside getView here.
	 */
	public class Viewgroupholder {
		TextView name;// 球员名字
		TextView score;// 进球数
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Viewgroupholder holder;
		if (convertView != null) {
			holder = (Viewgroupholder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.team_score_record, null);
			holder = new Viewgroupholder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.score = (TextView) convertView.findViewById(R.id.score);
			convertView.setTag(holder);
		}
		// Both branches set the name, because a recycled row that last showed the flag-1 label
		// would otherwise keep that label for an ordinary scorer.
		if (list.get(position).getFlag() == 1) {
			holder.name.setText("乌龙球");
		} else {
			holder.name.setText(list.get(position).getName());
		}
		// The score is set for every row, whether or not it has the flag.
		holder.score.setText(list.get(position).getScore());
		return convertView;
	}

}
