/*
 * Turns a list of EventActivity items into cards for an adapter-backed view: each card loads the
 * item's icon string through ImageLoaderView and sets its short title. The list is held by
 * reference, and a null list counts as zero items.
 */
package com.lanrivo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briberel.entity.EventActivity;
import com.lanrivo.app.view.ImageLoaderView;
import com.lanrivo.mobile.main.R;

import java.util.List;

public class HorizontalViewAdapter extends BaseAdapter {
	private Context context;
	private List<EventActivity> list;

	public HorizontalViewAdapter(Context context, List<EventActivity> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// A card: the event logo above its short title.
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EventActivity entity = list.get(position);
		// The card is inflated fresh on every call and convertView is never reused, so each bind
		// costs one inflation. Passing parent with false gives the card the parent's layout params
		// without attaching it; the adapter view attaches it.
		View card = LayoutInflater.from(context).inflate(R.layout.activity_index_gallery_item, parent, false);
		ImageLoaderView.getInstance().loadImage(entity.getIcon_string(),
				(ImageView) card.findViewById(R.id.id_index_gallery_item_image), true);
		((TextView) card.findViewById(R.id.id_index_gallery_item_text)).setText(entity.getTitle_short());
		return card;
	}

}
