/*
 * List adapter that renders event notifications from a caller-owned list, reusing row views
 * through a holder stored in each view's tag. Rows of type "4" or "5" are treated as requests,
 * with a person icon, an agree or agreed action label and a new-message badge driven by the read
 * flag. Every other type gets an event icon, a details label and no badge.
 */
package com.lanrivo.app.event;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivo.mobile.main.R;

import java.util.List;

public class MyEventListViewAdapter extends BaseAdapter{

	private Context context;
	private List<MyEventEntity> list;

	public MyEventListViewAdapter(Context context, List<MyEventEntity> list) {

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

	public void removeItem(int index)
	{
		list.remove(index);
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Viewgroupholder groupholder = null;

		// A recycled row already carries its holder in the tag; only a fresh inflate looks up the
		// child views and attaches a new holder.
		if (convertView != null) 
			groupholder = (Viewgroupholder) convertView.getTag();
		else {
			convertView = LayoutInflater.from(context).inflate(R.layout.my_event_list, null);
			groupholder = new Viewgroupholder();

			groupholder.event_image = (ImageView) convertView
					.findViewById(R.id.event_image);
			groupholder.event_time = (TextView) convertView
					.findViewById(R.id.event_time);
			groupholder.event_msg = (TextView) convertView
					.findViewById(R.id.event_msg);
			groupholder.event_code = (TextView) convertView
					.findViewById(R.id.event_code);
			groupholder.image_new_msg = (ImageView) convertView
					.findViewById(R.id.image_new_msg);

			convertView.setTag(groupholder);
		}

		groupholder.event_msg.setText(list.get(position).getMessage());
		//此处要注意对于已读或未读进行处理
		groupholder.event_time.setText(list.get(position).getCreate_time());
		// getType() and getIs_read() are dereferenced directly, so both must be non-null for every
		// item.
		if(list.get(position).getType().equals("4")||list.get(position).getType().equals("5")){
			groupholder.event_image.setImageResource(R.drawable.person_type_icon);
			if(list.get(position).getIs_read().equals("0")){
				groupholder.event_code.setText("同意");
			}else{
				groupholder.event_code.setText("已同意");
			}
		}else{
			groupholder.event_image.setImageResource(R.drawable.saishi_type_icon);
			groupholder.event_code.setText("详情");
		}
		
		// Visibility is set in both branches because a recycled row keeps the badge state of the
		// item it showed before.
		if(list.get(position).getIs_read().equals("0")){
			groupholder.image_new_msg.setVisibility(View.VISIBLE);
		}else{
			groupholder.image_new_msg.setVisibility(View.GONE);
		}
		
		//判断是否请求处理
		if(list.get(position).getType().equals("4")||list.get(position).getType().equals("5")){
		}else{
			// This overrides the read-flag result above, so only request rows can show the badge,
			// e.g. an unread type "2" item still hides it.
			groupholder.image_new_msg.setVisibility(View.GONE);
		}

		return convertView;
	}

	public class Viewgroupholder {

		ImageView event_image,image_new_msg;
		TextView event_time,event_msg,event_code;

	}
}
