/*
 * Activity that displays the details of one competition received as a serializable extra. onCreate
 * inflates the layout and calls initView, which reads the entity, looks up every detail TextView
 * and then calls setData to copy the entity's fields into them. Money fields get a currency
 * suffix. The format field splits into a cup branch, which maps a numeric rule code to a label,
 * and a league branch, which shows the rule as a round number.
 */
package com.lanrivo.app.event;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrivo.app.adapter.EventIntroductionListViewAdapter;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.EventIntroductionEntity;
import com.briberel.entity.SaiShiDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事介绍
 */

public class EventIntroduction extends Activity implements View.OnClickListener {

	private List<EventIntroductionEntity> list = new ArrayList<EventIntroductionEntity>();
	private EventIntroductionListViewAdapter adapter;

	private ListView list_event;
	private TextView text_long_name,text_short_name,text_city,text_link_name,text_link_tel,
	 text_chracter,text_chracter_detail,text_team_count,
	 text_location,text_end_time,text_start_time,text_event_cost,
	 text_guarantee_gold,text_event_first_gold,text_event_second_gold,
	 text_event_three_gold,text_event_other_gold;

	private SaiShiDetailEntity saiShiDetailEntity=new SaiShiDetailEntity();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.event_introductions);
		initView();
	}

	

	private void initView(){
		// The starting intent must carry a SaiShiDetailEntity under "entity"; whatever the extra
		// holds replaces the placeholder created at field initialisation, and setData reads from
		// it.
		saiShiDetailEntity=	
				(SaiShiDetailEntity) getIntent().getSerializableExtra("entity");
		text_long_name=(TextView)findViewById(R.id.text_long_name);
		text_short_name=(TextView)findViewById(R.id.text_short_name);
		text_city=(TextView)findViewById(R.id.text_city);
		text_link_name=(TextView)findViewById(R.id.text_link_name);
		text_link_tel=(TextView)findViewById(R.id.text_link_tel);
		text_chracter=(TextView)findViewById(R.id.text_chracter);
		text_chracter_detail=(TextView)findViewById(R.id.text_chracter_detail);
		text_team_count=(TextView)findViewById(R.id.text_team_count);
		text_location=(TextView)findViewById(R.id.text_location);
		text_end_time=(TextView)findViewById(R.id.text_end_time);
		text_start_time=(TextView)findViewById(R.id.text_start_time);
		text_event_cost=(TextView)findViewById(R.id.text_event_cost);
		text_guarantee_gold=(TextView)findViewById(R.id.text_guarantee_gold);
		text_event_first_gold=(TextView)findViewById(R.id.text_event_first_gold);
		text_event_second_gold=(TextView)findViewById(R.id.text_event_second_gold);
		text_event_three_gold=(TextView)findViewById(R.id.text_event_three_gold);
		text_event_other_gold=(TextView)findViewById(R.id.text_event_other_gold);
		// Runs last, since it writes into the views found above.
		setData();
	}
	private void setData(){
		text_long_name.setText(saiShiDetailEntity.getTitle());
		text_short_name.setText(saiShiDetailEntity.getTitle_short());
		text_city.setText(saiShiDetailEntity.getCity_id());
		text_link_name.setText(saiShiDetailEntity.getContacts());
		text_link_tel.setText(saiShiDetailEntity.getContacts_phone());
		text_team_count.setText(saiShiDetailEntity.getTeam_count());
		text_location.setText(saiShiDetailEntity.getField_title());
		text_end_time.setText(saiShiDetailEntity.getRegistration_end_time());
		text_start_time.setText(saiShiDetailEntity.getMatch_start_date());
		// The amount is concatenated with the yuan sign, e.g. a charge of 200 shows as "200元".
		text_event_cost.setText(saiShiDetailEntity.getCharge()+"元");
		text_guarantee_gold.setText(saiShiDetailEntity.getEvent_guarantee_gold()+"元");
		// Calling equals on the literal means a null property does not throw and simply falls into
		// the league branch.
		if("1".equals(saiShiDetailEntity.getProperty())){
			text_chracter.setText("杯赛");
			// getMatch_rule() must hold a decimal integer here, otherwise parseInt throws
			// NumberFormatException.
			int flag_rule=Integer.parseInt(saiShiDetailEntity.getMatch_rule());
			// Only codes 10 to 14 have labels; any other code leaves the detail view with whatever
			// text the layout gave it.
			switch (flag_rule) {
			case 10:
				text_chracter_detail.setText("单循环");
				break;
			case 11:
				text_chracter_detail.setText("双循环");
				break;
			case 12:
				text_chracter_detail.setText("杯赛小组循环");
				break;
			case 13:
				text_chracter_detail.setText("杯赛小组双循环");
				break;
			case 14:
				text_chracter_detail.setText("杯赛无小组主客场淘汰");
				break;
			}
			
		}else{
			text_chracter.setText("联赛");
			// In the league branch the rule value is shown unparsed as a round number, e.g. "3"
			// becomes "第3轮".
			text_chracter_detail.setText("第"+saiShiDetailEntity.getMatch_rule()+"轮");
		}
		text_event_first_gold.setText(saiShiDetailEntity.getChampion_award());
		text_event_second_gold.setText(saiShiDetailEntity.getSecond_award());
		text_event_three_gold.setText(saiShiDetailEntity.getThird_award());
		text_event_other_gold.setText(saiShiDetailEntity.getOther_award());
	}

	@Override
	public void onClick(View v) {
		
	}

}
