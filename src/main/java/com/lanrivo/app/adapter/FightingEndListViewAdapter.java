/*
 * Reuses FightingNowListViewAdapter's binding with another layout; fight_end must hold
 * text_yue_time and text_time views or binding fails.
 */
package com.lanrivo.app.adapter;

import android.content.Context;

import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.FightNowEntity;

import java.util.List;

/** The finished challenges: the ongoing ones' rows in the fight_end layout. */
public class FightingEndListViewAdapter extends FightingNowListViewAdapter {

	public FightingEndListViewAdapter(Context context, List<FightNowEntity> list) {
		super(context, list, R.layout.fight_end);
	}
}
