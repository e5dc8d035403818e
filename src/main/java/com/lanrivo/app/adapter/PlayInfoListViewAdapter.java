/*
 * Binds player-in-team records to rows showing icon, nickname, shirt number, attribute text and
 * position text. The icon is loaded from the full string the record supplies, with no prefix added
 * here. Each call to getView sets every shown field again, so recycled rows take on the current
 * player. The list is kept by reference, so removeItem edits the caller's list before redrawing.
 */
package com.lanrivo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivo.app.view.ImageLoaderView;
import com.lanrivo.mobile.main.R;
import com.briberel.entity.PlayerInTeam;

import java.util.List;

public class PlayInfoListViewAdapter extends BaseAdapter {
	private List<PlayerInTeam> list;
	private Context context;

	public PlayInfoListViewAdapter(Context context,
			List<PlayerInTeam> list) {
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
	 * Removes by index and calls notifyDataSetChanged; an out-of-range index throws from
	 * List.remove.
	 */
	public void removeItem(int position) {
		list.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids change when items are removed.
		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Viewgroupholder viewgroupholder = null;
		if (convertView != null) {
			viewgroupholder = (Viewgroupholder) convertView.getTag();
		} else {
			// Views are looked up only here, on first inflation, and then stored in the holder for
			// later binds.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.player_info_list, null);
			viewgroupholder = new Viewgroupholder();
			viewgroupholder.image_play_info = (ImageView) convertView
					.findViewById(R.id.image_play_info);
			viewgroupholder.text_play_info_name = (TextView) convertView
					.findViewById(R.id.text_play_info_name);
			viewgroupholder.text_weizhi_haoma = (TextView) convertView
					.findViewById(R.id.text_weizhi_haoma);

			viewgroupholder.text_name = (TextView) convertView.findViewById(R.id.text_name);
			viewgroupholder.text_weizhi_haoma = (TextView) convertView
					.findViewById(R.id.text_weizhi_haoma);
			viewgroupholder.text_quanxian = (TextView) convertView
					.findViewById(R.id.text_quanxian);
			convertView.setTag(viewgroupholder);
		}
		// The loader runs on every bind, so a recycled image view is pointed at the current
		// player's icon.
		ImageLoaderView.getInstance()
				.loadImage(list.get(position).getIcon_string(), viewgroupholder.image_play_info,true);
		
		viewgroupholder.text_play_info_name.setText(list.get(position).getPlayer_attr());
		viewgroupholder.text_name.setText(list.get(position).getNickname());
		// A number string equal to the literal "null号" clears the field; every other value, null
		// included, is passed to setText as it is, and the else branch also overwrites whatever a
		// recycled row showed before.
		if("null号".equals(list.get(position).getPlayer_number())){
			viewgroupholder.text_weizhi_haoma.setText("");
		}else{
			viewgroupholder.text_weizhi_haoma.setText(list.get(position).getPlayer_number());
		}
		
		viewgroupholder.text_quanxian.setText(list.get(position).getPosition());
		
		return convertView;
	}

	public class Viewgroupholder {
		ImageView image_play_info;
		TextView text_name;
		TextView text_weizhi_haoma;
		TextView text_play_info_name;
		TextView text_quanxian;
	}

}
