/*
 * Binds MoneyEntity rows into the money_list layout, showing the name, amount and time of each
 * entry. Recycled rows carry a ViewHolder in their tag, so the view lookups run only once per
 * inflated row. getCount treats a null list as empty, while getItem and getView index the list
 * directly.
 */
package com.lanrivo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.MoneyEntity;

import java.util.List;

public class MoneyListViewAdapter extends BaseAdapter {
	private Context context;
	private List<MoneyEntity> list;

	public MoneyListViewAdapter(Context context, List<MoneyEntity> list) {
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
		ViewHolder holder;
		// A recycled row was given its holder in the else branch below, so the tag is always a
		// ViewHolder here.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			// With a null root, the row is inflated without any parent's layout params, and the
			// list then applies its own defaults.
			convertView = LayoutInflater.from(context).inflate(R.layout.money_list, null);
			holder = new ViewHolder();
			holder.text_name = (TextView) convertView.findViewById(R.id.text_name);
			holder.text_money = (TextView) convertView.findViewById(R.id.text_money);
			holder.text_time = (TextView) convertView.findViewById(R.id.text_time);
			convertView.setTag(holder);
		}
		// All three fields are rebound on every call, so a recycled row never keeps text from the
		// row it showed before.
		MoneyEntity entity = list.get(position);
		holder.text_name.setText(entity.getMoney_name());
		holder.text_money.setText(entity.getMoney_number());
		holder.text_time.setText(entity.getMoney_time());
		return convertView;
	}

	/**
	 * Caches the three text views of one row so that rebinding skips findViewById.
	 */
	class ViewHolder {
		TextView text_name;
		TextView text_money;
		TextView text_time;
	}

}
