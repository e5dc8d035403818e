/*
 * Adapts a list of team players to a ListView and adds one extra row after the last player.
 * getCount reports list.size()+1, and getItemViewType gives that extra row its own layout with an
 * empty holder. Every other row uses a player layout whose holder caches four views. getView fills
 * only player rows with the position label, shirt number, nickname and an image loaded through
 * ImageLoaderView. removeItem deletes a player and refreshes the rows.
 */
package com.lanrivo.app.image;

import android.annotation.SuppressLint;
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

/**
 * 图片适配器
 */
public class ImageAdapter extends BaseAdapter {

	/**
	 * TYPE_0 is the trailing extra row and TYPE_1 a player row. Both must stay between 0 and
	 * getViewTypeCount()-1.
	 */
	final private int TYPE_0 = 0;
	final private int TYPE_1 = 1;

	@Override
	public int getItemViewType(int position) {
		// 列表末尾多出的一项使用单独的布局
		return position==list.size()?TYPE_0:TYPE_1;
	}

	@Override
	public int getViewTypeCount() {
		// Two types let the ListView recycle each layout only into rows of the same type.
		return 2;
	}
	private List<PlayerInTeam> list;
	private Context context;
	public ImageAdapter(Context context,List<PlayerInTeam> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// With 3 players there are 4 rows: positions 0 to 2 are players and position 3 is the
		// extra row.
		return list.size() + 1;
	}

	@Override
	public Object getItem(int item) {
		// Only valid for player positions 0 to size-1; the extra row has no item in the list.
		return list.get(item);
	}

	public void removeItem(int item) {
		// Removes by index from the list passed in, then refreshes so the count and the extra row
		// move up.
		list.remove(item);
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int id) {
		// The row id is simply its position.
		return id;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		// Stays null for the extra row, so the fill block below is skipped for it.
		Viewgroupholder1 holder1 = null;
		if(convertView != null){
			switch(type){
			case TYPE_0:
				Viewgroupholder0 holder = (Viewgroupholder0)convertView.getTag();
				break;
			case TYPE_1:
				holder1 = (Viewgroupholder1)convertView.getTag();
				break;
			}
		}else{
			switch(type){
			case TYPE_0:
				// The extra row's layout has nothing to fill, so its holder stays empty.
				convertView = LayoutInflater.from(context).inflate(R.layout.invite_image_x, null); 
				Viewgroupholder0 holder0 = new Viewgroupholder0();
				convertView.setTag(holder0);
				break;
			case TYPE_1:
				convertView = LayoutInflater.from(context).inflate(R.layout.mime_group, null); 
				holder1 = new Viewgroupholder1();
				holder1.text_weizhi = (TextView)convertView.findViewById(R.id.text_weizhi);
				holder1.text_haoma  = (TextView) convertView.findViewById(R.id.text_haoma);
				holder1.text_qiuyuan = (TextView) convertView.findViewById(R.id.text_qiuyuan);
				holder1.image_qiuyuan = (ImageView) convertView.findViewById(R.id.image_qiuyuan);
				convertView.setTag(holder1);
				break;
			}
		} 
		// A reused player row is filled again like a new one.
		if(holder1 != null){
			// Position codes 1 to 4 map to forward, midfield, defender and goalkeeper. Any
			// other value leaves the label blank, as inflated.
			if("1".equals(list.get(position).getPosition())){
				holder1.text_weizhi.setText("前锋");
			}else if("2".equals(list.get(position).getPosition())){
				holder1.text_weizhi.setText("中场");
			}else if("3".equals(list.get(position).getPosition())){
				holder1.text_weizhi.setText("后卫");
			}else if("4".equals(list.get(position).getPosition())){
				holder1.text_weizhi.setText("门将");
			}else{
				holder1.text_weizhi.setText("");
			}
			// The literal text "null" in the number field is shown as a blank.
			if("null".equals(list.get(position).getPlayer_number())){
				holder1.text_haoma.setText("");
			}else{
				holder1.text_haoma.setText(list.get(position).getPlayer_number());
			}
			ImageLoaderView.getInstance().loadImage(list.get(position).getIcon_string(), holder1.image_qiuyuan, true);
			holder1.text_qiuyuan.setText(list.get(position).getNickname());
		}
		return convertView;
	}
	
	/**
	 * Empty holder that only tags the extra row's recycled view.
	 */
	public class Viewgroupholder0{
		
	}
	
	public class Viewgroupholder1{
		ImageView image_qiuyuan;
		TextView text_weizhi;
		TextView text_haoma;
		TextView text_qiuyuan;
		
	}
}
