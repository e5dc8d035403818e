/*
 * Feeds a ListView of mixed search results, where each PlayerActivity row carries a category in
 * getFlag() (1, 2 or 3) and a place in its group in getFirst_mid_last(). The constructor sorts the
 * rows with a nonzero getSize() into three category lists. getView builds every row straight from
 * the shared list. On a row whose getFirst_mid_last() is 3, it wires a footer that hands the
 * matching category list to SearchNestPager. A row with getSize() 0 stands for an empty category
 * and shows only a "no results" header. getCount, getItem and removeItem all act on the caller's
 * own list object.
 */
package com.lanrivo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivo.app.fx.SearchAddTeam;
import com.lanrivo.app.fx.SearchNestPager;
import com.lanrivo.app.league.PersonPager;
import com.lanrivo.app.nearbye.group.TeamPermission;
import com.lanrivo.app.view.ImageLoaderView;
import com.lanrivo.mobile.main.R;
import com.briberel.entity.PlayerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends BaseAdapter{ 
	private Context context;  
	private List<PlayerActivity> list;
	/**
	 * Keeps the caller's list by reference, so removeItem also changes it for the caller. The
	 * category lists are built only here: rows added to the list later never reach them, and a
	 * flag other than 1, 2 or 3 lands in none. Example: flags [1, 1, 2] with sizes [3, 3, 0] give
	 * two player rows and an empty team list.
	 */
	public SearchAdapter(Context context,List<PlayerActivity> list){  
		this.context= context;  
		this.list=list;  
		// Field initializers run before a constructor body, so the three lists declared below the
		// constructor already exist when this loop fills them.
		for (int i = 0; i < list.size(); i++) {
			// Size 0 marks the placeholder row of an empty category, so it is left out of every
			// footer list.
			if (list.get(i).getSize() == 0) {
				continue;
			}
			if (list.get(i).getFlag() == 1) {
				list_player.add(list.get(i));
			} else if (list.get(i).getFlag() == 2) {
				list_team.add(list.get(i));
			} else if (list.get(i).getFlag() == 3) {
				list_event.add(list.get(i));
			}
		}
	} 
	/**
	 * These lists are filled once in the constructor, one per category, with every result row of
	 * that category. The "more" footer passes the matching one as "list_server".
	 */
	List<PlayerActivity> list_player = new ArrayList<PlayerActivity>();
	List<PlayerActivity> list_team= new ArrayList<PlayerActivity>();
	List<PlayerActivity> list_event= new ArrayList<PlayerActivity>();
	@Override 
	public int getCount() { 
		 // Counts placeholder rows too, since they are drawn as "no results" headers.
		 return list.size();  
	} 

	//获取当前的项  
	@Override  
	public Object getItem(int position) { 
		return list.get(position);  
	} 
	/**
	 * Removes only from the shared list; the category lists still hold the removed row and will
	 * pass it on from the footer.
	 */
	public void removeItem(int position) { 
	    list.remove(position);
	    notifyDataSetChanged();
	} 

	//获取当前项的ID  
	@Override
	public long getItemId(int position) { 
	    // The position is used as the id, so ids shift after removeItem.
	    return position;  
	} 
	//getView方法  
	@SuppressLint("ResourceAsColor")
	@Override  
	public View getView(final int position, View convertView, ViewGroup parent) { 
		//加载布局，并且进行初始化  
	    View view=LayoutInflater.from(context).inflate(R.layout.list_item, null);//初始化item 
	    // Inflates a fresh view and holder on every call and ignores convertView, so no visibility
	    // or listener from another row can carry over. The tag set below is never read in this
	    // class.
	    final Viewgroupholder0 holder=new Viewgroupholder0();  
	    //获得UI  
	    holder.data=(LinearLayout) view.findViewById(R.id.data);  
	    holder.relative_name=(LinearLayout) view.findViewById(R.id.relative_name);  
	    holder.relative_more=(LinearLayout) view.findViewById(R.id.relative_more);  
	    holder.flag_text_name=(TextView) view.findViewById(R.id.flag_text_name);  
	    holder.flag_text_more=(TextView) view.findViewById(R.id.flag_text_more);  
	    holder.img=(ImageView) view.findViewById(R.id.img);  
	    holder.title=(TextView) view.findViewById(R.id.tv);  
	    holder.info=(TextView) view.findViewById(R.id.info);  
	    //设置Tag  
	    view.setTag(holder);  
	    //更新UI显示数据  
	    if (list.get(position).getFlag()==1) {//如果是球员
	    	// An empty player category shows only the header with the "no player" text and hides
	    	// both the body and the footer.
	    	if (list.get(position).getSize()==0) {//球员长度为零
    			holder.data.setVisibility(View.GONE);
    			holder.relative_name.setVisibility(View.VISIBLE);
    			holder.flag_text_name.setText("无球员相关信息");
    			holder.relative_more.setVisibility(View.GONE);
    			
    		}else {//如果不为0
		    	holder.data.setVisibility(View.VISIBLE);
		    	// The icon is loaded asynchronously into the row's image view by the shared
		    	// ImageLoaderView instance.
		    	ImageLoaderView.getInstance().loadImage(list.get(position).getIcon(),holder.img,true);
			    holder.title.setText(list.get(position).getShort_name());  
			    // Only the literal text "null" counts as unset; a Java null city would be
			    // concatenated and print as "城市:null".
			    if ("null".equals(list.get(position).getCity_name())) {
			    	holder.info.setText("城市:未设置");  
				}else{
					holder.info.setText("城市:"+list.get(position).getCity_name());  
				}
			    // 1 shows the category header above the row, 2 shows neither header nor footer,
			    // and 3 shows the "more" footer below it. Any other value leaves both as the
			    // layout defines them.
			    if (list.get(position).getFirst_mid_last()==1) {
					holder.relative_name.setVisibility(View.VISIBLE);
					holder.relative_more.setVisibility(View.GONE);
					holder.flag_text_name.setText("球员");
				}else if(list.get(position).getFirst_mid_last()==2){
							holder.relative_name.setVisibility(View.GONE);
							holder.relative_more.setVisibility(View.GONE);
				}else if(list.get(position).getFirst_mid_last()==3){
							holder.relative_name.setVisibility(View.GONE);
							holder.relative_more.setVisibility(View.VISIBLE);
							holder.flag_text_more.setText("查看更多球员信息");
							// The footer listener is attached only on the row marked 3, so every
							// other row's footer stays hidden and inert.
							holder.relative_more.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent intent = new Intent(context,SearchNestPager.class);  
									Bundle bundle = new Bundle();
									intent.putExtra("flag", 1);
									// Passes the last row's id and the search text along with all
									// the player rows.
									bundle.putSerializable("max_id", list.get(position).getId());
									bundle.putSerializable("search_info", list.get(position).getSearch_name());
									// The cast succeeds because the list is an ArrayList, which is
									// Serializable; the whole player list, placeholders excluded,
									// goes along in the intent.
									bundle.putSerializable("list_server", (Serializable) list_player);
									intent.putExtras(bundle);
					        		// FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the
					        		// context is not an Activity.
					        		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					        		context.startActivity(intent);
								}
							});
				}
				// Tapping the body of any non-empty player row opens PersonPager with the row id
				// as player_id and flag 0.
				holder.data.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,PersonPager.class);  
						Bundle bundle = new Bundle();
						bundle.putSerializable("player_id",  list.get(position).getId());
						intent.putExtra("flag", 0);
						intent.putExtras(bundle);
		        		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        		context.startActivity(intent);
					}
				});
				}
			}else if (list.get(position).getFlag()==2) {
		    	// Mirrors the player branch, with the team texts, flag 2 and list_team.
		    	if (list.get(position).getSize()==0) {//球队长度为零
	    			holder.data.setVisibility(View.GONE);
	    			holder.relative_name.setVisibility(View.VISIBLE);
	    			holder.flag_text_name.setText("无球队相关信息");
	    			holder.relative_more.setVisibility(View.GONE);
	    			
	    		}else {//如果不为0
			    	holder.data.setVisibility(View.VISIBLE);
			    	ImageLoaderView.getInstance().loadImage(list.get(position).getIcon(),holder.img,true);
				    holder.title.setText(list.get(position).getShort_name());  
				    if ("null".equals(list.get(position).getCity_name())) {
				    	holder.info.setText("城市:未设置");  
					}else{
						holder.info.setText("城市:"+list.get(position).getCity_name());  
					}
				    if (list.get(position).getFirst_mid_last()==1) {
						holder.relative_name.setVisibility(View.VISIBLE);
						holder.relative_more.setVisibility(View.GONE);
						holder.flag_text_name.setText("球队");
					}else if(list.get(position).getFirst_mid_last()==2){
								holder.relative_name.setVisibility(View.GONE);
								holder.relative_more.setVisibility(View.GONE);
					}else if(list.get(position).getFirst_mid_last()==3){
								holder.relative_name.setVisibility(View.GONE);
								holder.relative_more.setVisibility(View.VISIBLE);
								holder.flag_text_more.setText("查看更多球队信息");
								holder.relative_more.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Intent intent = new Intent(context,SearchNestPager.class);  
										Bundle bundle = new Bundle();
										intent.putExtra("flag", 2);
										bundle.putSerializable("max_id", list.get(position).getId());
										bundle.putSerializable("search_info", list.get(position).getSearch_name());
										bundle.putSerializable("list_server", (Serializable) list_team);
										intent.putExtras(bundle);
						        		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						        		context.startActivity(intent);
									}
								});
					}//添加球队
					// Tapping a team row opens SearchAddTeam with num 11 and the row id as
					// team_id.
					holder.data.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context,SearchAddTeam.class);  
							Bundle bundle = new Bundle();
							intent.putExtra("num", 11);
							bundle.putSerializable("team_id", list.get(position).getId());
							intent.putExtras(bundle);
			        		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			        		context.startActivity(intent);
						}
					});
			}
		}else if (list.get(position).getFlag()==3) {
		    	// Mirrors the player branch, with the event texts, flag 3 and list_event.
		    	if (list.get(position).getSize()==0) {//赛事长度为零
	    			holder.data.setVisibility(View.GONE);
	    			holder.relative_name.setVisibility(View.VISIBLE);
	    			holder.relative_more.setVisibility(View.GONE);
	    			holder.flag_text_name.setText("无赛事相关信息");
	    		}else {//如果不为0
			    	holder.data.setVisibility(View.VISIBLE);
			    	ImageLoaderView.getInstance().loadImage(list.get(position).getIcon(),holder.img,true);
				    holder.title.setText(list.get(position).getShort_name());  
				    if ("null".equals(list.get(position).getCity_name())) {
				    	holder.info.setText("城市:未设置");  
					}else{
						holder.info.setText("城市:"+list.get(position).getCity_name());  
					}
				   if (list.get(position).getFirst_mid_last()==1) {
						holder.relative_name.setVisibility(View.VISIBLE);
						holder.relative_more.setVisibility(View.GONE);
						holder.flag_text_name.setText("赛事");
					}else if(list.get(position).getFirst_mid_last()==2){
								holder.relative_name.setVisibility(View.GONE);
								holder.relative_more.setVisibility(View.GONE);
					}else if(list.get(position).getFirst_mid_last()==3){
								holder.relative_name.setVisibility(View.GONE);
								holder.relative_more.setVisibility(View.VISIBLE);
								holder.flag_text_more.setText("查看更多赛事信息");
								holder.relative_more.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Intent intent = new Intent(context,SearchNestPager.class);  
										Bundle bundle = new Bundle();
										intent.putExtra("flag", 3);
										bundle.putSerializable("max_id", list.get(position).getId());
										bundle.putSerializable("search_info", list.get(position).getSearch_name());
										bundle.putSerializable("list_server", (Serializable) list_event);
										intent.putExtras(bundle);
						        		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						        		context.startActivity(intent);
									}
								});
					}
					// Tapping an event row opens TeamPermission with the row id as event_id.
					holder.data.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context,TeamPermission.class);  
							Bundle bundle = new Bundle();
							bundle.putSerializable("event_id",  list.get(position).getId());
							intent.putExtras(bundle);
			        		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			        		context.startActivity(intent);
						}
					});
			}
		}
	    // A row whose flag is not 1, 2 or 3 comes back as the inflated layout with nothing set.
	    return view;  
	}
    /**
     * relative_name is the category header, relative_more the "more" footer, and data the
     * clickable body holding img, title and info.
     */
    public class Viewgroupholder0{ 
    	LinearLayout data;
    	LinearLayout relative_name;
    	LinearLayout relative_more;
    	TextView     flag_text_name;
    	TextView     flag_text_more;
    	ImageView    img;
        TextView  title; 
        TextView  info; 
    }
}
