/*
 * Shows team join records as rows built from team_join_bye_list, reusing recycled rows through a
 * holder kept in the view tag. Each bind writes the record text and sets the icon from the
 * drawable resource id in getPicture_last. The time view is found and cached but is given no text
 * here. removeItem changes the caller's list and refreshes the view.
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
import com.lanrivo.mobile.modle.TeamJoinEntity;

import java.util.List;

/**
 * 球队加入更新记录
 */
public class JoinTeamListViewAdapter extends BaseAdapter {

	private Context context;
	private List<TeamJoinEntity> list;

	public JoinTeamListViewAdapter(Context context, List<TeamJoinEntity> list) {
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

	public class Viewgroupholder {
		TextView text_team_some;// 该球队某人蹲了板凳
		TextView text_msg_time;// 消息产生时间
		ImageView text_picture;// 图标
	}

	/**
	 * Removing shifts the later rows, and their position-based ids, down by one; an out-of-range
	 * index throws.
	 */
	public void removeItem(int index) {
		list.remove(index);
		this.notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		Viewgroupholder holder = null;

		// A recycled view brings its cached holder, so only newly inflated rows do the
		// findViewById lookups.
		if (convertView != null) {
			holder = (Viewgroupholder) convertView.getTag();

		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.team_join_bye_list, null);

			holder = new Viewgroupholder();

			holder.text_team_some = (TextView) convertView
					.findViewById(R.id.text_team_some);
			holder.text_msg_time = (TextView) convertView
					.findViewById(R.id.text_msg_time);
			holder.text_picture = (ImageView) convertView
					.findViewById(R.id.text_picture);

			convertView.setTag(holder);
		}
		// The text and the image are written on every bind, so a recycled row never keeps the
		// previous record's values in those two views.
		holder.text_team_some.setText(list.get(position).getText_team_some());
		// getPicture_last is used as a drawable resource id, so it has to name an existing
		// resource or setImageResource fails to find it.
		holder.text_picture.setImageResource(list.get(position)
				.getPicture_last());

		return convertView;
	}

}
