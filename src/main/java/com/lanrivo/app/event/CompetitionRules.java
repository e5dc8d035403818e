/*
 * Activity that shows the rules text of a competition passed in by the starting intent: onCreate
 * sets the layout, then InitView reads the entity and binds its match regulation into a single
 * TextView.
 */
package com.lanrivo.app.event;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.lanrivo.mobile.main.R;
import com.briberel.entity.SaiShiDetailEntity;

/**
 * 赛事规则
 */

public class CompetitionRules extends Activity {

	private TextView text_produce, text_event_first_gold, text_event_second_gold,
			text_event_three_gold, text_event_other_gold;

	private SaiShiDetailEntity saiShiDetailEntity = new SaiShiDetailEntity();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.competition_rules);
		InitView();
	}

	private void InitView() {
		// Requires a SaiShiDetailEntity under "entity"; it replaces the field's placeholder
		// instance.
		saiShiDetailEntity = (SaiShiDetailEntity) getIntent()
				.getSerializableExtra("entity");
		text_produce = (TextView) this.findViewById(R.id.text_produce);
		setData();

	}

	private void setData() {
		text_produce.setText(saiShiDetailEntity.getMatch_regulation());
	}

}
