/*
 * Loads one event's details by event_id on a worker thread, parses them into a SaiShiDetailEntity
 * and hands it to msgHandler. The handler keeps the entity and opens the introduction screen. Both
 * tab buttons go through showTab, which does nothing until that entity exists, so taps before
 * loading or after a failure are ignored. Every failure, whether network, parsing or a non-zero
 * server code, shows the same generic toast.
 */
package com.lanrivo.app.nearbye.group;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.talvira.lib.util.db.entity.ConstantEntity;
import com.talvira.lib.util.db.util.HttpUtil;
import com.file.util.DateTime;
import com.lanrivo.app.BaseAct;
import com.lanrivo.app.event.CompetitionRules;
import com.lanrivo.app.event.EventIntroduction;
import com.lanrivo.mobile.main.R;
import com.briberel.entity.SaiShiDetailEntity;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 赛事详情：赛事介绍、赛事规则两个标签
 */
public class SaiShiDetailsManger extends BaseAct implements View.OnClickListener {

	private RelativeLayout top_bar;
	private Button btn_introduction;
	private Button btn_rules;

	private String event_id;
	/**
	 * Set only by msgHandler on success; null means the details are not loaded.
	 */
	private SaiShiDetailEntity entity;

	private Handler msgHandler = new Handler() {
		public void handleMessage(Message msg) {
			// arg1 stays at its default 0 when load returned, and is 4 after any exception.
			if (msg.arg1 == 0) {
				entity = (SaiShiDetailEntity) msg.obj;
				// A successful load opens the introduction screen at once, without a tap.
				showTab(EventIntroduction.class);
			} else {
				Toast.makeText(getApplicationContext(), "获取数据异常!", Toast.LENGTH_SHORT).show();
			}
		};
	};

	@Override
	public int getLayoutId() {
		return R.layout.saishi_details;
	}

	@Override
	public void initView() {
		top_bar = (RelativeLayout) findViewById(R.id.top_bar);
		btn_introduction = (Button) findViewById(R.id.left);//赛事介绍
		btn_rules = (Button) findViewById(R.id.right);//赛事规则
		top_bar.setOnClickListener(this);
		btn_introduction.setOnClickListener(this);
		btn_rules.setOnClickListener(this);

		event_id = getIntent().getStringExtra("event_id");
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();
				// obj is set only when load succeeds, so the handler reads it only when arg1 is 0.
				try {
					message.obj = load(ConstantEntity.COMMON_HTTP_URL_DETAIL_INFO);
				} catch (Exception e) {
					e.printStackTrace();
					message.arg1 = 4;
				}
				msgHandler.sendMessage(message);
			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar:
			finish();
			break;
		case R.id.left:
			showTab(EventIntroduction.class);
			break;
		case R.id.right:
			showTab(CompetitionRules.class);
			break;
		default:
			break;
		}
	}

	private void showTab(Class<?> tab) {
		if (entity != null) {
			Intent intent = new Intent(this, tab);
			// The parsed entity goes along as the "entity" extra for the tab screen to read.
			intent.putExtra("entity", entity);
			startActivity(intent);
		}
	}

	/**
	 * 赛事详情 [根据赛事id]
	 */
	private SaiShiDetailEntity load(String url) throws Exception {
		TreeMap<String, String> itemMap = new TreeMap<String, String>();
		itemMap.put("event_id", event_id);
		JSONObject jsonObject = new JSONObject(HttpUtil.post(url, itemMap, "UTF-8"));
		// A non-zero code becomes an exception carrying the server's msg. The thread's catch drops
		// that text and sets arg1 to 4, so the user sees only the generic toast.
		if (jsonObject.getInt("code") != 0) {
			throw new Exception(jsonObject.getString("msg"));
		}
		JSONObject data = jsonObject.getJSONObject("data");
		SaiShiDetailEntity e = new SaiShiDetailEntity();
		e.setTitle(data.getString("title"));
		e.setTitle_short(data.getString("title_short"));
		e.setCity_id(data.getString("city_id"));
		e.setContacts(data.getString("contacts"));
		e.setContacts_phone(data.getString("contacts_phone"));
		e.setChampion_award(data.getString("champion_award"));
		e.setSecond_award(data.getString("second_award"));
		e.setThird_award(data.getString("third_award"));
		e.setOther_award(data.getString("other_award"));
		e.setTeam_count(data.getString("team_count"));
		e.setField_title(data.getString("field_title"));
		e.setCharge(data.getString("charge"));
		e.setEvent_guarantee_gold(data.getString("event_guarantee_gold"));
		e.setMatch_regulation(data.getString("match_regulation"));
		e.setMatch_rule(data.getString("match_rule"));
		e.setProperty(data.getString("property"));
		// Both dates arrive as numbers and become yyyy-MM-dd text through DateTime.TimeStamp2Date.
		// A missing or non-numeric value throws and fails the load.
		e.setMatch_start_date(DateTime.TimeStamp2Date(data.getLong("match_start_date"), "yyyy-MM-dd"));
		e.setRegistration_end_time(DateTime.TimeStamp2Date(data.getLong("registration_end_time"), "yyyy-MM-dd"));
		return e;
	}
}
