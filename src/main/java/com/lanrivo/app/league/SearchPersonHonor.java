/*
 * Shows a searched player's profile and honours, taken entirely from intent extras: the player
 * object, two honour lists and a profession index. initView fills the header text from playerInfo.
 * initData then appends system honours followed by self-added honours into list and binds it to a
 * PersonHonourAdapter.
 */
package com.lanrivo.app.league;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrivo.app.BaseAct;
import com.lanrivo.app.adapter.PersonHonourAdapter;
import com.lanrivo.mobile.main.R;
import com.briberel.entity.PersonAutoActivity;
import com.briberel.entity.PlayerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索球员荣誉
 * 
 */
public class SearchPersonHonor extends BaseAct implements View.OnClickListener {
	private TextView text_team_name, text_position_haoma, text_city_age,
			text_height_weight, textId;
	private PlayerActivity playerInfo = new PlayerActivity();
	private ListView honour_list;
	private PersonHonourAdapter adapter;
	private int num;
	private String professionIndex;
	/**
	 * Indexed by the profession extra; entry 0 is the prompt placeholder and is never shown.
	 */
	private String[] profession = new String[] { "请选择", "计算机/互联网/通信/电子", "贸易/消费/制造/营运",
			"制药/医疗", "广告/媒体", "房地产/建筑", "教育/培训", "服务业", "物流/运输", "能源/原材料",
			"政府/非盈利机构", "其他" };
	private List<PersonAutoActivity> list_sys_honour = new ArrayList<PersonAutoActivity>();
	private List<PersonAutoActivity> list_auto_honour = new ArrayList<PersonAutoActivity>();
	private List<PersonAutoActivity> list = new ArrayList<PersonAutoActivity>();

	@Override
	public int getLayoutId() {
		return R.layout.person_career;
	}

	@Override
	public void initView() {
		playerInfo = (PlayerActivity) getIntent().getSerializableExtra(
				"playerInfo");
		// Each list extra may be absent and then becomes null; initData handles either or both
		// being null.
		list_sys_honour = (List<PersonAutoActivity>) getIntent()
				.getSerializableExtra("list_sys_honour");
		list_auto_honour = (List<PersonAutoActivity>) getIntent()
				.getSerializableExtra("list_auto_honour");
		honour_list = (ListView) findViewById(R.id.honour_list);
		text_team_name = (TextView) findViewById(R.id.text_team_name);
		text_position_haoma = (TextView) findViewById(R.id.text_position_haoma);
		text_city_age = (TextView) findViewById(R.id.text_city_age);
		text_height_weight = (TextView) findViewById(R.id.text_height_weight);
		textId=(TextView)findViewById(R.id.textId);
		professionIndex=getIntent().getStringExtra("profession");
		// The profession extra must be a numeric string from 0 to 11. For example, "2" appends
		// 贸易/消费/制造/营运, and "0" shows only the nickname.
		if(Integer.parseInt(professionIndex)!=0)
		{
			text_team_name.setText(playerInfo.getNickname() + "  " + profession[Integer.parseInt(professionIndex)]);
		}
		else{
			text_team_name.setText(playerInfo.getNickname() + "  ");
		}
		// For example, a player with common_number 10 gets a position line ending in 10号.
		text_position_haoma.setText(playerInfo.getPosition() + "-"
				+ playerInfo.getMovement_type() + "  "
				+ playerInfo.getCommon_number() + "号");
		text_height_weight.setText(playerInfo.getHeight() + "  "
				+ playerInfo.getWeight());
		textId.setText("ID:"+playerInfo.getId());
		text_city_age.setText(playerInfo.getCity() + "  " + playerInfo.getAge());
		initData();
	}

	private void initData() {
		// With both lists null no adapter is set, so honour_list stays empty.
		if (list_sys_honour == null && list_auto_honour == null)
			list = null;
		else {
			// System honours are added first, so they sort above self-added ones in the list.
			if (list_sys_honour != null) {
				int length_sys = list_sys_honour.size();
				for (int i = 0; i < length_sys; i++) {
					list.add(list_sys_honour.get(i));
				}
			}
			if (list_auto_honour != null) {
				int length_auto = list_auto_honour.size();
				for (int i = 0; i < length_auto; i++) {
					list.add(list_auto_honour.get(i));
				}
			}
			// Built only when at least one list exists; an empty but non-null list still gets an
			// adapter with zero rows.
			adapter = new PersonHonourAdapter(getApplicationContext(), list);
			honour_list.setAdapter(adapter);
		}

	}



	@Override
	public void onClick(View v) {

	}
}
