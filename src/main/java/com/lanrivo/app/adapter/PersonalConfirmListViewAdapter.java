/*
 * Binds team member entries to rows showing avatar, nickname, shirt number, role, field position
 * and a check box. The check box state comes from each entry's remark value. The constructor fills
 * the static isSelected map with one false entry per list index. Because that field is static,
 * each new adapter replaces the map that every user of the class sees. Rows reuse their views
 * through the holder stored in the view tag.
 */
package com.lanrivo.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanrivo.app.view.ImageLoaderView;
import com.lanrivo.app.view.RoundImageView;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.ManageEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalConfirmListViewAdapter extends BaseAdapter {
	private List<ManageEntity.Data> list;
	private Context context;
	/**
	 * Shared by all instances and keyed by list index, 0 to size-1 as built by init; removeItem
	 * does not rebuild it, so its keys stay as they were when the adapter was made.
	 */
	public static Map<Integer, Boolean> isSelected;
	private int num;

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public PersonalConfirmListViewAdapter(Context context,
			List<ManageEntity.Data> list) {
		this.context = context;
		this.list = list;
		init();
	}

	/**
	 * Must run after list is assigned, as the constructor does; for a list of three entries the
	 * map becomes {0=false, 1=false, 2=false}, and an empty list gives an empty map.
	 */
	private void init() {
		isSelected = new HashMap<Integer, Boolean>();
		for (int i = 0; i < list.size(); i++) {
			isSelected.put(i, false);
		}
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
	 * Removes by index from the caller's list and redraws; an out-of-range index throws from
	 * List.remove.
	 */
	public void removeItem(int position) {
		list.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		// The row index is the id, so ids change after removeItem.
		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Viewgroupholder viewgroupholder = null;
		if (convertView != null) {
			viewgroupholder = (Viewgroupholder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.personal_confirm_list, null);
			viewgroupholder = new Viewgroupholder();
			viewgroupholder.position_image = (RoundImageView) convertView
					.findViewById(R.id.position_image);
			viewgroupholder.name = (TextView) convertView.findViewById(R.id.name);
			viewgroupholder.position = (TextView) convertView
					.findViewById(R.id.position);
			viewgroupholder.number = (TextView) convertView.findViewById(R.id.number);
			viewgroupholder.location = (TextView) convertView
					.findViewById(R.id.location);
			viewgroupholder.cb = (CheckBox) convertView.findViewById(R.id.cb);
			convertView.setTag(viewgroupholder);
		}
		// The icon path is appended to a fixed host prefix, and the loader runs on every bind so a
		// recycled avatar view gets the current item's picture.
		String img_url="http://static.example"+list.get(position).getIcon();
		ImageLoaderView.getInstance().loadImage(img_url, viewgroupholder.position_image,true);
		viewgroupholder.name.setText(list.get(position).getNickname());
		// TextUtils.isEmpty is true for both null and "", and both show a fixed placeholder label;
		// otherwise the number gets a suffix, so "7" is shown as "7号".
		if (TextUtils.isEmpty(list.get(position).getPlayer_number())) {
			viewgroupholder.number.setText("无号码");
		} else {
			viewgroupholder.number.setText(list.get(position).getPlayer_number()
					+ "号");
		}
		// Values outside 1 to 3 clear the text, so a recycled row does not keep its previous role.
		// The same holds for positions outside 1 to 4 below.
		switch (list.get(position).getPlayer_attr()) {
		case 1:
			viewgroupholder.position.setText("球员");
			break;
		case 2:
			viewgroupholder.position.setText("队长");
			break;
		case 3:
			viewgroupholder.position.setText("领队");
			break;
		default:
			viewgroupholder.position.setText("");
			break;

		}
		switch (list.get(position).getPosition()) {
		case 1:
			viewgroupholder.location.setText("前锋");
			break;
		case 2:
			viewgroupholder.location.setText("中场");
			break;
		case 3:
			viewgroupholder.location.setText("后卫");
			break;
		case 4:
			viewgroupholder.location.setText("门将");
			break;
		default:
			viewgroupholder.location.setText("");
			break;

		}
		// Zero unchecks the box and any other value checks it, so 2 and -1 both check it; both
		// branches set the state, so a recycled row never keeps the previous item's check.
		if (list.get(position).getRemark() == 0) {
			viewgroupholder.cb.setChecked(false);
		} else {
			viewgroupholder.cb.setChecked(true);
		}

		return convertView;
	}

	public final class Viewgroupholder {
		RoundImageView position_image;
		TextView name;
		TextView position;
		TextView number;
		/**
		 * The only public field of the holder, reachable from outside the package through the
		 * row's tag.
		 */
		public CheckBox cb;
		TextView location;

	}

}
