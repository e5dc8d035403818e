/*
 * Holds a list of EventIntroductionEntity and creates rows from the event_introctions_list layout.
 * A row is inflated only when no recycled view is offered, and its ten child views are cached in a
 * holder stored as the view's tag. getView only creates or reuses the holder; it writes no entity
 * field into the views, so each row shows whatever the layout itself defines. Count, item and id
 * come straight from the shared list, with the position used as the id.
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
import com.lanrivo.mobile.modle.EventIntroductionEntity;

import java.util.List;

public class EventIntroductionListViewAdapter extends BaseAdapter
{
    
    /**
     * Used only to get a LayoutInflater in getView.
     */
    private Context context;
    /**
     * Shared with the caller; getCount and getItem read it live, so changes appear after
     * notifyDataSetChanged.
     */
    private List<EventIntroductionEntity> list;
    
    public EventIntroductionListViewAdapter(Context context, List<EventIntroductionEntity> list)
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
     * Caches the event-name, three placing labels, three team-name and three trophy views so
     * recycled rows skip the lookups.
     */
    public class Viewgroupholder
    {
        TextView text_saishi_name;//赛事名称
        TextView text_first;//冠军
        TextView text_second;//亚军
        TextView text_three;//季军
        TextView text_event_first_name;//冠军队名
        TextView text_event_second_name;//亚军队名
        TextView text_event_three_name;//季军队名
        ImageView text_first_trophy;//冠军图片
        ImageView text_second_trophy;//亚军图片
        ImageView text_three_trophy;//季军图片
    }
    
    /**
     * Changes the caller's list in place and refreshes; positions after the index shift down by
     * one, and so do their ids.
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
        
        // A non-null convertView is assumed to carry a Viewgroupholder tag set in the else branch
        // below.
        if (convertView != null)
        {
            holder = (Viewgroupholder) convertView.getTag();
            
        }
        else
        {
            // Inflated with a null parent, so the root's layout_* attributes are not applied
            // against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.event_introctions_list, null);
            
            holder = new Viewgroupholder();
            holder.text_saishi_name = (TextView)convertView.findViewById(R.id.text_saishi_name);
            holder.text_first = (TextView)convertView.findViewById(R.id.text_first);
            holder.text_second = (TextView)convertView.findViewById(R.id.text_second);
            holder.text_three = (TextView)convertView.findViewById(R.id.text_three);
            holder.text_event_first_name = (TextView)convertView.findViewById(R.id.text_event_first_name);//冠军
            holder.text_event_second_name = (TextView)convertView.findViewById(R.id.text_event_second_name);//亚军
            holder.text_event_three_name = (TextView)convertView.findViewById(R.id.text_event_three_name);//季军
            holder.text_first_trophy = (ImageView)convertView.findViewById(R.id.text_first_trophy);//冠军
            holder.text_second_trophy = (ImageView)convertView.findViewById(R.id.text_second_trophy);//亚军
            holder.text_three_trophy = (ImageView)convertView.findViewById(R.id.text_three_trophy);//季军

            // The tag is what the reuse branch reads back on later calls.
            convertView.setTag(holder);
        }
        return convertView;
        
    }
}
