/*
 * Binds message entries to rows showing message text, event time, recipient and an event
 * management note. Before display, the note's HTML line-break tags are turned into newline
 * characters so the TextView shows separate lines. Rows reuse their views through a holder on the
 * view tag. The list is shared by reference with the caller.
 */
package com.lanrivo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.PersonalMsgEntity;

import java.util.List;

public class PersonalMsgListViewAdapter extends BaseAdapter {
	private List<PersonalMsgEntity> list;
	private Context context;
	

	public PersonalMsgListViewAdapter(Context context,
			List<PersonalMsgEntity> list) {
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
	 * Removes by index from the caller's list and redraws; an index outside the list throws.
	 */
	public void removeItem(int position) {
		list.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids shift after a removal.
		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		

		Viewgroupholder viewgroupholder = null;
		if (convertView != null) {
			viewgroupholder = (Viewgroupholder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.personal_msg_list, null);
			viewgroupholder = new Viewgroupholder();
			viewgroupholder.msg = (TextView) convertView.findViewById(R.id.msg);
			viewgroupholder.event_time = (TextView) convertView.findViewById(R.id.event_time);
			viewgroupholder.recipient = (TextView) convertView.findViewById(R.id.recipient);
			viewgroupholder.event_management = (TextView) convertView.findViewById(R.id.event_management);
			
			convertView.setTag(viewgroupholder);
		}
		
		
		viewgroupholder.msg.setText(list.get(position).getMsg());
		viewgroupholder.event_time.setText(list.get(position).getEvent_time());
		viewgroupholder.recipient.setText(list.get(position).getRecipient());
		
		// Only the exact "<br />" spelling is replaced, so "A<br />B" shows as A and B on two
		// lines while "<br>" or "<br/>" stay as literal text; getEvent_management must not return
		// null, because contains is called on it.
		if(list.get(position).getEvent_management().contains("<br />")){
			viewgroupholder.event_management.setText(list.get(position).getEvent_management().replace("<br />","\n"));
			
			
		}else{
			viewgroupholder.event_management.setText(list.get(position).getEvent_management());
		}
		

		return convertView;
	}

	public class Viewgroupholder {
		TextView msg;
		TextView event_time;
		TextView recipient;
		TextView event_management;
	}

}
