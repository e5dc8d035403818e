/*
 * Binds player entries to grid or list cells, each showing a round avatar and a nickname. Each
 * cell's views are found once, when the cell is inflated, and kept in a holder on the view tag.
 * getView rebinds both views on every call, so recycled cells always show the current item. The
 * list is shared by reference with the caller, and removeItem edits it in place before redrawing.
 */
package com.lanrivo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrivo.app.view.ImageLoaderView;
import com.lanrivo.app.view.RoundImageView;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.SumitEntity;

import java.util.List;

public class PersonalItemGridListViewAdapter extends BaseAdapter {
	private List<SumitEntity.Data.PlayerEventInfo> list;
	private Context context;
	private int num;

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public PersonalItemGridListViewAdapter(Context context,
			List<SumitEntity.Data.PlayerEventInfo> list) {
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
	 * Removes by index from the caller's list and calls notifyDataSetChanged so the cells are
	 * rebound; an out-of-range index throws.
	 */
	public void removeItem(int position) {
		list.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids are not stable across removals.
		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Viewgroupholder viewgroupholder = null;
		if (convertView != null) {
			viewgroupholder = (Viewgroupholder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.sign_onitem_list, null);
			viewgroupholder = new Viewgroupholder();
			viewgroupholder.person_image = (RoundImageView) convertView
					.findViewById(R.id.person_image);
			viewgroupholder.person_name = (TextView) convertView
					.findViewById(R.id.person_name);
			convertView.setTag(viewgroupholder);
		}
		// The icon path is joined to a fixed host prefix; a null icon gives the prefix followed by
		// "null".
		String img_url="http://static.example"+list.get(position).getIcon();
		ImageLoaderView.getInstance().loadImage(img_url, viewgroupholder.person_image,true);
		viewgroupholder.person_name.setText(list.get(position).getNickname());

		return convertView;
	}

	/**
	 * Fields are filled once per inflated cell and reused for every later bind of that cell.
	 */
	public class Viewgroupholder {
		RoundImageView person_image;
		TextView person_name;

	}

}
