/*
 * Binds fixtures to rows built from party_fix_list, reusing recycled rows through a holder kept in
 * the view tag. Each bind writes the time, venue, classification and both team names. It then
 * chooses between a score display and a "vs" marker from the two score strings, loads both team
 * icons, and shows or hides the penalty line. Every visibility is set explicitly in both branches,
 * so a recycled row never keeps the state of the fixture it showed before. The list is the
 * caller's own, and removeItem edits it in place before refreshing.
 */
package com.lanrivo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivo.app.view.ImageLoaderView;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.FixturesEntity;

import java.util.List;

public class PartyFixturesListViewAdapter extends BaseAdapter
{
    
    /**
     * Used only to obtain a LayoutInflater when a row has to be created.
     */
    private Context context;
    private List<FixturesEntity> list;
    
    public PartyFixturesListViewAdapter(Context context, List<FixturesEntity> list)
    {
        this.context = context;
        this.list = list;
    }
    
    @Override
    public int getCount()
    {
        return list.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return list.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    /**
     * Holds fourteen child views, looked up once per inflated row and reused for every later
     * fixture that row shows.
     */
    public class Viewgroupholder
    {
        TextView text_yue_time;//比赛时间
        TextView text_event_address;//赛事地点
        TextView text_count;//属于校际赛还是跨区赛还是跨省赛
        TextView imageScore;//比分
        TextView image_hide_vs;//比分vs
        TextView image_Left;//比分左边比分
        TextView image_Right;//比分右边比分
        ImageView text_team_host_image;//主队图标
        TextView text_dui_name_host;//主队名字
        ImageView text_next_team_image;//客队图标
        TextView text_next_team;//客队名字
        TextView home_penalty;//主队点球
        TextView away_penalty;//客队点球
        LinearLayout penalty;//点球布局
    }
    
    /**
     * Removal shifts later rows and their position ids down by one; an out-of-range index throws.
     */
    public void removeItem(int index)
    {
        list.remove(index);
        this.notifyDataSetChanged();
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        
        Viewgroupholder holder = null;
        
        // A recycled view carries the holder set by setTag below, so it is cast straight back.
        if (convertView != null)
        {
            holder = (Viewgroupholder)convertView.getTag();
            
        }
        else
        {
            // A null parent means the root's layout_* attributes are not applied against the list.
            convertView =
                LayoutInflater.from(context)
                    .inflate(R.layout.party_fix_list, null);
            
            holder = new Viewgroupholder();
            holder.text_yue_time =
                (TextView)convertView.findViewById(R.id.text_yue_time);
            holder.text_event_address =
                (TextView)convertView.findViewById(R.id.text_event_address);
            holder.text_count =
                (TextView)convertView.findViewById(R.id.text_count);
            holder.imageScore =
                (TextView)convertView.findViewById(R.id.imageScore);
            holder.image_hide_vs =
                (TextView)convertView.findViewById(R.id.image_hide_vs);
            holder.image_Left =
                (TextView)convertView.findViewById(R.id.image_Left);
            holder.image_Right =
                (TextView)convertView.findViewById(R.id.image_Right);
            holder.text_team_host_image =
                (ImageView)convertView.findViewById(R.id.text_team_host_image);
            holder.text_dui_name_host =
                (TextView)convertView.findViewById(R.id.text_dui_name_host);
            holder.text_next_team_image =
                (ImageView)convertView.findViewById(R.id.text_next_team_image);
            holder.text_next_team =
                (TextView)convertView.findViewById(R.id.text_next_team);
            holder.home_penalty = (TextView)convertView.findViewById(R.id.home_penalty);
            holder.away_penalty = (TextView)convertView.findViewById(R.id.away_penalty);
            holder.penalty = (LinearLayout)convertView.findViewById(R.id.penalty);
            convertView.setTag(holder);
        }
        
        holder.text_yue_time.setText(list.get(position).getText_yue_time());
        holder.text_event_address.setText(list.get(position)
            .getMatch_address());
        holder.text_count.setText(list.get(position).getTeam_classify());
        holder.text_dui_name_host.setText(list.get(position).getHost_team());
        holder.text_next_team.setText(list.get(position).getNext_team());
        // "vs" is shown only when both scores are the literal text "null". If just one is "null",
        // the score branch runs and that side shows the text "null", e.g. home "2" and away "null"
        // give "2" and "null".
        if ("null".equals(list.get(position).getHome_score())
            && "null".equals(list.get(position).getAway_score()))
        {
            holder.imageScore.setVisibility(View.GONE);
            holder.image_Left.setVisibility(View.GONE);
            holder.image_Right.setVisibility(View.GONE);
            holder.image_hide_vs.setVisibility(View.VISIBLE);
        
        }
        else
        {
            // imageScore is made visible here but gets no text in this method, so it shows its
            // layout text.
            holder.imageScore.setVisibility(View.VISIBLE);
            holder.image_Left.setVisibility(View.VISIBLE);
            holder.image_Right.setVisibility(View.VISIBLE);
            holder.image_hide_vs.setVisibility(View.GONE);
            holder.image_Left.setText(list.get(position).getHome_score());
            holder.image_Right.setText(list.get(position).getAway_score());
        }
        
        // Both icon strings go to the shared ImageLoaderView instance with the same final true
        // flag.
        ImageLoaderView.getInstance().loadImage(list.get(position)
            .getHost_icon_string(), holder.text_team_host_image, true);
        
        ImageLoaderView.getInstance().loadImage(list.get(position)
            .getNext_icon_string(), holder.text_next_team_image, true);
        
        // The penalty line is hidden only when both penalty strings are "0". INVISIBLE keeps its
        // space in the row, so rows with and without penalties keep the same height.
        if("0".equals(list.get(position)
            .getAway_penalty()) && "0".equals(list.get(position)
                .getHome_penalty()))
        {
            holder.penalty.setVisibility(View.INVISIBLE);
        }else{
            holder.penalty.setVisibility(View.VISIBLE);
            // The text is split across two views that read as one, e.g. home "4" and away "3" give
            // "点球(4" and ":3)", shown as "点球(4:3)".
            holder.home_penalty.setText("点球("+list.get(position)
                .getHome_penalty());
            holder.away_penalty.setText(":"+list.get(position)
                    .getAway_penalty()+")");
        }
        
        return convertView;
        
    }
}
