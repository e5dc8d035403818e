package com.lanrivo.app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briberel.entity.EventActivity;
import com.lanrivo.app.view.ImageLoaderView;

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
		int size = (int) (60 * context.getResources().getDisplayMetrics().density);
		LinearLayout card = new LinearLayout(context);
		card.setOrientation(LinearLayout.VERTICAL);
		card.setGravity(Gravity.CENTER_HORIZONTAL);
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		card.addView(imageView, new LinearLayout.LayoutParams(size, size));
		ImageLoaderView.getInstance().loadImage(entity.getIcon_string(), imageView, true);
		TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setText(entity.getTitle_short());
		card.addView(textView);
		return card;
	}

}
