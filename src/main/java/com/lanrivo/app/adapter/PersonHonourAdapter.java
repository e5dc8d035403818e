/*
 * Shows a player's honour records from a list of PersonAutoActivity, choosing one of two row
 * layouts per item from its flag. getItemViewType maps flag 0 to the person_auto layout and any
 * other flag to person_sys. getView inflates a fresh row of that type on each call, fills it and
 * attaches its holder as the tag. The two layouts read ranks differently: person_auto expects the
 * rank codes "1" to "4", while person_sys expects rank names and also shows goals, card counts and
 * a list of honour codes.
 */
package com.lanrivo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivo.mobile.main.R;
import com.briberel.entity.PersonAutoActivity;

import java.util.List;

/* 球员详情的荣誉的适配器 */
@SuppressLint({ "CutPasteId", "ViewHolder", "InflateParams" })
public class PersonHonourAdapter extends BaseAdapter {
	private Context context;  
	private List<PersonAutoActivity> list;
	// View type ids must lie between 0 and getViewTypeCount() minus one, which is why the two
	// values are 0 and 1.
	private final int TYPE_0 = 0;
	private final int TYPE_1 = 1;

	public PersonHonourAdapter(Context context,List<PersonAutoActivity> datalist) {
		this.context = context;
		this.list = datalist;
	}
	
	@Override  
    public int getItemViewType(int position) {  
		// Only a flag of exactly 0 selects TYPE_0; every other value, negative ones included,
		// selects TYPE_1.
		int type = list.get(position).getFlag();  
        return type == 0 ? TYPE_0 : TYPE_1;   
    }  
  
    @Override  
    public int getViewTypeCount() {  
        // Must match the number of distinct values getItemViewType can return, here two, so the
        // list widget can keep a separate recycle pool for each type.
        return 2;                                 
    } 
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	// Removes the item from the list given to the constructor, which is shared with the caller,
	// then asks the widget to redraw.
	public void removeItem(int index) {
		list.remove(index);
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {  
		return position;	
	}
	// Holds the child views of a person_auto row. It is stored as the tag but never read back,
	// because each call inflates a new row.
	public class Viewgroupholder0 {
		LinearLayout Linear1;
		ImageView person_honour;
		TextView title1;
		LinearLayout Linear_player;
		LinearLayout Linear_shooter;
		LinearLayout Linear_goalkeeper;
		TextView event_title_name; // 赛事全称
		TextView team_name; // 队名
		TextView event_time;
	}
	@Override  
	@SuppressLint({ "ResourceAsColor", "ViewHolder" }) 
    public View getView(int position, View view, ViewGroup parents) {  
		// The type decides both the layout and the binding; switch cases 0 and 1 match TYPE_0 and
		// TYPE_1.
		int type = getItemViewType(position);
        LayoutInflater minflaterInflater = LayoutInflater.from(context);  
        switch (type) {                              
		case 0:
	    	// The view passed in is not reused; a new row is inflated on every call, so no
	    	// visibility state carries over from another item.
	    	view = minflaterInflater.inflate(R.layout.person_auto, null);
			Viewgroupholder0 holder0 = new Viewgroupholder0();
			holder0.Linear1=(LinearLayout)view.findViewById(R.id.Linear1);
			holder0.person_honour=(ImageView)view.findViewById(R.id.person_honour);
			holder0.title1=(TextView)view.findViewById(R.id.title1);
			holder0.Linear_player=(LinearLayout)view.findViewById(R.id.Linear_player);
			holder0.Linear_shooter=(LinearLayout)view.findViewById(R.id.Linear_shooter);
			holder0.Linear_goalkeeper=(LinearLayout)view.findViewById(R.id.Linear_goalkeeper);
			holder0.event_title_name=(TextView)view.findViewById(R.id.event_title_name); // 赛事全称
			holder0.team_name=(TextView)view.findViewById(R.id.team_name); // 队名
			holder0.event_time=(TextView)view.findViewById(R.id.event_time);
			
			holder0.event_title_name.setText(list.get(position).getEvent_title());
			holder0.team_name.setText(list.get(position).getTeam_name());
			holder0.event_time.setText(list.get(position).getEvent_time());
			
			// Rank codes map to a trophy and a label: "1" is champion, "2" runner-up, "3" third
			// and "4" top eight. An empty rank hides the trophy row, and any other value leaves it
			// as inflated.
			if("".equals(list.get(position).getEvent_rank())){
				holder0.Linear1.setVisibility(View.GONE);
			}else if("1".equals(list.get(position).getEvent_rank())){
				holder0.Linear1.setVisibility(View.VISIBLE);
				holder0.person_honour.setImageResource(R.drawable.first_trophy);
				holder0.title1.setText("冠军");
			}else if("2".equals(list.get(position).getEvent_rank())){
				holder0.Linear1.setVisibility(View.VISIBLE);
				holder0.person_honour.setImageResource(R.drawable.second_trophy);
				holder0.title1.setText("亚军");				
			}else if("3".equals(list.get(position).getEvent_rank())){
				holder0.Linear1.setVisibility(View.VISIBLE);
				holder0.person_honour.setImageResource(R.drawable.three_trophy);
				holder0.title1.setText("季军");				
			}else if("4".equals(list.get(position).getEvent_rank())){
				holder0.Linear1.setVisibility(View.VISIBLE);
				holder0.person_honour.setImageResource(R.drawable.before_eight);
				holder0.title1.setText("前八");								
			}
			// Each best-award flag shows its badge only when it is exactly "1"; any other value,
			// null included, hides the badge.
			if("1".equals(list.get(position).getBest_goalkeeper())){
				holder0.Linear_goalkeeper.setVisibility(View.VISIBLE);
			}else{
				holder0.Linear_goalkeeper.setVisibility(View.GONE);
			}
			if("1".equals(list.get(position).getBest_player())){
				holder0.Linear_player.setVisibility(View.VISIBLE);
			}else{
				holder0.Linear_player.setVisibility(View.GONE);
			}
			if("1".equals(list.get(position).getBest_shooter())){
				holder0.Linear_shooter.setVisibility(View.VISIBLE);
			}else{
				holder0.Linear_shooter.setVisibility(View.GONE);
			}
			view.setTag(holder0);	
			break;
			case 1:
		    	view = minflaterInflater.inflate(R.layout.person_sys, null);
				Viewgroupholder1 holder1 = new Viewgroupholder1();
				holder1.event_title_name=(TextView)view.findViewById(R.id.event_title_name); // 赛事全称
				holder1.team_name=(TextView)view.findViewById(R.id.team_name); // 队名
				holder1.goal_Number=(TextView)view.findViewById(R.id.goal_Number);
				holder1.yellow_Number=(TextView)view.findViewById(R.id.yellow_Number);
				holder1.Linear1=(LinearLayout)view.findViewById(R.id.Linear1);
				holder1.image_type=(ImageView)view.findViewById(R.id.image_type);
				holder1.title_name=(TextView)view.findViewById(R.id.title_name);
				holder1.Linear_player=(LinearLayout)view.findViewById(R.id.Linear_player);
				holder1.Linear_shooter=(LinearLayout)view.findViewById(R.id.Linear_shooter);
				holder1.Linear_goalkeeper=(LinearLayout)view.findViewById(R.id.Linear_goalkeeper);
				holder1.red_Number=(TextView)view.findViewById(R.id.red_Number);
				holder1.event_time=(TextView)view.findViewById(R.id.event_time);
				holder1.event_title_name.setText(list.get(position).getEvent_title());
				holder1.team_name.setText(list.get(position).getTeam_name());
				holder1.goal_Number.setText(list.get(position).getGoals());
				holder1.yellow_Number.setText(list.get(position).getYellow_count());
				holder1.red_Number.setText(list.get(position).getRed_count());
				holder1.event_time.setText(list.get(position).getEvent_time());
				// Here the rank is a name, not a code. An empty rank hides the trophy row, the
				// seven known names each pick a matching drawable, and any other non-empty name
				// falls back to four_trophy.
				if("".equals(list.get(position).getEvent_rank())){
					holder1.Linear1.setVisibility(View.GONE);
				}else if("冠军".equals(list.get(position).getEvent_rank())){
					holder1.Linear1.setVisibility(View.VISIBLE);
					holder1.image_type.setImageResource(R.drawable.first_trophy);
				}else if("亚军".equals(list.get(position).getEvent_rank())){
					holder1.Linear1.setVisibility(View.VISIBLE);
					holder1.image_type.setImageResource(R.drawable.second_trophy);				
				}else if("季军".equals(list.get(position).getEvent_rank())){
					holder1.Linear1.setVisibility(View.VISIBLE);
					holder1.image_type.setImageResource(R.drawable.three_trophy);				
				}else if("八强".equals(list.get(position).getEvent_rank())){
					holder1.Linear1.setVisibility(View.VISIBLE);
					holder1.image_type.setImageResource(R.drawable.before_eight);								
				}else if("十六强".equals(list.get(position).getEvent_rank())){
					holder1.Linear1.setVisibility(View.VISIBLE);
					holder1.image_type.setImageResource(R.drawable.sixteen_trophy);								
				}else if("三十二强".equals(list.get(position).getEvent_rank())){
					holder1.Linear1.setVisibility(View.VISIBLE);
					holder1.image_type.setImageResource(R.drawable.three_two_trophy);								
				}else if("六十四强".equals(list.get(position).getEvent_rank())){
					holder1.Linear1.setVisibility(View.VISIBLE);
					holder1.image_type.setImageResource(R.drawable.six_four_trophy);								
				}else{
					holder1.Linear1.setVisibility(View.VISIBLE);
					holder1.image_type.setImageResource(R.drawable.four_trophy);								
				}
				// The rank name itself becomes the title, so an empty rank puts empty text on a
				// hidden row.
				holder1.title_name.setText(list.get(position).getEvent_rank());
				// Each honour code switches one badge on: "1" the shooter badge, "2" the player
				// badge, and anything else the goalkeeper badge. For ["1", "5"] the shooter and
				// goalkeeper badges show. Codes never switch a badge off, and a null list hides
				// all three badges.
				if(list.get(position).getHonour() != null){
					int size = list.get(position).getHonour().size();
					for (int i = 0; i < size; i++) {
						String type_honour = list.get(position).getHonour().get(i);
						if("1".equals(type_honour)){
							holder1.Linear_shooter.setVisibility(View.VISIBLE);
						}else if("2".equals(type_honour)){
							holder1.Linear_player.setVisibility(View.VISIBLE);
						}else{
							holder1.Linear_goalkeeper.setVisibility(View.VISIBLE);
						}
					}
				}else{
					holder1.Linear_player.setVisibility(View.GONE);
					holder1.Linear_shooter.setVisibility(View.GONE);
					holder1.Linear_goalkeeper.setVisibility(View.GONE);
				}
				
				view.setTag(holder1);
				break;	
		}  
        return view;  
	}
	// Holds the child views of a person_sys row, filled once for each inflate.
	public class Viewgroupholder1 {
		ImageView image_type;
		TextView title_name;
		TextView red_Number;
		TextView yellow_Number;
		TextView goal_Number;
		LinearLayout Linear1;
		LinearLayout Linear_player;
		LinearLayout Linear_shooter;
		LinearLayout Linear_goalkeeper;
		TextView event_title_name; // 赛事全称
		TextView team_name; // 队名
		TextView event_time;
	}

}
