/*
 * Lists PlayerInTeam records in teamplayershow_search rows. Each bind turns a position code into a
 * fixed label, blanks a shirt number that arrives as the word "null", loads the player's icon
 * through ImageLoaderView and shows the nickname. The adapter keeps the caller's list by
 * reference: removeItem edits that list and triggers a redraw, and getView reads the item at the
 * requested position from it on every call.
 */
package com.lanrivo.app.adapter;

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

public class TeamPlayerShowAdapter extends BaseAdapter {
	
	private Context context;
	private List<PlayerInTeam> list;

	public TeamPlayerShowAdapter(Context context,List<PlayerInTeam> list){
		this.context=context;
		this.list=list;		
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
	 * Removing by index shifts every later item down by one, and getItemId follows because ids are
	 * positions. Without the notify call the ListView would show stale rows.
	 */
	public void removeItem(int position) {
		list.remove(position);
		this.notifyDataSetChanged();//这一步一定要调用啊
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
    /**
     * Caches the four child views of a row, set once at inflation and reused when the row is
     * recycled.
     */
    public class Viewgroupholder1 {
    	
    	TextView text_weizhi;//位置
    	TextView text_haoma;//号码
    	TextView text_qiuyuan;//球员
    	ImageView image_qiuyuan;
     }
	
	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Viewgroupholder1 holder;
     
		if (convertView != null) {
			holder =(Viewgroupholder1) convertView.getTag();
        } else {    
    	   convertView = LayoutInflater.from(context).inflate(R.layout.teamplayershow_search, null);
           holder = new Viewgroupholder1();  
           
           holder.text_weizhi=(TextView) convertView.findViewById(R.id.text_weizhi);
           holder.text_haoma=(TextView) convertView.findViewById(R.id.text_haoma);
           holder.text_qiuyuan=(TextView) convertView.findViewById(R.id.text_qiuyuan);
           holder.image_qiuyuan=(ImageView) convertView.findViewById(R.id.image_qiuyuan);
           convertView.setTag(holder);   
       } 

           // The codes "1" to "4" each pick one of four label strings. Any other value, null
           // included, sets empty text so that a recycled row does not keep the previous player's
           // label. For example, a code of "3" sets the third label.
           if("1".equals(list.get(position).getPosition())){
     		  holder.text_weizhi.setText("前锋");
     	  }else if("2".equals(list.get(position).getPosition())){
     		  holder.text_weizhi.setText("中场");
     	  }else if("3".equals(list.get(position).getPosition())){
     		  holder.text_weizhi.setText("后卫");
     	  }else if("4".equals(list.get(position).getPosition())){
     		  holder.text_weizhi.setText("门将");
     	  }else{
     		  holder.text_weizhi.setText("");
     	  }
       
           
           // Compares against the literal text "null", which covers a number sent as that word. An
           // actual null reference fails equals and is passed to setText as is.
           if("null".equals(list.get(position).getPlayer_number())){
        	   holder.text_haoma.setText("");
           }else{
        	   holder.text_haoma.setText(list.get(position).getPlayer_number());
           }
         
           // Issued on every bind, so a recycled image_qiuyuan view is retargeted to this player's
           // icon string.
           ImageLoaderView.getInstance().loadImage(list.get(position).getIcon_string(), holder.image_qiuyuan, true);
           
           holder.text_qiuyuan.setText(list.get(position).getNickname());
		return convertView;
	}

}
