/*
 * Binds TeamGloryEntity items to team_glory_list rows for a ListView. Each row shows a glory name,
 * a team name, a date, an image taken from a drawable resource id and a flag icon. Rows are
 * recycled through a holder stored in the view tag. removeItem edits the same list that was passed
 * to the constructor before asking the view to refresh.
 */
package com.lanrivo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.TeamGloryEntity;

import java.util.List;

public class TeamGloryAdapt extends BaseAdapter {
	
	private Context context;
	private List<TeamGloryEntity> list;
	
	 public TeamGloryAdapt(Context context,List<TeamGloryEntity> list){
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
	 * Changes the caller's list in place. Without notifyDataSetChanged the ListView keeps its old
	 * count and rows. An index outside the list throws IndexOutOfBoundsException.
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
	  * Holds the five child views, looked up once for each inflated row, so that recycled rows
	  * reuse them.
	  */
	 public class Viewgroupholder {
		 TextView text_glory_name;
		 TextView text_team_name;
		 TextView text_date;
		 ImageView image_glory;
		 ImageView flag_sys;
	 }
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Viewgroupholder holder;
       if (convertView != null) {
    	  // A reused row already carries the holder that was set when it was first inflated below.
    	  holder = (Viewgroupholder) convertView.getTag();
       } else {    
    	   convertView = LayoutInflater.from(context).inflate(R.layout.team_glory_list, null);
           holder = new Viewgroupholder();
           
           holder.image_glory=(ImageView) convertView.findViewById(R.id.image_glory);
           holder.flag_sys=(ImageView) convertView.findViewById(R.id.flag_sys);
           holder.text_glory_name=(TextView) convertView.findViewById(R.id.text_glory_name);
           holder.text_team_name=(TextView) convertView.findViewById(R.id.text_team_name);
           holder.text_date=(TextView) convertView.findViewById(R.id.text_date);
           convertView.setTag(holder);
       }
      if(list!=null){
    	  
       		holder.text_glory_name.setText(list.get(position).getGlory());
       		holder.text_team_name.setText(list.get(position).getName());
       		holder.text_date.setText(list.get(position).getDate());
       		// getImage is used as a drawable resource id, not as a path or URL.
       		holder.image_glory.setImageResource(list.get(position).getImage());
       		// Only the exact string "1" shows the flag; null, "0" or any other value hides it.
       		// INVISIBLE rather than GONE keeps the flag's space, so the rest of the row does not
       		// shift between items.
       		if("1".equals(list.get(position).getFlag())){
       			holder.flag_sys.setVisibility(View.VISIBLE);
       		} else {
       			holder.flag_sys.setVisibility(View.INVISIBLE);
       		}
      }else{
    	 
    	  holder.text_glory_name.setText("");
    	  holder.text_team_name.setText("");
    	  holder.text_date.setText("");
    	  
       } 
		return convertView;
	}

}
