/*
 * Binds a list of career entries to ListView rows, each showing the entry's event title, time and
 * address. Each bound row also gets a newly inflated child view that repeats the title inside a
 * container. Rows are recycled through a holder stored as the view tag, so the views are looked up
 * only when a row is first inflated. The list is held by reference, so removeItem changes the
 * caller's list and then asks the list view to redraw.
 */
package com.lanrivo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.PersonCareerEntity;

import java.util.List;

public class PersonalCareerListViewAdapter extends BaseAdapter {
	private List<PersonCareerEntity> list;
	private Context context;

	public PersonalCareerListViewAdapter(Context context,
			List<PersonCareerEntity> list) {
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
	 * Removes by index from the shared list, then calls notifyDataSetChanged so the list view
	 * queries getCount and getView again; an index outside 0 to size-1 throws from List.remove.
	 */
	public void removeItem(int position) {
		list.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		// The row index is the id, so ids shift down by one for every item after a removed one.
		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		

		Viewgroupholder viewgroupholder = null;
		if (convertView != null) {
			viewgroupholder = (Viewgroupholder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.personal_career_list, null);
			viewgroupholder = new Viewgroupholder();
			viewgroupholder.t_LeagueName = (TextView) convertView.findViewById(R.id.t_LeagueName);
			viewgroupholder.t_TeamName = (TextView) convertView.findViewById(R.id.t_TeamName);
			viewgroupholder.t_t = (TextView) convertView.findViewById(R.id.t_t);
			viewgroupholder.linear_personCareer = (LinearLayout) convertView.findViewById(R.id.linear_personCareer);
			convertView.setTag(viewgroupholder);
		}
		// A null entry skips all binding, so a recycled row keeps the texts and child view of the
		// item it showed before.
		if(list.get(position)!= null){
			viewgroupholder.t_LeagueName.setText(list.get(position).getEvent_title());
			viewgroupholder.t_t.setText(list.get(position).getEvent_time());
			viewgroupholder.t_TeamName.setText(list.get(position).getEvent_address());
			// A new child view is inflated on every bind, recycled rows included, and the
			// removeAllViews call below keeps the container at one child.
			View entryView = LayoutInflater.from(context).inflate(
					R.layout.career_horlist, null);
			ImageView i_horunr = (ImageView) entryView.findViewById(R.id.i_horunr);
			TextView t_mt = (TextView) entryView.findViewById(R.id.t_mt);
			t_mt.setText(list.get(position).getEvent_title());
			// recycled rows still hold the entry added for their previous item
			viewgroupholder.linear_personCareer.removeAllViews();
			viewgroupholder.linear_personCareer.addView(entryView);
		}
		
		
	return convertView;
	}

	public class Viewgroupholder {
		TextView t_LeagueName;
		TextView t_TeamName;
		TextView t_t;
		LinearLayout linear_personCareer;

	}

}
