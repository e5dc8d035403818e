/*
 * Shows friend-request rows from a list of PersonAddFriendsEntity in the personal_addfriends_list
 * layout, putting each entry's name and location into two text views. Rows are recycled through a
 * holder kept in the view tag. Each bind attaches a fresh click listener to the accept button, and
 * that listener only shows a short toast.
 */
package com.lanrivo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.PersonAddFriendsEntity;

import java.util.List;

/* 球员模块下的添加朋友的适配器 */
public class PersonAddFriendsListAdapter extends BaseAdapter {
	private Context context; // 运行上下文
	private List<PersonAddFriendsEntity> list;
	/**
	 * A field shared by all getView calls, so it holds only the holder of the row bound most
	 * recently.
	 */
	Viewgroupholder holder;
	public PersonAddFriendsListAdapter(Context context,List<PersonAddFriendsEntity> datalist) {
		this.context = context;
		this.list = datalist;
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
	 * Removes the item from the list passed to the constructor, which the caller also holds, then
	 * redraws.
	 */
	public void removeItem(int index){
		list.remove(index);
		notifyDataSetChanged();
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	public class Viewgroupholder {
		RelativeLayout btn_sign;
		TextView text_team_some;  // 文本
		TextView text_msg_time;   // 文本
		TextView text_sign;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view != null) {
			holder=(Viewgroupholder)view.getTag();
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.personal_addfriends_list, null);  // 获取列表布局资源
			holder = new Viewgroupholder();
			holder.btn_sign=(RelativeLayout)view.findViewById(R.id.btn_sign);
			holder.text_sign=(TextView)view.findViewById(R.id.text_sign);
			holder.text_team_some=(TextView)view.findViewById(R.id.text_team_some);
			holder.text_msg_time=(TextView)view.findViewById(R.id.text_msg_time);
			view.setTag(holder);
		}
		holder.text_team_some.setText(list.get(position).getNear_name());
		holder.text_msg_time.setText(list.get(position).getNear_location());
		// A new listener is made on every bind, so a recycled row always carries the position it
		// is showing now.
		holder.btn_sign.setOnClickListener(new clicklistener(position));
		return view;
	}
	/**
	 * Keeps the row position it was created for; onClick shows the acceptance toast and does not
	 * read it.
	 */
	class clicklistener implements View.OnClickListener {
		private int position;
		clicklistener(int pos) {
			position = pos;
		}
		@Override
		public void onClick(View arg0) {
			Toast.makeText(context, "已同意好友申请",Toast.LENGTH_SHORT).show();
		}
	}

}
