/*
 * Shows a horizontally scrolling row of views made by a HorizontalViewAdapter and reports taps
 * along with the tapped position. initDataShu fills the row; setOnItemClickListener may be called
 * before or after it, because each click reads the listener field at the moment it happens.
 */
package com.lanrivo.mobile.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.lanrivo.app.adapter.HorizontalViewAdapter;

public class MyHorizontalScrollView extends HorizontalScrollView {

	public interface oOnItemClickListener {
		void onClick(View view, int pos);
	}

	private oOnItemClickListener listener;
	private LinearLayout container;

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemClickListener(oOnItemClickListener listener) {
		this.listener = listener;
	}

	// Replaces the items with the adapter's first count views; a LinearLayout child from XML is
	// used as the row, otherwise one is added.
	public void initDataShu(HorizontalViewAdapter adapter, int count) {
		// HorizontalScrollView takes a single child, so the row is found or made once and then
		// reused; removeAllViews clears any other child before the new row goes in.
		if (container == null) {
			if (getChildCount() > 0 && getChildAt(0) instanceof LinearLayout) {
				container = (LinearLayout) getChildAt(0);
			} else {
				removeAllViews();
				container = new LinearLayout(getContext());
				container.setOrientation(LinearLayout.HORIZONTAL);
				addView(container);
			}
		}
		container.removeAllViews();
		// Caps the items at the adapter's size; a count of 0 or less leaves the row empty.
		int n = Math.min(count, adapter.getCount());
		for (int i = 0; i < n; i++) {
			// Copied into a final local so each click listener keeps its own index; for example,
			// the third view reports 2.
			final int pos = i;
			// A null convertView means every call builds fresh views rather than reusing old ones.
			View view = adapter.getView(i, null, container);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(v, pos);
					}
				}
			});
			container.addView(view);
		}
	}

}
