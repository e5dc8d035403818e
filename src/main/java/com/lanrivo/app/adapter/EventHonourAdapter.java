/*
 * Binds honour entries to rows built from the eventhonour layout, reusing recycled rows through a
 * holder kept in the view tag. Entries with flag 0 show ranking and name, and the level text is
 * coloured by placing. Other entries show type and nickname in one fixed colour. Icon and update
 * time are set for every entry.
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
import com.briberel.entity.TeamOrPlayerHonourEntity;

import java.util.List;

/**
 * 赛事荣誉
 */
public class EventHonourAdapter extends BaseAdapter {

	private Context context;
	private List<TeamOrPlayerHonourEntity> list;

	public EventHonourAdapter(Context context,
			List<TeamOrPlayerHonourEntity> list) {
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

	public class Viewgroupholder {
		TextView level;// 荣誉排名级别
		TextView name;// 赛事名字
		TextView time;// 赛事结束时间
		ImageView icon;
	}

	/**
	 * Removes the entry from the caller's shared list, then redraws; an out-of-range index throws.
	 */
	public void removeItem(int index) {
		list.remove(index);
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Viewgroupholder holder = null;

		// A recycled row already carries the holder stored by setTag below, so the findViewById
		// lookups happen only once per inflated row.
		if (convertView != null) {
			holder = (Viewgroupholder) convertView.getTag();

		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.eventhonour, null);

			holder = new Viewgroupholder();

			holder.level = (TextView) convertView.findViewById(R.id.level);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);

			convertView.setTag(holder);

		}
		// Every branch sets a text colour, because a recycled row would otherwise keep the colour
		// of its previous entry. For example "亚军" gives 0xffe9e9d8, and any unrecognised ranking
		// gives 0xff767778.
		if(list.get(position).getFlag()==0){
			holder.level.setText(list.get(position).getRanking());// 赛事名次
			holder.name.setText(list.get(position).getName());// 赛事名字
			if("冠军".equals(list.get(position).getRanking())){
				holder.level.setTextColor(0xffeac787);
			}else if("亚军".equals(list.get(position).getRanking())){
				holder.level.setTextColor(0xffe9e9d8);
			}else if("季军".equals(list.get(position).getRanking())){
				holder.level.setTextColor(0xffba6e40);
			}else{
				holder.level.setTextColor(0xff767778);
			}
		}else{
			holder.level.setText(list.get(position).getType());
			holder.name.setText(list.get(position).getNickname());
			holder.level.setTextColor(0xffc6a118);
		}
		
		ImageLoaderView.getInstance().loadImage(
				list.get(position).getIcon(), holder.icon,true);
		
		holder.time.setText(list.get(position).getUpdate_time());// 获得时间

		return convertView;
	}

}
